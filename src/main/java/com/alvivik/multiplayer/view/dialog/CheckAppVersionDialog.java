/*
 * Shows a full-screen update prompt for a LatestVersion through a data-bound view model, which
 * offers update and cancel. Both actions first record the offered versionCode (only when
 * shouldSaveVersion is set), then report through EmptyHelper.showMessage with their own tag. A
 * forced update makes the dialog non-cancelable and sets visible to true for the layout. The
 * constructor stores all four arguments before setUpView, because the view model reads them while
 * it is being built.
 */
package com.alvivik.multiplayer.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.dialog.FullScreenDialog;
import com.alvivik.common.utils.SharedUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.DialogAppCheckAppVersionBinding;
import com.alvivik.multiplayer.entity.LatestVersion;
import com.alvivik.multiplayer.utils.EmptyHelper;

public class CheckAppVersionDialog extends FullScreenDialog {
    private Context hostContext;
    private LatestVersion latestVersion;
    private boolean forceUpdate = false;
    private boolean shouldSaveVersion;

    public CheckAppVersionDialog(@NonNull Context context, LatestVersion latestVersion, boolean shouldSaveVersion, boolean forceUpdate) {
        super(context);
        this.latestVersion = latestVersion;
        hostContext = context;
        this.shouldSaveVersion = shouldSaveVersion;
        this.forceUpdate = forceUpdate;
        setUpView();
    }

    private void setUpView() {
        super.init(hostContext);
        DialogAppCheckAppVersionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(hostContext), R.layout.dialog_app_check_app_version, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(new CheckAppVersionDialogViewModel());
    }

    public class CheckAppVersionDialogViewModel extends ViewModel {
        public ObservableField<String> message = new ObservableField<>();
        public ObservableField<Boolean> progressVisible = new ObservableField<>(false);
        public ObservableField<Boolean> visible = new ObservableField<>(false);
        public ObservableField<String> hint = new ObservableField<>();
        public ReplyCommand cancelCommand = new ReplyCommand<>(CheckAppVersionCancelAction.create(this));
        public ReplyCommand updateCommand = new ReplyCommand<>(CheckAppVersionUpdateAction.create(this));


        public CheckAppVersionDialogViewModel() {
            initContent();
        }

        private void initContent() {
            // A null or empty content falls back to the app_not_latest text. For example, content
            // "" shows that default message.
            if( latestVersion.getContent() != null && !latestVersion.getContent().isEmpty()) {
                message.set(latestVersion.getContent());
            }else {
                message.set(hostContext.getString(R.string.app_not_latest));
            }
            progressVisible.set(false);
            // Without forceUpdate, cancelability is left untouched and visible keeps its initial
            // false.
            if(forceUpdate) {
                setCancelable(false);
                visible.set(true);
            }
        }

        /**
         * The version is written under the key "checked.app.version" through SharedUtils, and only
         * when shouldSaveVersion is true.
         */
        private void saveCheckedVersion(long versionCode) {
            if( shouldSaveVersion) {
                SharedUtils.putLong(hostContext, "checked.app.version", versionCode);
            }else {

            }
        }

        final void onClickUpdate() {
            // The version is saved before the store page is started, so it is recorded even though
            // the dialog stays open.
            saveCheckedVersion(latestVersion.versionCode);
            // Opens the store listing through ACTION_VIEW. Update does not dismiss the dialog.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.alvivik.multiplayer.master"));
            hostContext.startActivity(intent);
            EmptyHelper.showMessage(hostContext, "home_update");
        }

        final void onClickCancel() {
            saveCheckedVersion(latestVersion.versionCode);
            // Cancel closes the dialog first and reports afterwards.
            CheckAppVersionDialog.this.dismiss();

            EmptyHelper.showMessage(hostContext, "home_cancel");
        }

    }
}
