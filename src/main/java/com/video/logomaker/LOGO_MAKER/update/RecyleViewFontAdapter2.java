/*
 * Passes font taps from the shared font grid adapter to DesignActivityNew, and hands
 * DesignActivityNew's height_item_grid to the superclass.
 */
package com.video.logomaker.LOGO_MAKER.update;

import com.video.logomaker.LOGO_MAKER.DesignActivityNew;
import com.video.logomaker.LOGO_MAKER.InforIcon;
import com.video.logomaker.LOGO_MAKER.RecyleViewFontAdapter;

import java.util.List;

/**
 * DesignActivityNew's font grid: RecyleViewFontAdapter handing taps to that editor.
 */
public class RecyleViewFontAdapter2 extends RecyleViewFontAdapter {
    public RecyleViewFontAdapter2(DesignActivityNew context, List<InforIcon> data) {
        super(context, data, DesignActivityNew.height_item_grid);
    }

    /**
     * The cast holds as long as the inherited context is the activity this constructor received.
     */
    @Override
    protected void textChangedFont(String name) {
        ((DesignActivityNew) context).textChangedFont(name);
    }
}
