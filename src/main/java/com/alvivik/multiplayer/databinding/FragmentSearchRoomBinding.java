/*
 * Data binding for the search room fragment: it shows a SearchServerViewModel's area, players,
 * serverName and gameName fields as text, shows or hides the tip container based on serverName,
 * and wires the search field and two buttons to the view model's commands. Observable field
 * changes arrive through onFieldChange, which sets one dirty bit per field, while setViewModel and
 * invalidateAll set broader bits. executeBindings then takes the dirty bits and rereads only the
 * fields whose masks match. It moves each field's change listener to the current field object
 * before writing to that field's views.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.binding.adapter.EditTextBindingAdapters;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.BR;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.fragment.servers.search_servers.SearchServerViewModel;

/**
 * Dirty bits: 0x1 area, 0x2 players, 0x4 serverName and 0x8 gameName changed, 0x10 view model
 * set, 0x20 full invalidate. 0x3f covers all six.
 */
public class FragmentSearchRoomBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the ad view is found by id, at index 9. Indices 1 to 8 come from the binding tags
        // on the views that have expressions.
        sViewsWithIds.put(R.id.adView_search, 9);
    }
    // views
    private final LinearLayout rootLayout;
    public final AdView adView;
    public final LinearLayout tipContainer;

    private final EditText searchEdit;
    private final Button searchButton;
    private final TextView serverNameView;
    private final TextView areaView;
    private final TextView playersView;
    private final TextView gameNameView;
    private final Button joinButton;

    // variables
    private SearchServerViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1L;

    public FragmentSearchRoomBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, 0 to 3, for area, players, serverName and gameName, matching the
        // updateRegistration calls.
        super(bindingComponent, root, 4);
        // Ten slots: 0 for the root through 9 for the ad view.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // Each tag-mapped view has its binding tag cleared once mapped; adView, found by id, keeps
        // its tag.
        this.rootLayout.setTag(null);
        this.searchEdit = (EditText) bindings[1];
        this.searchEdit.setTag(null);
        this.searchButton = (Button) bindings[2];
        this.searchButton.setTag(null);
        this.serverNameView = (TextView) bindings[4];
        this.serverNameView.setTag(null);
        this.areaView = (TextView) bindings[5];
        this.areaView.setTag(null);
        this.playersView = (TextView) bindings[6];
        this.playersView.setTag(null);
        this.gameNameView = (TextView) bindings[7];
        this.gameNameView.setTag(null);
        this.joinButton = (Button) bindings[8];
        this.joinButton.setTag(null);
        this.tipContainer = (LinearLayout) bindings[3];
        this.tipContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20, yet every block in executeBindings tests a mask that contains
                // it, so a full invalidate refreshes all views and commands.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, including field bits set since the last pass.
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
            // Accepts only the id notified by setViewModel; other ids return false.
            case BR.SearchServerViewModel :
                setViewModel((SearchServerViewModel) variable);
                break;
            default:
                variableSet = false;
                break;

        }
        return variableSet;
    }
    public void setViewModel(SearchServerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 also falls inside every mask, so a new view model rewrites every view, writing
            // nulls when viewModel is null.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that the view model variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.SearchServerViewModel);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 area, 1 players, 2 serverName,
        // 3 gameName. Any other id returns false and dirties nothing.
        switch (localFieldId) {
            case 0 :
                return onAreaChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onPlayersChange((ObservableField<String>) object, fieldId);
            case 2 :
                return onServerNameChange((ObservableField<String>) object, fieldId);
            case 3 :
                return onGameNameChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onAreaChange(ObservableField<String> viewModelArea, int fieldId) {
        switch (fieldId) {
            // ObservableField reports a set through BR._all, so only that id dirties the area bit.
            // Returning true lets the base class schedule a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPlayersChange(ObservableField<String> viewModelPlayers, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onServerNameChange(ObservableField<String> viewModelServerName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGameNameChange(ObservableField<String> viewModelGameName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock. A field change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0 and keeps that value when its mask misses or the
        // view model is null.
        String viewModelPlayersGet = null;
        // The initial 0, which equals View.VISIBLE, is never applied: this value is written only
        // under 0x34, where it is always recomputed.
        int tipContainerViewVISIBLEViewGONE = 0;
        String viewModelServerNameGet = null;
        ReplyCommand mViewModelSearchCommand = null;
        String viewModelGameNameGet = null;
        ReplyCommand viewModelJoinCommand = null;
        ObservableField<String> viewModelArea = null;
        String viewModelAreaGet = null;
        ReplyCommand<String> viewModelServerIdCommand = null;
        boolean viewModelServerNameJavaLangObjectNull = false;
        ObservableField<String> viewModelGameName = null;
        ObservableField<String> viewModelServerName = null;
        ObservableField<String> viewModelPlayers = null;
        SearchServerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


                // The three commands are plain fields with no slot, so only a view model change or
                // a full invalidate rereads them. A field edit leaves the listeners in place.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.serverIdCommand
                    viewModelServerIdCommand = viewModel.serverIdCommand;
                    // read viewModel.searchCommand
                    mViewModelSearchCommand = viewModel.searchCommand;
                    // read viewModel.joinCommand
                    viewModelJoinCommand = viewModel.joinCommand;
                }
            // Each mask pairs one field bit with 0x30, e.g. 0x31 = area, view model or
            // invalidate. An area edit sets only 0x1 and skips the players, serverName and gameName blocks.
            if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.area
                    viewModelArea = viewModel.area;
                }
                // Moves the slot 0 listener to the current area field; a null field only
                // removes it.
                updateRegistration(0, viewModelArea);


                if (viewModelArea != null) {
                    // read viewModel.area.get()
                    viewModelAreaGet = viewModelArea.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.players
                    viewModelPlayers = viewModel.players;
                }
                // Worked case: players.set on the model raises slot 1, giving dirty bit 0x2. 0x2
                // matches 0x32 here and at the write below, but not 0x31, 0x34, 0x38 or 0x30, so
                // only playersView changes.
                updateRegistration(1, viewModelPlayers);


                if (viewModelPlayers != null) {
                    // read viewModel.players.get()
                    viewModelPlayersGet = viewModelPlayers.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.serverName
                    viewModelServerName = viewModel.serverName;
                }
                updateRegistration(2, viewModelServerName);


                if (viewModelServerName != null) {
                    // read viewModel.serverName.get()
                    viewModelServerNameGet = viewModelServerName.get();
                }


                // A null serverName hides the container; an empty string still shows it.
                viewModelServerNameJavaLangObjectNull = (viewModelServerNameGet) != (null);
                // This repeats the enclosing mask test, so it holds here. It sets 0x80 for a
                // non-null name and 0x40 for null, in the local copy only, leaving mDirtyFlags
                // untouched.
                if ((dirtyFlags & 0x34L) != 0) {
                    if(viewModelServerNameJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.serverName.get() != null ? View.VISIBLE : View.GONE
                tipContainerViewVISIBLEViewGONE = ((viewModelServerNameJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.gameName
                    viewModelGameName = viewModel.gameName;
                }
                updateRegistration(3, viewModelGameName);


                if (viewModelGameName != null) {
                    // read viewModel.gameName.get()
                    viewModelGameNameGet = viewModelGameName.get();
                }
            }
        }
        // serverNameView and areaView call setText directly. playersView and gameNameView go
        // through TextViewBindingAdapter.setText, which skips the call when the new text equals
        // the current one.
        if ((dirtyFlags & 0x34L) != 0) {
            this.serverNameView.setText(viewModelServerNameGet);
            this.tipContainer.setVisibility(tipContainerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.playersView, viewModelPlayersGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.gameNameView, viewModelGameNameGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The first two command arguments are passed as null, and only serverIdCommand is
            // handed to the adapter. A null view model passes null for all three.
            EditTextBindingAdapters.editTextCommand(this.searchEdit, (ReplyCommand)null, (ReplyCommand)null, viewModelServerIdCommand);
            ViewBindingAdapters.clickCommand(this.searchButton, mViewModelSearchCommand);
            ViewBindingAdapters.clickCommand(this.joinButton, viewModelJoinCommand);
        }
        // Area is written last, but each view is set at most once per pass, so the order of these
        // blocks does not change the result.
        if ((dirtyFlags & 0x31L) != 0) {
            this.areaView.setText(viewModelAreaGet);
        }
    }
    public static FragmentSearchRoomBinding bind(View view, DataBindingComponent component) {
        // Accepts only a root tagged for fragment_search_room. Any other tag, including null,
        // throws before any view is mapped.
        if (!"layout/fragment_search_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchRoomBinding(component, view);
    }
}
