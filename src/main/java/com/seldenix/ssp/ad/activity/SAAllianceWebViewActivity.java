/*
 * Fills the screen with a WebView and loads the ldp url of the ad data passed under the same extra
 * key the reward video screen reads; without data, material or url the page stays blank.
 */
package com.seldenix.ssp.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;

/**
 * Landing page of a clicked own-material ad: shows the material's landing url in a WebView.
 */
public class SAAllianceWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain client keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        SAAllianceAdData adData = (SAAllianceAdData) getIntent().getSerializableExtra("extra_name_land_page_ad_data");
        Material material = adData == null ? null : adData.getMaterial();
        if (material != null && material.getLdp() != null) {
            webView.loadUrl(material.getLdp());
        }
    }
}
