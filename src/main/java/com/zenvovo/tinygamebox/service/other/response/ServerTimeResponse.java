package com.zenvovo.tinygamebox.service.other.response;

/**
 * Server clock, in seconds.
 */
public class ServerTimeResponse {

    /**
     * 0 when the field is absent from the reply.
     */
    private int time;

    public int getTime() {
        return time;
    }
}
