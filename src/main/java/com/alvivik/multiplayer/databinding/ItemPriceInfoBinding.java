/*
 * Binds one price option view to a ProductCatalog.Product by setting the product's label as the
 * radio button text. There are no observable slots, so setPriceInfo and invalidateAll are the only
 * ways to refresh the text. executeBindings takes and clears the bits under the lock and sets the
 * label whenever either bit was set.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alvivik.common.BR;
import com.alvivik.multiplayer.utils.ProductCatalog;

/**
 * Binds one price option to a ProductCatalog.Product. Only its label is shown, as the radio
 * button's text.
 */
public class ItemPriceInfoBinding extends ViewDataBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RadioButton radioButton;
    private final LinearLayout rootLayout;
    // variables
    private ProductCatalog.Product priceInfo;

    private long mDirtyFlags = -1L;
    public ItemPriceInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two views: index 0 is the root LinearLayout and index 1 the radio button, which is
        // public so callers can reach it directly.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.radioButton = (RadioButton) bindings[1];
        this.radioButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidate only; the next pass reads the label again from the current
                // product.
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
        // Only id 33 is accepted; other ids return false without changes.
        switch (variableId) {
        
            // priceInfo
            case 33 :
                setPriceInfo((ProductCatalog.Product) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPriceInfo(ProductCatalog.Product priceInfo) {
        this.priceInfo = priceInfo;
        synchronized(this) {
            // Bit 0x1 is the price info and 0x2 is a full invalidate. label is a plain field, so a
            // later change to it needs another setPriceInfo.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.priceItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registrations, so no field change is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setPriceInfo during this pass leaves its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        String priceInfoLabel = null;
        ProductCatalog.Product priceInfo = this.priceInfo;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null product gives a null label, which is passed to setText as is.
            if (priceInfo != null) {
                    // read priceInfo.label
                    priceInfoLabel = priceInfo.label;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.radioButton.setText(priceInfoLabel);
        }
    }

    public static ItemPriceInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's, throwing a RuntimeException with the tag
        // found.
        if (!"layout/item_price_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPriceInfoBinding(bindingComponent, view);
    }
}
