/*
 * Shows a full-screen dialog where the user can either redeem a code or open a web page to buy
 * one. The layout is data-bound to an inner view model. Its two click handlers read the shared
 * buyCode field, pass it to PayWebApi, and report the result with a toast or by opening
 * BannerFragment. ownerContext is stored before setUpView runs, because inflation and every
 * callback use it.
 */
package com.alvivik.multiplayer.view.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.dialog.FullScreenDialog;
import com.alvivik.common.utils.HttpUtils;
import com.alvivik.common.utils.TemplateUtils;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.DialogBuyVipFromCodeBinding;
import com.alvivik.multiplayer.utils.AppUtils;
import com.alvivik.multiplayer.view.fragment.banner.BannerFragment;
import com.alvivik.multiplayer.web.PayWebApi;

public class BuyVipByCodeDialog extends FullScreenDialog {


    private Context ownerContext;

    public BuyVipByCodeDialog(@NonNull Context context) {
        super(context);
        ownerContext = context;
        setUpView();
    }

    void setUpView() {
        super.init(ownerContext);
        DialogBuyVipFromCodeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ownerContext), R.layout.dialog_buy_vip_from_code, null, false);
        setContentView(binding.getRoot());
        // Each dialog gets its own view model. As an inner class it can reach ownerContext and
        // this dialog's dismiss.
        binding.setViewModel(new BuyVipByCodeDialogViewModel());
    }

    public class BuyVipByCodeDialogViewModel extends ViewModel {

        /**
         * Both button commands call the handlers below, which use whatever buyCode holds at the
         * moment of the click.
         */
        public ReplyCommand buyVipCommand = new ReplyCommand<>(() -> {
            onClickBuyVip();
        });
        public ReplyCommand buyCodeCommand = new ReplyCommand<>(() -> {
            onClickBuyCode();
        });
        /**
         * Holds the code last given to setBuyCode and is null until then. Either handler passes it
         * to PayWebApi as it is.
         */
        public String buyCode;
        /**
         * Built by factories that receive this view model. The input command's value is a String.
         */
        public ReplyCommand cancelCommand = new ReplyCommand<>(BuyVipByCodeCancelAction.create(this));

        public ReplyCommand<String> codeInputCommand = new ReplyCommand<>(BuyVipByCodeSubmitAction.create(this));

        final void setBuyCode(String buyCode) {
            this.buyCode = buyCode;
        }

        public void onClickBuyCode() {
            // Asks for a purchase URL for the current code and the app locale. A network error
            // shows its error code through connect_error_code, and a server error shows HttpUtils'
            // message for the HTTP code.
            PayWebApi.getUrlForCode(ownerContext, AppUtils.getLocaleString(), buyCode, new OnResponseListener() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    ToastUtils.showShortToast(ownerContext, ownerContext.getString(R.string.connect_error_code, errorCode));
                }

                @Override
                public void onSuccess(Object response) {
                    // The page where a code is bought opens in the app's web page screen.
                    Bundle args = new Bundle();
                    args.putString("banner.target.url", (String) response);
                    TemplateUtils.startTemplate(ownerContext, BannerFragment.class, ownerContext.getString(R.string.buy_code), args);
                }

                @Override
                public void onServerError(int code) {
                    ToastUtils.showShortToast(ownerContext, HttpUtils.getHttpErrorMsg(ownerContext, code));
                }
            });
        }

        public void onClickBuyVip() {
            // Redeems the current code. The error and server-error paths show the same buy_failed
            // toast, and success only shows buy_success, leaving the dialog open.
            PayWebApi.useCode(ownerContext, buyCode, new OnResponseListener() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    ToastUtils.showShortToast(ownerContext, R.string.buy_failed);
                }

                @Override
                public void onSuccess(Object response) {
                    ToastUtils.showShortToast(ownerContext, R.string.buy_success);
                }

                @Override
                public void onServerError(int code) {
                    ToastUtils.showShortToast(ownerContext, R.string.buy_failed);
                }
            });
        }

        public void onClickCancel() {
            // Qualified with the outer class because a plain this here would be the view model.
            BuyVipByCodeDialog.this.dismiss();
        }
    }
}
