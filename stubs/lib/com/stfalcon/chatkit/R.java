// Stand-in for the R class of ChatKit (com.github.stfalcon:chatkit), which no registry serves. As
// a library's R in an app build, its ids are the app's merged ones: the app's message layouts
// give these ids to the views the library's holders fill (declared in res/values/d.xml).
package com.stfalcon.chatkit;

public final class R {
    public static final class id {
        public static final int bubble = com.bs.doostino.app.R.id.bubble;
        public static final int messageText = com.bs.doostino.app.R.id.messageText;
        public static final int messageTime = com.bs.doostino.app.R.id.messageTime;
        public static final int messageUserAvatar = com.bs.doostino.app.R.id.messageUserAvatar;
        public static final int image = com.bs.doostino.app.R.id.image;
    }
}
