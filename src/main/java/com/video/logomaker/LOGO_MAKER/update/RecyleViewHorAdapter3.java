/*
 * Passes grid taps from the shared horizontal adapter to StickerActivity, and hands
 * StickerActivity's height_item_grid to the superclass.
 */
package com.video.logomaker.LOGO_MAKER.update;

import com.video.logomaker.LOGO_MAKER.InforIcon;
import com.video.logomaker.LOGO_MAKER.RecyleViewHorAdapter;
import com.video.logomaker.LOGO_MAKER.StickerActivity;

import java.util.ArrayList;

/**
 * The sticker picker's grid: RecyleViewHorAdapter handing taps to StickerActivity.
 */
public class RecyleViewHorAdapter3 extends RecyleViewHorAdapter {
    public RecyleViewHorAdapter3(StickerActivity context, ArrayList<InforIcon> data) {
        super(context, data, StickerActivity.height_item_grid);
    }

    /**
     * Forwards the position, source link and frame type unchanged. The cast holds as long as the
     * inherited context is the activity the constructor received.
     */
    @Override
    protected void clickItemData(int position, String sourceLink, String typeFrame) {
        ((StickerActivity) context).clickItemData(position, sourceLink, typeFrame);
    }
}
