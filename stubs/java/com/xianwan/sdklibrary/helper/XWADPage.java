// Stand-in for the XianWan offer-wall SDK (com.xianwan.sdklibrary, not served): opening the offer
// wall. The SDK's own page is not here; the stand-in shows a toast with the word AD in its place.
package com.xianwan.sdklibrary.helper;

import android.widget.Toast;

public class XWADPage {

    public static void jumpToAD(XWADPageConfig config) {
        Toast.makeText(XWAdSdk.application, "AD", Toast.LENGTH_SHORT).show();
    }
}
