/*
 * Binds a RadioGroup of five tab buttons to the main view model, giving the group the view model's
 * checked-change command and checked tab index. Three dirty bits drive the pass: 0x1 when the
 * observed checkedTab field changes, 0x2 when a new view model is set, and 0x4 on invalidateAll.
 * executeBindings snapshots and clears these under the lock, re-registers the checkedTab
 * observable in slot 0, and hands both values to RadioGroupBindingAdapters. onFieldChange turns
 * change callbacks from that slot back into a dirty bit, so the next pass picks up the new tab.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.RadioGroupBindingAdapters;
import com.alvivik.multiplayer.R;

public class MainTabBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The five buttons have no expressions, so they are found by id: rb_5 takes slot 1, and rb_1
     * to rb_4 take slots 2 to 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_5, 1);
        sViewsWithIds.put(R.id.rb_1, 2);
        sViewsWithIds.put(R.id.rb_2, 3);
        sViewsWithIds.put(R.id.rb_3, 4);
        sViewsWithIds.put(R.id.rb_4, 5);
    }

    private long dirtyFlags = -1;

    private final RadioGroup tabGroup;

    public final RadioButton rb1Button;
    public final RadioButton rb2Button;
    public final RadioButton rb3Button;
    public final RadioButton rb4Button;
    public final RadioButton rb5Button;

    public MainTabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument 1 reserves one observable slot, which is used for checkedTab.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.tabGroup = (RadioGroup) bindings[0];
        this.tabGroup.setTag(null);
        this.rb1Button = (RadioButton) bindings[2];
        this.rb2Button = (RadioButton) bindings[3];
        this.rb3Button = (RadioButton) bindings[4];
        this.rb4Button = (RadioButton) bindings[5];
        this.rb5Button = (RadioButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int androidDatabindingDynamicUtilSafeUnboxViewModelCheckedTabGet = 0;
        com.alvivik.common.command.ReplyCommand<com.alvivik.common.binding.adapter.RadioGroupBindingAdapters.CheckedDataWrapper> viewModelCheckedChangeCommand = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelCheckedTab = null;
        com.alvivik.multiplayer.view.activity.main.MainViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelCheckedTabGet = null;

        // Mask 0x7 takes in all three bits, so any change re-reads both the command and the tab.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelCheckedTab = viewModel.checkedTab;
                viewModelCheckedChangeCommand = viewModel.checkedChangeCommand;
            }
            // Re-registering slot 0 moves the change listener to the current view model's field,
            // so a replaced view model's field is no longer followed.
            updateRegistration(0, viewModelCheckedTab);
            // safeUnbox turns a missing view model, field or value into 0. For example, a
            // checkedTab holding 3 passes 3, while a null view model passes 0 with a null command.
            androidDatabindingDynamicUtilSafeUnboxViewModelCheckedTabGet = android.databinding.DynamicUtil.safeUnbox(viewModelCheckedTabGet = (viewModelCheckedTab != null ? viewModelCheckedTab.get() : null));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RadioGroupBindingAdapters.onCheckedChangeListener(this.tabGroup, viewModelCheckedChangeCommand, androidDatabindingDynamicUtilSafeUnboxViewModelCheckedTabGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; callbacks from any other slot are
                // reported as unhandled.
                return onCheckedTabChanged((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onCheckedTabChanged(android.databinding.ObservableField<java.lang.Integer> viewModelCheckedTab, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-field change an ObservableField reports on set, sets bit
            // 0x1 and counts as handled.
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // data binding variable id of the view model
            case BR.MainViewModel :
                setViewModel((com.alvivik.multiplayer.view.activity.main.MainViewModel) variable);
                return true;
        }
        return false;
    }

    public static MainTabBinding bind(View view, android.databinding.DataBindingComponent component) {
        if ("layout/main_tab_0".equals(view.getTag())) {
            return new MainTabBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Bit 0x2 is set before notifying, so the rebind that follows re-reads both the command and
     * the tab from the new view model.
     */
    public void setViewModel(com.alvivik.multiplayer.view.activity.main.MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Uses the same variable id that setVariable accepts.
        notifyPropertyChanged(BR.MainViewModel);
        super.requestRebind();
    }

    private com.alvivik.multiplayer.view.activity.main.MainViewModel viewModel;
}
