/*
 * Opens OrderDetailActivity's camera only with CAMERA granted, requesting it under code 7 when
 * missing. The forwarded result opens the camera on a grant. On a denial it shows the
 * never-ask-again notice when no rationale is due, or the denied notice otherwise.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class OrderDetailPermissions {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    static void checkCameraPermission(OrderDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openCamera();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 7);
        }
    }

    static void onRequestPermissionsResult(OrderDetailActivity target, int requestCode, int[] grantResults) {
        if (requestCode == 7) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.openCamera();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                target.showNeverAskForCamera();
            } else {
                target.showDeniedForCamera();
            }
        }
    }
}
