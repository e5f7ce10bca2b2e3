/*
 * Gives each activity a lifecycle event stream for RxLifecycle. lifecycleSubject receives one
 * ActivityEvent in every lifecycle callback, and lifecycle, bindUntilEvent and bindToLifecycle all
 * read from it. Subclasses supply the layout, the view model and the code binding them, and
 * onCreate calls these in that order.
 */
package com.alvivik.common.base.app;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Activity bound to one layout and one view model. onCreate inflates getLayoutId(), builds the view
 * model once and binds it; onResume and onDestroy are passed on to it. Web calls bind to its
 * lifecycle events.
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityLifecycleProvider {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a stream bound after
     * onResume still sees that the activity is resumed.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    protected ViewModel viewModel;

    protected abstract int getLayoutId();

    protected abstract ViewModel getViewModel();

    protected abstract void bindViewModel(ViewDataBinding binding, ViewModel viewModel);

    @Override
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends the stream at the event paired with the last one seen: PAUSE for a
        // stream bound after RESUME, DESTROY for one bound after CREATE.
        return RxLifecycle.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is sent before the content view and the view model exist.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = getViewModel();
        bindViewModel(binding, viewModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        // getViewModel must not return null, because onResume and onDestroy call the view model
        // without a check.
        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        // Closing events go out before the superclass call, so streams ending on PAUSE, STOP or
        // DESTROY stop while the activity is still in its previous state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        viewModel.onDestroy();
        super.onDestroy();
    }
}
