/*
 * Runs the profile-editing screen and its avatar capture. showPopupWindow offers camera, gallery
 * or cancel; the two photo choices hand off to PhotoHelper. Their results come back through
 * onActivityResult: the camera and gallery branches pass the image on to PhotoHelper, and the crop
 * branch stores picturePath and imageFile. UpdateUserInfoViewModel keeps a reference to this
 * fragment and reads those two fields when the user submits or asks for the picture URL.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateuserinfo;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvivik.common.base.app.TemplateFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.config.IntConstant;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.FragmentUpdateUserInfoBinding;
import com.alvivik.multiplayer.utils.photo.PhotoHelper;

import java.io.File;

/**
 * Profile editing screen. picturePath stays null until the UPLOAD_ICON_CROP_ICON result arrives; the
 * view model reads it to decide whether an avatar must be uploaded.
 */
public class UpdateUserInfoFragment extends TemplateFragment{
    public String picturePath;
    /**
     * Set together with picturePath from PhotoHelper when a crop result arrives; the view model
     * passes it to UserApi.uploadAvatar.
     */
    public File imageFile;
    protected UpdateUserInfoViewModel createViewModel() {
        // Passes this fragment so the view model can open the popup and read the chosen picture.
        return new UpdateUserInfoViewModel(context, this);
    }

    protected void bindModelToBinding(FragmentUpdateUserInfoBinding binding, UpdateUserInfoViewModel model) {
        binding.setViewModel(model);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel model) {
        bindModelToBinding((FragmentUpdateUserInfoBinding)binding,(UpdateUserInfoViewModel)model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_user_info;
    }

    @Override
    protected ViewModel getViewModel() {
        // A new view model is built per call.
        return createViewModel();
    }
    /*
    弹窗
     */
    public void showPopupWindow() {
        // The view is inflated with a null parent, so layout params on the popup's root are not
        // applied; the PopupWindow size given below sets width and height.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow, null);
        TextView btnCamera = contentView.findViewById(R.id.btn_camera);
        TextView btnPhoto = contentView.findViewById(R.id.btn_photo);
        TextView btnCancel = contentView.findViewById(R.id.btn_cancel);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored to a freshly inflated activity_main view and placed at the bottom
        // edge with no offset.
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        // Dims the activity window to half alpha while the popup is up; the dismiss listener
        // restores 1.0, so each way of closing the popup, including the three buttons and an
        // outside tap, undims the screen.
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(lp);
                }
            });

        //设置按钮监听
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each photo button starts its PhotoHelper request first and only then dismisses
                // the popup.
                PhotoHelper.getInstance().takePhoto(context, UpdateUserInfoFragment.this);
                popupWindow.dismiss();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoHelper.getInstance().pickPhoto(context, UpdateUserInfoFragment.this);
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch handles one step of the avatar flow; any other request code gets only the
        // base handling.
        switch (requestCode) {
            case IntConstant.UPLOAD_ICON_SELECT_ICON_CAMERA:
                // A cancelled request processes nothing.
                if(resultCode==Activity.RESULT_OK){
                    PhotoHelper.getInstance().processPhoto(context,UpdateUserInfoFragment.this);
                }
                break;
            case IntConstant.UPLOAD_ICON_SELECT_ICON:
                // A gallery result without data or without a Uri is ignored.
                if(data != null) {
                    Uri uri = data.getData();
                    if(uri != null) {
                        // From Android N (API 24) on, the Uri goes to handleImageUri as it is; on
                        // older versions it first runs through convertUri.
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            PhotoHelper.getInstance().handleImageUri(uri, UpdateUserInfoFragment.this);
                        }else{
                            uri = PhotoHelper.getInstance().convertUri(context, uri);
                            PhotoHelper.getInstance().handleImageUri(uri,UpdateUserInfoFragment.this);
                        }

                    }
                }
                break;
            case IntConstant.UPLOAD_ICON_CROP_ICON:
                // This branch reads the path whatever the resultCode is, overwriting picturePath
                // and imageFile from PhotoHelper and passing it the avatar view from the binding.
                picturePath = PhotoHelper.getInstance().getImagePath(context,((FragmentUpdateUserInfoBinding)binding).avatar);
                imageFile=PhotoHelper.getInstance().getImageFile();
                break;
        }
    }

    /**
     * Read by the view model in submit and getPicUrl; null means no avatar is waiting to be
     * uploaded.
     */
    public String getPicturePath() {
        return picturePath;
    }
    public File getImageFile() {
        return imageFile;
    }


}
