/*
 * Collects profile edits (nickname, sex, avatar) and sends them as one update request. Nickname
 * and sex edits are held in nickName and sex, while the picked avatar path lives on the fragment.
 * submit shows a loading dialog, then either sends the update at once or uploads the avatar first
 * and sends once the uploaded file name comes back as picUrl. Each update-request callback resets
 * nickName, picUrl and sex to their unset values (null, null, -1) and dismisses the dialog; a
 * successful update also copies the sent values into AccountCenter.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateuserinfo;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.config.IntConstant;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.view.dialog.LoadingDialog;
import com.alvivik.multiplayer.web.UserApi;
import com.alvivik.multiplayer.web.request.UpdateUserInfoForm;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserInfoViewModel extends ViewModel {
    private Context context;
    private UpdateUserInfoFragment fragment;
    /**
     * Created once per view model and shown by submit; the request callbacks check isShowing
     * before dismissing it.
     */
    LoadingDialog loadingDialog;
    public UpdateUserInfoViewModel(Context context, UpdateUserInfoFragment fragment) {
        this.context = context;
        this.fragment=fragment;
        loadingDialog = new LoadingDialog(this.context);
        // Seeds the label from AccountCenter: SEX_BOY shows account_male, any other value
        // account_female. sexText is declared below, but as an instance initializer it is already
        // built when this line runs.
        sexText.set( AccountCenter.newInstance().sex.get()==IntConstant.SEX_BOY?context.getString(R.string.account_male):context.getString(R.string.account_female));
    }

    public ObservableField<String> sexText =
            new ObservableField<>("");

    public ReplyCommand sexClickCommand = new ReplyCommand<>(SexClickAction.create(this));

    public ReplyCommand showPopupCommand = new ReplyCommand<>(ShowPopupAction.create(this));

    public ReplyCommand submitCommand = new ReplyCommand<>(SubmitAction.create(this));

    public ObservableField<String> nickNameField = new ObservableField<>();
    /**
     * Typed nickname text reaches nickName through NickNameAction and setNickName.
     */
    public ReplyCommand<String> nickNameCommand = new ReplyCommand<>(NickNameAction.create(this));

    /**
     * Applies the text size, spacing and primary colour used by the sex picker in onClickSex.
     */
    private void configurePicker(WheelPicker picker) {
        picker.setOffset(2);
        picker.setTextSize(20);
        picker.setLineSpaceMultiplier(3.f);
        picker.setCancelTextColor(context.getResources().getColor(R.color.colorPrimary));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        picker.setDividerVisible(false);
        picker.setCycleDisable(true);
    }
    /**
     * Pending edits: null, or -1 for sex, means unchanged, so only set fields go into the form.
     * All three are reset after each update callback.
     */
    String nickName;
    String picUrl;
    int sex = -1;
    void setNickName(String text) {
        nickName = text;
    }

    /**
     * Builds the form from the pending edits alone. If neeedUpdate reports nothing to send, no
     * request is made and the loading dialog is dismissed directly, while the pending values are
     * left as they are.
     */
    private void sendUpdateRequest() {
        UpdateUserInfoForm form = new UpdateUserInfoForm();
        if (nickName != null)
            form.setNickName(nickName);
        if (picUrl != null)
            form.setPicUrl(picUrl);
        if (sex != -1)
            form.setSex(sex);
        if (form.neeedUpdate()) {
            UserApi.updateUserInfo(context, form, new OnResponseListener() {
                @Override
                public void onError(int code, String msg) {
                    // A failure discards the pending edits without touching AccountCenter.
                    nickName = null;
                    picUrl = null;
                    sex = -1;
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onServerError(int code) {
                    nickName = null;
                    picUrl = null;
                    sex = -1;
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    // Only the fields that were sent are copied into AccountCenter, then the
                    // pending edits are reset.
                    if (nickName != null)
                        AccountCenter.newInstance().setNickName(nickName);
                    if (picUrl != null)
                        AccountCenter.newInstance().setPicUrl(picUrl);
                    if (sex != -1)
                        AccountCenter.newInstance().setSex(sex);
                    nickName = null;
                    picUrl = null;
                    sex = -1;
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                }
            });
        }else {
            loadingDialog.dismiss();
        }
    }

    final void showAvatarPopup(){
        // The fragment owns the popup and the activity results that follow from it.
        fragment.showPopupWindow();
    }


    final void onClickSex(){
        // The option order fixes the stored code: index 0 (male) gives sex 1 and index 1 (female)
        // gives sex 2 in the pick callback.
        final List<String> options = new ArrayList<>();
        options.add(context.getString(R.string.account_male));
        options.add(context.getString(R.string.account_female));

        // The cast requires the context to be an Activity.
        OptionPicker picker = new OptionPicker((Activity) context, options);
        configurePicker(picker);
        // The picker opens on the first option whatever sex is currently set.
        picker.setSelectedIndex(0);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                sexText.set(options.get(index));
                sex = index + 1;
            }
        });
        picker.show();
    }
    void uploadAvatar() {
        // Only acts when the fragment holds a picked path; submit calls this only in that case.
        if (fragment.picturePath != null) {
            final String tempPath = fragment.picturePath;
            // The path is cleared before the upload starts, so a later submit, during or after
            // this upload, goes straight to sendUpdateRequest instead of uploading again.
            fragment.picturePath=null;
            UserApi.uploadAvatar(context, fragment.getImageFile(),
                    tempPath, new OnResponseListener() {
                        // Not an OnResponseListener override: onSuccess calls it with the response
                        // cast to String, which is stored as picUrl before the profile update is
                        // sent.
                        public void onAvatarUploaded(String filename) {
                            Log.i(getClass().toString(), "update icon successfull");
                            picUrl = filename;
                            sendUpdateRequest();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Log.i(getClass().toString(), "update icon failed");
                            // Upload failures toast the code and close the dialog, but the pending
                            // nickname and sex edits stay in place for the next submit.
                            ToastUtils.showShortToast(context, String.format("update user info error code %d", code));
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onServerError(int code) {
                            Log.i(getClass().toString(), "update icon failed");
                            ToastUtils.showShortToast(context, String.format("net error  %d", code));
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(Object response) {

                            onAvatarUploaded((String)response);
                        }
                    });
        }
    }

    public void submit() {
        // Shows the dialog unless it is already up, then picks a path: with no picked avatar, or
        // when isPrivilUser is false, the update goes out without one; otherwise the avatar is
        // uploaded first and the update follows from its callback. For example, a picked "/a.jpg"
        // for a non-privileged user sends nickname and sex only and leaves the path set.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        if (fragment.getPicturePath()==null || !AccountCenter.newInstance().isPrivilUser())
            sendUpdateRequest();
        else
            uploadAvatar();
    }
    public String getPicUrl(){
        // Returns the local picked path while one is pending, otherwise AccountCenter's stored
        // picUrl; once uploadAvatar clears the path this falls back to the account value.
        return fragment.getPicturePath()!=null?fragment.getPicturePath():AccountCenter.newInstance().picUrl.get();
    }
}
