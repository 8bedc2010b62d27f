// Stands in for ChatKit's IUser (com.github.stfalcon:chatkit, JitPack only): the author of a
// message.
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
