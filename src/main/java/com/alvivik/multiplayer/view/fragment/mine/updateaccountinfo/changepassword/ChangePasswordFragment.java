/*
 * Hosts the change-password screen: it supplies the fragment_change_password layout, binds a
 * ChangePasswordViewModel into the generated binding, and turns a right-button tap into a submit
 * call. getLayoutId, getViewModel and bindViewModel override TemplateFragment, and bindViewModel
 * narrows the generic binding and model to their concrete types before wiring them together.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changepassword;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentChangePasswordBinding;

public class ChangePasswordFragment extends TemplateFragment{

    protected ChangePasswordViewModel createViewModel()
    {
        return new ChangePasswordViewModel(context);
    }

    protected void bindModelToBinding(FragmentChangePasswordBinding binding, ChangePasswordViewModel model) {

        binding.setViewModel(model);
    }
    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel model) {
        bindModelToBinding((FragmentChangePasswordBinding)binding,(ChangePasswordViewModel)model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    protected ViewModel getViewModel() {
        // A new view model is built on every call rather than cached.
        return createViewModel();
    }

    @Override
    public void onRightButtonClick(View v) {
        // Base handling runs first; the cast then requires the inherited viewModel to hold a
        // ChangePasswordViewModel, or a ClassCastException is thrown.
        super.onRightButtonClick(v);
        ((ChangePasswordViewModel)viewModel).submit();

    }
}
