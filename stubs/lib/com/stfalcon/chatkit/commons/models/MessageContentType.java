// Stand-in for ChatKit's content-type marker (com.github.stfalcon:chatkit, MessageContentType),
// which no registry serves. A message that is a MessageContentType.Image with a non-null url is
// shown with the image holders.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    interface Image extends IMessage {
        String getImageUrl();
    }
}
