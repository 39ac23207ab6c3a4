/*
 * Runs CancelOrderActivity's openCamera only once CAMERA is granted, keeping its image file and
 * request code across the asynchronous permission prompt. When the permission is missing,
 * checkCameraPermission stores those arguments in a static pending request before asking with
 * request code 2. onRequestPermissionsResult replays them on a grant, or reports never-ask-again
 * or denial. It clears the pending request whenever code 2 comes back.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;

final class CancelOrderPermissions {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    /**
     * Holds at most one waiting call. A second check before the result arrives replaces the first,
     * so only the latest arguments are replayed.
     */
    private static permissions.dispatcher.PermissionRequest pendingRequest;

    static void checkCameraPermission(CancelOrderActivity target, File image, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openCamera(image, requestCode);
        } else {
            pendingRequest = new CancelOrderPendingRequest(target, image, requestCode);
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 2);
        }
    }

    static void onRequestPermissionsResult(CancelOrderActivity target, int requestCode, int[] grantResults) {
        if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // If nothing was stored, a grant for code 2 opens no camera.
                if (pendingRequest != null) {
                    pendingRequest.proceed();
                }
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                target.onCameraNeverAskAgain();
            } else {
                target.onCameraPermissionDenied();
            }
            // Cleared after any outcome, so a later grant cannot replay stale arguments.
            pendingRequest = null;
        }
    }

    private static final class CancelOrderPendingRequest implements permissions.dispatcher.PermissionRequest {
        /**
         * Weak so the static pending request doesn't keep a finished activity alive; if the
         * activity was collected, proceed() does nothing.
         */
        private final WeakReference<CancelOrderActivity> activityRef;
        private final File imageFile;
        private final int requestCode;

        private CancelOrderPendingRequest(CancelOrderActivity referent, File imageFile, int requestCode) {
            activityRef = new WeakReference<>(referent);
            this.imageFile = imageFile;
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            CancelOrderActivity target = activityRef.get();
            if (target == null) return;
            target.openCamera(imageFile, requestCode);
        }
    }
}
