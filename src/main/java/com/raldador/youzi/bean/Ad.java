/*
 * Describes one ad: the picture or video to show, and where a tap leads, as chosen by the jump
 * type.
 */
package com.raldador.youzi.bean;

import java.io.Serializable;

/**
 * Serializable because Game holds an Ad, and Game is written with Java serialization, which needs
 * every non-transient field to be serializable.
 */
public class Ad implements Serializable {
    // 0 网页, 1 下载安装包, 2 深链接(失败时下载 startFailedUrl)
    private int materialJumpType;
    private String materialJumpUrl;
    private String startFailedUrl;
    private String materialPicture;
    private String materialVideo;

    public int getMaterialJumpType() {
        return materialJumpType;
    }

    public String getMaterialJumpUrl() {
        return materialJumpUrl;
    }

    public String getStartFailedUrl() {
        return startFailedUrl;
    }

    public String getMaterialPicture() {
        return materialPicture;
    }

    public String getMaterialVideo() {
        return materialVideo;
    }
}
