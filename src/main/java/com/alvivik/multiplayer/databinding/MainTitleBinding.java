/*
 * Binds the main app bar to the main view model: the title text, the visibility of the back and
 * right buttons, and a click command on the right button. Three observables sit in registration
 * slots 0 to 2 (title, hasBackButton and hasRightButton), and each one's change callback sets
 * dirty bit 0x1, 0x2 or 0x4. A new view model sets 0x8, and invalidateAll sets 0x10.
 * executeBindings snapshots and clears the bits under the lock, then refreshes each view only when
 * a mask covering its own source bit, 0x8 and 0x10 matches. The right button's command is a plain
 * field that is not observed, so it changes only with a new view model or a full invalidation.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.multiplayer.R;

public class MainTitleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar is looked up by id, in slot 4; it has no expression, so its tag is left as
     * it is.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbMainBar, 4);
    }

    private long dirtyFlags = -1L;

    private final AppBarLayout appBar;
    private final ImageButton backButton;
    private final TextView titleText;
    private final ImageButton rightButton;
    public final Toolbar toolbar;

    public MainTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots are reserved, one for each observed field of the view model.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.backButton = (ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.rightButton = (ImageButton) bindings[3];
        this.rightButton.setTag(null);
        this.toolbar = (Toolbar) bindings[4];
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
        java.lang.String viewModelTitleGet = null;
        boolean viewModelHasBackButtonGet = false;
        boolean viewModelHasRightButtonGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelHasBackButton = null;
        com.alvivik.common.command.ReplyCommand viewModelDressShopCommand = null;
        com.alvivik.multiplayer.view.activity.main.MainViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.Boolean> viewModelHasRightButton = null;

        // 0x1f is the union of the five bits, so the reads below are considered whenever anything
        // is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 0x10 | 0x8 | 0x1, so the title is re-read on a full invalidation, a new view
            // model or a title change, but not when only a button flag changed.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x18 = 0x10 | 0x8, because the command is not observable and only a new view model
            // or a full invalidation can change it.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelDressShopCommand = viewModel.dressShopCommand;
                }
            }
            // 0x1a = 0x10 | 0x8 | 0x2. For example, hasBackButton switching to false sets only
            // 0x2, so this block and the back button's visibility run while the title block is
            // skipped.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelHasBackButton = viewModel.hasBackButton;
                }
                updateRegistration(1, viewModelHasBackButton);
                // A null view model, null field or null Boolean unboxes to false, which leaves the
                // back button invisible.
                viewModelHasBackButtonGet = android.databinding.DynamicUtil.safeUnbox(viewModelHasBackButton != null ? viewModelHasBackButton.get() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    // Bits 0x100 and 0x80 are set only in the local copy and record which branch
                    // of the visibility choice applies.
                    if (viewModelHasBackButtonGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4 follows the same pattern for the right button's flag in slot
            // 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelHasRightButton = viewModel.hasRightButton;
                }
                updateRegistration(2, viewModelHasRightButton);
                viewModelHasRightButtonGet = android.databinding.DynamicUtil.safeUnbox(viewModelHasRightButton != null ? viewModelHasRightButton.get() : null);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelHasRightButtonGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // INVISIBLE rather than GONE keeps the button's space in the bar when it is hidden.
            this.backButton.setVisibility(viewModelHasBackButtonGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The command is passed even when it is null, which is the case when no view model is
            // set.
            ViewBindingAdapters.clickCommand(this.rightButton, viewModelDressShopCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.rightButton.setVisibility(viewModelHasRightButtonGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is the title, 1
        // hasBackButton and 2 hasRightButton.
        switch(localFieldId) {
            case 0 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onHasBackButtonChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onHasRightButtonChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        // Each of the three handlers reacts only to field id 0, the whole-field change an
        // ObservableField reports on set, and returns false for any other id.
        switch (fieldId) {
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

    private boolean onHasBackButtonChanged(android.databinding.ObservableField<java.lang.Boolean> viewModelHasBackButton, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onHasRightButtonChanged(android.databinding.ObservableField<java.lang.Boolean> viewModelHasRightButton, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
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

    public static MainTitleBinding bind(View view, android.databinding.DataBindingComponent component) {
        if ("layout/main_title_0".equals(view.getTag())) {
            return new MainTitleBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Bit 0x8 makes the next pass re-read every view model field, including the unobserved dress
     * shop command.
     */
    public void setViewModel(com.alvivik.multiplayer.view.activity.main.MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.MainViewModel);
        super.requestRebind();
    }

    private com.alvivik.multiplayer.view.activity.main.MainViewModel viewModel;
}
