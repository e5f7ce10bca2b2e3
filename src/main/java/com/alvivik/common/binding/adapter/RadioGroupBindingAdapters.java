/*
 * Binding adapter that restores a RadioGroup's checked button and sends each later change to a
 * command as a CheckedDataWrapper.
 */
package com.alvivik.common.binding.adapter;

import android.widget.RadioGroup;

import com.alvivik.common.command.ReplyCommand;

public class RadioGroupBindingAdapters {
    /**
     * checkedId, when not 0, is checked before the listener is set, so restoring it runs no
     * command.
     */
    public static void onCheckedChangeListener(RadioGroup radioGroup,
                                               final ReplyCommand<CheckedDataWrapper> checkedChangeCommand,
                                               int checkedId) {
        // Skipped when that id is already checked, so no check call is made for it.
        if (checkedId != 0 && radioGroup.getCheckedRadioButtonId() != checkedId) {
            radioGroup.check(checkedId);
        }
        // setOnCheckedChangeListener replaces any earlier listener. RadioGroup reports -1 as the
        // id when the selection is cleared.
        radioGroup.setOnCheckedChangeListener((group, id) -> {
            if (checkedChangeCommand != null) {
                checkedChangeCommand.execute(new CheckedDataWrapper(id));
            }
        });
    }

    /**
     * Wraps the checked id in an object for the command; -1 means nothing is checked.
     */
    public static class CheckedDataWrapper {
        private int checkedId;

        public CheckedDataWrapper(int checkedId) {
            this.checkedId = checkedId;
        }

        public int getCheckedId() {
            return checkedId;
        }
    }
}
