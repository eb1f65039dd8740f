package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;
import com.umeng.commonsdk.UMConfigure;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.xianwan.sdklibrary.helper.XWAdSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plate style 778: an entry to the XianWan offer wall (play to earn), a picture over the plate's
 * name. A tap reports the plate click and opens the offer wall for this user, keyed by the UMID and
 * OAID as on the mine tab. Its exposure is the plate alone.
 */
@SuppressLint("ViewConstructor")
public class GLLayout_XianWan extends GLLayout_Baase {

    public GLLayout_XianWan(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        XWAdSdk.init((Application) context.getApplicationContext(), "YOUR_XW_APP_ID", "YOUR_XW_APP_SECRET");
        XWAdSdk.showLOG(false);
        View view = View.inflate(context, R.layout.item_plate_game_picture, null);
        ((TextView) view.findViewById(R.id.appName)).setText(plate.getName());
        view.findViewById(R.id.appLabel).setVisibility(GONE);
        view.setOnClickListener(v -> {
            reportEvent(context, "expo", String.valueOf(plate.getId()), null);
            XWADPageConfig config = new XWADPageConfig.Builder(UMConfigure.getUMIDString(context))
                    .pageType(0)
                    .msaOAID(JsonObjectLog.getOaid(context))
                    .build();
            XWADPage.jumpToAD(config);
        });
        addView(view);
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        if (!isViewVisible(this, 0.2f)) {
            return null;
        }
        HashMap<Long, List<Integer>> plateGroup = new HashMap<>();
        plateGroup.put(currentPlate.getId(), new ArrayList<>());
        return plateGroup;
    }
}
