/*
 * Holds a user's fan and follow counts; both are ints and stay 0 when the data has none.
 */
package com.raldador.youzi.bean;

public class FansAndFollowCount {
    private int fansCount;
    private int followCount;

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }
}
