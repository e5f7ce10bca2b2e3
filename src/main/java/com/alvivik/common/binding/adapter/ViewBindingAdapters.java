/*
 * Binding adapter that runs a ReplyCommand on each click, replacing any click listener the view
 * had.
 */
package com.alvivik.common.binding.adapter;

import android.view.View;

import com.alvivik.common.command.ReplyCommand;

public class ViewBindingAdapters {
    /**
     * A click runs the command; a null command leaves the view without a click listener.
     */
    public static void clickCommand(View view, final ReplyCommand clickCommand) {
        view.setOnClickListener(clickCommand == null ? null : v -> clickCommand.execute());
    }
}
