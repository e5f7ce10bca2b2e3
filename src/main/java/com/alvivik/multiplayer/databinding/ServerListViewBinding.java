/*
 * Binds a refreshable list screen, made of a PageLoadingView, a SwipeRefreshLayout and a
 * RecyclerView, to a DataListViewModel. The view model's ListViewStyle and its item list are
 * observed in registration slots 0 and 1. Their callbacks set the dirty bits described on
 * dirtyFlags, while setViewModel sets 0x4 and invalidateAll sets 0x20. executeBindings snapshots
 * and clears the bits under the lock, reads the style's empty text and refreshing state, works out
 * whether the list has data, and applies each view only when its mask matches. The loading view is
 * refreshed on any change, the refresh command only for a new view model or a full invalidation,
 * and the adapter when the list, the view model or the full state changes.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.PageLoadingViewBindingAdapters;
import com.alvivik.common.binding.adapter.SwipeRefreshLayoutBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.widget.PageLoadingView;
import com.alvivik.common.widget.rv.ListViewStyle;
import com.alvivik.common.widget.rv.datarv.DataListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ServerListViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 style replaced, 0x2 list changed, 0x4 new view model, 0x8 style emptyText, 0x10
     * style refreshing, 0x20 full invalidation.
     */
    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;
    private final PageLoadingView pageLoadingView;
    private final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    public ServerListViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots are reserved: 0 for the style and 1 for the item list.
        super(bindingComponent, root, 2);
        // Four slots follow layout order: root, loading view, refresh layout and recycler view.
        // All four are bound, so each tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageLoadingView = (PageLoadingView) bindings[1];
        this.pageLoadingView.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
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
        DataListViewModel viewModel = this.viewModel;
        ListViewStyle viewModelViewStyle = null;
        ObservableList viewModelItemViewModel = null;
        ReplyCommand viewModelOnRefreshCommand = null;
        java.lang.String viewModelViewStyleEmptyText = null;
        boolean viewModelViewStyleIsRefreshing = false;
        boolean viewModelHasData = false;
        boolean viewModelHasNoData = false;
        me.tatarka.bindingcollectionadapter2.OnItemBind viewModelItemView = null;

        // 0x3f covers every dirty bit, so on any change both observables are re-registered to
        // whatever objects the current view model holds, and both are re-read.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (viewModel != null) {
                viewModelViewStyle = viewModel.viewStyle;
                viewModelItemViewModel = viewModel.getItemViewModel();
            }
            updateRegistration(0, viewModelViewStyle);
            updateRegistration(1, viewModelItemViewModel);
            if (viewModelViewStyle != null) {
                viewModelViewStyleEmptyText = viewModelViewStyle.getEmptyText();
                viewModelViewStyleIsRefreshing = viewModelViewStyle.isRefreshing();
            }
            // A null list counts as size 0. A list of 3 items gives hasData true and hasNoData
            // false; an empty or missing list gives the reverse.
            viewModelHasData = (viewModelItemViewModel != null ? viewModelItemViewModel.size() : 0) > 0;
            if ((dirtyFlags & 0x3fL) != 0) {
                // Bits 0x80 and 0x40 go only into the local copy and record which of the two data
                // states applies.
                if (viewModelHasData) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            viewModelHasNoData = !viewModelHasData;
            // 0x24 = 0x20 | 0x4; the refresh command is not observed, so only a new view model or
            // a full invalidation re-reads it.
            if ((dirtyFlags & 0x24L) != 0) {
                if (viewModel != null) {
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
            }
            // 0x26 = 0x20 | 0x4 | 0x2, so the item layout choice is re-read together with any list
            // change.
            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModel != null) {
                    viewModelItemView = viewModel.itemView;
                }
            }
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // With no view model, this call passes null empty text, false for refreshing, and true
            // for hasNoData.
            PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, viewModelViewStyleEmptyText, viewModelHasData, viewModelViewStyleIsRefreshing, viewModelHasNoData);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            SwipeRefreshLayoutBindingAdapters.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
        // 0x35 = 0x20 | 0x10 | 0x4 | 0x1, so a refreshing change re-applies the refreshing state
        // but emptyText and list changes do not.
        if ((dirtyFlags & 0x35L) != 0) {
            SwipeRefreshLayoutBindingAdapters.setRefreshing(this.refreshLayout, viewModelViewStyleIsRefreshing);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // The item binding is rebuilt from itemView on each matching pass, and null is passed
            // for the adapter and the item ids.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemView), viewModelItemViewModel,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, null);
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
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the style and 1 the list.
        switch(localFieldId) {
            case 0 :
                return onStyleChanged((com.alvivik.common.widget.rv.ListViewStyle) object, fieldId);
            case 1 :
                return onListChanged((ObservableList) object, fieldId);
        }
        return false;
    }

    private boolean onListChanged(ObservableList viewModelItemViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the list dirty; other ids return false and leave the flags
            // unchanged.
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

    private boolean onStyleChanged(com.alvivik.common.widget.rv.ListViewStyle viewModelViewStyle, int fieldId) {
        // field ids of the style's observable properties
        switch (fieldId) {
            case BR.refreshing :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
            // An emptyText change sets 0x8, which only the loading view's 0x3f mask matches.
            case BR.emptyText :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
            // Field id 0 means the whole style object reported a change, so bit 0x1 makes both the
            // loading view and the refreshing state reapply.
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
            case BR.ViewModel :
                setViewModel((com.alvivik.common.widget.rv.datarv.DataListViewModel) variable);
                return true;
        }
        return false;
    }

    public static ServerListViewBinding bind(View view, android.databinding.DataBindingComponent component) {
        // The root must carry this layout's generated tag; otherwise a RuntimeException reports
        // the tag that was found.
        if ("layout/serverlist_list_view_0".equals(view.getTag())) {
            return new ServerListViewBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Bit 0x4 is part of the 0x24, 0x26, 0x35 and 0x3f masks, so a new view model reapplies every
     * view.
     */
    public void setViewModel(com.alvivik.common.widget.rv.datarv.DataListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Uses the same variable id that setVariable accepts.
        notifyPropertyChanged(BR.ViewModel);
        super.requestRebind();
    }

    private com.alvivik.common.widget.rv.datarv.DataListViewModel viewModel;
}
