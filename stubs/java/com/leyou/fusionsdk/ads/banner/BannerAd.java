// Stand-in for the Fusion SDK's com.leyou.fusionsdk.ads.banner.BannerAd (the loaded banner, already
// placed in the caller's container).
package com.leyou.fusionsdk.ads.banner;

public class BannerAd {
}
