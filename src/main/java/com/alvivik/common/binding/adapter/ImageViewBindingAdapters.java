/*
 * Binding adapter that loads an image into an ImageView with Glide. Glide.with on the view's
 * context ties the request to that context's lifecycle, and into replaces any earlier request for
 * the same view.
 */
package com.alvivik.common.binding.adapter;

import android.widget.ImageView;

import com.alvivik.common.command.ReplyCommand;
import com.bumptech.glide.Glide;

public class ImageViewBindingAdapters {
    /**
     * Loads url through Glide; a resource id of 0 means no placeholder or error image. No binding
     * passes a command, so onFailureCommand is not used.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderRes, int errorRes,
                                 ReplyCommand onFailureCommand) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }
}
