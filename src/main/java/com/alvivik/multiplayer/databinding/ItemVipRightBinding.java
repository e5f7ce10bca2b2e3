/*
 * Binds one row of a VIP privilege list. A privilege item's desc text goes into a TextView, while
 * an ImageView is only looked up by id. setItem, or setVariable with the item's variable id,
 * stores the item, sets a dirty bit and asks for a rebind. executeBindings later takes the bits,
 * clears them under the lock and writes the text. The dirtyFlags field is shared between these
 * callers and the binding pass, so after construction every read and write of it is synchronized.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.common.BR;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.SpecilPrivilDesc;

public class ItemVipRightBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The image has no expression, so it is found by its view id and put in slot 2 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip_desc_item_img, 2);
    }

    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the all-ones start value with 0x2.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    public final TextView descText;
    public final ImageView vipDescItemImg;

    public ItemVipRightBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots are filled: 0 is the root layout, 1 the description text and 2 the image;
        // tags on the bound views are then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vipDescItemImg = (ImageView) bindings[2];
        this.descText = (TextView) bindings[1];
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private SpecilPrivilDesc.PrivilItem item;

    /**
     * Bit 0x1 is set before notifying and requesting a rebind, so the pass that follows rewrites
     * the text from this item.
     */
    public void setItem(SpecilPrivilDesc.PrivilItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // data binding variable id of the item
        notifyPropertyChanged(BR.privilItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemDesc = null;
        com.alvivik.multiplayer.entity.SpecilPrivilDesc.PrivilItem item = this.item;
        // Mask 0x3 covers both bits, so either a new item or invalidateAll rewrites the text; a
        // null item sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemDesc = item.desc;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.descText.setText(itemDesc);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.privilItem :
                setItem((com.alvivik.multiplayer.entity.SpecilPrivilDesc.PrivilItem) variable);
                return true;
        }
        return false;
    }

    public static ItemVipRightBinding bind(View view, android.databinding.DataBindingComponent component) {
        if ("layout/item_vip_right_0".equals(view.getTag())) {
            return new ItemVipRightBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
