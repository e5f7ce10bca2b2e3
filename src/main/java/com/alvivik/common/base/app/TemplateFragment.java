/*
 * Gives fragments control over their host's template action bar. The title and left-button helpers
 * act only when the inherited activity is a TemplateActivity, and do nothing otherwise. By default
 * the left button finishes the host, and the right-button handler does nothing.
 */
package com.alvivik.common.base.app;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.alvivik.common.R;
import com.alvivik.common.base.viewmodel.ViewModel;

public abstract class TemplateFragment<VM extends ViewModel, D extends ViewDataBinding> extends BaseFragment<VM, D> {

    public void changeActionBarTitle(String title) {
        if (activity != null && activity instanceof TemplateActivity) {
            // The title view is looked up in the host activity's layout, not the fragment's own,
            // on each call.
            TextView tvTitle = activity.findViewById(R.id.tvTemplateTitle);
            tvTitle.setText(title);
        }
    }

    public void hideLeftButton() {
        if (activity != null && activity instanceof TemplateActivity) {
            activity.findViewById(R.id.ibTemplateLeft).setVisibility(View.GONE);
        }
    }

    public void onLeftButtonClick(View v) {
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    public void onRightButtonClick(View v) {

    }
}
