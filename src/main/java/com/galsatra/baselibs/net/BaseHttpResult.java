package com.galsatra.baselibs.net;

/**
 * The server's reply: status 200 is success, any other status carries msg.
 */
public class BaseHttpResult<T> {

    public static final int SUCCESS = 200;

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == SUCCESS;
    }
}
