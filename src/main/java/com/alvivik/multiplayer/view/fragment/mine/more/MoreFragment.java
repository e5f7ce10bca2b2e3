/*
 * Shows the account "more" screen. The base fragment asks for the layout id and a view model, then
 * passes the inflated binding to bindViewModel, which casts both to their concrete types and binds
 * them together. setupBinding also loads a banner ad into the layout's AdView. Every enter and
 * exit transition returns a MainMoveAnimation.
 */
package com.alvivik.multiplayer.view.fragment.mine.more;

import android.databinding.ViewDataBinding;
import android.view.animation.Animation;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.anim.MainMoveAnimation;
import com.alvivik.multiplayer.databinding.FragmentMoreBinding;
import com.alvivik.multiplayer.utils.AppUtils;

/**
 * 更多信息 -- Fragment
 */
public class MoreFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Overridable factory used by getViewModel, so a subclass can supply a different
     * MoreViewModel.
     */
    protected MoreViewModel createViewModel() {
        return new MoreViewModel(getActivity());
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, com.alvivik.common.base.viewmodel.ViewModel viewModel) {
        setupBinding((FragmentMoreBinding) binding, (MoreViewModel) viewModel);
    }

    protected void setupBinding(final FragmentMoreBinding binding, final MoreViewModel moreViewModel) {
        binding.setViewModel(moreViewModel);

        AdView mAdView = binding.getRoot().findViewById(R.id.adView_more);
        AppUtils.loadAdBanner(activity, mAdView);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return new MainMoveAnimation(enter, 3);
    }
}
