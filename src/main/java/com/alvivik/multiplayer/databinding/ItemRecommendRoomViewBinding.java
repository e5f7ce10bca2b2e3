/*
 * Binds one recommended-room row to a ServerListItemViewModel: an item view, name, area and player
 * count texts, and a join button. Only adVisible is observed. setItem (bit 0x2) and invalidateAll
 * (bit 0x4) refresh everything. An adVisible change (bit 0x1) re-reads and re-registers adVisible
 * and updates only the item view's visibility. name, area, playerCount and joinCommand are plain
 * fields, read only for a new item or a full invalidate.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.view.fragment.servers.sever_list.ServerListItemViewModel;
import com.alvivik.multiplayer.view.widget.ServerItemView;

public class ItemRecommendRoomViewBinding extends ViewDataBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout itemLayout;
    private final ServerItemView serverItemView;
    private final TextView nameText;
    private final TextView areaText;
    private final TextView countText;
    private final Button joinButton;
    // variables
    private ServerListItemViewModel item;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    public ItemRecommendRoomViewBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for item.adVisible. onFieldChange routes it to onAdVisibleChanged.
        super(bindingComponent, root, 1);
        // Six views: index 0 root layout, 1 item view, 2 to 4 the texts, 5 join button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.serverItemView = (ServerItemView) bindings[1];
        this.serverItemView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.areaText = (TextView) bindings[3];
        this.areaText.setTag(null);
        this.countText = (TextView) bindings[4];
        this.countText.setTag(null);
        this.joinButton = (Button) bindings[5];
        this.joinButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidate only; 0x4 is in both masks of executeBindings.
                mDirtyFlags = 0x4L;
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
        // Id 22 is the only variable accepted; other ids return false without changes.
        switch (variableId) {
        
            // item
            case 22 :
                setItem((ServerListItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(ServerListItemViewModel item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x2 is in both masks of executeBindings, so a new item refreshes the visibility,
            // the texts and the button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ServerListItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAdVisibleChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onAdVisibleChanged(ObservableField<Boolean> itemAdVisible, int fieldId) {
        // Field id 0 is a whole-value change of adVisible; it sets 0x1, which re-runs only the
        // visibility part of the next pass.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared in one locked step, so a change during the pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> itemAdVisible = null;
        boolean itemAdVisibleUnboxed = false;
        ServerListItemViewModel item = this.item;
        int serverItemViewVisibility = 0;
        ReplyCommand itemJoinCommand = null;
        String itemName = null;
        String itemArea = null;
        String itemPlayerCount = null;

        if ((dirtyFlags & 0x7L) != 0) {


                    if (item != null) {
                            // read item.adVisible
                            itemAdVisible = item.adVisible;
                    }
                    // Slot 0 always follows the current item: a new item's adVisible replaces the
                    // old listener, and a null item drops it.
                    updateRegistration(0, itemAdVisible);


                    // safeUnbox turns a null item, null field or null value into false.
                    itemAdVisibleUnboxed = android.databinding.DynamicUtil.safeUnbox(itemAdVisible != null ? itemAdVisible.get() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(itemAdVisibleUnboxed) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // Example: adVisible true gives View.GONE and hides the item view; false or
                    // null gives View.VISIBLE.
                    serverItemViewVisibility = itemAdVisibleUnboxed ? View.GONE : View.VISIBLE;
                // Plain fields are read only when the item changed or on a full invalidate; an
                // adVisible change alone (0x1) leaves them null, and the text setters below are
                // skipped by the same mask.
                if ((dirtyFlags & 0x6L) != 0) {


                    if (item != null) {
                            // read item.joinCommand
                            itemJoinCommand = item.joinCommand;
                            // read item.name
                            itemName = item.name;
                            // read item.area
                            itemArea = item.area;
                            // read item.playerCount
                            itemPlayerCount = item.playerCount;
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applied on any dirty bit, so a full invalidate or a new item also sets the
            // visibility again.
            this.serverItemView.setVisibility(serverItemViewVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
            // areaText shows item.area and countText shows item.playerCount.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, itemArea);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemPlayerCount);
            // The join button gets joinCommand, or null for a null item.
            ViewBindingAdapters.clickCommand(this.joinButton, itemJoinCommand);
        }
    }

    public static ItemRecommendRoomViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's, throwing a RuntimeException with the tag
        // found.
        if (!"layout/item_recommend_room_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecommendRoomViewBinding(bindingComponent, view);
    }
}
