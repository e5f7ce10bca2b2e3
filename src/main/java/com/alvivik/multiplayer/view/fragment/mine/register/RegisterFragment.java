/*
 * Shows the registration form. The template base requests the layout and a RegisterViewModel, then
 * bindViewModel casts the generated binding and the view model and attaches one to the other. All
 * input and button handling lives in the view model's ReplyCommands. Transitions always use an
 * AccountMoveAnimation built from the enter flag.
 */
package com.alvivik.multiplayer.view.fragment.mine.register;

import android.databinding.ViewDataBinding;
import android.view.animation.Animation;

import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.anim.AccountMoveAnimation;
import com.alvivik.multiplayer.databinding.FragmentRegisterBinding;

/**
 * 注册 -- Fragment
 */
public class RegisterFragment extends TemplateFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Builds the view model from the base fragment's context field; subclasses may override this
     * to supply another one.
     */
    protected RegisterViewModel createViewModel() {
        return new RegisterViewModel(context);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, com.alvivik.common.base.viewmodel.ViewModel viewModel) {
        setupBinding((FragmentRegisterBinding) binding, (RegisterViewModel) viewModel);
    }

    protected void setupBinding(final FragmentRegisterBinding binding, final RegisterViewModel registerViewModel) {
        binding.setViewModel(registerViewModel);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return new AccountMoveAnimation(enter, 1);
    }
}
