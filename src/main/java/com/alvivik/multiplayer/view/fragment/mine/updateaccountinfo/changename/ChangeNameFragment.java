/*
 * Hosts the rename screen by inflating fragment_change_name, binding a ChangeNameViewModel into
 * FragmentChangeNameBinding, and turning the toolbar's right button into a submit. The model
 * tracks the typed name, and the button click hands it to submitName.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changename;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentChangeNameBinding;

/**
 * 更改昵称和账号
 */

public class ChangeNameFragment extends TemplateFragment {

    protected ChangeNameViewModel createViewModel() {
        return new ChangeNameViewModel(context);
    }

    protected void bindNameModel(FragmentChangeNameBinding binding, ChangeNameViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        bindNameModel((FragmentChangeNameBinding) binding, (ChangeNameViewModel) viewModel);
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_name;
    }

    @Override
    public void onRightButtonClick(View v) {
        // The base handler runs first and then the submit; the cast succeeds only if the inherited
        // viewModel field holds a ChangeNameViewModel.
        super.onRightButtonClick(v);
        ((ChangeNameViewModel) viewModel).submitName();
    }
}
