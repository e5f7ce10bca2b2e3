/*
 * Shows the server chat screen from fragment_server_chat. It supplies a ServerChatViewModel built
 * on the host activity, then initializes that model against the inflated binding's root, binds it
 * and loads a banner ad. On resume, the model refreshes its connection tips before the base class
 * resumes.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentServerChatBinding;
import com.alvivik.multiplayer.utils.AppUtils;

public class ServerChatFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_server_chat;
    }

    @Override
    protected ViewModel getViewModel() {
        // Each call builds a new model.
        return createViewModel();
    }

    protected ServerChatViewModel createViewModel(){
        // context is cast to Activity, so the fragment must be attached to an Activity host when
        // this runs.
        return new ServerChatViewModel((Activity)context);
    }

    /**
     * model.init must run before the binding gets the view model, because init resolves chat_view
     * and builds the message adapter.
     */
    protected void initBinding(FragmentServerChatBinding binding, ServerChatViewModel model){
        model.init(binding.getRoot());
        binding.setViewModel(model);

        // The ad view is found in the bound layout, and the banner is loaded with the fragment's
        // activity.
        AdView adView = binding.getRoot().findViewById(R.id.adView_serverchat);
        AppUtils.loadAdBanner(activity, adView);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        // The casts assume the base class passes the binding inflated from getLayoutId and the
        // model from getViewModel.
        initBinding((FragmentServerChatBinding)binding, (ServerChatViewModel)viewModel);
    }

    @Override
    public void onResume() {
        ((ServerChatViewModel)viewModel).onResume();
        super.onResume();
    }
}
