package com.appbase.reader.network.mvp;

import java.io.Serializable;

/**
 * The reader module's response envelope, the same shape as the app's:
 * {"code": int, "msg": String, "data": T}.
 */
public class BaseModel<T> implements Serializable {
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
}
