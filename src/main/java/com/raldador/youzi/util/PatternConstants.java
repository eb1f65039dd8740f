package com.raldador.youzi.util;

/**
 * 正则常量
 */
public class PatternConstants {

    /**
     * 手机号：1 开头、第二位 3-9 的 11 位数字
     */
    public static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
}
