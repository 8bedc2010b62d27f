package com.bs.doostino.app.model;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * The sender of a chat message: ChatKit's user with the app's badges and account state.
 */
public interface SenderInfo extends IUser {
    boolean isActive();

    boolean isGoldenStar();

    boolean isRestrict();

    boolean isVerify();

    boolean isVip();
}
