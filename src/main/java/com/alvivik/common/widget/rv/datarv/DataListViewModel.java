/*
 * Keeps a list's rows in step with its DataListModel: the constructor subscribes to the model's
 * refresh and update tokens and starts the first load. refresh passes the model a listener that
 * rebuilds every row on success, and every answer resets the refreshing flag in viewStyle.
 * onDestroy must run when the view goes away so the Messenger registrations end.
 */
package com.alvivik.common.widget.rv.datarv;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.alvivik.common.base.viewmodel.ListItemViewModel;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.widget.rv.ListViewStyle;
import com.alvivik.common.widget.rv.msg.RefreshMsg;
import com.alvivik.common.widget.rv.msg.UpdateMsg;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * View model of a list layout (BR.ViewModel): loads the model's rows at once and again on pull to
 * refresh or a RefreshMsg on the model's refresh token; an UpdateMsg on its update token replaces
 * one row. itemView is set here, before the first binding pass, which needs it non-null.
 */
public class DataListViewModel extends ViewModel {
    public final ListViewStyle viewStyle = new ListViewStyle();
    /**
     * Pull-to-refresh entry point; it runs the same refresh as construction and RefreshMsg.
     */
    public final ReplyCommand onRefreshCommand = new ReplyCommand(() -> refresh());
    public final OnItemBind<ListItemViewModel> itemView;

    private final ObservableList<ListItemViewModel> itemViewModel = new ObservableArrayList<>();
    private final DataListModel model;

    public DataListViewModel(Context context, DataListModel model) {
        this.model = model;
        // Each row's layout comes straight from the model's onBind, called per position with the
        // row's view model.
        itemView = model::onBind;
        viewStyle.setEmptyText(context.getString(model.emptyTextRes));
        if (model.getRefreshToken() != null) {
            // Both registrations are keyed on this object, so the single unregister(this) in
            // onDestroy drops them together.
            Messenger.getDefault().register(this, model.getRefreshToken(), RefreshMsg.class, msg -> refresh());
        }
        if (model.getUpdateToken() != null) {
            Messenger.getDefault().register(this, model.getUpdateToken(), UpdateMsg.class, msg -> update(msg));
        }
        // The first load starts here, so the model must be ready to load when passed in; a
        // listener that answers at once fills the rows before the constructor returns.
        refresh();
    }

    public ObservableList<ListItemViewModel> getItemViewModel() {
        return itemViewModel;
    }

    public void refresh() {
        viewStyle.setRefreshing(true);
        model.onLoad(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // A null result is treated as an empty list, so the empty state shows instead of a
                // failure.
                List list = data == null ? new java.util.ArrayList() : (List) data;
                // model.data is set before the rows are built, so getData matches what is shown;
                // three elements give three row view models in the same order.
                model.data = list;
                // Clearing first makes each load a full replacement, never an append.
                itemViewModel.clear();
                for (Object item : list) {
                    itemViewModel.add(model.getItemViewModel(item));
                }
                viewStyle.setRefreshing(false);
            }

            @Override
            public void onError(int code, String message) {
                // On an error the old rows and model.data stay; only the refreshing flag is reset.
                viewStyle.setRefreshing(false);
            }

            @Override
            public void onServerError(int code) {
                viewStyle.setRefreshing(false);
            }
        });
    }

    private void update(UpdateMsg msg) {
        // An index out of range, such as 5 on a three-row list, is ignored; the row is rebuilt
        // from the message data, while model.data keeps the old element.
        if (msg.getIndex() >= 0 && msg.getIndex() < itemViewModel.size()) {
            itemViewModel.set(msg.getIndex(), model.getItemViewModel(msg.getData()));
        }
    }

    @Override
    public void onDestroy() {
        // DataRecyclerView calls this on detach, ending both message subscriptions.
        Messenger.getDefault().unregister(this);
    }
}
