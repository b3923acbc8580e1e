/*
 * Binds a list of Channel items to grid cells, each showing the channel's title and a Glide-loaded
 * thumbnail. getView inflates main_grid_item only when no cell can be recycled and caches its
 * views in a ViewHolder kept as the view's tag. A tap on a cell starts ChannelPlayListActivity
 * with the tapped channel's id under the extra "play_list_id", which that screen reads to build
 * its request URL.
 */
package com.caldanix.hd.live.ChannelData;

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
import com.caldanix.hd.live.ChannelPlayListData.ChannelPlayListActivity;
import com.caldanix.hd.live.R;

import java.util.List;

public class GridAdapterChannel extends ArrayAdapter<Channel> {
    AppCompatActivity activity;
    Context context;
    List<Channel> objects;

    private Handler mHandler;

    /**
     * The context must be an AppCompatActivity, because it is cast to one here; any other Context
     * throws ClassCastException. The same list backs both the superclass and getCount.
     */
    public GridAdapterChannel(Context context, int resource, List<Channel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
        this.activity = (AppCompatActivity) this.context;
        this.mHandler = new Handler();
    }

    public int getCount() {
        return objects.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Channel item = getItem(position);
        ViewHolder holder;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means there is no cell to recycle, so the views are looked up once
        // and stored in the tag; a recycled cell reuses them and only its contents are rebound
        // below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.main_grid_item, null);
            holder = new ViewHolder();

            holder.channelImage = (ImageView) convertView.findViewById(R.id.channel_image);
            holder.channelName = (TextView) convertView.findViewById(R.id.channel_name);
            holder.mainLY = (LinearLayout) convertView.findViewById(R.id.main_ly);
            holder.background_color = (RelativeLayout) convertView.findViewById(R.id.background_color);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.channelName.setText(item.getTitle());

        // Shows loader_image until the thumbnail arrives, draws a half-resolution copy first, then
        // cross-fades to the full image; DiskCacheStrategy.ALL keeps both the source and the
        // resized result on disk.
        Glide.with(context)
                .load(item.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.channelImage);


        // Each bind sets a new listener, replacing the one from the cell's earlier position, so a
        // recycled cell opens the channel it now shows; for example, position 3 reads
        // objects.get(3).
        holder.mainLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String channel_id=objects.get(position).getId();
                Intent intent=new Intent(context, ChannelPlayListActivity.class);
                intent.putExtra("play_list_id",channel_id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView channelImage;
        TextView channelName;
        LinearLayout mainLY;
        RelativeLayout background_color;
    }
}
