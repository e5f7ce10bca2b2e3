/*
 * Connects a server list view model to a DataRecyclerView. Setting a view model or invalidating
 * marks bits in a dirty mask and requests a rebind. executeBindings later takes and clears the
 * mask under a lock, reads the view model's layout and list model, and passes them to the recycler
 * adapter with a one-column grid layout manager. No observable slot is registered, so later
 * changes inside the view model reach the list only through a new setViewModel or invalidateAll
 * call.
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
import com.alvivik.multiplayer.view.fragment.servers.sever_list.ServerListLayout;
import com.alvivik.multiplayer.view.fragment.servers.sever_list.ServerListModel;
import com.alvivik.multiplayer.view.fragment.servers.sever_list.ServerListViewModel;

public class FragmentServerListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind; every read and write goes through
     * synchronized (this).
     */
    private long mDirtyFlags;
    private final DataRecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    private ServerListViewModel viewModel;

    public FragmentServerListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Looks up two tagged views, the root at index 0 and the recycler at 1, before their tags
        // are cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (DataRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentServerListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with a null
        // tag, throws instead of binding.
        if (!"layout/fragment_server_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServerListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.ServerListViewModel:
                setViewModel((ServerListViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(ServerListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The bit is OR-ed in, so a pending full rebind bit is kept.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.ServerListViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ServerListModel itemModel;
        ServerListLayout serverListLayout;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ServerListViewModel viewModel = this.viewModel;
        // Either dirty bit leads to fresh data being read. With no view model both values stay
        // null, and the adapter is still called with those nulls. Example: invalidateAll leaves
        // mask 2, and 2 & 3 is 2, so the list is rebound.
        if ((dirtyFlags & 3) == 0 || viewModel == null) {
            itemModel = null;
            serverListLayout = null;
        } else {
            itemModel = viewModel.listModel;
            serverListLayout = viewModel.layout;
        }
        if ((dirtyFlags & 3) != 0) {
            DataRecyclerViewBindingAdapters.setDataRecyclerView(this.recyclerView, serverListLayout, itemModel,
                    me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(1), (DataViewHolderModel) null);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
