// Stand-in for the image cropper library (com.theartofdev.edmodo.cropper.CropImage): builds the
// request that starts CropImageActivity for a picture, and reads the activity's result (the Uri of
// the cropped picture, or the error when the picture could not be read or written).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static final String EXTRA_SOURCE = "crop_source";
    public static final String EXTRA_ASPECT_X = "crop_aspect_x";
    public static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    public static final String EXTRA_FORMAT = "crop_format";
    public static final String EXTRA_RESULT_URI = "crop_result_uri";
    public static final String EXTRA_RESULT_ERROR = "crop_result_error";
    // Set by the uCrop stand-in: where to write the result, and its largest side in pixels.
    public static final String EXTRA_OUTPUT = "crop_output";
    public static final String EXTRA_MAX_SIZE = "crop_max_size";

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    // Null when the activity returned no data (the user left it without cropping).
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR));
    }

    public static class ActivityBuilder {

        private final Uri source;
        private int aspectX;
        private int aspectY;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(EXTRA_FORMAT, format.name());
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
