/*
 * Hosts the game list screen. The base fragment's hooks supply the game list layout id and a fresh
 * GameListViewModel. bindViewModel then casts both to their concrete types, sets the view model on
 * the binding and loads the two banner ads.
 */
package com.alvivik.multiplayer.view.fragment.games;

import android.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.GameListFragmentBinding;
import com.alvivik.multiplayer.utils.AppUtils;

public class GameListFragment extends BaseFragment {
    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel vm) {
        // The casts hold only while getLayoutId and getViewModel return the game list layout and a
        // GameListViewModel. A subclass that overrides one without the other fails here with a
        // ClassCastException.
        bindLayout((GameListFragmentBinding) binding, (GameListViewModel) vm);
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gamelist;
    }


    protected GameListViewModel createViewModel() {
        return new GameListViewModel(context);
    }

    protected void bindLayout(GameListFragmentBinding binding, GameListViewModel viewModel) {
        binding.setViewModel(viewModel);
        // Both banners are looked up from the inflated root, so the layout must contain views with
        // these two ids. A missing id passes null to loadAdBanner.
        AdView mAdView = binding.getRoot().findViewById(R.id.adView_game_top);
        AppUtils.loadAdBanner(activity, mAdView);

        AdView mAdView2 = binding.getRoot().findViewById(R.id.adView_game_bottom);
        AppUtils.loadAdBanner(activity, mAdView2);
    }
}
