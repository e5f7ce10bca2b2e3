/*
 * Shop screen fragment: the base fragment asks for a layout and a view model, then hands the
 * binding and model to setupView, which attaches the model, registers a broadcast receiver for
 * shop and currency events, and loads a banner ad. The receiver lives from the first setupView
 * until onDestroy. A gold/diamond refresh broadcast is relayed as a "token.refresh.money" message
 * on the default Messenger.
 */
package com.alvivik.multiplayer.view.fragment.shops.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.view.animation.Animation;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.anim.MainMoveAnimation;
import com.alvivik.multiplayer.databinding.FragmentShopBinding;
import com.alvivik.multiplayer.utils.AppUtils;

public class ShopFragment extends BaseFragment {

    private ShopReceiver receiver;

    protected ShopFragmentViewModel createViewModel() {
        return new ShopFragmentViewModel(context);
    }

    protected void setupView(FragmentShopBinding binding, ShopFragmentViewModel shopFragmentViewModel) {
        binding.setViewModel(shopFragmentViewModel);
        // The null check keeps a repeated setupView from registering a second receiver. onDestroy
        // unregisters and clears it, so a later setup can register again.
        if (receiver == null) {
            receiver = new ShopReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.alvivik.multiplayer.master.modify.shop.item.status");
            filter.addAction("com.alvivik.multiplayer.master.refresh.gold.diamond");
            context.registerReceiver(receiver, filter);
        }
        AdView adView = binding.getRoot().findViewById(R.id.adView_shop);
        AppUtils.loadAdBanner(activity, adView);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        setupView((FragmentShopBinding) binding, (ShopFragmentViewModel) viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected ViewModel getViewModel() {
        // Each call builds a new view model rather than returning a stored one.
        return createViewModel();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The second argument is passed unchanged to MainMoveAnimation; the transit and nextAnim
        // values are ignored.
        return new MainMoveAnimation(enter, 2 );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private class ShopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.alvivik.multiplayer.master.modify.shop.item.status":
                    // The item-status action is accepted here but triggers nothing.
                    break;
                case "com.alvivik.multiplayer.master.refresh.gold.diamond":
                    Messenger.getDefault().sendNoMsg("token.refresh.money");
                    break;

            }
        }
    }
}
