/*
 * Forwards a view click to the helper's dismiss; the helper field must be assigned before the
 * first click arrives.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    FloatingViewHelper helper;

    @Override
    public void onClick(View view) {
        helper.dismiss();
    }
}
