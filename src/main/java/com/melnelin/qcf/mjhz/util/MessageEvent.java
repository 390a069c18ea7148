package com.melnelin.qcf.mjhz.util;

/**
 * An EventBus event: what happened (message) and its value (obj).
 */
public class MessageEvent {
    private final int message;
    private final Object obj;

    public MessageEvent(int message, Object obj) {
        this.message = message;
        this.obj = obj;
    }

    public int getMessage() {
        return message;
    }

    public Object getObj() {
        return obj;
    }
}
