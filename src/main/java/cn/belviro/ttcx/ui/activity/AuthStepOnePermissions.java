/*
 * Gates two camera actions of AuthStepOneActivity behind the CAMERA runtime permission. Each check
 * method runs its action at once when the permission is already held, and otherwise asks Android
 * for it under its own request code. The activity must forward its permission results to
 * onRequestPermissionsResult, which uses that code to pick the action to run on a grant, or the
 * denial callback to call.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AuthStepOnePermissions {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    private static final String[] CAMERA_PERMISSIONS_REQUEST = {"android.permission.CAMERA"};

    static void checkCameraPermission(AuthStepOneActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS_REQUEST)) {
            target.openCameraForLogo();
        } else {
            // Request code 1 marks the logo request, so the result handler can tell it apart from
            // the papers request, which uses code 0.
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS_REQUEST, 1);
        }
    }

    static void checkCameraPermissionAlt(AuthStepOneActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openCameraForPapers();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 0);
        }
    }

    static void onRequestPermissionsResult(AuthStepOneActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCameraForPapers();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCameraForLogo();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS_REQUEST)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
