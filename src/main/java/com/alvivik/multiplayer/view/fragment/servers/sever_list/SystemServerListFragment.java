package com.alvivik.multiplayer.view.fragment.servers.sever_list;

import android.databinding.ViewDataBinding;

import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentServerListBinding;

/**
 * Lists system servers. The view model is built with TYPE_SYSTEM. Each
 * getViewModel call makes a new view model, which registers its own push listener.
 */
public class SystemServerListFragment extends BaseFragment {
    protected ServerListViewModel createViewModel() {
        return new ServerListViewModel(context, ServerListViewModel.TYPE_SYSTEM);
    }

    protected void bindListView(FragmentServerListBinding fragment, ServerListViewModel viewModel) {
        fragment.setViewModel(viewModel);

    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        bindListView((FragmentServerListBinding) binding, (ServerListViewModel) viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_server_list;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }
}
