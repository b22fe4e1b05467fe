package com.cyrira.androidplayer.bean.exception;

/**
 * A failed request: the backend's error code and message, or {@link #CODE_NETWORK} when no reply
 * came. {@code toast} says whether the observer shows the message to the user.
 */
public class ResponseException extends RuntimeException {

    public static final int CODE_NETWORK = -1;

    private final int code;
    private boolean toast = true;

    public ResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean getToast() {
        return toast;
    }

    public void setToast(boolean toast) {
        this.toast = toast;
    }

    @Override
    public String toString() {
        return "ResponseException(code=" + code + ", message=" + getMessage() + ")";
    }
}
