/*
 * Supplies the cells of an image grid, where each cell is a square with a side of one third of
 * GalleryActivityBG.witdhScreen and shows the image at the item's path through Glide. Views are
 * reused through a ViewHolder kept in each view's tag. The Glide options are rebuilt for each bind
 * and include a placeholder, disk caching of all results and center-cropping. releaseResources
 * drops the image list and the context, after which getCount and getView can no longer work.
 */
package com.video.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.video.logomaker.LOGO_MAKER.GalleryActivityBG;
import com.video.logomaker.R;
import com.video.logomaker.adapter.model.Image;

import java.util.ArrayList;

public class CustomImageSelectAdapter extends BaseAdapter {

    ArrayList<Image> images;
    protected LayoutInflater layoutInflater;
    Context context;
    int sizeItem;



    public CustomImageSelectAdapter(Context con, ArrayList<Image> images, int sizeItem) {
        this.sizeItem=sizeItem;
        this.images = images;
        layoutInflater = LayoutInflater.from(con);
        this.context=con;
    }

    public Image getItem(int i) {
        return images.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public void setLayoutParams(int sizeItem){
        this.sizeItem=sizeItem;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        try {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.grid_view_item_image_select, null);

                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.image_view_image_select);
                holder.layoutItem=(FrameLayout) convertView.findViewById(R.id.layoutItem);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Integer division sets the cell side: a screen width of 1080 gives 360-pixel cells,
            // and 1000 gives 333.
            holder.layoutItem.getLayoutParams().width = GalleryActivityBG.witdhScreen/3;
            holder.layoutItem.getLayoutParams().height = GalleryActivityBG.witdhScreen/3;


            // A new RequestOptions is built for each bind; every setting below applies only to
            // this load.
            RequestOptions requestOptions=new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.priority(Priority.HIGH);
            requestOptions.dontAnimate();
            // The memory cache stays on, and DiskCacheStrategy.ALL stores both the source and the
            // transformed result on disk.
            requestOptions.skipMemoryCache(false);
            // The placeholder shows while loading, which also replaces the previous image of a
            // reused cell at once.
            requestOptions.placeholder(R.drawable.image_placeholder);
            requestOptions.centerCrop();


            Glide.with(context)
                    .load(images.get(i).path)
                    .apply(requestOptions)
                    .into(holder.imageView);
        }catch (Exception ex){

        }


        return convertView;
    }

    private static class ViewHolder {
        public ImageView imageView;

        public FrameLayout layoutItem;
    }


    /**
     * After this call getCount and getView throw NullPointerException, so it must follow the
     * grid's last use of the adapter.
     */
    public void releaseResources(){
        images=null;
        context=null;

    }
}
