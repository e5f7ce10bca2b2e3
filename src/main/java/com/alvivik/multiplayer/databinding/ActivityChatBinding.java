/*
 * Binds the chat screen's views to a ChatViewModel and keeps them in step with it. The constructor
 * finds each view once, either through its binding tag or through the resource ids in
 * sViewsWithIds. Listeners on the model's observable fields and setViewModel only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, rereads only the values whose masks match, and writes them to the two containers, the back
 * button and the radio group. Until a model is set, both commands are null and both containers get
 * visibility 0.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.RadioGroupBindingAdapters;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.activity.chat.ChatViewModel;

public class ActivityChatBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to binding indexes 5 to 8. Views at 0 to 4 are found through their
     * tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbMainBar, 5);
        sViewsWithIds.put(R.id.rbHallChat, 6);
        sViewsWithIds.put(R.id.rbServerChat, 7);
        sViewsWithIds.put(R.id.flChat, 8);
    }
    
    /**
     * Dirty bits: 1 means serverChatVisibility changed, 2 hallChatVisibility changed, 4 view
     * model replaced, 8 full rebind. Starting at -1 sets every bit until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public final FrameLayout flChat;
    public final LinearLayout containerOne;
    public final LinearLayout containerTwo;
    private final LinearLayout layoutMain;
    private final ImageButton ibChatBack;
    private final RadioGroup rgChatType;
    public final RadioButton rbHallChat;
    public final RadioButton rbServerChat;
    public final Toolbar tbMainBar;
    private ChatViewModel viewModel;

    public ActivityChatBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable fields this binding can register, under local ids 0
        // and 1.
        super(bindingComponent, root, 2);
        // Returns 9 slots, indexed by the views' binding tags and by sViewsWithIds. Slot 0 is the
        // root layout.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.flChat = (FrameLayout) bindings[8];
        this.containerOne = (LinearLayout) bindings[3];
        // Clears the binding tag that mapBindings used to find this view.
        this.containerOne.setTag(null);
        this.containerTwo = (LinearLayout) bindings[4];
        this.containerTwo.setTag(null);
        this.layoutMain = (LinearLayout) bindings[0];
        this.layoutMain.setTag(null);
        this.ibChatBack = (ImageButton) bindings[1];
        this.ibChatBack.setTag(null);
        this.rgChatType = (RadioGroup) bindings[2];
        this.rgChatType.setTag(null);
        this.rbHallChat = (RadioButton) bindings[6];
        this.rbServerChat = (RadioButton) bindings[7];
        this.tbMainBar = (Toolbar) bindings[5];
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Sets the full-rebind bit and requests a rebind, so the first pass writes every bound
        // view.
        invalidateAll();
    }

    public static ActivityChatBinding bind(View view, DataBindingComponent bindingComponent)  {
        // Only a root tagged as this layout is accepted. Any other tag, null included, throws
        // before a binding is built.
        if (!"layout/activity_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatBinding(bindingComponent, view);
    }

    /**
     * Reached through onFieldChange for local id 0. fieldId 0 is what an ObservableField reports
     * when its value is set, so only that case marks bit 1 and returns true to ask for a rebind.
     * Other ids return false.
     */
    private boolean onChangeServerChatVisibility(ObservableField<Integer> fieldObservable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }
    /**
     * Same pattern for local id 1, marking bit 2.
     */
    private boolean onChangeHallChatVisibility(ObservableField<Integer> fieldObservable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 4 is in masks 12, 13 and 14, so the next pass rereads both commands and both visibility
     * fields and moves the field listeners onto the new model. A null model leaves the commands
     * null and unregisters both fields.
     */
    public void setViewModel(ChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.ChatViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReplyCommand backCommand = null;
        ObservableField<Integer> serverChatVisibilityField = null;
        ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> checkedCommand = null;
        ChatViewModel viewModel = this.viewModel;
        int serverChatVisibility = 0;
        int hallChatVisibility = 0;
        // Masks are 4|8 plus each field's bit: 12 reads the commands, 13 adds bit 1 for
        // serverChatVisibility, 14 adds bit 2 for hallChatVisibility. 15 skips all reads when
        // nothing is dirty.
        if ((15 & dirtyFlags) != 0) {
            if ((12 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    backCommand = viewModel.backCommand;
                    checkedCommand = viewModel.checkedChangeCommand;
                }
            }
            if ((13 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    serverChatVisibilityField = viewModel.serverChatVisibility;
                }
                // Registering under local id 0 replaces any listener on the previous model's
                // field. A null field drops the listener.
                updateRegistration(0, serverChatVisibilityField);
                // safeUnbox turns a missing field or a null value into 0, which is View.VISIBLE.
                serverChatVisibility = DynamicUtil.safeUnbox(serverChatVisibilityField != null ? serverChatVisibilityField.get() : null);
            }
            // For example, setting hallChatVisibility alone gives flags 2: 12 & 2 and 13 & 2 are
            // 0, so only this block runs and only containerOne is written.
            if ((14 & dirtyFlags) != 0) {
                ObservableField<Integer> hallChatVisibilityField = null;
                if (viewModel != null) {
                    hallChatVisibilityField = viewModel.hallChatVisibility;
                }
                updateRegistration(1, hallChatVisibilityField);
                hallChatVisibility = DynamicUtil.safeUnbox(hallChatVisibilityField != null ? hallChatVisibilityField.get() : null);
            }
        }
        // containerOne follows hallChatVisibility and containerTwo follows serverChatVisibility.
        if ((14 & dirtyFlags) != 0) {
            this.containerOne.setVisibility(hallChatVisibility);
        }
        if ((13 & dirtyFlags) != 0) {
            this.containerTwo.setVisibility(serverChatVisibility);
        }
        if ((12 & dirtyFlags) != 0) {
            ViewBindingAdapters.clickCommand(this.ibChatBack, backCommand);
            // The checked-change command is attached with the extra argument 0. It is replaced
            // together with the back command whenever mask 12 matches.
            RadioGroupBindingAdapters.onCheckedChangeListener(this.rgChatType, checkedCommand, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, whether it came from a field change, a new model or
        // invalidateAll.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 8 instead of OR-ing it. Bit 8 is in every mask, so all values are reread and
            // all views rewritten either way.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the updateRegistration calls: 0 is serverChatVisibility and 1 is
        // hallChatVisibility.
        switch (localFieldId) {
            case 0:
                return onChangeServerChatVisibility((ObservableField) object, fieldId);
            case 1:
                return onChangeHallChatVisibility((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only the id notified in setViewModel is accepted.
            case BR.ChatViewModel:
                // A non-null variable of another type makes this cast throw ClassCastException.
                setViewModel((ChatViewModel) variable);
                return true;
            default:
                return false;
        }
    }
}
