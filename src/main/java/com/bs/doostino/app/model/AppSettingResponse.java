package com.bs.doostino.app.model;

import java.util.ArrayList;

/**
 * The remote app settings: a list of key and value pairs.
 */
public class AppSettingResponse extends StatusResponse {
    private ArrayList<Result> result;

    public ArrayList<Result> getResult() {
        return result;
    }

    /**
     * One remote setting; the value is kept as a string whatever its kind.
     */
    public static class Result {
        private String key;
        private String value;

        public Result(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
