package com.seldenix.ssp.ad.common;

/**
 * The sdk ids of the ad sources, as the strategy server sends them in Sdkinfo.sdkid.
 */
public class AdSourceType {
    public static final String CSJ = "10001";
    public static final String KUAISHOU = "10002";
    public static final String GDT = "10003";
    public static final String GROMORE = "10004";
    public static final String MINTEGRAL = "10006";
    public static final String SIGMOB = "10007";
    public static final String TOPON = "10008";
    public static final String BEIZI = "10009";
    public static final String ONEWAY = "10010";
    public static final String OWN = "10000";
}
