/*
 * Shows the hall chat screen: the fragment creates a HallChatViewModel from its host activity,
 * then on binding lets the model wire up the chat view, sets the model on the data binding and
 * loads an ad banner into the layout's ad view. On each resume it asks the model to refresh the
 * chat tips.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.HallChatFragmentBinding;
import com.alvivik.multiplayer.utils.AppUtils;

public class HallChatFragment extends BaseFragment {

    protected HallChatViewModel createChatViewModel() {
        // context must be an Activity here, or the cast throws.
        return new HallChatViewModel(this,(Activity)context);
    }

    protected void bindChatLayout(HallChatFragmentBinding binding, HallChatViewModel viewModel) {
        viewModel.bindView(binding.getRoot());
        binding.setViewModel(viewModel);

        //add for ad
        AdView mAdViewB = binding.getRoot().findViewById(R.id.adView_hallchat);
        AppUtils.loadAdBanner(activity, mAdViewB);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hallchat;
    }

    @Override
    protected ViewModel getViewModel() {
        return createChatViewModel();
    }


    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel vm) {
        bindChatLayout((HallChatFragmentBinding) binding, (HallChatViewModel) vm);
    }


    @Override
    public void onResume() {
        ((HallChatViewModel)viewModel).onResume();
        super.onResume();
    }
}
