/*
 * Lets DataRecyclerView inflate a caller-chosen data-bound list layout; the returned binding is
 * where the list's view model is set.
 */
package com.alvivik.common.widget.rv;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

/**
 * Inflates the layout that holds a list; with attach true it is added to parent.
 */
public interface IListLayout {
    ViewDataBinding bind(Context context, ViewGroup parent, boolean attach);
}
