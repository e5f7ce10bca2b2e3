/*
 * Hosts the login screen. Its hooks supply the login layout and a new LoginViewModel.
 * onCreateAnimation leaves the first fragment transition to the default, while every later one,
 * entering or leaving, uses AccountMoveAnimation.
 */
package com.alvivik.multiplayer.view.fragment.mine.login;

import android.databinding.ViewDataBinding;
import android.view.animation.Animation;

import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.anim.AccountMoveAnimation;
import com.alvivik.multiplayer.databinding.LoginFragmentBinding;

public class LoginFragment extends TemplateFragment {
    /**
     * The flag belongs to each instance, so a recreated fragment again uses the default for its
     * first transition.
     */
    private boolean firstAnimation = true;

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel vm) {
        bindLayout((LoginFragmentBinding) binding, (LoginViewModel) vm);
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }


    protected LoginViewModel createViewModel() {
        return new LoginViewModel(context);
    }

    protected void bindLayout(LoginFragmentBinding binding, LoginViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (firstAnimation) {
            firstAnimation = false;
            return super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            // The enter flag is passed through, and the second argument is always 0 here.
            return new AccountMoveAnimation(enter, 0);
        }
    }
}
