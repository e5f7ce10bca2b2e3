/*
 * Binding adapter that forwards each stage of an EditText edit to an optional ReplyCommand as a
 * String.
 */
package com.alvivik.common.binding.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alvivik.common.command.ReplyCommand;

public class EditTextBindingAdapters {
    /**
     * Each command, when given, receives the text as it stands at that step of the edit.
     */
    public static void editTextCommand(EditText editText, final ReplyCommand beforeTextChangedCommand,
                                       final ReplyCommand onTextChangedCommand,
                                       final ReplyCommand<String> afterTextChangedCommand) {
        // addTextChangedListener adds rather than replaces, so each run of this adapter on the
        // same EditText adds one more watcher.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (beforeTextChangedCommand != null) {
                    beforeTextChangedCommand.execute(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s here already holds the new text.
                if (onTextChangedCommand != null) {
                    onTextChangedCommand.execute(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChangedCommand != null) {
                    afterTextChangedCommand.execute(s.toString());
                }
            }
        });
    }
}
