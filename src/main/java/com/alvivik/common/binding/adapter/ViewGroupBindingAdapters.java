/*
 * Static helpers that fill a ViewGroup from bound data: one appends a single view if it is not
 * null, the other rebuilds all children by inflating one layout per item and binding that item to
 * the layout's variable.
 */
package com.alvivik.common.binding.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivik.common.base.viewmodel.ViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ViewGroupBindingAdapters {
    public static void addView(ViewGroup viewGroup, View addView) {
        if (addView != null) {
            viewGroup.addView(addView);
        }
    }

    public static void addViews(ViewGroup viewGroup,
                                ItemBinding itemBinding,
                                ObservableList<ViewModel> items) {
        // A null or empty list returns early, so the current children are left in place.
        if (items != null && !items.isEmpty()) {
            viewGroup.removeAllViews();
            for (ViewModel item : items) {
                // Passing true attaches each inflated root to viewGroup, so children follow list
                // order.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), itemBinding.layoutRes(),
                        viewGroup, true);
                binding.setVariable(itemBinding.variableId(), item);
            }
        }
    }
}
