package com.bs.doostino.app.model;

/**
 * Sign-up reply. On HTTP 403 the error body carries the block: blockType names the package that
 * lifts it, blockReason and blockUserMsg are shown to the user.
 */
public class SignupResponse extends StatusResponse {
    private String blockType;
    private String blockReason;
    private String blockUserMsg;

    public SignupResponse() {
    }

    public String getBlockReason() {
        return blockReason;
    }

    public String getBlockType() {
        return blockType;
    }

    public String getBlockUserMsg() {
        return blockUserMsg;
    }
}
