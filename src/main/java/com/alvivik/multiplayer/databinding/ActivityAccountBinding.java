/*
 * Data binding class for the account activity layout: it maps the root RelativeLayout and the
 * flAccount frame, and accepts an AccountViewModel variable. It holds no observable slots and
 * binds no expressions, so executeBindings only clears the dirty flags. setViewModel stores the
 * model without scheduling a rebind.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alvivik.common.BR;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.activity.account.AccountViewModel;

public class ActivityAccountBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flAccount, 1);
    }
    // views
    private final RelativeLayout rootLayout;
    public final FrameLayout flAccount;
    // variables
    private AccountViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1L;

    public ActivityAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root, and index 1 is flAccount, found through its id entry in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.flAccount = (FrameLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping; bind checks that tag before it constructs the
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the single full-invalidate bit. Any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only AccountViewModel's id is accepted; any other id returns false so the caller knows it
            // was not handled.
            case BR.AccountViewModel :
                setViewModel((AccountViewModel) variable);
                break;
            default:
                variableSet = false;
                break;

        }
        return variableSet;
    }
    public void setViewModel(AccountViewModel viewModel) {
        this.mViewModel = viewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares zero observable slots, so no field-change callbacks reach here.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityAccountBinding bind(View view, DataBindingComponent component) {
        // Rejects a view whose tag does not name the activity_account layout, throwing instead of
        // mapping the wrong hierarchy.
        if (!"layout/activity_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountBinding(component, view);
    }
}
