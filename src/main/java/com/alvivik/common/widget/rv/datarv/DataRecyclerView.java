/*
 * Hosts a data-bound list layout and binds a DataListViewModel to it. setListLayout must come
 * first because setLayoutFactory and setModel both read the binding it creates. setModel builds
 * the view model once, which starts loading right away, and detaching destroys it so its message
 * registrations end.
 */
package com.alvivik.common.widget.rv.datarv;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alvivik.common.BR;
import com.alvivik.common.R;
import com.alvivik.common.widget.rv.IListLayout;

import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * A list fed by a DataListModel: setListLayout, then setLayoutFactory and setModel, as
 * PageRecyclerView without paging. The layout holds the RecyclerView rvData.
 */
public class DataRecyclerView extends FrameLayout {
    private Context context;
    private DataListViewModel viewModel;
    private ViewDataBinding binding;

    public DataRecyclerView(Context context) {
        this(context, null);
    }

    public DataRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewModel != null) {
            viewModel.onDestroy();
            // Cleared so that a setModel after reattaching builds a fresh view model that
            // registers and loads again.
            viewModel = null;
        }
    }

    public void setLayoutFactory(LayoutManagers.LayoutManagerFactory manager) {
        // Looks for rvData inside the inflated layout; a layout without it gets no layout manager
        // and no error.
        RecyclerView recyclerView = binding.getRoot().findViewById(R.id.rvData);
        if (recyclerView != null)
            recyclerView.setLayoutManager(manager.create(recyclerView));
    }

    /**
     * Replaces any list inflated before.
     */
    public void setListLayout(IListLayout layout) {
        // Removes the previous layout so only one list is shown; attach true adds the new root to
        // this frame.
        removeAllViews();
        binding = layout.bind(context, this, true);
    }

    /**
     * The first model is kept until detach; every call binds the view model to the current layout.
     */
    public void setModel(DataListModel model) {
        // Another model is ignored while a view model exists, so after setListLayout swaps layouts
        // the same rows are bound again.
        if (viewModel == null) {
            viewModel = new DataListViewModel(context, model);
        }
        // The layout must declare a variable named ViewModel for this to reach it.
        binding.setVariable(BR.ViewModel, viewModel);
    }
}
