// Replacement for uCrop (com.yalantis.ucrop.UCrop). The served com.yalantis:ucrop:2.2.0 is built on
// the support library 24.2.0, whose resources Debian's aapt rejects beside AndroidX appcompat
// (attributes such as actionBarSize "already defined with incompatible format"). This one hands the
// request to the cropper stand-in's CropImageActivity: the picture, the aspect, the output file,
// its format and its largest side; the result is read back the way uCrop's callers read it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;

    private final Intent request = new Intent();

    private UCrop(Uri source, Uri destination) {
        request.putExtra(CropImage.EXTRA_SOURCE, source);
        request.putExtra(CropImage.EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        request.putExtra(CropImage.EXTRA_ASPECT_X, Math.round(x));
        request.putExtra(CropImage.EXTRA_ASPECT_Y, Math.round(y));
        return this;
    }

    public UCrop withOptions(Options options) {
        request.putExtra(CropImage.EXTRA_FORMAT, options.format.name());
        request.putExtra(CropImage.EXTRA_MAX_SIZE, options.maxSize);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(request).setClass(activity, CropImageActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(CropImage.EXTRA_RESULT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(CropImage.EXTRA_RESULT_ERROR);
    }

    public static class Options {

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int maxSize;

        // The crop screen draws a rectangle; a circle is only the look of its dimmed layer.
        public void setCircleDimmedLayer(boolean circle) {
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
        }

        public void withMaxResultSize(int width, int height) {
            maxSize = Math.max(width, height);
        }
    }
}
