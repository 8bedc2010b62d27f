// Stand-in for ChatKit's image loader callback (com.github.stfalcon:chatkit, ImageLoader), which
// no registry serves: the app loads avatars and message images into the holders' views.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
