/*
 * Builds and shows three bottom pickers from static helpers: a province/city/area picker filled
 * from a bundled JSON file, a date picker that shows a zodiac sign for the chosen day, and a
 * two-option gender dialog. The city data lives in three static lists that loadCityData keeps
 * index-aligned. Both city pickers call it before attaching the lists, and their selection
 * listeners read the lists back by wheel position to build the callback strings. The birthday
 * picker and gender dialog keep their current picker, label, date and choice in static fields, so
 * a new call replaces the previous ones. Results go back through the callback interfaces.
 */
package com.raldador.youzi.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.b.a_2;
import com.bigkoo.pickerview.d.e_2;
import com.bigkoo.pickerview.f.b;
import com.bigkoo.pickerview.f.c_2;
import com.contrarywind.view.WheelView;
import com.raldador.youzi.activity.BaseActivity;
import com.raldador.youzi.bean.JsonBean;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class PickerHelper {

    /**
     * Picker built by showCityPickerWithLayout. It is static so the confirm button in its custom
     * layout can reach it, and each call replaces it.
     */
    private static b optionsPicker;

    /**
     * Three parallel lists: provinces.get(i) is a province, cities.get(i) holds its city names,
     * and areas.get(i).get(c) holds the area names of city c in that province. The same i and c
     * index all three, which is what lets the positions of the linked wheels map back to names.
     */
    private static List<JsonBean> provinces = new ArrayList<>();
    private static ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private static ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    public interface CityCallback {
        void onCityCallback(String province, String city, String area);
    }

    /**
     * The city data is reloaded on every call. The picker is shown only if at least one province
     * was parsed, so with an empty or unreadable file nothing appears and the callback never
     * fires.
     */
    public static void showCityPicker(BaseActivity activity, CityCallback callback) {
        loadCityData(activity);

        if (provinces.size() != 0) {
            a_2
                    builder = new a_2(activity, new e_2() {
                @Override
                public void a(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx1 = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";
                    // Each level is checked for emptiness before indexing. A province with no
                    // cities yields an empty city string, and a city with no areas yields an empty
                    // area string, instead of throwing.
                    String tx2 = cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(options2) : "";
                    String tx3 = cities.size() > 0 && areas.get(options1).size() > 0 && areas.get(options1).get(options2).size() > 0 ?
                            areas.get(options1).get(options2).get(options3) : "";

                    if (callback != null) {
                        callback.onCityCallback(tx1, tx2, tx3);
                    }
                }
            });
            builder.k("城市选择");
            builder.c("取消");
            builder.i("确定");
            builder.e(Color.BLACK);
            builder.j(Color.BLACK);
            builder.e(0);
            builder.d(20);
            builder.f(7);
            b picker = builder.a();
            picker.z(provinces, cities, areas);
            picker.u();
        }
    }

    //省市切换
    public static void showCityPickerWithLayout(BaseActivity activity, CityCallback callback) {

        a_2 builder = new a_2(activity, new e_2() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx1 = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";
                // Uses the same index-to-name mapping as showCityPicker. The lists are read when
                // the user confirms, so they reflect whatever loadCityData stored last.
                String tx2 = cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(options2) : "";
                String tx3 = cities.size() > 0 && areas.get(options1).size() > 0 && areas.get(options1).get(options2).size() > 0 ?
                        areas.get(options1).get(options2).get(options3) : "";


                if (callback != null) {
                    callback.onCityCallback(tx1, tx2, tx3);
                }
            }
        });
        //自定义布局
        builder.g(R.layout.dialog_city_select, new com.bigkoo.pickerview.d.a_2() {
            @Override
            public void a(View v) {

                //拦截背景区域的点击
                View provinceView = v.findViewById(R.id.ll_bg);
                // An empty listener still makes the background clickable, so taps on it are
                // consumed by this view.
                provinceView.setOnClickListener(view -> {
                });
                v.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The static field is read at click time. By then the assignment below has
                        // stored the built picker in it, because this layout callback only wires
                        // listeners and no click can come before the picker exists.
                        optionsPicker.y();
                        optionsPicker.f();
                    }
                });
            }
        });

        builder.b(true);
        builder.e(0);
        builder.h(true);

        optionsPicker= builder.a();

        // The data is loaded after the picker is built. When no provinces were parsed, the file is
        // read a second time and the lists are attached and shown anyway, so unlike showCityPicker
        // this path opens even with empty lists.
        loadCityData(activity);
        if (provinces.size() ==0) {
            loadCityData(activity);
            optionsPicker.z(provinces, cities, areas);
            optionsPicker.u();
        }else {
            optionsPicker.z(provinces, cities, areas);
            optionsPicker.u();
        }
    }

    /**
     * 加载城市三级联动的json数据
     */
    public static void loadCityData(BaseActivity activity) {
        //获取json数据
        String JsonData = CommonUtils.readFile(activity, "province.json");
        //获取省份的数据
        ArrayList<JsonBean> jsonBean = parseJsonBeans(JsonData);
        // The static lists are replaced with fresh ones rather than appended to, so repeated calls
        // do not add duplicate provinces.
        provinces = jsonBean;
        cities = new ArrayList<>();
        areas = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // For example, a province with city A (areas x, y) and city B (no areas) adds [A, B]
            // to cities and [[x, y], []] to areas, both at that province's index.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getCityList().get(c).getName());//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            cities.add(CityList);
            areas.add(Province_AreaList);
        }
    }


    //设置生日 星座 标记
    private static Date selectedDate;
    /**
     * Sign label in the current birthday dialog. The confirm button sends its trimmed text as the
     * constellation, so the value sent is whatever the label shows at that moment.
     */
    private static TextView constellationText;

    public interface BirthdayCallback {
        void onClickCallback(Date date, String constellation);
    }
    /**
     * Current date picker. The wheel listeners and the confirm button created in its custom layout
     * reach it through this field.
     */
    private static c_2 timePicker;
    @SuppressLint("SimpleDateFormat")
    public static void showBirthdayPicker(BaseActivity activity, String birthday, BirthdayCallback callback) {
        Calendar time = Calendar.getInstance();
        if (!birthday.equals("设置我的生日") && !birthday.equals("设置我的星座")) {
            // Expects birthday in yyyy-MM-dd form unless it is one of the two placeholder strings.
            // For example, 1995-06-18 gives year 1995, month index 5 (Calendar months start at 0)
            // and day 18. A placeholder leaves the picker on today's date. The birthday must be
            // non-null.
            time.set(Integer.valueOf(birthday.substring(0, 4)), Integer.valueOf(birthday.substring(5,7))-1, Integer.valueOf(birthday.substring(8)));
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();

        com.bigkoo.pickerview.b.b builder = new com.bigkoo.pickerview.b.b(activity, new com.bigkoo.pickerview.d.g() {
            @Override
            public void a(Date date, View v) {//选中事件回调

                // The date is stored statically so the confirm button can send it later. The sign
                // label is refreshed from the month and two-digit day of that same date.
                selectedDate = date;
                if (constellationText != null) {
                    constellationText.setText(getConstellation(Integer.valueOf(formatDate(selectedDate, "MM")), formatDate(selectedDate, "dd")));
                }
            }
        });

        builder.e(Color.WHITE);
        builder.d(time);
        builder.j(startDate, endDate);
        builder.h(R.layout.dialog_custom_time, new com.bigkoo.pickerview.d.a_2() {
            @Override
            public void a(View v) {
                //拦截背景区域的点击
                View provinceView = v.findViewById(R.id.ll_bg);
                provinceView.setOnClickListener(view -> {
                });


                final WheelView year =  v.findViewById(R.id.year);
                final WheelView month =  v.findViewById(R.id.month);
                final WheelView day =  v.findViewById(R.id.day);

                // Each touch calls timePicker.A() at once and again 500 ms later. The delayed call
                // is posted with runOnUiThread because the sleeping thread is not the UI thread.
                // Returning false leaves the touch unconsumed, so the wheel still receives it.
                year.setOnTouchListener((view, motionEvent) -> {
                    timePicker.A();
                    new Thread() {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                                activity.runOnUiThread(() -> timePicker.A());
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    return false;
                });

                // Uses the same immediate-plus-delayed call pair as the year wheel.
                month.setOnTouchListener((view, motionEvent) -> {
                    timePicker.A();
                    new Thread() {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                                activity.runOnUiThread(() -> timePicker.A());
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    return false;
                });

                day.setOnItemSelectedListener(v2 -> timePicker.A());

                constellationText = v.findViewById(R.id.text_constellation);

                //确定方法
                v.findViewById(R.id.zoom_button_sure).setOnClickListener(v1 -> {
                    // Nothing is sent until the selection listener has set selectedDate. The two
                    // picker calls below run whether or not the callback fired.
                    if (callback != null && selectedDate != null) {
                        callback.onClickCallback(selectedDate, constellationText.getText().toString().trim());
                    }
                    timePicker.A();
                    timePicker.f();
                });
            }
        });
        builder.c(18);//字体大小
        builder.l(new boolean[]{true, true, true, false, false, false});

        builder.g("", "", "", "", "", "");
        builder.i(1.2f);
        builder.k(0, 0, 0, 30, 0, -30);
        builder.b(false);
        builder.e(0xFF24AD9D);
        builder.f(7);

        timePicker = builder.a();
        timePicker.u();
        timePicker.A();
    }


    /**
     * Each call builds a new SimpleDateFormat, which is not safe to share across threads. It uses
     * the device's default locale and time zone.
     */
    public static String formatDate(Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String formatDate(Date date, String dateFormat) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    /**
     * Joins the month and zero-padded day into the number month.day and checks it against each
     * sign's range. For example, month 4 and day "20" give "4.20", parsed as 4.2, which falls in
     * 4.2..5.2 and picks index 1. The day must have two digits, because "5" instead of "05" would
     * read as .5, the same as day 50.
     */
    private static String getConstellation(int month, String day) {
        String[] constellations = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
        int index = -1;

        Double birthday = Double.parseDouble(month + "." + day);

        if (3.21 <= birthday && 4.19 >= birthday) {
            index = 0;
        } else if (4.2 <= birthday && 5.2 >= birthday) {
            index = 1;
        } else if (5.21 <= birthday && 6.21 >= birthday) {
            index = 2;
        } else if (6.22 <= birthday && 7.22 >= birthday) {
            index = 3;
        } else if (7.23 <= birthday && 8.22 >= birthday) {
            index = 4;
        } else if (8.23 <= birthday && 9.22 >= birthday) {
            index = 5;
        } else if (9.23 <= birthday && 10.23 >= birthday) {
            index = 6;
        } else if (10.24 <= birthday && 11.22 >= birthday) {
            index = 7;
        } else if (11.23 <= birthday && 12.21 >= birthday) {
            index = 8;
        } else if ((12.22 <= birthday && 12.31 >= birthday) || (1.01 <= birthday && 1.19 >= birthday)) {
            index = 9;
        } else if (1.2 <= birthday && 2.18 >= birthday) {
            index = 10;
        } else if (2.19 <= birthday && 3.2 >= birthday) {
            index = 11;
        }
        // Reached only when no range matches; the third entry is then returned.
        if (index == -1) {
            return constellations[2];
        } else {
            return constellations[index];
        }
    }

    public interface GenderCallback {
        void onClick(int gender);
    }

    private static Dialog genderDialog;
    /**
     * Starts as the gender passed in and is changed by the two labels. Confirming without a tap
     * therefore returns the passed value unchanged, even one other than 0 or 1.
     */
    private static int selectedGender = -1;

    public static void showGenderDialog(BaseActivity activity, int gender, GenderCallback callback) {

        genderDialog = new Dialog(activity, R.style.common_dialog);
        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_selector_layout, null);

        genderDialog.setContentView(dialogView);

        final TextView maleText = dialogView.findViewById(R.id.text_male);
        final TextView femaleText = dialogView.findViewById(R.id.text_female);

        maleText.setTextColor(Color.GRAY);
        femaleText.setTextColor(Color.GRAY);

        selectedGender = gender;

        // 0 darkens the female label and 1 the male label; any other value leaves both grey.
        if (gender == 0) {
            femaleText.setTextColor(Color.BLACK);
        } else if (gender == 1) {
            maleText.setTextColor(Color.BLACK);
        }

        maleText.setOnClickListener(v -> {
            selectedGender = 1;
            maleText.setTextColor(Color.BLACK);
            femaleText.setTextColor(Color.GRAY);
        });
        femaleText.setOnClickListener(v -> {
            selectedGender = 0;
            maleText.setTextColor(Color.GRAY);
            femaleText.setTextColor(Color.BLACK);
        });

        dialogView.findViewById(R.id.zoom_button_sure).setOnClickListener(v -> {
            genderDialog.dismiss();
            if (callback != null) {
                callback.onClick(selectedGender);
            }
        });

        // This must come after setContentView, because a view inflated with a null parent has no
        // layout params until it is attached. The width becomes the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);

        genderDialog.getWindow().setGravity(Gravity.BOTTOM);
        genderDialog.getWindow().setWindowAnimations(R.style.popupAnimation);
        genderDialog.show();
    }


    private static ArrayList<JsonBean> parseJsonBeans(String json) {
        ArrayList<JsonBean> list = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and the
                // exception that follows is caught, just like one from malformed JSON. The list
                // then keeps the provinces parsed before the failure.
                JsonBean jsonBean = gson.fromJson(jsonArray.optJSONObject(i).toString(), JsonBean.class);
                list.add(jsonBean);//添加元素
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

}
