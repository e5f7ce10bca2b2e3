/*
 * Connects a ServerViewModel to the views of the fragment_game layout. It sets the visibility of
 * three containers and the server item, shows the game name, player count and icon, and attaches
 * click commands to four buttons and a checked-change command to the filter radio group. The
 * constructor maps the layout's views and then marks everything dirty. setViewModel, or a change
 * to any of seven watched ObservableFields, sets bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, rereads only the view model
 * members they select and rewrites only the matching views.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ImageViewBindingAdapters;
import com.alvivik.common.binding.adapter.RadioGroupBindingAdapters;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.fragment.servers.game.ServerViewModel;
import com.alvivik.multiplayer.view.widget.ServerItemView;

/**
 * Binding for the layout fragment_game.
 */
public class GameFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to slots 13 to 17 of the bindings
     * array, so mapBindings finds them by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rbAllRooms, 13);
        sViewsWithIds.put(R.id.rbMyRooms, 14);
        sViewsWithIds.put(R.id.rbHistoryRooms, 15);
        sViewsWithIds.put(R.id.adView_serverlist_below, 16);
        sViewsWithIds.put(R.id.flGame, 17);
    }

    /**
     * Public fields are the views the fragment reaches directly; the private ones are only written
     * by executeBindings once the constructor has assigned them.
     */
    public final AdView adView;
    private final LinearLayout rootLayout;
    public final FrameLayout gameContainer;
    public final LinearLayout loadingContainer;
    public final LinearLayout serverContainer;
    private final Button createButton;
    private final Button joinButton;
    private final ImageView gameIconImage;
    private final TextView gameNameText;
    public final LinearLayout pendingContainer;
    private final TextView gamePlayersText;
    private final Button changeGameButton;
    private final ServerItemView serverItem;
    private final Button chooseGameButton;
    private final RadioGroup filterGroup;
    public final RadioButton allRoomsRadio;
    public final RadioButton historyRoomsRadio;
    public final RadioButton myRoomsRadio;
    /**
     * May be null; every read in executeBindings checks it first, so the views are still written,
     * with null texts and zero visibilities.
     */
    private ServerViewModel viewModel;

    /**
     * Bits 0x1 to 0x40 stand for observable slots 0 to 6 (bit 1 << slot), 0x80 for the view model
     * itself and 0x100 for a full rebind. The field starts as -1, all bits set, until the
     * constructor's invalidateAll replaces it with 0x100; every access is under
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    public GameFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the number of observable slots, the local ids 0 to 6 that updateRegistration and
        // onFieldChange use below.
        super(bindingComponent, root, 7);
        // Fills 18 slots from the view tree: 0 to 12 from the layout's binding tags, 13 to 17 from
        // the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[16];
        this.gameContainer = (FrameLayout) bindings[17];
        this.serverContainer = (LinearLayout) bindings[9];
        // Each tag-found view has its binding tag cleared once it is stored, so the marker does
        // not stay on the view.
        this.serverContainer.setTag(null);
        this.pendingContainer = (LinearLayout) bindings[10];
        this.pendingContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.serverItem = (ServerItemView) bindings[1];
        this.serverItem.setTag(null);
        this.joinButton = (Button) bindings[11];
        this.joinButton.setTag(null);
        this.createButton = (Button) bindings[12];
        this.createButton.setTag(null);
        this.gameIconImage = (ImageView) bindings[2];
        this.gameIconImage.setTag(null);
        this.gameNameText = (TextView) bindings[3];
        this.gameNameText.setTag(null);
        this.gamePlayersText = (TextView) bindings[4];
        this.gamePlayersText.setTag(null);
        this.changeGameButton = (Button) bindings[5];
        this.changeGameButton.setTag(null);
        this.chooseGameButton = (Button) bindings[7];
        this.chooseGameButton.setTag(null);
        this.filterGroup = (RadioGroup) bindings[8];
        this.filterGroup.setTag(null);
        this.loadingContainer = (LinearLayout) bindings[6];
        this.loadingContainer.setTag(null);
        // The radio buttons, the ad and the game container are found by id, so they carry no
        // binding tag and their tags are not touched.
        this.allRoomsRadio = (RadioButton) bindings[13];
        this.historyRoomsRadio = (RadioButton) bindings[15];
        this.myRoomsRadio = (RadioButton) bindings[14];
        // Links the root view to this binding so the library can return this binding again for
        // that view.
        setRootTag(root);
        // Schedules the first pass; with no view model yet, visibilities unbox to 0 (View.VISIBLE)
        // and texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: 0x100 alone matches every mask in executeBindings, so
            // earlier bits would add nothing.
            dirtyFlags = 0x100L;
        }
        // Only schedules executeBindings; nothing is written to the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the starting -1, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This is the viewModel variable id, the same one passed to notifyPropertyChanged. Other ids
        // are reported as not set, and a value of the wrong type throws ClassCastException.
        switch (variableId) {
            // variable id of viewModel
            case BR.GameViewModel:
                setViewModel((ServerViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ServerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every mask, so a new view model rereads and rewrites everything. The bit
            // is set under the lock so the swap in executeBindings cannot drop it.
            dirtyFlags |= 0x80L;
        }
        // Tells observers of this binding itself that its view model variable changed.
        notifyPropertyChanged(BR.GameViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes the field in one locked step; a change that arrives during the
        // pass sets fresh bits and leads to another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals start as null or 0; each write below uses the same mask as the block that fills
        // its local, so a skipped block's default is never written to a view.
        ObservableField<Integer> viewModelNoGameVisibility = null;
        int viewModelNoGameVisibilityValue = 0;
        ObservableField<Integer> viewModelAllRoomsVisibility = null;
        int viewModelAllRoomsVisibilityValue = 0;
        ObservableField<String> viewModelGameName = null;
        String viewModelGameNameString = null;
        ObservableField<Integer> viewModelGameInfoVisibility = null;
        int viewModelGameInfoVisibilityValue = 0;
        ReplyCommand viewModelSearchCommand = null;
        ReplyCommand viewModelCreateServerCommand = null;
        ReplyCommand viewModelGameListCommand = null;
        ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> viewModelOnCheckedChanged = null;
        ObservableField<String> viewModelGameIconUri = null;
        String viewModelGameIconUriString = null;
        ObservableField<String> viewModelGamePlayers = null;
        String viewModelGamePlayersString = null;
        ObservableField<Integer> viewModelMyRoomsVisibility = null;
        int viewModelMyRoomsVisibilityValue = 0;

        // Read once so the whole pass sees one view model even if setViewModel runs meanwhile.
        ServerViewModel viewModel = this.viewModel;

        // 0x1ff is the union of all nine bits.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each block runs on its own bit or on 0x180. Example: a gamePlayers change sets only
            // 0x20. 0x20 & 0x1a0 is non-zero and 0x20 & 0x181 is zero, so only gamePlayersText is
            // rewritten.
            if ((dirtyFlags & 0x181L) != 0) {
                // Example: after setViewModel only 0x80 is set; 0x80 & 0x181 is non-zero, as it is
                // for every mask below, so each field is reread and each slot moves its listener
                // to the new model's field.
                if (viewModel != null) {
                    // read viewModel.noGameVisibility
                    viewModelNoGameVisibility = viewModel.noGameVisibility;
                }
                // Registers a listener on the field in slot 0 and drops the one on any earlier
                // field; passing null, when there is no view model, just drops it.
                updateRegistration(0, viewModelNoGameVisibility);

                // null-safe unboxing of viewModel.noGameVisibility.get()
                viewModelNoGameVisibilityValue = android.databinding.DynamicUtil.safeUnbox(
                        viewModelNoGameVisibility != null ? viewModelNoGameVisibility.get() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.allRoomsVisibility
                    viewModelAllRoomsVisibility = viewModel.allRoomsVisibility;
                }
                // safeUnbox turns a null field or null content into 0, which is View.VISIBLE, so
                // serverContainer is shown while allRoomsVisibility is unset.
                updateRegistration(1, viewModelAllRoomsVisibility);

                // null-safe unboxing of viewModel.allRoomsVisibility.get()
                viewModelAllRoomsVisibilityValue = android.databinding.DynamicUtil.safeUnbox(
                        viewModelAllRoomsVisibility != null ? viewModelAllRoomsVisibility.get() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gameName
                    viewModelGameName = viewModel.gameName;
                }
                updateRegistration(2, viewModelGameName);

                // A null field leaves the text null, which gameNameText shows as empty.
                if (viewModelGameName != null) {
                    // read viewModel.gameName.get()
                    viewModelGameNameString = viewModelGameName.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gameInfoVisibility
                    viewModelGameInfoVisibility = viewModel.gameInfoVisibility;
                }
                updateRegistration(3, viewModelGameInfoVisibility);

                // null-safe unboxing of viewModel.gameInfoVisibility.get()
                viewModelGameInfoVisibilityValue = android.databinding.DynamicUtil.safeUnbox(
                        viewModelGameInfoVisibility != null ? viewModelGameInfoVisibility.get() : null);
            }
            // The four commands are read but not observed: reassigning one on the same view model
            // reaches the views only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchCommand
                    viewModelSearchCommand = viewModel.searchCommand;
                    // read viewModel.createServerCommand
                    viewModelCreateServerCommand = viewModel.createServerCommand;
                    // read viewModel.gameListCommand
                    viewModelGameListCommand = viewModel.gameListCommand;
                    // read viewModel.onCheckedChanged
                    viewModelOnCheckedChanged = viewModel.onCheckedChanged;
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gameIconUri
                    viewModelGameIconUri = viewModel.gameIconUri;
                }
                updateRegistration(4, viewModelGameIconUri);

                if (viewModelGameIconUri != null) {
                    // read viewModel.gameIconUri.get()
                    viewModelGameIconUriString = viewModelGameIconUri.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gamePlayers
                    viewModelGamePlayers = viewModel.gamePlayers;
                }
                updateRegistration(5, viewModelGamePlayers);

                if (viewModelGamePlayers != null) {
                    // read viewModel.gamePlayers.get()
                    viewModelGamePlayersString = viewModelGamePlayers.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.myRoomsVisibility
                    viewModelMyRoomsVisibility = viewModel.myRoomsVisibility;
                }
                updateRegistration(6, viewModelMyRoomsVisibility);

                // null-safe unboxing of viewModel.myRoomsVisibility.get()
                viewModelMyRoomsVisibilityValue = android.databinding.DynamicUtil.safeUnbox(
                        viewModelMyRoomsVisibility != null ? viewModelMyRoomsVisibility.get() : null);
            }
        }
        // Writes follow the reads and use the same masks, so each view is touched only when its
        // value was just reread.
        if ((dirtyFlags & 0x182L) != 0) {
            this.serverContainer.setVisibility(viewModelAllRoomsVisibilityValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.pendingContainer.setVisibility(viewModelMyRoomsVisibilityValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.serverItem.setVisibility(viewModelGameInfoVisibilityValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ViewBindingAdapters.clickCommand(this.joinButton, viewModelSearchCommand);
            ViewBindingAdapters.clickCommand(this.createButton, viewModelCreateServerCommand);
            // changeGameButton and chooseGameButton both run gameListCommand.
            ViewBindingAdapters.clickCommand(this.changeGameButton, viewModelGameListCommand);
            ViewBindingAdapters.clickCommand(this.chooseGameButton, viewModelGameListCommand);
            RadioGroupBindingAdapters.onCheckedChangeListener(this.filterGroup, viewModelOnCheckedChanged, 0);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ImageViewBindingAdapters.loadImage(this.gameIconImage, viewModelGameIconUriString, R.mipmap.ic_head_default,
                    R.mipmap.ic_head_default, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.gameNameText.setText(viewModelGameNameString);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.gamePlayersText.setText(viewModelGamePlayersString);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // loadingContainer follows noGameVisibility, slot 0 and bit 0x1.
            this.loadingContainer.setVisibility(viewModelNoGameVisibilityValue);
        }
    }

    /**
     * fieldId 0 is the id ObservableField.set reports for a whole-value change; only it sets the
     * slot's bit and returns true, which makes the library request a rebind. Other ids return
     * false and change nothing.
     */
    private boolean onChangeViewModelNoGameVisibility(ObservableField<Integer> viewModelNoGameVisibility, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1; bit 0x2 selects serverContainer's visibility.
     */
    private boolean onChangeViewModelAllRoomsVisibility(ObservableField<Integer> viewModelAllRoomsVisibility, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 2; bit 0x4 selects gameNameText.
     */
    private boolean onChangeViewModelGameName(ObservableField<String> viewModelGameName, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 3; bit 0x8 selects serverItem's visibility.
     */
    private boolean onChangeViewModelGameInfoVisibility(ObservableField<Integer> viewModelGameInfoVisibility, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 4; bit 0x10 selects the icon load into gameIconImage.
     */
    private boolean onChangeViewModelGameIconUri(ObservableField<String> viewModelGameIconUri, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 5; bit 0x20 selects gamePlayersText.
     */
    private boolean onChangeViewModelGamePlayers(ObservableField<String> viewModelGamePlayers, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 6; bit 0x40 selects pendingContainer's visibility.
     */
    private boolean onChangeViewModelMyRoomsVisibility(ObservableField<Integer> viewModelMyRoomsVisibility, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; object is cast to the field type
        // registered in that slot, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoGameVisibility((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAllRoomsVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelGameName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelGameInfoVisibility((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelGameIconUri((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelGamePlayers((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelMyRoomsVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    public static GameFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the tag of this layout's root; any other view makes bind throw
        // RuntimeException before a binding is built.
        if (!"layout/fragment_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameFragmentBinding(bindingComponent, view);
    }
}
