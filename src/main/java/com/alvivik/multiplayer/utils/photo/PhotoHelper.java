/*
 * Drives the avatar flow across activity results: takePhoto and pickPhoto start the camera or the
 * gallery under IntConstant request codes, processPhoto or handleImageUri then start a square 200
 * by 200 crop, and getImagePath or getImageFile give the cropped file. All files live in one fixed
 * directory on external storage, so each capture and each crop replaces the last, and getInstance
 * shares that state.
 */
package com.alvivik.multiplayer.utils.photo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.alvivik.common.config.IntConstant;

import java.io.File;

/**
 * Avatar pictures: the camera and the gallery feed the crop,
 * whose square result lands in MineMultiplayer/Icon/ on external storage.
 */
public class PhotoHelper {
    private static PhotoHelper instance;

    /**
     * Fixed names: capture.jpg and avatar.jpg are reused, so a new photo always replaces the old
     * one.
     */
    private final File iconDir = new File(Environment.getExternalStorageDirectory(), "MineMultiplayer/Icon/");
    private final File captureFile = new File(iconDir, "capture.jpg");
    private final File cropFile = new File(iconDir, "avatar.jpg");

    public static PhotoHelper getInstance() {
        if (instance == null) {
            instance = new PhotoHelper();
        }
        return instance;
    }

    public void takePhoto(Context context, Fragment fragment) {
        // The camera writes straight to captureFile, so the directory has to exist first; mkdirs
        // does nothing when it already does.
        iconDir.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the full picture to the file and its result Intent
        // may carry no data, which is why processPhoto reads the file rather than the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        fragment.startActivityForResult(intent, IntConstant.UPLOAD_ICON_SELECT_ICON_CAMERA);
    }

    /**
     * Crops the picture the camera took.
     */
    public void processPhoto(Context context, Fragment fragment) {
        // Meaningful only after the camera has answered UPLOAD_ICON_SELECT_ICON_CAMERA, once
        // captureFile exists.
        handleImageUri(Uri.fromFile(captureFile), fragment);
    }

    public void pickPhoto(Context context, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, IntConstant.UPLOAD_ICON_SELECT_ICON);
    }

    public void handleImageUri(Uri uri, Fragment fragment) {
        iconDir.mkdirs();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 with a 200 by 200 output gives a square avatar, and EXTRA_OUTPUT sends the
        // cropped picture to cropFile.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        fragment.startActivityForResult(intent, IntConstant.UPLOAD_ICON_CROP_ICON);
    }

    /**
     * Turns a gallery content Uri into a file Uri; the Uri is kept when it has no file path.
     */
    public Uri convertUri(Context context, Uri uri) {
        // For media store images the DATA column holds a file path; an empty cursor or a null
        // column falls through to return the original Uri.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return Uri.fromFile(new File(cursor.getString(0)));
                }
            } finally {
                // Closed in finally so the early return does not leave the cursor open.
                cursor.close();
            }
        }
        return uri;
    }

    /**
     * Shows the cropped picture in the view and returns its path.
     */
    public String getImagePath(Context context, ImageView view) {
        // decodeFile answers null when the crop file is missing or unreadable, which clears the
        // view.
        view.setImageBitmap(BitmapFactory.decodeFile(cropFile.getAbsolutePath()));
        return cropFile.getAbsolutePath();
    }

    public File getImageFile() {
        return cropFile;
    }
}
