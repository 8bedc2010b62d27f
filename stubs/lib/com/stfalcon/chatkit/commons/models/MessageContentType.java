// Stands in for ChatKit's MessageContentType (com.github.stfalcon:chatkit, JitPack only): a
// message whose content is more than text; Image is one that shows a picture.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    interface Image extends IMessage {
        /** Null when the message holds no picture. */
        String getImageUrl();
    }
}
