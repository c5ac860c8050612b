package com.video.logomaker.LOGO_MAKER;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.templates.PreviewVideoActivityAds;

import java.util.ArrayList;
import java.util.List;

/**
 * The template, background and sticker grids, three square cells a row. A "color" row is a grey
 * placeholder still waiting for the server; an "ad" row shows the house ad and opens it; any other
 * row shows its thumbnail from the server, and a tap hands the row to the owner's clickItemData.
 * update.RecyleViewHorAdapter2 and 3 are this grid for the other two owners.
 */
public class RecyleViewHorAdapter extends RecyclerView.Adapter<RecyleViewHorAdapter.ViewHolder> {
    protected final Activity context;
    private final List<InforIcon> data;
    private final int cellSize;

    public RecyleViewHorAdapter(DesignActivity context, ArrayList<InforIcon> data) {
        this(context, data, DesignActivity.height_item_grid);
    }

    /** gridWidth is the owner's height_item_grid, the width of the grid. */
    protected RecyleViewHorAdapter(Activity context, List<InforIcon> data, int gridWidth) {
        this.context = context;
        this.data = data;
        this.cellSize = gridWidth / 3;
    }

    protected void clickItemData(int position, String sourceLink, String typeFrame) {
        ((DesignActivity) context).clickItemData(position, sourceLink, typeFrame);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setPadding(cellSize / 20, cellSize / 20, cellSize / 20, cellSize / 20);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final InforIcon item = data.get(position);
        Glide.with(context).clear(holder.image);
        holder.image.setOnClickListener(null);
        if ("color".equals(item.source_link)) {
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(Color.LTGRAY);
            return;
        }
        holder.image.setBackgroundColor(Color.TRANSPARENT);
        final boolean ad = "ad".equals(item.source_link);
        Glide.with(context).load(ad ? AppUtil.getURL_LIST_MY_ADS()
                : AppUtil.getURL_SEVER_ICON_LIB_THEME_ANIMATION(item.source_link, item.icon_link)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ad) {
                    context.startActivity(new Intent(context, PreviewVideoActivityAds.class));
                } else {
                    clickItemData(holder.getAdapterPosition(), item.source_link, item.type_frame);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
