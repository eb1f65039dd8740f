/*
 * Checks that ApiException maps a result code to the message the user sees: known codes get their
 * own text, a cash-out code falls back to the balance hint, and an unknown code gets the generic
 * one.
 */
package com.raldador.youzi.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiExceptionTest {

    @Test
    public void serverCodesAndNetworkErrorsBecomeTheMessageTheUserSees() {
        ApiException login = new ApiException(ApiException.LOGIN_FIRST);
        assertEquals("请先登录", login.getMessage());
        assertEquals(ApiException.LOGIN_FIRST, login.getResultCode());

        assertEquals("内部网络异常", new ApiException(ApiException.NET_ERROR).getMessage());
        // Cash-out codes without a text of their own keep the balance hint.
        assertEquals("余额不足,快去福利页做任务赚钱吧!",
                new ApiException(ApiException.CASH_OUT_NOT_READY).getDetailMessage());
        // 12345 matches no known code, so getMessage gives the default text.
        assertEquals("未知错误", new ApiException(12345).getMessage());
    }
}
