package com.alvivik.common.widget.rv.pagerv;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.alvivik.common.BR;
import com.alvivik.common.base.viewmodel.ListItemViewModel;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.widget.rv.ListViewStyle;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * View model of page_list_view: loads the page given, of size rows, at once and on refresh; each
 * row binds its view model as BR.ViewModel in the model's item layout.
 */
public class PageListViewModel<T> extends ViewModel {
    public final ListViewStyle viewStyle = new ListViewStyle();
    public final ReplyCommand onRefreshCommand = new ReplyCommand(() -> refresh());
    public final ItemBinding<ListItemViewModel<T>> itemView;

    private final ObservableList<ListItemViewModel<T>> itemViewModel = new ObservableArrayList<>();
    private final PageListModel<T> model;
    private final int page;
    private final int size;

    public PageListViewModel(Context context, PageListModel<T> model, int page, int size) {
        this.model = model;
        this.page = page;
        this.size = size;
        itemView = ItemBinding.of(BR.ViewModel, model.getLayoutId());
        refresh();
    }

    public ObservableList<ListItemViewModel<T>> getItemViewModel() {
        return itemViewModel;
    }

    public void refresh() {
        viewStyle.setRefreshing(true);
        model.onLoad(page, size, new OnResponseListener<PageData<T>>() {
            @Override
            public void onSuccess(PageData<T> data) {
                itemViewModel.clear();
                if (data != null && data.getData() != null) {
                    for (T item : data.getData()) {
                        itemViewModel.add(model.getItemViewModel(item));
                    }
                }
                viewStyle.setRefreshing(false);
            }

            @Override
            public void onError(int code, String message) {
                viewStyle.setRefreshing(false);
            }

            @Override
            public void onServerError(int code) {
                viewStyle.setRefreshing(false);
            }
        });
    }
}
