package com.book.chinaNuclearRead.base.mvp;

import java.io.Serializable;

/**
 * The server's response envelope: {"code": int, "msg": String, "data": T}. A request succeeded
 * when code is SUCCESS_CODE; any other code is a refusal whose msg can be shown.
 */
public class BaseModel<T> implements Serializable {
    public static final int SUCCESS_CODE = 200;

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
