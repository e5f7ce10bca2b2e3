/*
 * Inflates the fragment's layout with data binding in onCreateView, builds and binds the view
 * model there, and passes onDestroy on to that view model.
 */
package com.alvivik.common.base.app;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivik.common.base.viewmodel.ViewModel;

/**
 * Fragment bound to one layout and one view model. context and activity are the host activity;
 * the binding is inflated before getViewModel runs, then the view model is bound to it.
 */
public abstract class BaseFragment<VM extends ViewModel, D extends ViewDataBinding> extends Fragment {
    protected Context context;
    protected Activity activity;
    protected VM viewModel;
    protected D binding;

    protected abstract int getLayoutId();

    protected abstract VM getViewModel();

    protected abstract void bindViewModel(D binding, VM viewModel);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Each onCreateView builds a fresh view model and replaces the field, so a view recreated
        // later gets a new one.
        viewModel = getViewModel();
        bindViewModel(binding, viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is still null when the fragment is destroyed without its view ever being
        // created.
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }
}
