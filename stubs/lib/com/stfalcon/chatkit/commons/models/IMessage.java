// Stands in for ChatKit's IMessage (com.github.stfalcon:chatkit, JitPack only): the message model
// that MessagesListAdapter and MessageHolders show.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
