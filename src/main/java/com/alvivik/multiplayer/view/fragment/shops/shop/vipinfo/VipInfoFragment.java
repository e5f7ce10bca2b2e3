/*
 * Fragment for the VIP detail screen. It reads the vip_type argument set by the shop view model
 * and builds a VipInfoFragmentViewModel for that type. It then binds that model to the layout and
 * gives the two recycler views a vertical list and a two-column grid.
 */
package com.alvivik.multiplayer.view.fragment.shops.shop.vipinfo;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentAppVipInfoBinding;

/*
* Vip相关详几个界面
* */
public class VipInfoFragment extends TemplateFragment
{
    int vipType = 0;
    protected VipInfoFragmentViewModel createViewModel() {

        // getArguments() must be non-null here. A missing vip_type key yields 0, which the view
        // model treats like any value other than 1, giving the VIP+ lists.
        vipType= getArguments().getInt("vip_type");
        return new VipInfoFragmentViewModel(context, vipType);
    }

    protected void setupView(FragmentAppVipInfoBinding binding, VipInfoFragmentViewModel vipInfoFragmentViewModel) {
        binding.setViewModel(vipInfoFragmentViewModel);
        binding.firstRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The grid lays out two items per row.
        binding.secondRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        setupView((FragmentAppVipInfoBinding) binding, (VipInfoFragmentViewModel) viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_vip_info;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
