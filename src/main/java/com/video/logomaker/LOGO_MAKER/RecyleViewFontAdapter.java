/*
 * Shows a list of font rows as a grid of text cells. Each row's source_link is both the label and
 * the file name under the assets "fonts/" folder. Subclasses use the protected constructor and
 * override textChangedFont so that owners other than DesignActivity receive the chosen name.
 */
package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The font grid: each cell shows a font's name in that font ("Default" in the editors' fallback,
 * Arial), and a tap hands the name to the owner's textChangedFont.
 * update.RecyleViewFontAdapter2 is this grid for DesignActivityNew.
 */
public class RecyleViewFontAdapter extends RecyclerView.Adapter<RecyleViewFontAdapter.ViewHolder> {
    protected final Activity context;
    private final List<InforIcon> data;
    private final int cellWidth;

    /**
     * Only for DesignActivity; the grid width comes from its static height_item_grid.
     */
    public RecyleViewFontAdapter(DesignActivity context, List<InforIcon> data) {
        this(context, data, DesignActivity.height_item_grid);
    }

    /** gridWidth is the owner's height_item_grid; three cells fill it. */
    protected RecyleViewFontAdapter(Activity context, List<InforIcon> data, int gridWidth) {
        this.context = context;
        this.data = data;
        // Integer division, for example 900 / 3 = 300.
        this.cellWidth = gridWidth / 3;
    }

    protected void textChangedFont(String name) {
        ((DesignActivity) context).textChangedFont(name);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.WHITE);
        text.setPadding(8, 24, 8, 24);
        return new ViewHolder(text);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String name = data.get(position).source_link;
        // Removes only the last extension: "Roboto-Bold.ttf" shows as "Roboto-Bold", while
        // "Default" has none and stays as it is.
        holder.text.setText(name.replaceFirst("\\.[^.]*$", ""));
        // createFromAsset throws a RuntimeException when the asset is missing or unreadable; the
        // cell then falls back to the default typeface.
        try {
            holder.text.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + (name.equals("Default") ? "Arial.ttf" : name)));
        } catch (RuntimeException e) {
            holder.text.setTypeface(Typeface.DEFAULT);
        }
        // Rebound on every bind because holders are recycled; the listener captures this row's
        // name.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textChangedFont(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
