/*
 * Shows the current user's own servers. BaseFragment inflates fragment_my_servers and gets a new
 * MyServerListViewModel from getViewModel, then bindViewModel casts both and attaches the model.
 * ServerViewModel adds this fragment as a hidden child and shows it for the my-rooms tab.
 */
package com.alvivik.multiplayer.view.fragment.servers.my_servers;

import android.databinding.ViewDataBinding;

import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentMyServersBinding;

/**
 * Description: 我的服务器列表
 */
public class MyServerListFragment extends BaseFragment {
    protected MyServerListViewModel createViewModel() {
        return new MyServerListViewModel(context);
    }

    protected void bindListBinding(FragmentMyServersBinding dataBinding, MyServerListViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }

    @Override
    protected void bindViewModel(ViewDataBinding dataBinding, ViewModel viewModel) {
        bindListBinding((FragmentMyServersBinding) dataBinding, (MyServerListViewModel) viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_servers;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }
}
