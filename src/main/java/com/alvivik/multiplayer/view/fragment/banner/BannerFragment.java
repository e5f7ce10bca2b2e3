/*
 * Shows a web page inside a fragment and exposes the fragment itself to that page's JavaScript
 * under the name js. When the base class asks for a view model, getViewModel sets up the web view,
 * loads the URL from the banner.target.url argument and returns an empty BannerViewModel, which
 * bindViewModel then sets on the binding. Page scripts can read the app language and report
 * events, which are shown through EmptyHelper.
 */
package com.alvivik.multiplayer.view.fragment.banner;

import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.utils.CommonHelper;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentBannerBinding;
import com.alvivik.multiplayer.utils.EmptyHelper;
import com.alvivik.multiplayer.utils.WebViewHelper;

public class BannerFragment extends TemplateFragment {


    @JavascriptInterface
    public String getLanguage() {
        return CommonHelper.getLanguage();
    }

    @JavascriptInterface
    public void jumpMiniGame(String gameID) {
        Bundle bundle = new Bundle();
        bundle.putString("mini.game.id", gameID);
    }

    @JavascriptInterface
    public void goToRecharge() {
    }

    @JavascriptInterface
    public void goToShop() {
    }

    @JavascriptInterface
    public void TCAgent(String eventId, String eventLabel) {
        // An empty label shows just the event id; any other label is passed with the id to the
        // titled variant.
        if ("".equals(eventLabel)) {
            EmptyHelper.showMessage(this.context, eventId);
        } else {
            EmptyHelper.showMessageWithTitle(this.context, eventId, eventLabel);
        }
    }

    protected void bindBannerModel(FragmentBannerBinding binding, BannerViewModel model) {
        binding.setViewModel(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_banner;
    }

    @Override
    protected ViewModel getViewModel() {
        return initWebView();
    }

    protected BannerViewModel initWebView() {
        // Reads binding, so binding must already be set when getViewModel runs; with no arguments
        // the url stays empty before loadUrl.
        WebViewHelper.create(((FragmentBannerBinding) binding).webView, context);
        String url = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((FragmentBannerBinding) binding).webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (getArguments() != null)
            url = getArguments().getString("banner.target.url");
        ((FragmentBannerBinding) binding).webView.addJavascriptInterface(this, "js");
        ((FragmentBannerBinding) binding).webView.loadUrl(url);
        return new BannerViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel vm) {
        bindBannerModel((FragmentBannerBinding) binding, (BannerViewModel) vm);
    }
}
