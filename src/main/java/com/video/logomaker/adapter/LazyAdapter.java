/*
 * Shows two parallel arrays as cards, with link[i] loaded as an image by Glide and name[i] as a
 * caption below it. getCount follows link, so name must be at least as long. getView builds every
 * cell from scratch and sizes it from AllProductsActivity.witdhScreen. A row starts at full screen
 * width, and a Glide listener narrows it to the card width once the image is ready.
 */
package com.video.logomaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.video.logomaker.AllProductsActivity;
import com.video.logomaker.R;

public class LazyAdapter extends BaseAdapter {

    private Context activity;
    private  String[] link;
    private  String[] name;

    int sizex, sizey;
    /**
     * Static, so it is shared by all instances, and each constructor replaces it.
     */
    private static LayoutInflater inflater = null;

    public LazyAdapter(Context a, String[] link, String[] name, int sizex, int sizey) {
        activity = a;
        this.link = link;
        this.sizex=sizex;
        this.sizey=sizey;
        this.name=name;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return link.length;
    }

    /**
     * Returns the position itself, not an element of either array.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is inflated on every call, so views added below
        // never pile up on a reused row.
        View vi = inflater.inflate(R.layout.item_frame, null);

        // These local sizes hide the fields. For a witdhScreen of 1080, sizex = 540 × 0.9 = 486
        // and sizey = 540 × 1.31 × 0.9 ≈ 636.66, truncated to 636.
        final int sizex= (int) ((AllProductsActivity.witdhScreen/2)*0.9);
        final int sizey= (int) ((AllProductsActivity.witdhScreen/2)*1.31*0.9);


        final FrameLayout layoutRot=(FrameLayout) vi.findViewById(R.id.layout_item);
        // Until the image arrives the row is the full screen width at card height, centred.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AllProductsActivity.witdhScreen, sizey);
        layoutParams.gravity = Gravity.CENTER;
        layoutRot.setLayoutParams(layoutParams);

        final ImageView image = new ImageView(activity);
        // The image is a square 80% of the card width, with a top margin of 9%; for sizex 486 that
        // is 388 pixels with a margin of 43.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int)(sizex*0.8), (int)(sizex*0.8));
        layoutParams2.topMargin=(int)(sizex*0.09);
        layoutParams2.gravity= Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        image.setLayoutParams(layoutParams2);
        layoutRot.addView(image);
        Glide.with(activity)
                .load(link[position])
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's default handling, and the
                        // row keeps its full width.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Shrink the item to its card size once the image has loaded
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizex, sizey);

                        // The row narrows to the card width only on success; returning false below
                        // still lets Glide put the drawable into the image.
                        layoutRot.setLayoutParams(layoutParams);


                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int)(sizex*0.8), (int)(sizex*0.8));
                        layoutParams2.topMargin=(int)(sizex*0.09);
                        layoutParams2.gravity= Gravity.TOP|Gravity.CENTER_HORIZONTAL;
                        image.setLayoutParams(layoutParams2);

                        return false;
                    }
                })
                .into(image);

        TextView textView=new TextView(activity);
        textView.setText(name[position]);
        textView.setTextColor(Color.BLACK);
        FrameLayout.LayoutParams layoutParamsTextView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsTextView.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        textView.setGravity(Gravity.CENTER);
        // The caption sits 90% of the card width from the top: 437 for sizex 486, just below the
        // image's bottom edge at 43 + 388 = 431.
        layoutParamsTextView.topMargin=(int)(sizex*0.9);
        textView.setLayoutParams(layoutParamsTextView);
        layoutRot.addView(textView);

        return vi;
    }
}
