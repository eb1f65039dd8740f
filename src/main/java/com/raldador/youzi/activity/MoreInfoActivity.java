/*
 * Shows one Plate from the intent extra "plate" as a single vertical list, and half a second after
 * each resume reports which plates and games are exposed. initViewBefore reads the plate before
 * initView uses it for the title and list. exposureCheckAndReport collects ids from the
 * container's children into comma-separated strings and sends two reports.
 */
package com.raldador.youzi.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.view.GLLayout_Baase;
import com.raldador.youzi.view.GLLayout_Vertical_List_Unfixed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MoreInfoActivity extends BaseActivity {
    LinearLayout moreInfoLinearLayout;
    Plate plate;

    public void addPlateViews(Plate plate) {
        GLLayout_Vertical_List_Unfixed glLayout_vertical_list_unfixed = new GLLayout_Vertical_List_Unfixed(this, plate);
        moreInfoLinearLayout.addView(glLayout_vertical_list_unfixed);
    }

    @Override
    public void initView() {
        findViewById(R.id.btBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = ((TextView) findViewById(R.id.tvTitle));
        // Without a plate the title keeps its layout text, yet the list view is still built below.
        if (plate != null) {
            title.setText(plate.getName());
        }
        moreInfoLinearLayout = findViewById(R.id.moreInfoLinearLayout);
        addPlateViews(plate);
    }

    @Override
    public void initViewBefore() {
        plate = (Plate) getIntent().getSerializableExtra("plate");
    }

    @Override
    public int getContentId() {
        return R.layout.activity_more_info;
    }

    /**
     * For each GLLayout_Baase child, only the first exposure map entry is used; e.g. plate 5 with
     * games 7 and 9 gives "5," and "7,9,". Both reports are sent even when the strings are empty.
     */
    public void exposureCheckAndReport() {
        int childCount = moreInfoLinearLayout.getChildCount();
        CommonUtils.log("exposureReport", "moreInfoLinearLayout.getChildCount(): " + childCount);
        StringBuilder plateIds = new StringBuilder();
        StringBuilder gameIds = new StringBuilder();
        for (int i = 0; i < childCount; i++) {
            View childView = moreInfoLinearLayout.getChildAt(i);
            if (childView instanceof GLLayout_Baase) {
                HashMap<Long, List<Integer>> map = ((GLLayout_Baase) childView).getExposureData();
                if (map != null && map.size() > 0) {
                    for (Map.Entry<Long, List<Integer>> entry : map.entrySet()) {
                        Long plateId = entry.getKey();
                        List<Integer> gameIdList = entry.getValue();
                        CommonUtils.log("exposureReport", "onScrollStop2Sec: plateId= " + plateId + ", exposure num = " + gameIdList.size());
                        plateIds.append(plateId);
                        plateIds.append(",");
                        for (Integer gameId : gameIdList) {
                            CommonUtils.log("exposureReport", "onScrollStop2Sec: game id: " + gameId);
                            gameIds.append(gameId);
                            gameIds.append(",");
                        }
                        break;
                    }
                }
            }
        }
        GLLayout_Baase.reportExposure(this, "exp", plateIds.toString());
        GLLayout_Baase.reportExposure(this, "exg", gameIds.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No report is made when there is no plate or its id is 0.
        if (plate == null || plate.getId() == 0) {
            return;
        }
        //            上报埋点
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                exposureCheckAndReport();
            }
        }, 500);
    }
}
