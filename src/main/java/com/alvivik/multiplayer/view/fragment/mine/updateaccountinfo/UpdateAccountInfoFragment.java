/*
 * Hosts the account-info screen by inflating fragment_update_account, creating an
 * UpdateAccountInfoViewModel from the inherited context, and binding it into
 * FragmentUpdateAccountBinding. The bound model's commands open the rename and password screens,
 * and onRightButtonClick only defers to the base class.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentUpdateAccountBinding;

/**
 * 完善账号信息
 */

public class UpdateAccountInfoFragment extends TemplateFragment {

    protected UpdateAccountInfoViewModel createViewModel() {
        return new UpdateAccountInfoViewModel(context);
    }

    protected void bindAccountModel(FragmentUpdateAccountBinding binding, UpdateAccountInfoViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        // Both casts fail with ClassCastException unless they are given this layout's binding and
        // an UpdateAccountInfoViewModel.
        bindAccountModel((FragmentUpdateAccountBinding) binding, (UpdateAccountInfoViewModel) viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_account;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    public void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
    }
}
