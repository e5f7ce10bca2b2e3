/*
 * Binds a list screen's views to a DataListViewModel: a page loading view, a swipe-to-refresh
 * layout and a RecyclerView. setViewModel and the change reports of the observed viewStyle and
 * item list each set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and pushes only the affected values to the views. Bits: 0x1
 * viewStyle, 0x2 item list, 0x4 viewModel, 0x8 emptyText, 0x10 refreshing, 0x20 full invalidate.
 * The constructor maps the views from the inflated root and starts with a full invalidate.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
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

public class GameListViewBinding extends ViewDataBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final PageLoadingView pageLoadingView;
    private final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    // variables
    private DataListViewModel viewModel;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with the single
     * full-invalidate bit 0x20.
     */
    private long mDirtyFlags = -1L;
    public GameListViewBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots, 0 for viewModel.viewStyle and 1 for the item list, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Four views are taken from the root: index 0 root RelativeLayout, 1 page loading view, 2
        // refresh layout, 3 list.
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask in executeBindings, so this
                // one bit is enough to redo all bindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit still set means a rebind was requested but executeBindings has not consumed it
            // yet.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 29 is accepted; any other id leaves the binding unchanged and returns false so
        // the caller knows it was not set.
        switch (variableId) {
        
            // viewModel
            case 29 :
                setViewModel((DataListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(DataListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask of executeBindings, so the next pass re-reads viewStyle,
            // the list, the refresh command and the item layout from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.ViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed, false means the report is ignored.
        switch (localFieldId) {
            case 0 :
                return onViewStyleChanged((ListViewStyle) object, fieldId);
            case 1 :
                return onItemListChanged((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onViewStyleChanged(ListViewStyle viewModelViewStyle, int fieldId) {
        // emptyText and refreshing get their own bits, so a refreshing change (0x10) re-runs only
        // the page loading view and setRefreshing and leaves the adapter and the refresh command
        // alone.
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // emptyText
            case BR.emptyText: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // refreshing
            case BR.refreshing: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemListChanged(ObservableList viewModelItemViewModel, int fieldId) {
        // Any change to the list (field id 0) sets 0x2, which re-runs the page loading view and
        // the adapter but not the refresh command.
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataListViewModel viewModel = this.viewModel;
        ListViewStyle viewModelViewStyle = null;
        ObservableList viewModelItemViewModel = null;
        ReplyCommand viewModelOnRefreshCommand = null;
        String viewModelViewStyleEmptyText = null;
        boolean viewModelViewStyleRefreshing = false;
        boolean viewModelHasItems;
        boolean viewModelIsEmpty;
        me.tatarka.bindingcollectionadapter2.OnItemBind viewModelItemView;

        if ((dirtyFlags & 0x3fL) != 0) {
            if (viewModel != null) {
                // read viewModel.viewStyle
                viewModelViewStyle = viewModel.viewStyle;
                // read viewModel.itemViewModel
                viewModelItemViewModel = viewModel.getItemViewModel();
            }
            // Registration runs on every pass: a new viewStyle or list replaces the old listener
            // in its slot, and a null model passes null, which drops it.
            updateRegistration(0, viewModelViewStyle);
            updateRegistration(1, viewModelItemViewModel);

            if (viewModelViewStyle != null) {
                // read viewModel.viewStyle.emptyText
                viewModelViewStyleEmptyText = viewModelViewStyle.getEmptyText();
                // read viewModel.viewStyle.refreshing
                viewModelViewStyleRefreshing = viewModelViewStyle.isRefreshing();
            }

            // read viewModel.itemViewModel.size() > 0
            viewModelHasItems = (viewModelItemViewModel != null ? viewModelItemViewModel.size() : 0) > 0;
            if((dirtyFlags & 0x3fL) != 0) {
                if(viewModelHasItems) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // Example: a list of size 3 gives hasItems true and isEmpty false; a null model or
            // null list counts as size 0, giving hasItems false and isEmpty true.
            viewModelIsEmpty = !viewModelHasItems;
            // The refresh command is a plain field, so it is re-read only for a new model or a
            // full invalidate (0x24).
            if ((dirtyFlags & 0x24L) != 0 && viewModel != null) {
                // read viewModel.onRefreshCommand
                viewModelOnRefreshCommand = viewModel.onRefreshCommand;
            }
            // The item layout is read again when the model or the list changes (0x26), because
            // setAdapter receives the layout and the list together.
            if ((dirtyFlags & 0x26L) != 0 && viewModel != null) {
                // read viewModel.itemView
                viewModelItemView = viewModel.itemView;
            } else {
                viewModelItemView = null;
            }
        } else {
            // Reached only when no bit is set, and then every view update below is skipped.
            viewModelHasItems = false;
            viewModelIsEmpty = false;
            viewModelItemView = null;
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // With no viewStyle, emptyText is null and refreshing is false here.
            PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, viewModelViewStyleEmptyText, viewModelHasItems, viewModelViewStyleRefreshing, viewModelIsEmpty);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            SwipeRefreshLayoutBindingAdapters.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
        // 0x35: the refreshing state is pushed when viewStyle as a whole, refreshing, the model or
        // everything changed, but not for an emptyText (0x8) or list (0x2) change alone.
        if ((dirtyFlags & 0x35L) != 0) {
            SwipeRefreshLayoutBindingAdapters.setRefreshing(this.refreshLayout, viewModelViewStyleRefreshing);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // The item layout is wrapped into an item binding and passed along with the list; no
            // adapter or item ids are supplied here.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemView), viewModelItemViewModel,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, null);
        }
    }

    public static GameListViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a root from any other layout is rejected with a
        // RuntimeException that names the tag it had.
        if (!"layout/gamelist_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameListViewBinding(bindingComponent, view);
    }
}
