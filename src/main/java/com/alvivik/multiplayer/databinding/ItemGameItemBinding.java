/*
 * Binds one row of a game list to a GameListItemViewModel: an item view hidden for ad rows, an
 * icon, a name, a player count and a select button. The four ObservableFields isAd, players, name
 * and iconUri are each registered in their own slot. A change in one of them sets only its bit, so
 * the next executeBindings pass updates only its view. setItem sets the item bit, which is in
 * every mask, so the whole row is refreshed. Flags are swapped out under the lock at the start of
 * each pass, and changes that arrive later schedule another pass.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ImageViewBindingAdapters;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.fragment.games.GameListItemViewModel;
import com.alvivik.multiplayer.view.widget.ServerItemView;

/**
 * Binds one game list row to a GameListItemViewModel. Dirty bits: 0x1 isAd, 0x2 players, 0x4
 * name, 0x8 iconUri, 0x10 item, 0x20 full invalidate.
 */
public class ItemGameItemBinding extends ViewDataBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout itemLayout;
    private final ServerItemView serverItemView;
    private final ImageView iconImage;
    private final TextView nameText;
    private final TextView playersText;
    private final Button selectButton;
    // variables
    private GameListItemViewModel item;

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;
    public ItemGameItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots: 0 isAd, 1 players, 2 name, 3 iconUri, matching onFieldChange.
        super(bindingComponent, root, 4);
        // Six views: index 0 root layout, 1 item view, 2 icon, 3 name, 4 players, 5 select button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.serverItemView = (ServerItemView) bindings[1];
        this.serverItemView.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.playersText = (TextView) bindings[4];
        this.playersText.setTag(null);
        this.selectButton = (Button) bindings[5];
        this.selectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is needed, since 0x20 is part of every mask in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable accepted; any other id leaves the binding unchanged and
        // returns false.
        switch (variableId) {
        
            // item
            case 9 :
                setItem((GameListItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(GameListItemViewModel item) {
        this.item = item;
        synchronized(this) {
            // Setting the item does not register its fields by itself; the next executeBindings
            // registers the new item's fields and drops those of the old item.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.GameListItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 map to isAd, players, name and iconUri; each handler sets one bit and
        // returns true so the base class schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onIsAdChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onPlayersChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onIconUriChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onIsAdChanged(ObservableField<Boolean> itemIsAd, int fieldId) {
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPlayersChanged(ObservableField<String> itemPlayers, int fieldId) {
        // Example: setting players reports field id 0 and sets 0x2; the next pass then matches
        // only masks containing 0x2 (0x32), so only playersText gets new text.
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
    private boolean onNameChanged(ObservableField<String> itemName, int fieldId) {
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIconUriChanged(ObservableField<String> itemIconUri, int fieldId) {
        switch (fieldId) {
            // all properties
            case 0: {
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
        // Bits are taken and cleared in one locked step, so a change during the pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameListItemViewModel item = this.item;
        ObservableField<Boolean> itemIsAd = null;
        int serverItemViewVisibility = 0;
        String itemPlayersGet;
        String itemNameGet;
        ReplyCommand itemClickCommand;
        String itemIconUriGet;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31: isAd is re-read and registered again only when it changed, when the item
            // changed, or on a full invalidate.
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    // read item.isAd
                    itemIsAd = item.isAd;
                }
                // Registering the current isAd, or null for a null item, replaces whatever slot 0
                // watched before.
                updateRegistration(0, itemIsAd);

                // safeUnbox maps a null item, null field or null value to false, so such rows keep
                // the item view visible.
                boolean itemIsAdUnboxed = android.databinding.DynamicUtil.safeUnbox(itemIsAd != null ? itemIsAd.get() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(itemIsAdUnboxed) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Example: isAd true gives View.GONE and hides the item view for an ad row; false
                // gives View.VISIBLE.
                serverItemViewVisibility = itemIsAdUnboxed ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read item.players
                ObservableField<String> itemPlayers = item != null ? item.players : null;
                updateRegistration(1, itemPlayers);
                itemPlayersGet = itemPlayers != null ? itemPlayers.get() : null;
            } else {
                // These null defaults are never shown, because each setter below is guarded by the
                // same mask that chose them.
                itemPlayersGet = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read item.name
                ObservableField<String> itemName = item != null ? item.name : null;
                updateRegistration(2, itemName);
                itemNameGet = itemName != null ? itemName.get() : null;
            } else {
                itemNameGet = null;
            }
            // clickCommand is a plain field that is not observed, so it is re-read only for a new
            // item or on a full invalidate (0x30).
            if ((dirtyFlags & 0x30L) != 0 && item != null) {
                // read item.clickCommand
                itemClickCommand = item.clickCommand;
            } else {
                itemClickCommand = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read item.iconUri
                ObservableField<String> itemIconUri = item != null ? item.iconUri : null;
                updateRegistration(3, itemIconUri);
                itemIconUriGet = itemIconUri != null ? itemIconUri.get() : null;
            } else {
                itemIconUriGet = null;
            }
        } else {
            // Reached only when no bit is set; every setter below is then skipped.
            itemNameGet = null;
            itemPlayersGet = null;
            itemIconUriGet = null;
            itemClickCommand = null;
            serverItemViewVisibility = 0;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Guarded by the same 0x31 mask that computed the visibility, so the default 0 is not
            // applied on its own.
            this.serverItemView.setVisibility(serverItemViewVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Loads iconUri into the icon with the default head icon for both resource arguments
            // and no command; a null uri is handed to the adapter as is.
            ImageViewBindingAdapters.loadImage(this.iconImage, itemIconUriGet, R.mipmap.ic_head_default, R.mipmap.ic_head_default, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playersText, itemPlayersGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The select button gets the item's clickCommand, or null for a null item, and is
            // rebound only for a new item or a full invalidate.
            ViewBindingAdapters.clickCommand(this.selectButton, itemClickCommand);
        }
    }

    public static ItemGameItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's, throwing a RuntimeException with the tag
        // found.
        if (!"layout/item_game_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGameItemBinding(bindingComponent, view);
    }
}
