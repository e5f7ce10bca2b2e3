/*
 * Binds the my-servers list to a MyServerListViewModel. executeBindings passes the view model's
 * item layout and list model, along with a one-column grid layout manager, to
 * DataRecyclerViewBindingAdapters.setDataRecyclerView. Bit 0x1 marks a new view model and 0x2 a
 * full invalidate, and either one triggers that single adapter call. No observable field is
 * tracked.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.alvivik.common.widget.rv.datarv.DataRecyclerView;
import com.alvivik.common.widget.rv.datarv.DataViewHolderModel;
import com.alvivik.multiplayer.view.fragment.servers.my_servers.MyServerListLayout;
import com.alvivik.multiplayer.view.fragment.servers.my_servers.MyServerListModel;
import com.alvivik.multiplayer.view.fragment.servers.my_servers.MyServerListViewModel;

public class FragmentMyServersBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final DataRecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    private MyServerListViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentMyServersBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // sViewsWithIds is null, so both slots are found through binding tags, which are cleared
        // right after.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (DataRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMyServersBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag includes the ID name of the XML layout
        if (!"layout/fragment_my_servers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyServersBinding(bindingComponent, view);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // This is the viewModel variable id. Other ids return false.
            case BR.MyServerListViewModel:
                setViewModel((MyServerListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(MyServerListViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x3 mask, so the next pass reapplies the adapter with the
            // new view model's values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.MyServerListViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MyServerListLayout viewModelItemLayout = null;
        MyServerListViewModel viewModel = mViewModel;
        MyServerListModel viewModelListModel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model passes a null item layout and list model to the adapter.
                // itemLayout and listModel are plain field reads, so replacing them on a bound
                // view model has no effect until setViewModel or invalidateAll runs again.
                if (viewModel != null) {
                    // read viewModel.itemLayout
                    viewModelItemLayout = viewModel.itemLayout;
                    // read viewModel.listModel
                    viewModelListModel = viewModel.listModel;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // LayoutManagers.grid(1) builds a grid with one span, which gives a single column. The
            // holder model argument is left null.
            DataRecyclerViewBindingAdapters.setDataRecyclerView(this.recyclerView, viewModelItemLayout, viewModelListModel, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(1), (DataViewHolderModel) null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone satisfies the 0x3 mask, so the first pass after construction runs the
            // adapter even with no view model set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unconsumed bit, from either setViewModel or invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
