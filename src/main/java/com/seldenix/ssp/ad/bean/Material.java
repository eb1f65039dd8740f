/*
 * Read-only holder of an ad's own creative. Every field has only a getter, so a getter returns
 * null, or 0 for ldptype, when its field was never filled. The fields cover template id, app
 * package names, landing page with its type, deep link, markup, description, image urls and video
 * url.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Own material of an ad: template id, creative urls and landing page.
 */
public class Material implements Serializable {
    private String tempid;
    private String apkname;
    private String packagename;
    private String ldp;
    /**
     * ldptype is a raw int; its values are not defined in this class.
     */
    private int ldptype;
    private String deeplink;
    private String adm;
    private String desc;
    private List<String> imgurl;
    private String videourl;

    public String getTempid() {
        return tempid;
    }

    public String getApkname() {
        return apkname;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getLdp() {
        return ldp;
    }

    public int getLdptype() {
        return ldptype;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getAdm() {
        return adm;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored list reference itself, which may be null; callers see and share the same
     * list.
     */
    public List<String> getImgurl() {
        return imgurl;
    }

    public String getVideourl() {
        return videourl;
    }
}
