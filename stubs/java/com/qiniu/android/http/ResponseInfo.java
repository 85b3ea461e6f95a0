/* Stand-in for the Qiniu upload SDK (see storage/Configuration). */
package com.qiniu.android.http;

public final class ResponseInfo {

    public static final int CANCELLED = -2;
    public static final int NETWORK_ERROR = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{status:" + statusCode + ", error:" + error + "}";
    }
}
