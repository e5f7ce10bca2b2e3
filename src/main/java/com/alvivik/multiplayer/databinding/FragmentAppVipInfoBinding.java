/*
 * Binds a VIP info screen's view model onto a container holding a title text, two buttons and two
 * RecyclerViews, and tracks what must be redrawn in a bit mask. setViewModel and invalidateAll set
 * bits and request a rebind; executeBindings later reads and clears the mask under the object's
 * lock and pushes only the affected values onto the views. The priceText field is observed through
 * registration slot 0, so its changes come back through onFieldChange as bit 0x1 and refresh just
 * the title. A new view model (bit 0x2) or invalidateAll (bit 0x4) also rebinds both button
 * commands and both adapters.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.widget.staticview.StaticRecyclerViewAdapter;
import com.alvivik.multiplayer.view.fragment.shops.shop.vipinfo.VipInfoFragmentViewModel;

public class FragmentAppVipInfoBinding extends ViewDataBinding {
    /**
     * Both stay null, so mapBindings is given no included layouts and no extra id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button firstButton;
    public final Button secondButton;
    public final RecyclerView firstRecyclerView;
    public final RecyclerView secondRecyclerView;
    private final LinearLayout containerLayout;
    private final TextView titleText;
    private VipInfoFragmentViewModel viewModel;
    // Bit flags marking which bindings must be re-evaluated
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentAppVipInfoBinding(DataBindingComponent bindingComponent, View view) {
        // The 1 is the number of observable registration slots; slot 0 holds priceText in
        // executeBindings.
        super(bindingComponent, view, 1);
        dirtyFlags = -1L;
        // Indices come from the layout: container 0, first list 1, second list 2, title 3,
        // secondButton 4, firstButton 5; each view's binding tag is cleared once it has been cast.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        firstButton = (Button) bindings[5];
        firstButton.setTag(null);
        secondButton = (Button) bindings[4];
        secondButton.setTag(null);
        firstRecyclerView = (RecyclerView) bindings[1];
        firstRecyclerView.setTag(null);
        secondRecyclerView = (RecyclerView) bindings[2];
        secondRecyclerView.setTag(null);
        setRootTag(view);
        // Replaces the temporary -1 mask with bit 0x4, which both masks in executeBindings
        // include, so the first pass binds every view.
        invalidateAll();
    }

    public static FragmentAppVipInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a view from another layout is rejected before any
        // cast runs.
        if (!"layout/fragment_app_vip_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAppVipInfoBinding(bindingComponent, view);
    }

    /**
     * Tracks viewModel.priceText. Only fieldId 0 marks bit 0x1; any other id reports no change.
     */
    private boolean onChangeViewModelPriceText(ObservableField<String> field, int fieldId) {
        boolean changed = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                    changed = true;
                    break;
                }
            default:
        }
        return changed;
    }

    public void setViewModel(VipInfoFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x2 falls inside both the 0x7 and 0x6 masks, so swapping the model refreshes the
        // title, the commands and the adapters.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Uses the same id setVariable accepts for this view model.
        notifyPropertyChanged(BR.VipInfoViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a change that arrives while views are being set
            // leaves its own bit for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String viewModelPriceTextGet = null;
        ObservableField<String> viewModelPriceText = null;
        VipInfoFragmentViewModel viewModel = this.viewModel;
        ReplyCommand buyByCodeCommand = null;
        ReplyCommand buyCommand = null;
        StaticRecyclerViewAdapter privilegeAdapter = null;
        StaticRecyclerViewAdapter priceAdapter = null;

        // 0x7 covers priceText, model and full invalidation. With a null model every value stays
        // null, so the title text is set to null.
        if ((dirtyFlags & 0x7L) != 0L) {
            if (viewModel != null) {
                viewModelPriceText = viewModel.priceText;
            }
            // Registering on each pass points slot 0 at the current model's priceText, so its
            // later changes call onFieldChange with localFieldId 0.
            updateRegistration(0, viewModelPriceText);
            if (viewModelPriceText != null) {
                viewModelPriceTextGet = viewModelPriceText.get();
            }

            // Only a model change or invalidateAll gets here; a priceText change alone gives 0x1,
            // and 0x1 & 0x6 is 0, so commands and adapters are left as they are.
            if ((dirtyFlags & 0x6L) != 0L) {
                if (viewModel != null) {
                    buyByCodeCommand = viewModel.buyByCodeCommand;
                    buyCommand = viewModel.buyCommand;
                    // Both adapters are requested from the view model on every such pass; this
                    // binding keeps no reference to them.
                    priceAdapter = viewModel.createPriceAdapter();
                    privilegeAdapter = viewModel.createPrivilegeAdapter();
                }
            }
        }

        if ((dirtyFlags & 0x7L) != 0L) {
            this.titleText.setText(viewModelPriceTextGet);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // firstButton gets buyByCodeCommand and secondButton buyCommand; firstRecyclerView
            // shows the privilege adapter and secondRecyclerView the price adapter.
            ViewBindingAdapters.clickCommand(this.firstButton, buyByCodeCommand);
            ViewBindingAdapters.clickCommand(this.secondButton, buyCommand);
            this.firstRecyclerView.setAdapter(privilegeAdapter);
            this.secondRecyclerView.setAdapter(priceAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter until executeBindings swaps the mask to 0.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x4 alone already passes both masks in executeBindings,
            // so any narrower pending bits add nothing.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot; any other localFieldId reports no change.
                changed = onChangeViewModelPriceText((ObservableField<String>) object, fieldId);
            default:
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only BR.VipInfoViewModel is accepted and any other id returns false; a value of the
        // wrong type fails the cast with ClassCastException.
        switch (variableId) {
            case BR.VipInfoViewModel:
                setViewModel((VipInfoFragmentViewModel) value);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
}
