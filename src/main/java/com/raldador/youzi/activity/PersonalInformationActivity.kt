/*
 * Shows the signed-in user's profile and lets each field be edited. On every resume the profile is
 * fetched from the server, and updateUI fills the views, stores the result in MMKV and records
 * sexInt and userInfo. Row taps either open another screen (avatar, or InputActivity for name and
 * signature) or show a picker. A picker's callback builds a JSON object holding only the changed
 * fields and sends it through updateUserInfo. The returned UserInfo goes back through updateUI, so
 * the server's copy always ends up on screen.
 */
package com.raldador.youzi.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.raldador.youzi.MyApplication
import com.raldador.youzi.bean.UserInfo
import com.raldador.youzi.net.ApiClient
import com.raldador.youzi.net.ProgressSubscriber
import com.raldador.youzi.net.SubscriberListener
import com.raldador.youzi.oc.R
import com.raldador.youzi.util.CommonUtils
import com.raldador.youzi.widget.MyAlertDialog
import com.raldador.youzi.widget.PickerHelper
import com.tencent.mmkv.MMKV

import java.util.Date

import org.json.JSONObject

/**
 * Description：个人信息
 */
class PersonalInformationActivity : BaseActivity() {

    // The views of activity_personal_information by id, as kotlinx.android.synthetic gave them.
    private val btBack get() = findViewById<View>(R.id.btBack)
    /**
     * Each getter calls findViewById on every access, so it is only valid after getContentId's
     * layout has been set.
     */
    private val fl_head_portrait get() = findViewById<View>(R.id.fl_head_portrait)
    private val fl_name get() = findViewById<View>(R.id.fl_name)
    private val fl_sex get() = findViewById<View>(R.id.fl_sex)
    private val fl_birthday get() = findViewById<View>(R.id.fl_birthday)
    private val fl_constellation get() = findViewById<View>(R.id.fl_constellation)
    private val fl_city get() = findViewById<View>(R.id.fl_city)
    private val fl_autograph get() = findViewById<View>(R.id.fl_autograph)
    private val image_icon get() = findViewById<ImageView>(R.id.image_icon)
    private val image_head_frame get() = findViewById<ImageView>(R.id.image_head_frame)
    private val text_name get() = findViewById<TextView>(R.id.text_name)
    private val text_sex get() = findViewById<TextView>(R.id.text_sex)
    private val text_birthday get() = findViewById<TextView>(R.id.text_birthday)
    private val text_constellation get() = findViewById<TextView>(R.id.text_constellation)
    private val text_city get() = findViewById<TextView>(R.id.text_city)
    private val text_autograph get() = findViewById<TextView>(R.id.text_autograph)

    var dialog: MyAlertDialog? = null
    /**
     * Holds the sex code from the last profile: -1 means unset, 0 is shown as female and any other
     * value as male. It is passed to the gender picker as the current choice.
     */
    var sexInt: Int = -1
    /**
     * Last profile received from the server; it is only set by updateUI.
     */
    var userInfo: UserInfo? = null

    override fun getContentId(): Int {
        return R.layout.activity_personal_information
    }

    override fun initViewBefore() {
    }

    override fun initView() {
        btBack.setOnClickListener {
            finish()
        }
        fl_head_portrait.setOnClickListener {
            val bundle = Bundle()
            // tagPage tells the opened screen which field it edits: 1 here for the avatar and name
            // rows, 2 for the signature row.
            bundle.putInt("tagPage", 1)
            startActivity(HeadPortraitActivity::class.java, bundle)
        }
        fl_name.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("value", text_name?.text?.trim().toString())
            bundle.putInt("tagPage", 1)
            startActivity(InputActivity::class.java, bundle)
        }
        fl_sex.setOnClickListener {
            PickerHelper.showGenderDialog(
                this,
                sexInt,
                object : PickerHelper.GenderCallback {
                    override fun onClick(sex: Int) {
                        val jsUser = JSONObject()
                        try {
                            // Only the changed field is sent, e.g. {"sex":0}; the server's reply
                            // is then redrawn by updateUI.
                            jsUser.put("sex", sex)
                            updateUserInfo(jsUser.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
        fl_birthday.setOnClickListener {
            // The birthday and constellation rows share one picker, because the constellation is
            // derived from the chosen date.
            getBirthdayConstellation()
        }
        fl_constellation.setOnClickListener {
            getBirthdayConstellation()
        }
        fl_city.setOnClickListener {
            PickerHelper.showCityPickerWithLayout(
                this,
                object : PickerHelper.CityCallback {
                    override fun onCityCallback(province: String?, city: String?, county: String?) {
                        val jsCity = JSONObject()
                        try {
                            // Province, city and county are always sent together, so the three
                            // parts stay consistent on the server.
                            jsCity.put("province", province)
                            jsCity.put("city", city)
                            jsCity.put("county", county)
                            updateUserInfo(jsCity.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
        fl_autograph.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "value",
                if (text_autograph.text.trim().toString() == "设置我的签名") "" else text_autograph.text.trim().toString()
            )
            bundle.putInt("tagPage", 2)
            startActivity(InputActivity::class.java, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // The profile is fetched on every resume, whether or not userInfo is already set. This
        // lets edits made on the avatar or input screens appear on return.
        getUserInfoIfNull()
    }

    /**
     * 选择生日后根据其算出星座，并同时更新生日和星座
     */
    private fun getBirthdayConstellation() {
        PickerHelper.showBirthdayPicker(
            this,
            text_birthday.text.toString(),
            object : PickerHelper.BirthdayCallback {
                override fun onClickCallback(date: Date, constellation: String) {
                    // Both labels are updated at once, before the server answers. A successful
                    // reply redraws them from the server's data through updateUI.
                    text_constellation.text = constellation
                    text_birthday.text = PickerHelper.formatDate(date)
                    val jsConstellation = JSONObject()
                    try {
                        jsConstellation.put("birthday", PickerHelper.formatDate(date))
                        jsConstellation.put("constellation", constellation)
                        updateUserInfo(jsConstellation.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 从接口获取用户信息
     */
    private fun getUserInfoIfNull() {
        ApiClient.getInstance(4)
            .getUserInfo(
                MMKV.defaultMMKV().decodeString("subChannel", "default"),
                ProgressSubscriber(
                    this, object : SubscriberListener<UserInfo> {

                        override fun onError(e: Throwable) {
                            // If the fetch fails, the name label falls back to the first six
                            // characters of getDid(). No other field is changed.
                            text_name.text = MyApplication.getDid().substring(0, 6)
                        }

                        @SuppressLint("SetTextI18n")
                        override fun onNext(userInfo: UserInfo?) {
                            updateUI(userInfo)
                        }
                    },
                    false,
                    false
                )
            )
    }

    /**
     * 更新UI
     * @param userInfo 用户信息
     */
    private fun updateUI(userInfo: UserInfo?) {
        if (userInfo != null) {
            this.userInfo = userInfo
            // The whole profile is cached under the "userInfo" key each time fresh data arrives,
            // whether from a fetch or from an update.
            MMKV.defaultMMKV()?.encode("userInfo", userInfo)
            CommonUtils.loadImage(this, userInfo.head, image_icon)
            // The frame image is only loaded when the profile has one, so a frame from an earlier
            // load stays in place otherwise.
            userInfo.headFrame?.let { CommonUtils.loadImage(this, it, image_head_frame) }
            text_name.text = userInfo.nickName ?: ""
            sexInt = userInfo.sex
            text_sex.text =
                when (sexInt) {
                    -1 -> "设置我的性别"
                    0 -> "女"
                    else -> "男"
                }
            text_birthday.text = userInfo.birthday ?: "设置我的生日"
            text_constellation.text = userInfo.constellation ?: "设置我的星座"
            // The location line is only rewritten when a city is present; otherwise the label
            // keeps its layout text.
            if (userInfo.city != null) {
                text_city.text = "${userInfo.province} ${userInfo.city} ${userInfo.county}"
            }
            text_autograph.text = userInfo.sign ?: "设置我的签名"

            //年龄保存
            userInfo.idBirthday?.let {
                val age = CommonUtils.calculateAge(it)
                MMKV.defaultMMKV().encode("idCardAge", age)
            }
        }
    }

    /**
     *请求后台更新用户信息
     */
    fun updateUserInfo(jsonStr: String) {
        // jsonStr carries a partial profile built by a caller, such as
        // {"birthday":…,"constellation":…}. The response is treated as the full updated profile.
        ApiClient.getInstance(4)
            .updateUser(
                jsonStr,
                ProgressSubscriber(
                    this, object : SubscriberListener<UserInfo> {

                        override fun onError(e: Throwable) {
                            CommonUtils.logError(this, "updateUserInfo onError: ${e.message}")
                            CommonUtils.showToast(e.message.toString())
                        }

                        override fun onNext(userInfo: UserInfo?) {
                            CommonUtils.showToast("更新成功")
                            updateUI(userInfo)
                            // On success the toast is shown, the views are redrawn and any open
                            // dialog is dismissed. On error only the message is shown, and labels
                            // already changed by the birthday picker keep their new values.
                            dialog?.dismiss()
                        }
                    },
                    true,
                    true
                )
            )
    }
}
