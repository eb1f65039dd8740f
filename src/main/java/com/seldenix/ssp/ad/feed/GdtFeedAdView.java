/*
 * Holds the single native ad data item that a feed view was built from.
 */
package com.seldenix.ssp.ad.feed;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class GdtFeedAdView extends AdViewBase {

  private NativeUnifiedADData nativeData;

  public GdtFeedAdView(NativeUnifiedADData nativeData) {
    this.nativeData = nativeData;
  }

}
