package com.zenvovo.tinygamebox.bean;

/**
 * Event posted on the RxBus: a message name such as "VIDEO_COMP", plus optional data for the
 * receivers of that message.
 */
public class EventMsg {

    /**
     * Final fields: every subscriber receives the same object, so none of them can change it for
     * the others.
     */
    private final String msg;
    private final Object data;

    public EventMsg(String msg) {
        this(msg, null);
    }

    public EventMsg(String msg, Object data) {
        this.msg = msg;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the event was posted without data.
     */
    public Object getData() {
        return data;
    }
}
