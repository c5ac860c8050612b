/*
 * Connects an ItemTouchHelper to RecyclerListAdapter. The helper asks getMovementFlags which
 * directions a row may be dragged in. Each time a dragged row passes another, the helper calls
 * onMove, which hands both adapter positions to the adapter to reorder.
 */
package com.video.logomaker.LOGO_MAKER.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows move up and down; a move reorders the adapter's entities. Rows are not swiped away.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final RecyclerListAdapter adapter;

    public SimpleItemTouchHelperCallback(RecyclerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // True tells the helper the row now sits at the target's position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
