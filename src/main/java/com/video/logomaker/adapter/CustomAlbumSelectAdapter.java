/*
 * Supplies the cells of an album grid, where each cell shows an album's name beside its cover,
 * which Glide loads and center-crops. sizeItem, set in the constructor or by setLayoutParams, sets
 * both the cover square and the text's left margin. Views are reused through a ViewHolder kept in
 * each view's tag. releaseResources drops the list and the context, after which getCount and
 * getView can no longer work.
 */
package com.video.logomaker.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.video.logomaker.R;
import com.video.logomaker.adapter.model.Album;

import java.util.ArrayList;

public class CustomAlbumSelectAdapter extends BaseAdapter {

    protected ArrayList<Album> arrayList;
    protected LayoutInflater layoutInflater;
    Context context;

    /**
     * Pixel size that sets the cover side (times 0.98) and the text's left margin.
     */
    int sizeItem;
    public CustomAlbumSelectAdapter(Context con, ArrayList<Album> arrayList, int sizeItem) {

        this.sizeItem=sizeItem;
        this.arrayList = arrayList;
        this.context=con;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Only stores the value; covers pick it up on their next getView, but cells already inflated
     * keep the text margin they were created with.
     */
    public void setLayoutParams(int sizeItem){
        this.sizeItem=sizeItem;
    }
    @Override
    public Album getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        try {
            if (convertView == null) {
                // With a null root, no parent supplies layout params, so the text params are set
                // by hand below.
                convertView = layoutInflater.inflate(R.layout.grid_view_item_album_select, null);

                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.image_view_album_image);
                holder.textView = (TextView) convertView.findViewById(R.id.text_view_album_name);
                convertView.setTag(holder);

                // Applied only when a cell is first inflated, so a reused cell keeps the margin
                // from the sizeItem current at its creation.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL| Gravity.LEFT;
                layoutParams.leftMargin=sizeItem;
                holder.textView.setLayoutParams(layoutParams);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Reapplied on every bind; for example, a sizeItem of 200 gives a 196-pixel square
            // cover (200 × 0.98).
            holder.imageView.getLayoutParams().width=(int) (sizeItem*0.98);
            holder.imageView.getLayoutParams().height=(int) (sizeItem*0.98);

            // Guards the list lookup; the covers are resized above even when the index is out of
            // range.
            if (i < arrayList.size()) {
                holder.textView.setText(arrayList.get(i).name);

                RequestOptions requestOptions=new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestOptions.priority(Priority.HIGH);
                requestOptions.centerCrop();


                Glide.with(context)
                        .load(arrayList.get(i).cover)
                        .apply(requestOptions)
                        .into(holder.imageView);

            }
        }catch (Exception ex){


        }



        return convertView;
    }

    private static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
    }


    public void releaseResources(){
        arrayList=null;
        context=null;
    }
}
