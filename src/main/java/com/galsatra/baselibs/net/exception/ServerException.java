/*
 * Turns any throwable raised around a network call into a ServerException that carries a numeric
 * code and a display message. handleException tests the throwable's type in a fixed order, and the
 * first match wins. An HTTP error keeps its status code and uses the response error body as its
 * message. The other known types map to an ERROR constant with a fixed message, and anything
 * unmatched gets UNKNOWN. The factory rewrites message after construction, so callers read it
 * through getMessage.
 */
package com.galsatra.baselibs.net.exception;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络异常类
 */

public class ServerException extends Exception {
    private final int code;
    /**
     * Not final because handleException replaces it after the constructor has run.
     */
    private String message;

    public ServerException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        // Starts as the cause's own message; every branch of handleException except
        // IllegalStateException overwrites it.
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the field rather than the superclass message, so text set by handleException is what
     * callers see.
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * 异常处理
     *
     * @param throwable  异常信息
     * @return  ServerException
     */
    public static ServerException handleException(Throwable throwable) {
        ServerException ex;
        // Branch order decides the code, so a throwable matching several checks is classified only
        // by the earliest one.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ex = new ServerException(httpException, httpException.code());
            try {
                // For example, an HTTP 404 gives code 404 with the body text as its message; if
                // reading the body throws IOException, that exception's message is used instead.
                ex.message = httpException.response().errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                ex.message = e.getMessage();
            }
        } else if (throwable instanceof SocketTimeoutException) {
            // Read timeouts, refused connections, connect timeouts and unresolved hosts all share
            // TIMEOUT_ERROR and the same message.
            ex = new ServerException(throwable, ERROR.TIMEOUT_ERROR);
            ex.message = "网络不可用，请稍后再试";
        } else if(throwable instanceof ConnectException){
            ex = new ServerException(throwable, ERROR.TIMEOUT_ERROR);
            ex.message = "网络不可用，请稍后再试";
        }
        else if(throwable instanceof ConnectTimeoutException){
            ex = new ServerException(throwable, ERROR.TIMEOUT_ERROR);
            ex.message = "网络不可用，请稍后再试";
        }
        else if(throwable instanceof UnknownHostException){
            ex = new ServerException(throwable, ERROR.TIMEOUT_ERROR);
            ex.message = "网络不可用，请稍后再试";
        }
        else if(throwable instanceof NullPointerException){
            ex = new ServerException(throwable, ERROR.NULL_POINTER_EXCEPTION);
            ex.message = "空指针异常";
        }
        else if(throwable instanceof SSLHandshakeException){
            ex = new ServerException(throwable, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
        } else if(throwable instanceof ClassCastException){
            ex = new ServerException(throwable, ERROR.CAST_ERROR);
            ex.message = "类型转换错误";
        } else if(throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof JsonSerializer
                || throwable instanceof NotSerializableException
                || throwable instanceof ParseException){
            ex = new ServerException(throwable, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
        }else if (throwable instanceof IllegalStateException){
            ex = new ServerException(throwable, ERROR.ILLEGAL_STATE_ERROR);
            // This is the only branch that keeps the cause's own message.
            ex.message = throwable.getMessage();
        }else {
            // Fallback for every type not matched above.
            ex = new ServerException(throwable, ERROR.UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * 约定异常
     */
    public static class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1001;
        
        /**
         * 空指针异常
         */

        public static final int NULL_POINTER_EXCEPTION = 1002;

        /**
         * 证书验证失败
         */
        public static final int SSL_ERROR = 1003;

        /**
         * 类型转换错误
         */
        public static final int CAST_ERROR = 1004;

        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1005;
        /**
         * 非法状态错误
         */
        public static final int ILLEGAL_STATE_ERROR = 1006;
    }
}
