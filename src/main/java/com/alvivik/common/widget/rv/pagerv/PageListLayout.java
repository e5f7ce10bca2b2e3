/*
 * Implements IListLayout by inflating the page_list_view layout through data binding and returning
 * its binding, so a container such as PageRecyclerView can host it.
 */
package com.alvivik.common.widget.rv.pagerv;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvivik.common.R;
import com.alvivik.common.widget.rv.IListLayout;

public class PageListLayout implements IListLayout {
    @Override
    public ViewDataBinding bind(Context context, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.page_list_view, parent, attach);
    }
}
