/*
 * Hosts the top-level server screen. BaseFragment asks for the layout and a new ServerViewModel,
 * then hands the binding and model to bindViewModel, which attaches the model and loads the banner
 * ad below the server list. The view model adds the two list fragments as children of this
 * fragment and switches between them. Each time the fragment is shown again, the current-game
 * header is refreshed.
 */
package com.alvivik.multiplayer.view.fragment.servers.game;

import android.databinding.ViewDataBinding;
import android.view.animation.Animation;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.anim.MainMoveAnimation;
import com.alvivik.multiplayer.databinding.GameFragmentBinding;
import com.alvivik.multiplayer.utils.AppUtils;

public class ServerFragment extends BaseFragment {

    /**
     * Set only until the first onCreateAnimation call, so the first transition keeps the default
     * animation.
     */
    private boolean firstLaunch = true;

    protected ServerViewModel createViewModel() {
        return new ServerViewModel(context, this);
    }

    protected void bindServerBinding(GameFragmentBinding dataBinding, ServerViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // The banner is looked up in the inflated root and loaded through AppUtils, using the
        // hosting activity.
        AdView adView = dataBinding.getRoot().findViewById(R.id.adView_serverlist_below);
        AppUtils.loadAdBanner(activity, adView);
    }

    @Override
    protected void bindViewModel(ViewDataBinding dataBinding, ViewModel viewModel) {
        bindServerBinding((GameFragmentBinding) dataBinding, (ServerViewModel) viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        // Example: the first call returns the superclass animation, and every later call returns a
        // MainMoveAnimation built from the enter flag.
        if (firstLaunch) {
            firstLaunch = false;
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            animation = new MainMoveAnimation(enter, 1);
        }
        return animation;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            ((ServerViewModel) viewModel).refreshCurrentGame();
        }
    }
}
