package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.video.logomaker.LOGO_MAKER.stickerview.ImageEntity;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionView;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.Layer;
import com.video.logomaker.lib.AppUtil;

import java.io.File;

/**
 * Adds image stickers to a MotionView; the boolean selects the new sticker.
 */
public class ToolStatic {

    /** The template's icon.png, or else its icon.jpg. */
    public static void addSticker(Activity activity, String name, String type, MotionView motionView, boolean select) {
        String folder = AppUtil.getPath_source_effect(name, type);
        String path = new File(folder + "/icon.png").exists() ? folder + "/icon.png" : folder + "/icon.jpg";
        addSticker(activity, path, motionView, select);
    }

    /**
     * A MotionView that has no size yet (the editor is still being created) gets the sticker
     * after its first layout.
     */
    public static void addSticker(Activity activity, final String imagePath, final MotionView motionView, final boolean select) {
        if (motionView.getWidth() == 0) {
            motionView.post(new Runnable() {
                @Override
                public void run() {
                    addImage(imagePath, motionView, select);
                }
            });
        } else {
            addImage(imagePath, motionView, select);
        }
    }

    private static void addImage(String imagePath, MotionView motionView, boolean select) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null && motionView.getWidth() > 0) {
            motionView.addEntityAndPosition(new ImageEntity(new Layer(), bitmap,
                    motionView.getWidth(), motionView.getHeight()), select);
        }
    }
}
