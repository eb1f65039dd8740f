/* Stand-in for the Umeng SDK's MobclickAgent (com.umeng.umsdk:common); see UMConfigure. */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
