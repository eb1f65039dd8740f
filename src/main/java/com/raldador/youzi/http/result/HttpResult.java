package com.raldador.youzi.http.result;

/**
 * Envelope of every backend answer: code 0 (ApiException.REQUEST_SUCCESS) carries the result in
 * data; any other code is a failure that ApiClient turns into an ApiException.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
