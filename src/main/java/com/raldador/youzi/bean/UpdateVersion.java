/*
 * Holds the newest available version code, its release notes, a download link and a flag marking
 * the update as mandatory; every field is read-only.
 */
package com.raldador.youzi.bean;

/**
 * Update check answer (product/v2/updateVersion), read by UpdateChecker.
 */
public class UpdateVersion {
    private int versionCode;
    private String content;
    private String downloadUrl;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
