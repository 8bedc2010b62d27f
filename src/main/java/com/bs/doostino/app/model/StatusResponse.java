package com.bs.doostino.app.model;

/**
 * The fields every server reply carries: operation is "success" or "fail", and error holds the
 * message to show when it is "fail". Other responses extend this.
 */
public class StatusResponse {
    private String operation;
    private String error;

    public StatusResponse() {
    }

    public String getError() {
        return error;
    }

    public String getOperation() {
        return operation;
    }
}
