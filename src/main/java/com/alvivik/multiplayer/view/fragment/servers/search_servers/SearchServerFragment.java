/*
 * Hosts the search-by-id screen. The base fragment asks getViewModel for a model, which builds a
 * new SearchServerViewModel, and then passes that model with the binding for the
 * fragment_search_room layout to bindViewModel.
 */
package com.alvivik.multiplayer.view.fragment.servers.search_servers;

import android.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentSearchRoomBinding;
import com.alvivik.multiplayer.utils.AppUtils;

public class SearchServerFragment extends TemplateFragment {
    private FragmentSearchRoomBinding binding;

    protected SearchServerViewModel createViewModel() {
        return new SearchServerViewModel(context);
    }

    protected void bindSearchView(FragmentSearchRoomBinding fragment, SearchServerViewModel viewModel) {
        fragment.setViewModel(viewModel);
        // The binding is stored before the ad lookup because the lookup reads its root view.
        binding = fragment;
        // The banner is found inside the bound layout, and the ad is loaded with the fragment's
        // activity.
        AdView mAdView = binding.getRoot().findViewById(R.id.adView_search);
        AppUtils.loadAdBanner(activity, mAdView);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        bindSearchView((FragmentSearchRoomBinding) binding, (SearchServerViewModel) viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_room;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }
}
