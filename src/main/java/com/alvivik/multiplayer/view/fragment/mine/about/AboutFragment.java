/*
 * Shows the about screen. The template fragment's hooks supply the about layout and a new
 * AboutViewModel, and bindViewModel casts both and sets the view model on the binding.
 */
package com.alvivik.multiplayer.view.fragment.mine.about;

import android.databinding.ViewDataBinding;

import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentAboutBinding;

public class AboutFragment extends TemplateFragment {
    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel vm) {
        // The casts only hold while getLayoutId and createViewModel stay paired with the about
        // layout and AboutViewModel.
        bindLayout((FragmentAboutBinding) binding, (AboutViewModel) vm);
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }


    protected AboutViewModel createViewModel() {
        return new AboutViewModel(context);
    }

    protected void bindLayout(FragmentAboutBinding binding, AboutViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

}
