package com.bs.doostino.app.model;

import java.io.Serializable;

/**
 * Block state of a chat room or a member; status is true while blocked.
 */
public class Block implements Serializable {
    private boolean status;

    public Block() {
    }

    public boolean isStatus() {
        return status;
    }
}
