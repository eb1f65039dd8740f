package com.seldenix.ssp.ad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Monitor urls: ca on click, pa on show, advml.ledp on deep-link open.
 */
public class Monitor implements Serializable {
    private List<Ca> ca;
    private List<Pa> pa;
    private Advml advml;

    public List<Ca> getCa() {
        return ca;
    }

    public List<Pa> getPa() {
        return pa;
    }

    public Advml getAdvml() {
        return advml;
    }
}
