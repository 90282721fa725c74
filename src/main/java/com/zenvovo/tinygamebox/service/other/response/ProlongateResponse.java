package com.zenvovo.tinygamebox.service.other.response;

/**
 * Result of a renewal: the click time the server recorded for it, in seconds.
 */
public class ProlongateResponse {

    /**
     * 0 when the field is absent from the reply.
     */
    private int clickTime;

    public int getClickTime() {
        return clickTime;
    }

    @Override
    public String toString() {
        return "ProlongateResponse{" +
                "clickTime=" + clickTime +
                '}';
    }
}
