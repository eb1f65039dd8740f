/*
 * Carries an API failure as a RuntimeException with a numeric result code and a user-facing
 * message. The int constructor looks the code up in getErrorMessage and passes the text to the
 * String constructor. That constructor stores the text both as the exception message and in
 * detailMessage, and resultCode is set afterwards. An exception built from a String alone keeps
 * resultCode at 0, the same value as REQUEST_SUCCESS.
 */
package com.raldador.youzi.api;

/**
 * 异常类
 */
public class ApiException extends RuntimeException {

    // 业务错误码
    public static final int REQUEST_SUCCESS = 0;

    /**
     * Codes group by range: -1 to -9 for request and parameter errors, the 60000s for device and
     * user, the 70000s for lottery and activities, the 100000s for cash-out, and the 150000s for
     * forum posts.
     */
    public static final int IDENTIFY_VERIFY_FAIL = 10000;

    public static final int INNER_EXCEPTION = -3;

    public static final int PARAM_FORMAT_ERROR = -2;

    public static final int PARAM_LACK_ERROR = -1;

    public static final int NO_DID_ERROR = 60000;

    public static final int NO_DID_USER = 60001;

    public static final int NICK_NAME_SENSITIVE = 60002;

    public static final int NO_LOTTERY_NUMBER = 70000;

    public static final int NO_ACTIVITY_CURRENT = 70001;

    public static final int NO_PRIZE_AD = 70002;

    // 根据id查询活动失败
    public static final int NO_ACTIVE_BY_ID = 70003;
    // 已过抽奖时间
    public static final int ACTIVITY_AFTER_END = 70004;
    // 活动未配置奖品
    public static final int ACTIVITY_NO_PRIZE = 70005;
    // 未到开奖日期或已开奖
    public static final int PRIZE_ERROR = 70006;

    // 未开奖锁
    public static final int PRIZE_LOCK_ERROR = 70007;

    // 任务类型异常
    public static final int TASK_TYPE_ERROR = 70008;
    //碎片不足
    public static final int DAILY_ACTIVITY_PIECE_ERROR = 70009;

    // 提取档位异常
    public static final int CASH_OUT_CONFIG_ERROR = 100001;
    // 余额不足
    public static final int CASH_OUT_BALANCE_NOT_ENOUGH_ERROR = 100002;
    // 提取还未准备好
    public static final int CASH_OUT_NOT_READY = 100003;
    // 商户余额不足
    public static final int CASH_OUT_NOT_ENOUGH = 100004;
    // 系统处理中
    public static final int CASH_OUT_SYSTEM_ING = 100005;
    // 微信未实名验证不可提现
    public static final int V2_ACCOUNT_SIMPLE_BAN = 100006;
    // 请求失败
    public static final int CASH_OUT_WX_FAIL = 100007;
    // 系统繁忙
    public static final int CASH_OUT_VX_BUSY_ERROR = 100008;
    // 其他异常
    public static final int CASH_OUT_OTHER_ERROR = 100009;
    /**
     * getErrorMessage gives this the same internal-exception text as INNER_EXCEPTION; only
     * resultCode tells the two apart.
     */
    public static final int CASH_OUT_INNER_ERROR = 100010;
    //提现需要先绑定微信登陆,请前往绑定
    public static final int CASH_OUT_NO_BIND_ERROR = 100011;
    //该档位已达提现上限\n(同一设备提现次数累计)
    public static final int CASH_OUT_DID_NOT_READY = 100012;

    /**
     * Per-account counterpart of CASH_OUT_DID_NOT_READY; its text says the tier's withdrawal limit
     * is reached for the same account.
     */
    public static final int CASH_OUT_VX_NOT_READY = 100013;
    //参数错误
    public static final int PARAM_ERROR = -5;
    //记录已存在
    public static final int RECORD_EXIST = -6;
    //先删除相关分类游戏
    public static final int RELATED_GAME_CATEGORY_DELETE_EXCEPTION = -7;
    //删除操作失败
    public static final int DELETE_ERROR = -8;

    //帖子操作模块
    //帖子已删除
    public static final int BBS_POST_DEL = 150001;
    //已经点过赞了不能再点了
    public static final int BBS_UP = 150002;
    //永久禁言
    public static final int BBS_SHUT_UP_FOREVER = 150003;
    //时长禁言
    public static final int BBS_SHUT_UP = 150004;

    /**
     * 网络请求异常导致网络请求失败
     */
    public static final int NET_ERROR = -9;

    /**
     * 提示请先登录
     */
    public static final int LOGIN_FIRST = -4;

    /**
     * Set only by the int constructor; the String constructor leaves it 0.
     */
    public int resultCode;
    /**
     * Same text that is passed to super, kept in a field that getDetailMessage returns.
     */
    public String detailMessage;

    public int getResultCode() {
        return resultCode;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
        this.detailMessage = detailMessage;
    }

    /**
     * Java requires this(...) to come first, so the message is computed statically before
     * resultCode can be assigned. Example: new ApiException(70000) gets the out-of-lottery-chances
     * text and resultCode 70000.
     */
    public ApiException(int resultCode) {
        this(getErrorMessage(resultCode));
        this.resultCode = resultCode;
    }

    /**
     * 获取错误信息
     *
     * @param resultCode
     * @return
     */
    private static String getErrorMessage(int resultCode) {
        // This starting text survives only for cases that break without assigning; every other
        // path, the default included, overwrites it.
        String message = "余额不足,快去福利页做任务赚钱吧!";


        switch (resultCode) {
            case IDENTIFY_VERIFY_FAIL:
                message = "认证失败";
                break;
            case INNER_EXCEPTION:
                message = "内部异常";
                break;
            case LOGIN_FIRST:
                message = "请先登录";
                break;
            case PARAM_FORMAT_ERROR:
                message = "参数格式错误";
                break;
            case PARAM_LACK_ERROR:
                message = "缺少参数错误";
                break;
            case NO_DID_ERROR:
                message = "header内容缺失";
                break;
            case NO_DID_USER:
                message = "未注册";
                break;
            case NO_LOTTERY_NUMBER:
                message = "没有抽奖次数了";
                break;
            case NO_ACTIVITY_CURRENT:
                message = "当前没有活动";
                break;
            case NO_PRIZE_AD:
                message = "没有免广告券了";
                break;
            case V2_ACCOUNT_SIMPLE_BAN:
                message = "您的微信未实名认证,请先通过微信实名认证";
                break;
            case BBS_UP:
                message = "已经点过赞了不能再点了";
                break;
            case BBS_POST_DEL:
                message = "帖子已被删除";
                break;
            case BBS_SHUT_UP_FOREVER:
                message = "永久禁言";
                break;
            case BBS_SHUT_UP:
                message = "时长禁言";
                break;
            case NICK_NAME_SENSITIVE:
                message = "昵称敏感";
                break;
            case DAILY_ACTIVITY_PIECE_ERROR:
                message = "碎片不足";
                break;
            case TASK_TYPE_ERROR:
                message = "任务类型异常";
                break;
            case NO_ACTIVE_BY_ID:
                message = "根据id查询活动失败";
                break;
            case ACTIVITY_NO_PRIZE:
                message = "活动未配置奖品";
                break;
            case ACTIVITY_AFTER_END:
                message = "已过抽奖时间";
                break;
            case PRIZE_ERROR:
                message = "未到开奖日期或已开奖";
                break;
            case PRIZE_LOCK_ERROR:
                message = "未获取到开奖锁";
                break;

            case CASH_OUT_VX_BUSY_ERROR:
                message = "系统繁忙";
                break;
            case CASH_OUT_CONFIG_ERROR:
                message = "提现档位异常,请稍后重试";
                break;
            case CASH_OUT_INNER_ERROR:
                message = "内部异常";
                break;

            // These two codes fall through to break without assigning, so both keep the initial
            // insufficient-balance text.
            case CASH_OUT_BALANCE_NOT_ENOUGH_ERROR:
            case CASH_OUT_NOT_READY:
                break;
            case CASH_OUT_NO_BIND_ERROR:
                message = "提现需要先绑定微信登陆,请前往绑定";
                break;
            case CASH_OUT_DID_NOT_READY:
                message = "该档位已达提现上限\n(同一设备提现次数累计)";
                break;
            case CASH_OUT_VX_NOT_READY:
                message = "该档位已达提现上限\n(同一微信账号提现次数累计)";
                break;
            case CASH_OUT_NOT_ENOUGH:
                message = "商户余额不足";
                break;
            case CASH_OUT_SYSTEM_ING:
                message = "系统处理中";
                break;
            case CASH_OUT_WX_FAIL:
                message = "请求失败";
                break;
            case CASH_OUT_OTHER_ERROR:
                message = "其他异常";
                break;
            case PARAM_ERROR:
                message = "参数错误";
                break;
            case RECORD_EXIST:
                message = "记录已存在";
                break;
            case RELATED_GAME_CATEGORY_DELETE_EXCEPTION:
                message = "先删除相关分类游戏";
                break;
            case DELETE_ERROR:
                message = "删除操作失败";
                break;
            case NET_ERROR:
                message = "内部网络异常";
                break;
            // Any code without a case gets the unknown-error text. REQUEST_SUCCESS is the one
            // constant here with no case, so 0, like an arbitrary 12345, lands here.
            default:
                message = "未知错误";
                break;
        }
        return message;
    }


    public String getDetailMessage() {
        return detailMessage;
    }
}
