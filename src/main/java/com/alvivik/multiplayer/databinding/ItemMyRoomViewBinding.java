/*
 * Binds one row of the user's room list to a MyServerListItemViewModel: room title, area, player
 * count and game name texts, plus join and detail buttons. No fields are observed, so setItem (bit
 * 0x1) and invalidateAll (bit 0x2) are the only triggers. Either one makes executeBindings re-read
 * all six plain fields and push them to the views together. A later change to the item's fields is
 * not shown until setItem is called again.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.view.fragment.servers.my_servers.MyServerListItemViewModel;
import com.alvivik.multiplayer.view.widget.ServerItemView;

public class ItemMyRoomViewBinding extends ViewDataBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ServerItemView serverItemView;
    private final TextView roomTitleText;
    private final TextView areaNameText;
    private final TextView playersText;
    private final TextView gameNameText;
    private final Button joinButton;
    private final Button detailButton;
    // variables
    private MyServerListItemViewModel item;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemMyRoomViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven views: index 0 the ServerItemView root, 1 to 4 the texts, 5 and 6 the two buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.serverItemView = (ServerItemView) bindings[0];
        this.serverItemView.setTag(null);
        this.roomTitleText = (TextView) bindings[1];
        this.roomTitleText.setTag(null);
        this.areaNameText = (TextView) bindings[2];
        this.areaNameText.setTag(null);
        this.playersText = (TextView) bindings[3];
        this.playersText.setTag(null);
        this.gameNameText = (TextView) bindings[4];
        this.gameNameText.setTag(null);
        this.joinButton = (Button) bindings[5];
        this.joinButton.setTag(null);
        this.detailButton = (Button) bindings[6];
        this.detailButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidate only; it matches the 0x3 mask, like a new item does.
                mDirtyFlags = 0x2L;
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
        // Id 16 is the only variable accepted; any other id returns false without changes.
        switch (variableId) {
        
            // item
            case 16 :
                setItem((MyServerListItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(MyServerListItemViewModel item) {
        this.item = item;
        synchronized(this) {
            // 0x1 stands for every field of the item, because none of them is watched on its own.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.MyServerListItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: there are no registrations, so every field change report returns false.
        switch (localFieldId) {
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
        MyServerListItemViewModel item = this.item;
        ReplyCommand itemJoinCommand = null;
        String itemRoomTitle = null;
        ReplyCommand itemCreateDialogCommand = null;
        String itemPlayersText = null;
        String itemGameName = null;
        String itemAreaName = null;


        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves all six values null, so the texts are set to null and both
            // buttons get a null command.
            if (item != null) {
                    // read item.joinCommand
                    itemJoinCommand = item.joinCommand;
                    // read item.roomTitle
                    itemRoomTitle = item.roomTitle;
                    // read item.createDialogCommand
                    itemCreateDialogCommand = item.createDialogCommand;
                    // read item.playersText
                    itemPlayersText = item.playersText;
                    // read item.gameName
                    itemGameName = item.gameName;
                    // read item.areaName
                    itemAreaName = item.areaName;
            }
        }
        // Both checks use the same mask, so all six views are updated together whenever either bit
        // is set.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomTitleText, itemRoomTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaNameText, itemAreaName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playersText, itemPlayersText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, itemGameName);
            // joinButton runs joinCommand and detailButton runs createDialogCommand.
            ViewBindingAdapters.clickCommand(this.joinButton, itemJoinCommand);
            ViewBindingAdapters.clickCommand(this.detailButton, itemCreateDialogCommand);
        }
    }

    public static ItemMyRoomViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's, throwing a RuntimeException with the tag
        // found.
        if (!"layout/item_my_room_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyRoomViewBinding(bindingComponent, view);
    }
}
