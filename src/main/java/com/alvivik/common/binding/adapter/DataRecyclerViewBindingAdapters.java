/*
 * Binding adapter that hands a list layout, an optional layout-manager factory and a list model to
 * a DataRecyclerView, setting the model last.
 */
package com.alvivik.common.binding.adapter;

import com.alvivik.common.widget.rv.IListLayout;
import com.alvivik.common.widget.rv.datarv.DataListModel;
import com.alvivik.common.widget.rv.datarv.DataRecyclerView;
import com.alvivik.common.widget.rv.datarv.DataViewHolderModel;

import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class DataRecyclerViewBindingAdapters {
    /**
     * Does nothing until both the layout and the model are set. No binding passes a view holder
     * model, so holderModel is not used.
     */
    public static void setDataRecyclerView(DataRecyclerView recyclerView, IListLayout listLayout, DataListModel listModel,
                                           LayoutManagers.LayoutManagerFactory layoutManager,
                                           DataViewHolderModel holderModel) {
        if (listLayout == null || listModel == null) {
            return;
        }
        recyclerView.setListLayout(listLayout);
        // A null factory keeps whatever layout-manager factory the view already has.
        if (layoutManager != null) {
            recyclerView.setLayoutFactory(layoutManager);
        }
        // The model goes in after the layout and the factory, so the view already has both when
        // the model arrives.
        recyclerView.setModel(listModel);
    }
}
