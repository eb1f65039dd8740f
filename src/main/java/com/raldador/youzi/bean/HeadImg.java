/*
 * Holds one head value: the string returned for a user's head image.
 */
package com.raldador.youzi.bean;

public class HeadImg {
    private String head;

    public String getHead() {
        return head;
    }
}
