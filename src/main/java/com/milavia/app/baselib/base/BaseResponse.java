package com.milavia.app.baselib.base;

/**
 * Des : 接口返回数据基类
 * <p>
 * The envelope every game box API answers with: {"code": 0, "message": "...", "data": {...}}.
 * Gson fills it by field name; HttpSubscriber reads code to tell success from failure.
 **/
public class BaseResponse<T> {

    /**
     * 状态码，HttpSubscriber.SUCCESS_CODE表示成功，其余为失败（如3206：红包达到上限）
     */
    private int code;

    /**
     * 提示信息
     */
    private String message;

    /**
     * 数据，失败时通常为null
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * No setter, so data is only ever filled by Gson. An envelope built in code, as
     * HttpSubscriber.onError builds one, keeps it null.
     */
    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Failure logs such as RecordPresenter's print this, with data shown through its own
        // toString.
        return "BaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
