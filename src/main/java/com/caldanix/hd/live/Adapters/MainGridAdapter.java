/*
 * Fills a grid of categories: each cell shows a category's name and a thumbnail loaded with Glide.
 * A tap opens the subcategory screen with the subcategory list, or the link screen with the item's
 * three ids. Cells are recycled, and a ViewHolder kept in each view's tag saves the child lookups
 * on reuse.
 */
package com.caldanix.hd.live.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caldanix.hd.live.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.hd.live.MainCategoryData.Category;
import com.caldanix.hd.live.R;
import com.caldanix.hd.live.SubCategoryData.SubCategoryActivity;

import java.io.Serializable;
import java.util.List;

public class MainGridAdapter extends ArrayAdapter<Category> {
    Context context;
    /**
     * The same list handed to ArrayAdapter; getCount and the click handler read it directly.
     */
    List<Category> objects;

    public MainGridAdapter(Context context, int resource, List<Category> objects) {
        super(context, resource, objects);

        this.context = context;
        this.objects = objects;

    }

    public int getCount() {
        return objects.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final Category item = getItem(position);
        View v = convertView;
        ViewHolder holder;


        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means there is no recycled cell, so testgrid is inflated and its
        // children are cached in a holder stored as the view's tag; a recycled cell reuses that
        // holder and skips the findViewById calls.
        if (convertView == null) {
            v = vi.inflate(R.layout.testgrid, null);
            holder = new ViewHolder();

            holder.channelImage = (ImageView) v.findViewById(R.id.channel_image);
            holder.channelName = (TextView) v.findViewById(R.id.channel_name);
            holder.background_color = (RelativeLayout) v.findViewById(R.id.background_color);
            holder.main_ly = (LinearLayout) v.findViewById(R.id.main_ly);


            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.channelName.setText(item.getMainCatName());


        // Glide shows loader_image until loading ends, shows a half-size thumbnail before the full
        // image, and cross-fades between them; ALL caches both the source and the resized result
        // on disk.
        Glide.with(context)
                .load(item.getThumbnail()).thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.channelImage);

        // The listener is set again on every call, so a recycled cell acts for the position it now
        // shows rather than the one it first showed.
        holder.main_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A non-null subcategory list, even an empty one, goes to SubCategoryActivity
                // under "value"; only a null list falls through to the link screen.
                if (item.getSubcategories() != null) {
                    Intent intent = new Intent(context, SubCategoryActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("value", (Serializable) item.getSubcategories());
                    intent.putExtras(b);
                    context.startActivity(intent);
                } else {
                    String id = objects.get(position).getId();
                    String subcatid = objects.get(position).getSubcatid();
                    String maincatid = objects.get(position).getMaincatid();

                    // The link screen gets the item's id, subcategory id and main category id as
                    // the main_id, sub_cat and main_cat extras.
                    Intent intent = new Intent(context, IndividualLinkActivity.class);
                    intent.putExtra("main_id", id);
                    intent.putExtra("sub_cat", subcatid);
                    intent.putExtra("main_cat", maincatid);


                    context.startActivity(intent);

                }
            }
        });

        return v;

    }

    private class ViewHolder {

        ImageView channelImage;
        TextView channelName;
        RelativeLayout background_color;
        LinearLayout main_ly;

    }
}
