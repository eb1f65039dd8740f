/*
 * Shows a redeemable good passed in through the intent, reveals the input group that matches its
 * goodsType, and submits an exchange request when the confirm button is pressed. On confirm,
 * isIllegal sends the check to one validator for that type. The validator shows a toast on the
 * first failing field, or copies the entered values into the shared phone, userName, province,
 * address and remark fields. exchangeGoods reads those fields into the request and then resets
 * them. On a non-null order it refreshes the account, opens the order detail screen and closes.
 */
package com.raldador.youzi.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.raldador.youzi.oc.R
import com.raldador.youzi.net.ApiClient
import com.raldador.youzi.net.ProgressSubscriber
import com.raldador.youzi.net.SubscriberListener
import com.raldador.youzi.util.PatternConstants
import com.raldador.youzi.util.TaskManager
import com.raldador.youzi.util.CommonUtils
import com.raldador.youzi.bean.Account
import com.raldador.youzi.bean.ExGoodOrder
import com.raldador.youzi.bean.ShoppingInfo
import com.raldador.youzi.widget.PickerHelper
import com.raldador.youzi.widget.ZoomButton
import com.tencent.mmkv.MMKV

import org.json.JSONObject

import java.util.regex.Pattern

/** 兑换确认 */
class ExConfirmActivity : BaseActivity() {
    private lateinit var taskUtil: TaskManager
    private lateinit var goods: ShoppingInfo.GoodsBean
    /**
     * These five fields are set only by a validator that passed and read only by exchangeGoods.
     * Which fields get set depends on goodsType: for example, an AliPay exchange puts the account
     * into phone and the name into userName, and leaves the rest empty.
     */
    private var phone = ""
    private var userName = ""
    private var province = ""
    private var address = ""
    private var remark = ""

    override fun initViewBefore() {
        // goods is lateinit and initView reads it straight away, so this must run first. The cast
        // throws if the "goods" extra is missing or is not a GoodsBean.
        goods = intent.getSerializableExtra("goods") as ShoppingInfo.GoodsBean
    }

    override fun getContentId(): Int {
        return com.raldador.youzi.oc.R.layout.activity_ex_confirm
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        taskUtil = TaskManager(this)
        findViewById<TextView>(R.id.btExRecord).run {
            // Assigning flags replaces every existing paint flag with underline alone, which is
            // why anti-aliasing is turned back on just after.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }
        CommonUtils.loadImage(this, goods.goodImg, findViewById(R.id.exGoodImg))
        findViewById<TextView>(R.id.exGoodTitle).text = goods.name + " " + goods.goodValue
        findViewById<TextView>(R.id.exGoodValue).text = goods.coinNumber.toString() + "红包币"
        findViewById<TextView>(R.id.exGoodDes).run {
            // Lets a long description scroll inside its own TextView.
            movementMethod = ScrollingMovementMethod.getInstance()
            text = goods.goodDesc
        }
        findViewById<TextView>(R.id.exConfirmValue).text = "花费" + goods.coinNumber + "红包币"
        // 0 and 1 share the phone-account group, 2 and any unknown value use the shipping group, 3
        // is AliPay and 4 is virtual. isIllegal must keep the same mapping, or the input would be
        // checked against fields the user cannot see.
        when (goods.goodsType) {
            0 -> findViewById<Group>(R.id.exAccountGroup).visibility = View.VISIBLE
            1 -> findViewById<Group>(R.id.exAccountGroup).visibility = View.VISIBLE
            2 -> findViewById<Group>(R.id.exObjectGroup).visibility = View.VISIBLE
            3 -> findViewById<Group>(R.id.exAliPayGroup).visibility = View.VISIBLE
            4 -> findViewById<Group>(R.id.exVirtualGroup).visibility = View.VISIBLE
            else -> findViewById<Group>(R.id.exObjectGroup).visibility = View.VISIBLE
        }
        // Shows the balance from the locally cached account; it does not fetch it from the server.
        refreshAccount()
        findViewById<ImageView>(R.id.btBackExConfirm).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btExRecord).setOnClickListener {
            startActivity(Intent(this, ExHistoryActivity::class.java))
        }
        // Each clear button empties only the field paired with it.
        findViewById<ImageView>(R.id.btReInputEdit0).setOnClickListener {
            findViewById<EditText>(R.id.exAccountEdit0).setText("")
        }
        findViewById<ImageView>(R.id.btReInputEdit1).setOnClickListener {
            findViewById<EditText>(R.id.exAccountEdit1).setText("")
        }
        findViewById<ImageView>(R.id.btObjectEdit0).setOnClickListener {
            findViewById<EditText>(R.id.exObjectEdit0).setText("")
        }
        findViewById<ImageView>(R.id.btObjectEdit1).setOnClickListener {
            findViewById<EditText>(R.id.exObjectEdit1).setText("")
        }
        findViewById<ImageView>(R.id.btObjectEdit2).setOnClickListener {
            // Resets the picker to its placeholder text and grey colour. isIllegalObject treats
            // this exact text as "nothing chosen", so the two strings must stay the same.
            findViewById<TextView>(R.id.exObjectEdit2).text = "选择地址"
            findViewById<TextView>(R.id.exObjectEdit2).setTextColor(ContextCompat.getColor(this, com.raldador.youzi.oc.R.color.messageColor))
        }
        findViewById<ImageView>(R.id.btObjectEdit3).setOnClickListener {
            findViewById<EditText>(R.id.exObjectEdit3).setText("")
        }
        findViewById<ImageView>(R.id.btAliPayEdit0).setOnClickListener {
            findViewById<EditText>(R.id.exAliPayEdit0).setText("")
        }
        findViewById<ImageView>(R.id.btAliPayEdit1).setOnClickListener {
            findViewById<EditText>(R.id.exAliPayEdit1).setText("")
        }
        findViewById<ImageView>(R.id.btVirtualEdit0).setOnClickListener {
            findViewById<EditText>(R.id.exVirtualEdit0).setText("")
        }
        findViewById<ImageView>(R.id.btVirtualEdit1).setOnClickListener {
            findViewById<EditText>(R.id.exVirtualEdit1).setText("")
        }
        findViewById<ImageView>(R.id.btVirtualEdit2).setOnClickListener {
            findViewById<EditText>(R.id.exVirtualEdit2).setText("")
        }
        findViewById<ImageView>(R.id.btVirtualEdit3).setOnClickListener {
            findViewById<EditText>(R.id.exVirtualEdit3).setText("")
        }
        findViewById<ZoomButton>(R.id.btConfirmEx).setOnClickListener { exchangeGoods() }

        findViewById<TextView>(R.id.exObjectEdit2).setOnClickListener {
            // The three shipping text fields are the only inputs on this screen that can hold the
            // keyboard when the address picker opens.
            hideSoftKeyboard()
            PickerHelper.showCityPicker(this, object : PickerHelper.CityCallback {
                override fun onCityCallback(province: String, city: String, district: String) {
                    // The joined text, such as "A B C" for province A, city B and district C, is
                    // what isIllegalObject later sends as province. The darker colour marks it as
                    // a real choice.
                    findViewById<TextView>(R.id.exObjectEdit2).text = "$province $city $district"
                    findViewById<TextView>(R.id.exObjectEdit2).setTextColor(ContextCompat.getColor(this@ExConfirmActivity, com.raldador.youzi.oc.R.color.titleTextColor))
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshAccount() {
        // decodeParcelable returns null when nothing is stored under "account", and the label then
        // shows a balance of 0.
        val account = MMKV.defaultMMKV().decodeParcelable("account", Account::class.java)
        if (account != null) findViewById<TextView>(R.id.exConfirmLastCoin).text = "(红包币余额：" + account.currency + ")"
        else findViewById<TextView>(R.id.exConfirmLastCoin).text = "(红包币余额：0)"
    }

    /** 兑换奖品 */
    private fun exchangeGoods() {
        // isIllegal shows its own toast on failure; on success it has already filled the fields
        // that the request below reads.
        if (isIllegal()) return
        // Fields not used by this goodsType are passed as empty strings, because they are reset
        // after every attempt and no other validator runs on this screen.
        ApiClient.getInstance(4).exchange(goods.goodCode, phone, userName, province, address, remark, goods.origin,
                ProgressSubscriber(this, object : SubscriberListener<ExGoodOrder> {
                    // Failures are ignored here, so the screen stays open with the user's input
                    // intact for another try.
                    override fun onError(e: Throwable?) {
                    }

                    override fun onNext(exGoodOrder: ExGoodOrder?) {
                        exGoodOrder ?: return
                        // Coins were spent, so the account is fetched again to update the cached
                        // balance.
                        taskUtil.fetchAccount()
                        val intent = Intent(this@ExConfirmActivity, ExDetailActivity::class.java)
                        intent.putExtra("orderInfo", exGoodOrder.orderInfo)
                        startActivity(intent)
                        finish()
                    }
                }))
        // This runs right after the request is issued, not after it returns. The values have
        // already been passed as arguments, so the request is unaffected, and the next attempt
        // starts from empty strings.
        phone = ""
        userName = ""
        province = ""
        address = ""
        remark = ""
    }

    fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // All three calls hide the keyboard for the same window, so the call after the first has
        // no further effect.
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.exObjectEdit0).windowToken, 0)
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.exObjectEdit1).windowToken, 0)
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.exObjectEdit3).windowToken, 0)
    }

    /** 验证填写数据 */
    private fun isIllegal(): Boolean {
        // Must mirror the branch in initView so that the validator checks the group that is
        // visible.
        return when (goods.goodsType) {
            0 -> isIllegalAccount()
            1 -> isIllegalAccount()
            2 -> isIllegalObject()
            3 -> isIllegalAliPay()
            4 -> isIllegalVirtual()
            else -> isIllegalObject()
        }
    }

    /**
     * Checks run in order and stop at the first failure. For example, "abc" typed in both fields
     * fails at the format check, before the two entries are compared. Only a fully valid pair is
     * copied into phone.
     */
    private fun isIllegalAccount(): Boolean {
        val account = findViewById<EditText>(R.id.exAccountEdit0).text.toString()
        val confirmedAccount = findViewById<EditText>(R.id.exAccountEdit1).text.toString()
        when {
            account.isEmpty() -> {
                CommonUtils.showToast("请输入充值账号")
                return true
            }
            !Pattern.matches(PatternConstants.PHONE_REGEX, account) -> {
                CommonUtils.showToast("请在充值账号处输入正确手机号码")
                return true
            }
            confirmedAccount.isEmpty() -> {
                CommonUtils.showToast("请输入二次确认账号")
                return true
            }
            !Pattern.matches(PatternConstants.PHONE_REGEX, confirmedAccount) -> {
                CommonUtils.showToast("请在二次确认处输入正确手机号码")
                return true
            }
            // An exact string comparison; both entries have already matched PHONE_REGEX on their
            // own.
            account != confirmedAccount -> {
                CommonUtils.showToast("两次输入的账号不一致，请重新确认")
                return true
            }
            else -> {
                phone = account
            }
        }
        return false
    }

    /**
     * Unlike the account form, the contact phone here only has to be non-empty; its format is not
     * checked.
     */
    private fun isIllegalObject(): Boolean {
        val enteredName = findViewById<EditText>(R.id.exObjectEdit0).text.toString()
        val enteredPhone = findViewById<EditText>(R.id.exObjectEdit1).text.toString()
        val enteredProvince = findViewById<TextView>(R.id.exObjectEdit2).text.toString()
        val enteredAddress = findViewById<EditText>(R.id.exObjectEdit3).text.toString()
        when {
            enteredName.isEmpty() -> {
                CommonUtils.showToast("请输入收货人姓名")
                return true
            }
            enteredPhone.isEmpty() -> {
                CommonUtils.showToast("请输入联系方式")
                return true
            }
            // Empty text or the placeholder left by the reset button both count as "no address
            // chosen".
            enteredProvince.isEmpty() || enteredProvince == "选择地址" -> {
                CommonUtils.showToast("请选择收货地址")
                return true
            }
            enteredAddress.isEmpty() -> {
                CommonUtils.showToast("请输入详细收货地址")
                return true
            }
            else -> {
                userName = enteredName
                phone = enteredPhone
                province = enteredProvince
                address = enteredAddress
            }
        }
        return false
    }

    /**
     * The AliPay account is sent in the phone slot and the holder's name in the userName slot.
     */
    private fun isIllegalAliPay(): Boolean {
        val name = findViewById<EditText>(R.id.exAliPayEdit0).text.toString()
        val aliPayAccount = findViewById<EditText>(R.id.exAliPayEdit1).text.toString()
        when {
            name.isEmpty() -> {
                CommonUtils.showToast("请输入支付宝姓名")
                return true
            }
            aliPayAccount.isEmpty() -> {
                CommonUtils.showToast("请输入支付宝账号")
                return true
            }
            else -> {
                userName = name
                phone = aliPayAccount
            }
        }
        return false
    }

    /**
     * All four entries must be non-empty. They are sent only as one JSON string in remark, not in
     * the other request fields.
     */
    private fun isIllegalVirtual(): Boolean {
        val contact = findViewById<EditText>(R.id.exVirtualEdit0).text.toString()
        val account = findViewById<EditText>(R.id.exVirtualEdit1).text.toString()
        val category = findViewById<EditText>(R.id.exVirtualEdit2).text.toString()
        val roleName = findViewById<EditText>(R.id.exVirtualEdit3).text.toString()
        when {
            contact.isEmpty() -> {
                CommonUtils.showToast("请输入联系方式")
                return true
            }
            account.isEmpty() -> {
                CommonUtils.showToast("请输入充值账号")
                return true
            }
            category.isEmpty() -> {
                CommonUtils.showToast("请输入所属大区")
                return true
            }
            roleName.isEmpty() -> {
                CommonUtils.showToast("请输入角色名称")
                return true
            }
            else -> {
                val json = JSONObject()
                try {
                    json.put("connection", contact)
                    json.put("account", account)
                    json.put("channelName", category)
                    json.put("playerName", roleName)
                    // Produces, for example,
                    // {"connection":"a","account":"b","channelName":"c","playerName":"d"}. If
                    // building it throws, remark stays empty but the method still returns false
                    // and the request goes ahead.
                    remark = json.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }
}
