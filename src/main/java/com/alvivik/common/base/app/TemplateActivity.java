/*
 * Generic screen that shows a fragment chosen by class name in the intent. onCreate lets
 * BaseActivity set the layout and then fills the title. It then creates or recovers the fragment
 * in the flTemplate container and wires the three title-bar controls to it.
 */
package com.alvivik.common.base.app;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alvivik.common.R;
import com.alvivik.common.base.viewmodel.ViewModel;

/**
 * Shows the one fragment TemplateUtils names, with its arguments, under a title bar. The bar's
 * buttons go to a TemplateFragment's onLeftButtonClick / onRightButtonClick; for another fragment
 * the left button closes the screen.
 */
public class TemplateActivity extends BaseActivity {
    /**
     * Intent extra keys: the fragment class name given to Fragment.instantiate, the title text,
     * and the Bundle passed to the fragment as its arguments.
     */
    public static final String EXTRA_FRAGMENT = "template.fragment";
    public static final String EXTRA_TITLE = "template.title";
    public static final String EXTRA_ARGS = "template.args";

    private Fragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template;
    }

    @Override
    protected ViewModel getViewModel() {
        return new ViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate sets the content view, so the findViewById calls below only work after
        // it.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvTemplateTitle)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        if (savedInstanceState == null) {
            // Fragment.instantiate creates the class by reflection, so the named fragment needs a
            // public no-argument constructor.
            fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().add(R.id.flTemplate, fragment).commit();
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up here instead of a second copy being added.
            fragment = getSupportFragmentManager().findFragmentById(R.id.flTemplate);
        }
        findViewById(R.id.ibTemplateLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fragment is read when the click happens, so the listener uses whichever fragment
                // onCreate settled on.
                if (fragment instanceof TemplateFragment) {
                    ((TemplateFragment) fragment).onLeftButtonClick(v);
                } else {
                    finish();
                }
            }
        });
        View.OnClickListener right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment instanceof TemplateFragment) {
                    ((TemplateFragment) fragment).onRightButtonClick(v);
                }
            }
        };
        findViewById(R.id.ibTemplateRight).setOnClickListener(right);
        findViewById(R.id.tvTemplateRight).setOnClickListener(right);
    }
}
