package com.zenvovo.tinygamebox.service.helper;

/**
 * Reply of the rank server. Unlike BaseResponse it carries the list in "rank" and the user's own
 * place in "order" (1-based, 0 when the user is not ranked); code 0 means the request succeeded.
 */
public class MpBaseResponse<T> {

    /**
     * No setters; Gson fills these by field name. An absent code stays 0, which reads as success.
     */
    private int code;
    private T rank;
    private int order;

    public int getCode() {
        return code;
    }

    public T getRank() {
        return rank;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "MpBaseResponse{" +
                "code=" + code +
                ", rank=" + rank +
                ", order=" + order +
                '}';
    }
}
