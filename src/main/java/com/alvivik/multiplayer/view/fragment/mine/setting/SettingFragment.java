/*
 * Hosts the settings screen by inflating the fragment_setting layout and binding a
 * SettingViewModel into the generated FragmentSettingBinding. getViewModel supplies the model, and
 * bindViewModel narrows both generic arguments before binding them.
 */
package com.alvivik.multiplayer.view.fragment.mine.setting;

import android.databinding.ViewDataBinding;

import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentSettingBinding;

/**
 * 设置
 */

public class SettingFragment extends TemplateFragment {

    /**
     * Builds a fresh model on each call, using the inherited context.
     */
    protected SettingViewModel createViewModel() {
        return new SettingViewModel(context);
    }

    protected void bindSettingModel(FragmentSettingBinding binding, SettingViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        // Both casts throw ClassCastException unless they are given this layout's binding and a
        // SettingViewModel.
        bindSettingModel((FragmentSettingBinding) binding, (SettingViewModel) viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }
}
