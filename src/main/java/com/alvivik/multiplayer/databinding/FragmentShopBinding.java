/*
 * Ties the shop screen's two radio buttons to click commands from the view model and exposes the
 * ad view as a field. The ad view is found through the id map in the static block at index 3, and
 * unlike the tagged views its tag is left alone. Each setViewModel or invalidateAll call marks the
 * dirty mask and requests a rebind. executeBindings then rewires both buttons whenever either bit
 * is set.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.fragment.shops.shop.ShopFragmentViewModel;

/**
 * Binds the shop screen: two radio buttons wired to the view model's VIP and VIP-plus commands, plus
 * an AdView exposed as a public field. Bit 1 is a new view model, bit 2 a full rebind.
 */
public class FragmentShopBinding extends ViewDataBinding {
    /**
     * The only public view; no binding below reads or writes it.
     */
    public final AdView adView;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final RadioButton mboundView1;
    private final RadioButton mboundView2;
    private ShopFragmentViewModel viewModel;

    public FragmentShopBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots means nothing in the view model is watched, so changed commands
        // need a new setViewModel.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four views: three tagged ones at indices 0 to 2 and the ad view at 3 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with a null
        // tag, throws instead of binding.
        if (!"layout/fragment_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.ShopViewModel:
                setViewModel((ShopFragmentViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(ShopFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending full rebind bit when a view model arrives before the next pass.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.ShopViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ReplyCommand viewModelVipCommand, viewModelVipPlusCommand;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShopFragmentViewModel viewModel = this.viewModel;
        // Example: after invalidateAll the mask is 2, and 2 & 3 is nonzero, so with a null view
        // model both buttons are given null commands.
        if ((dirtyFlags & 3) == 0 || viewModel == null) {
            viewModelVipCommand = null;
            viewModelVipPlusCommand = null;
        } else {
            viewModelVipCommand = viewModel.vipCommand;
            viewModelVipPlusCommand = viewModel.vipPlusCommand;
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapters.clickCommand(this.mboundView1, viewModelVipCommand);
            ViewBindingAdapters.clickCommand(this.mboundView2, viewModelVipPlusCommand);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the ad view's id to binding index 3, matching the cast in the constructor.
        sViewsWithIds.put(R.id.adView_shop, 3);
    }
}
