/*
 * Shows MemberManagementActivity's avatar choice dialog only when CAMERA is held, and requests it
 * with code 4 otherwise. The forwarded result shows the dialog on a grant. On a denial it calls
 * the never-ask-again callback when no rationale is due, or the denied callback when one still is.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MemberManagementPermissions {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    static void checkCameraPermission(MemberManagementActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.showAvatarChoiceDialog();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 4);
        }
    }

    static void onRequestPermissionsResult(MemberManagementActivity target, int requestCode, int[] grantResults) {
        if (requestCode == 4) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.showAvatarChoiceDialog();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                target.onCameraNeverAskAgain();
            } else {
                target.onCameraPermissionDenied();
            }
        }
    }
}
