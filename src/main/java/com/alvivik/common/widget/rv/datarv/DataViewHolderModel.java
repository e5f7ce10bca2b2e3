/*
 * Hook for extra binding work on one row that its single view model variable cannot express; the
 * view model comes in untyped.
 */
package com.alvivik.common.widget.rv.datarv;

import android.content.Context;
import android.databinding.ViewDataBinding;

/**
 * Extra binding work for one row, beyond the row's view model variable.
 */
public interface DataViewHolderModel {
    void onBindView(Context context, ViewDataBinding itemBinding, Object viewModel);
}
