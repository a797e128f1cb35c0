package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Android Image Cropper's CropImage, which no registry here serves. activity()...start
 * opens the system image picker for CROP_IMAGE_ACTIVITY_REQUEST_CODE, and getActivityResult reads
 * the picked image back; the image is used as picked, with no crop UI.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The picked image; with no data, an error.
     */
    public static ActivityResult getActivityResult(Intent data) {
        // Null data gives a result whose getError is set, whereas the library's getActivityResult
        // returns null.
        return new ActivityResult(data == null ? null : data.getData());
    }

    public static final class ActivityBuilder {

        /**
         * Guidelines belong to the crop UI, which the stand-in does not have.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return uri == null ? new Exception("No image was picked") : null;
        }
    }
}
