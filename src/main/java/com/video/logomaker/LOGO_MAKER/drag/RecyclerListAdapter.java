/*
 * Shows a list of entities in reverse: position 0 is the last element, and index converts between
 * the two orders. The list is the caller's own, not a copy, so onItemMove reorders it in place.
 * When the context is a DesignActivityNew it then calls updateLayersEntity. A drag starts only
 * when a row's handle is pressed, through the OnStartDragListener passed in.
 */
package com.video.logomaker.LOGO_MAKER.drag;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.logomaker.LOGO_MAKER.DesignActivityNew;
import com.video.logomaker.LOGO_MAKER.stickerview.MotionEntity;
import com.video.logomaker.LOGO_MAKER.stickerview.TextEntity;

import java.util.List;

/**
 * The layers list: one row per entity, the front one first, each with a drag handle. The list is
 * the canvas's own, so moving a row changes the drawing order.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder> {
    private final Context context;
    /**
     * The same list object the caller passed, so changes here change the caller's order.
     */
    private final List<MotionEntity> entities;
    private final OnStartDragListener dragStartListener;

    public RecyclerListAdapter(Context context, List<MotionEntity> entities, OnStartDragListener dragStartListener) {
        this.context = context;
        this.entities = entities;
        this.dragStartListener = dragStartListener;
    }

    /**
     * Mirrors a position: with 4 entities, position 0 is index 3 and position 3 is index 0.
     */
    private int index(int position) {
        return entities.size() - 1 - position;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 24, 24, 24);
        TextView handle = new TextView(context);
        // A three-bar glyph used as the drag handle.
        handle.setText("\u2261");
        handle.setTextSize(24);
        handle.setTextColor(Color.WHITE);
        handle.setPadding(0, 0, 24, 0);
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setSingleLine(true);
        row.addView(handle);
        row.addView(name);
        return new ItemViewHolder(row, handle, name);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        MotionEntity entity = entities.get(index(position));
        // Text entities show their text; every other kind is labelled "Sticker".
        holder.name.setText(entity instanceof TextEntity ? ((TextEntity) entity).getLayer().getText() : "Sticker");
        holder.handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the press starts a drag; returning false lets the touch continue through
                // normal handling.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void onItemMove(int fromPosition, int toPosition) {
        // Both indexes are computed before the remove, while the size is unchanged. For example,
        // with [a,b,c,d] moving position 0 to 2 gives to=1, removes d at index 3 and inserts it at
        // 1, giving [a,d,b,c]; the display goes from d,c,b,a to c,b,d,a.
        int to = index(toPosition);
        entities.add(to, entities.remove(index(fromPosition)));
        // Only the moved row is notified, not the whole list.
        notifyItemMoved(fromPosition, toPosition);
        if (context instanceof DesignActivityNew) {
            ((DesignActivityNew) context).updateLayersEntity();
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView handle;
        final TextView name;

        ItemViewHolder(View itemView, TextView handle, TextView name) {
            super(itemView);
            this.handle = handle;
            this.name = name;
        }
    }
}
