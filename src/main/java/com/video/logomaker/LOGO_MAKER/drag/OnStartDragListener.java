package com.video.logomaker.LOGO_MAKER.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user grabs a row's drag handle.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
