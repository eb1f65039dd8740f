/*
 * Wraps the list of Ledp monitor entries; getLedp returns that list as stored.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;
import java.util.List;

public class Advml implements Serializable {
    private List<Ledp> ledp;

    public List<Ledp> getLedp() {
        return ledp;
    }
}
