/*
 * Hands a GameListViewModel's listLayout and listModel to the gameList DataRecyclerView of the
 * fragment_gamelist layout, laid out as a one-column grid. No ObservableField is watched, so only
 * setViewModel and invalidateAll start a pass. executeBindings takes the dirty bits under the lock
 * and, when either bit is set, rereads both members and passes them to the adapter.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.alvivik.common.widget.rv.datarv.DataRecyclerView;
import com.alvivik.common.widget.rv.datarv.DataViewHolderModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.fragment.games.GameListLayout;
import com.alvivik.multiplayer.view.fragment.games.GameListModel;
import com.alvivik.multiplayer.view.fragment.games.GameListViewModel;

/**
 * Binding for the layout fragment_gamelist.
 */
public class GameListFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The two ads have no binding expressions and are found by id, into slots 2 and 3.
        sViewsWithIds.put(R.id.adView_game_top, 2);
        sViewsWithIds.put(R.id.adView_game_bottom, 3);
    }

    public final AdView adViewGameBottom;
    public final AdView adViewGameTop;
    public final DataRecyclerView gameList;
    private final LinearLayout rootLayout;
    private GameListViewModel viewModel;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full rebind; the field holds -1 until invalidateAll
     * sets 0x2.
     */
    private long dirtyFlags = -1L;

    public GameListFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observable slots: nothing inside the view model is watched.
        super(bindingComponent, root, 0);
        // 4 slots: 0 is the root, 1 is gameList from its binding tag, and 2 and 3 are the ads
        // found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.adViewGameBottom = (AdView) bindings[3];
        this.adViewGameTop = (AdView) bindings[2];
        this.gameList = (DataRecyclerView) bindings[1];
        this.gameList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of viewModel
            case BR.GameListViewModel:
                setViewModel((GameListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GameListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.GameListViewModel);
        // Schedules the pass that hands listLayout and listModel to gameList.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameListViewModel viewModel = this.viewModel;
        GameListModel viewModelListModel = null;
        GameListLayout viewModelListLayout = null;

        // 0x3 covers both bits. Example: setViewModel sets 0x1, and 0x1 & 0x3 is non-zero, so both
        // members are reread; with a null view model both stay null and are passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.listModel
                    viewModelListModel = viewModel.listModel;
                    // read viewModel.listLayout
                    viewModelListLayout = viewModel.listLayout;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // LayoutManagers.grid(1) gives a grid with one span, so items stack in a single
                // column; no holder model is passed.
                DataRecyclerViewBindingAdapters.setDataRecyclerView(this.gameList, viewModelListLayout, viewModelListModel,
                        me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(1), (DataViewHolderModel) null);
            }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is never a field change to handle.
        return false;
    }

    public static GameListFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; anything else throws.
        if (!"layout/fragment_gamelist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameListFragmentBinding(bindingComponent, view);
    }
}
