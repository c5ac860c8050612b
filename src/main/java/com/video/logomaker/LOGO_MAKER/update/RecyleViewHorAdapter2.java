/*
 * Passes grid taps from the shared horizontal adapter to BacgroundActivity, and hands
 * BacgroundActivity's height_item_grid to the superclass.
 */
package com.video.logomaker.LOGO_MAKER.update;

import com.video.logomaker.LOGO_MAKER.BacgroundActivity;
import com.video.logomaker.LOGO_MAKER.InforIcon;
import com.video.logomaker.LOGO_MAKER.RecyleViewHorAdapter;

import java.util.ArrayList;

/**
 * The background picker's grid: RecyleViewHorAdapter handing taps to BacgroundActivity.
 */
public class RecyleViewHorAdapter2 extends RecyleViewHorAdapter {
    public RecyleViewHorAdapter2(BacgroundActivity context, ArrayList<InforIcon> data) {
        super(context, data, BacgroundActivity.height_item_grid);
    }

    /**
     * Forwards the position, source link and frame type unchanged. The cast holds as long as the
     * inherited context is the activity the constructor received.
     */
    @Override
    protected void clickItemData(int position, String sourceLink, String typeFrame) {
        ((BacgroundActivity) context).clickItemData(position, sourceLink, typeFrame);
    }
}
