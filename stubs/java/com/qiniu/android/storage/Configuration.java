/*
 * Stand-in for the Qiniu upload SDK (its real upload host can't be reached or pointed at this
 * machine): the members the app calls. Uploads go over plain HTTP to UPLOAD_HOST, which runs and
 * tests point at the backend stand-in with the JVM proxy settings.
 */
package com.qiniu.android.storage;

public final class Configuration {

    public static final String UPLOAD_HOST = "http://upload.qiniu.example";

    final int connectTimeout;
    final int responseTimeout;

    private Configuration(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        /**
         * Whole files go up in one request here, so chunking has no effect.
         */
        public Builder chunkSize(int size) {
            return this;
        }

        public Builder putThreshhold(int size) {
            return this;
        }

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
