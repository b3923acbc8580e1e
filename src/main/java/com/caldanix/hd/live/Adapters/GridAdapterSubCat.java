/*
 * Shows subcategories as grid cells with a name and a Glide-loaded thumbnail, and decides on tap
 * whether to drill down or open links. A subcategory that carries a child-category list opens
 * ChildCategoryActivity with that list serialized into the intent. One without such a list goes
 * straight to IndividualLinkActivity with its ids. Cells are recycled through a ViewHolder kept in
 * the view tag, and a new listener is set on each bind so a reused cell acts for its current
 * position.
 */
package com.caldanix.hd.live.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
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
import com.caldanix.hd.live.ChildCategoryData.ChildCategoryActivity;
import com.caldanix.hd.live.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.hd.live.R;
import com.caldanix.hd.live.SubCategoryData.Subcategory;

import java.io.Serializable;
import java.util.List;

public class GridAdapterSubCat extends ArrayAdapter<Subcategory> {


    Context context;
    private Handler mHandler;
    AppCompatActivity activity;
    List<Subcategory> objects;
    public GridAdapterSubCat(Context context, int resource, List<Subcategory> objects) {
        super(context, resource, objects);
        this.context=context;
        this.objects=objects;
        mHandler = new Handler();
        // Requires the context to be an AppCompatActivity; the cast throws ClassCastException for
        // any other Context.
        activity=(AppCompatActivity) context;



    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        // Declared final so the click listener can capture it. The null check below uses this
        // item, while the else branch reads the same position from the list again.
        final Subcategory item=getItem(position);



        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent; the grid attaches the view after getView returns.
            convertView = mInflater.inflate(R.layout.main_grid_item, null);
            holder = new ViewHolder();



            holder.channelImage      = (ImageView) convertView.findViewById(R.id.channel_image);
            holder.channelName = (TextView) convertView.findViewById(R.id.channel_name);
            holder.mainLY = (LinearLayout) convertView.findViewById(R.id.main_ly);
            holder.background_color = (RelativeLayout) convertView.findViewById(R.id.background_color);





            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.channelName.setText(item.getSubCatName());

        Glide.with(context)
                .load(item.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.channelImage);





        holder.mainLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                // Only a null list sends the tap to the link list; an empty but non-null list
                // still opens ChildCategoryActivity.
                if(item.getChildcategories()!=null){


                    Intent i = new Intent(context, ChildCategoryActivity.class);
                    Bundle bundle=new Bundle();
                    // The cast requires the returned list to implement Serializable, otherwise it
                    // throws ClassCastException. The whole list travels in the bundle under
                    // "child_category".
                    bundle.putSerializable("child_category", (Serializable) item.getChildcategories());
                    i.putExtras(bundle);
                    context.startActivity(i);

                }else

                    {
                        // The subcategory's own id is sent as "main_id", whereas the
                        // child-category adapter sends its category id under that key.
                        String main_id = objects.get(position).getId();
                        String sub_cat = objects.get(position).getSubcatid();
                        String main_cat = objects.get(position).getMaincatid();


                        Intent i = new Intent(context, IndividualLinkActivity.class);
                        i.putExtra("main_id", main_id);
                        i.putExtra("sub_cat", sub_cat);
                        i.putExtra("main_cat", main_cat);
                        context.startActivity(i);
                    }







            }
        });
        return convertView;
    }

    private class ViewHolder {

        private ImageView channelImage;
        private TextView channelName;
        private LinearLayout mainLY;
        private RelativeLayout background_color;




    }
}
