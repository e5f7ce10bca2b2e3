/*
 * Backs the VIP detail screen. The vipType given at construction chooses, for both adapters,
 * between the VIP lists (type 1) and the VIP+ lists (any other value). The price adapter wires
 * each row's radio button so a tap stores the chosen product and its button, unchecks the previous
 * button and publishes the price to priceText. buy then launches Google Pay for that product. The
 * commands route through BuyAction and BuyByCodeAction back into buy and showBuyByCodeDialog.
 */
package com.alvivik.multiplayer.view.fragment.shops.shop.vipinfo;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.RadioButton;

import com.alvivik.common.BR;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.widget.staticview.StaticRecyclerViewAdapter;
import com.alvivik.common.widget.staticview.StaticRecyclerViewItemHolder;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.entity.SpecilPrivilDesc;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.utils.ProductCatalog;
import com.alvivik.multiplayer.view.dialog.BuyVipByCodeDialog;

import java.util.List;

public class VipInfoFragmentViewModel extends ViewModel {
    /**
     * Stays null until a price row is tapped; buy checks it and otherwise does nothing.
     */
    private ProductCatalog.Product selectedPrice = null;
    List<ProductCatalog.Product> priceList = null;
    private Context context;
    private int vipType;
    /**
     * Only one radio button is treated as selected: the tap handler unchecks this one before
     * replacing it.
     */
    private RadioButton selectedButton;
    public ObservableField<String> priceText = new ObservableField<>();

    public ReplyCommand buyCommand = new ReplyCommand(BuyAction.create(this));
    public ReplyCommand buyByCodeCommand = new ReplyCommand(BuyByCodeAction.create(this));
    public VipInfoFragmentViewModel(Context context, int vipType) {
        this.context = context;
        this.vipType = vipType;
        selectedPrice = null;
        selectedButton = null;
    }

    /**
     * Builds a fresh adapter on each call, binding each privilege item to its row.
     */
    public StaticRecyclerViewAdapter createPrivilegeAdapter(){
        List<SpecilPrivilDesc.PrivilItem> items;

        // Any vipType other than 1, including 0, picks the VIP+ privileges.
        if(vipType==1)
            items= SpecilPrivilDesc.getInstance().getVipInfo(this.context);
        else
            items= SpecilPrivilDesc.getInstance().getVipPlusInfo(this.context);
        // BR.privilItem is passed both to the adapter and to setBinding below. Change both together.
        StaticRecyclerViewAdapter<SpecilPrivilDesc.PrivilItem> itemAdapter = new StaticRecyclerViewAdapter(
                R.layout.item_vip_right,BR.privilItem,items
        ) {
            public void bindItem(StaticRecyclerViewItemHolder _holder, SpecilPrivilDesc.PrivilItem _item) {
                _holder.setBinding(BR.privilItem,_item);
            }

            @Override
            public void convert(StaticRecyclerViewItemHolder holder, Object item) {
                bindItem(holder, (SpecilPrivilDesc.PrivilItem) item);
            }
        };


        itemAdapter.notifyDataSetChanged();

        return  itemAdapter;
    }


    public StaticRecyclerViewAdapter createPriceAdapter(){
        // priceList is replaced on every call, so the field holds the list of the last price
        // adapter built.
        if(vipType==1)
            priceList= ProductCatalog.getInstance().getVipProducts();
        else
            priceList= ProductCatalog.getInstance().getVipPlusProducts();

        StaticRecyclerViewAdapter<ProductCatalog.Product> itemAdapter = new StaticRecyclerViewAdapter(
                R.layout.item_price_info,BR.priceItem,priceList
        ) {
            public void bindItem(StaticRecyclerViewItemHolder _holder, final ProductCatalog.Product _item) {
                _holder.setBinding(BR.priceItem,_item);
                // Assumes the row layout holds a RadioButton with this id; any other view type
                // fails the cast.
                final RadioButton button=((RadioButton)_holder.getView(R.id.item_price_Info_button));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: tapping row A and then row B unchecks A, checks B and sets
                        // priceText to B's price as text, leaving only B checked by this handler.
                        if(selectedButton !=null)
                            selectedButton.setChecked(false);
                        selectedButton = button;
                        selectedPrice = _item;
                        // Concatenating with an empty string gives the price's text form.
                        priceText.set(""+_item.price);
                        selectedButton.setChecked(true);
                    }
                });
            }

            @Override
            public void convert(StaticRecyclerViewItemHolder holder, Object item) {
                bindItem(holder, (ProductCatalog.Product) item);
            }
        };



        itemAdapter.notifyDataSetChanged();

        return  itemAdapter;
    }

    public void buy()
    {
        if(selectedPrice!=null) {
            // Sends the selected SKU, the result token "token.google.pay" and the user id as
            // a string.
            Navigator.startGooglePay(context, selectedPrice.sku, "token.google.pay", String.valueOf(AccountCenter.newInstance().userId.get()));
        }
    }

    public void showBuyByCodeDialog()
    {
        // A new dialog is made on each call.
        BuyVipByCodeDialog dialog= new BuyVipByCodeDialog( context);
        dialog.show();
    }
}
