/*
 * Binds the main screen, whose root holds three included layouts, each with its own child binding.
 * During executeBindings the one MainViewModel given to setViewModel is passed to all three
 * children, and each child's pending bindings are then run from here. Pending state and
 * invalidation are forwarded the same way, so the children act as parts of this binding. No
 * observable fields are watched directly.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.alvivik.common.BR;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.activity.main.MainViewModel;

public class ActivityMainBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0 and, under it, the main_title, main_content and main_tab
        // layouts at 1, 2 and 3, each tied to its own layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"main_title", "main_content", "main_tab"}, new int[]{1, 2, 3}, new int[]{R.layout.main_title, R.layout.main_content, R.layout.main_tab});
        sViewsWithIds = null;
    }
    
    private final MainTitleBinding mainTitleBinding;
    /**
     * Bit 1 marks a replaced view model and bit 2 a full rebind. Starting at -1 sets both until
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    private final CoordinatorLayout coordinatorRoot;
    private final MainContentBinding mainContentBinding;
    private final MainTabBinding mainTabBinding;
    private MainViewModel viewModel;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are registered, so onFieldChange has no local id to handle.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mainTitleBinding = (MainTitleBinding) bindings[1];
        // setContainedBinding makes the child route its rebind requests through this binding.
        setContainedBinding(this.mainTitleBinding);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.mainContentBinding = (MainContentBinding) bindings[2];
        setContainedBinding(this.mainContentBinding);
        this.mainTabBinding = (MainTabBinding) bindings[3];
        setContainedBinding(this.mainTabBinding);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent)  {
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.MainViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainViewModel viewModel = this.viewModel;
        // Mask 3 covers both bits. The children get the model again after setViewModel or
        // invalidateAll, but not on passes that only a child asked for.
        if ((3 & dirtyFlags) != 0) {
            this.mainTitleBinding.setViewModel(viewModel);
            this.mainContentBinding.setViewModel(viewModel);
            this.mainTabBinding.setViewModel(viewModel);
        }
        // Each child's pending bindings run on every pass, even when no bit of this binding is
        // set, so a child's own field changes are written too.
        executeBindingsOn(this.mainTitleBinding);
        executeBindingsOn(this.mainContentBinding);
        executeBindingsOn(this.mainTabBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any child has dirty bits. The children are checked outside
        // this binding's lock.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mainTitleBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mainContentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mainTabBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, then invalidates each child so all of their views are
            // rewritten in the same pass.
            this.dirtyFlags = 2;
        }
        this.mainTitleBinding.invalidateAll();
        this.mainContentBinding.invalidateAll();
        this.mainTabBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // The same id is notified in setViewModel.
            case BR.MainViewModel:
                // A non-null variable of another type makes this cast throw ClassCastException.
                setViewModel((MainViewModel) variable);
                return true;
            default:
                return false;
        }
    }
}
