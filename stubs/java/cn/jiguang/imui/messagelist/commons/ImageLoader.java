// Stand-in for aurora IMUI's ImageLoader: the app loads avatars and images for the message list.
package cn.jiguang.imui.messagelist.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String uri);
}
