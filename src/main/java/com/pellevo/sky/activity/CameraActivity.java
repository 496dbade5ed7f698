/*
 * The camera intent is sent from onCreate, and the screen finishes as soon as the camera returns,
 * so it only wraps a single capture. The output file is chosen before the intent goes out and is
 * kept in photoFile, so onActivityResult can report it.
 */
package com.pellevo.sky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import app.common.AppConstants;
import app.common.util.AssetPaths;

import com.pellevo.sky.activity.base.BaseActivity;

import java.io.File;

/**
 * Has the device's camera write a photo into a file of this app, and returns that file's path
 * under AppConstants.EXTRA_IMAGE_PATH. A cancelled shot returns RESULT_CANCELED.
 */
public class CameraActivity extends BaseActivity {

    public File photoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A random UUID name plus ".jpg" under the external cache folder, so each shot gets a file
        // of its own.
        photoFile = new File(getExternalCacheDir(), AssetPaths.createFileName() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a content uri for the file from the FileProvider with this
        // authority, and the flag below lets it write through that uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.example.app.fileProvider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK passes the path on; requestCode is not checked, because this screen
        // starts just one request.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra(AppConstants.EXTRA_IMAGE_PATH, photoFile.getAbsolutePath()));
        }
        finish();
    }
}
