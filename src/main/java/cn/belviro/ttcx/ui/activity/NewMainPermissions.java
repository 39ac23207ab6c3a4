/*
 * Guards two NewMainActivity features with separate runtime permissions: fine location under
 * request code 5, and the camera for the scanner under code 6. Each check method runs its feature
 * directly when the permission is held, and otherwise requests it. onRequestPermissionsResult
 * switches on the code, so each result reaches the matching grant, never-ask-again or denied
 * callback. It ignores any other code.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NewMainPermissions {
    private static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION"};

    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    static void checkCameraPermission(NewMainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openScanner();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 6);
        }
    }

    static void checkLocationPermission(NewMainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.onLocationPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, 5);
        }
    }

    static void onRequestPermissionsResult(NewMainActivity target, int requestCode, int[] grantResults) {
        // Both results arrive through this one method, so the request code, not the grant array,
        // decides which permission's callbacks run.
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationPermissionDenied();
                }
                break;
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openScanner();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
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
