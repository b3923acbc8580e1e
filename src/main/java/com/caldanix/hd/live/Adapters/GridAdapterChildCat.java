/*
 * Fills a grid with child categories: each cell shows a name and a thumbnail loaded by Glide, and
 * tapping a cell opens the link list for that category. getView reuses recycled cells through a
 * ViewHolder kept in the view's tag, fills the cell from the item at the position, and attaches a
 * new click listener. At tap time the listener reads the category ids back from the list and sends
 * them to IndividualLinkActivity as the "main_id", "sub_cat" and "main_cat" extras.
 */
package com.caldanix.hd.live.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.caldanix.hd.live.ChildCategoryData.Childcategory;
import com.caldanix.hd.live.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.hd.live.R;

import java.util.List;

public class GridAdapterChildCat extends ArrayAdapter<Childcategory> {


    Context context;
    List<Childcategory> objects;
    private Handler mHandler;
    AppCompatActivity activity;
    public GridAdapterChildCat(Context context, int resource, List<Childcategory> objects) {
        super(context, resource, objects);
        this.context=context;
        this.objects=objects;
        // The cast requires the context to be an AppCompatActivity; any other Context makes the
        // constructor throw ClassCastException.
        activity=(AppCompatActivity) context;
        mHandler = new Handler();




    }

    @Override
    public int getCount() {
        // Read from the held list on each call, so the grid's cell count follows that list's
        // current size.
        return objects.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Childcategory item=getItem(position);



        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        // A null convertView means no recycled cell is available, so one is inflated and its child
        // views are looked up once. A recycled cell brings its ViewHolder back through its tag.
        if (convertView == null) {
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


        holder.channelName.setText(item.getChildCatName());

        Glide.with(context)
                .load(item.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.channelImage);


        // A new listener is set on each bind because recycled cells move to other positions;
        // without it a tap would open the category the cell showed before.
        holder.mainLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String main_id = objects.get(position).getCatid();
                String sub_cat = objects.get(position).getSubcatid();
                String main_cat = objects.get(position).getMaincatid();


                Intent i = new Intent(context, IndividualLinkActivity.class);
                i.putExtra("main_id", main_id);
                i.putExtra("sub_cat", sub_cat);
                i.putExtra("main_cat", main_cat);
                context.startActivity(i);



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
