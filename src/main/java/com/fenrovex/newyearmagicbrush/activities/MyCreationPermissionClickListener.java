/*
 * Opens the gallery picker when permission to read external storage is available, and asks for
 * that permission otherwise.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

class MyCreationPermissionClickListener implements View.OnClickListener {
    final MyCreationActivity activity;

    MyCreationPermissionClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Below API 23 (M), permissions are granted at install time, so the picker opens directly
        // with no runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                activity.pickImageFromGallery();
            } else if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The user's answer comes back to the activity's onRequestPermissionsResult with
                // request code 6; the picker is not opened from here on this path.
                activity.requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
            }
        } else {
            activity.pickImageFromGallery();
        }
    }
}
