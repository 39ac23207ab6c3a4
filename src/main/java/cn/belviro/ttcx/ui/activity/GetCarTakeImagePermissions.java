/*
 * Makes GetCarTakeImageActivity's takePhoto wait for the CAMERA permission while keeping the
 * photo's target file and request code. If the permission is already held, checkCameraPermission
 * calls takePhoto directly. If not, it saves the arguments in a static pending request and asks
 * with request code 3. The forwarded result then either replays takePhoto through that request, or
 * calls the never-ask-again or denied callback. In every case it resets the pending request.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;

final class GetCarTakeImagePermissions {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    /**
     * Single slot shared by all instances of the activity. A newer check overwrites an unanswered
     * one, so only the last file and code are kept.
     */
    private static permissions.dispatcher.PermissionRequest pendingRequest;

    static void checkCameraPermission(GetCarTakeImageActivity target, File image, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.takePhoto(image, requestCode);
        } else {
            pendingRequest = new GetCarTakeImagePendingRequest(target, image, requestCode);
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 3);
        }
    }

    static void onRequestPermissionsResult(GetCarTakeImageActivity target, int requestCode, int[] grantResults) {
        if (requestCode == 3) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // With no stored request, a grant for code 3 takes no photo.
                if (pendingRequest != null) {
                    pendingRequest.proceed();
                }
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                target.onCameraPermissionNeverAskAgain();
            } else {
                target.onCameraPermissionDenied();
            }
            // Reset on grant and denial alike, so the next result for code 3 cannot reuse this
            // request.
            pendingRequest = null;
        }
    }

    private static final class GetCarTakeImagePendingRequest implements permissions.dispatcher.PermissionRequest {
        /**
         * The static field outlives the activity, so only a weak reference is kept; proceed() skips the
         * photo when the activity is gone.
         */
        private final WeakReference<GetCarTakeImageActivity> activityRef;
        private final File imageFile;
        private final int requestCode;

        private GetCarTakeImagePendingRequest(GetCarTakeImageActivity referent, File imageFile, int requestCode) {
            activityRef = new WeakReference<>(referent);
            this.imageFile = imageFile;
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            GetCarTakeImageActivity target = activityRef.get();
            if (target == null) return;
            target.takePhoto(imageFile, requestCode);
        }
    }
}
