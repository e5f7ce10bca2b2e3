/*
 * FrameLayout that reads page and size from XML attributes, then hosts a data-bound list layout
 * and a PageListViewModel built from a PageListModel. Callers must call setListLayout first,
 * because setLayoutFactory and setModel both dereference binding, which stays null until then.
 * setModel creates the view model once and binds it to the layout's ViewModel variable. Detaching
 * from the window destroys the view model and clears the field, so a later setModel builds a fresh
 * one.
 */
package com.alvivik.common.widget.rv.pagerv;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.ViewDataBinding;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alvivik.common.BR;
import com.alvivik.common.R;
import com.alvivik.common.config.PageConfig;
import com.alvivik.common.widget.rv.IListLayout;

import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * @Title: PageRecyclerView
 * Description: 分页加载自定义RecyclerView
 */

public class PageRecyclerView extends FrameLayout {

    private int page;
    private int size;

    private Context context;
    private PageListViewModel viewModel;
    private ViewDataBinding binding;

    public PageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PageRecyclerView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecyclerView(@NonNull Context context,  @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageRecyclerView);
        // Attributes missing from the XML fall back to the PageConfig defaults. These values are
        // fixed into the view model only when setModel creates it.
        page = typedArray.getInteger(R.styleable.PageRecyclerView_page, PageConfig.DEFAULT_PAGE);
        size = typedArray.getInteger(R.styleable.PageRecyclerView_size, PageConfig.DEFAULT_SIZE);
        typedArray.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewModel != null) {
            viewModel.onDestroy();
            viewModel = null;
        }
    }

    public void setLayoutFactory(LayoutManagers.LayoutManagerFactory manager) {
        RecyclerView recyclerView = binding.getRoot().findViewById(R.id.rvData);
        // If the layout has no rvData view, the factory is not invoked and the layout manager
        // stays unchanged.
        if (recyclerView != null)
            recyclerView.setLayoutManager(manager.create(recyclerView));
    }

    public void setListLayout(IListLayout layout) {
        binding = layout.bind(context, this, true);
    }

    public void setModel(PageListModel model) {
        if (viewModel == null) {
            viewModel = new PageListViewModel<>(context, model, page, size);
            binding.setVariable(BR.ViewModel, viewModel);
        }
    }
}
