/*
 * Shows a channel's playlists as grid cells with a title and a Glide-loaded thumbnail, and opens
 * the playlist's video list when a cell is tapped. getView reuses recycled cells through a
 * ViewHolder kept in the view tag and fills the name and image from the Playlist at the position.
 * It then attaches a listener that reads the playlist id from the list at tap time and passes it
 * to AllPlayListVideoActivity as "play_list_video_id".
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
import com.caldanix.hd.live.AllPlayListVideoData.AllPlayListVideoActivity;
import com.caldanix.hd.live.ChannelPlayListData.Playlist;
import com.caldanix.hd.live.R;

import java.util.List;

public class GridAdapterPlayList extends ArrayAdapter<Playlist> {


    Context context;
    List<Playlist> objects;
    private Handler mHandler;
    AppCompatActivity activity;
    public GridAdapterPlayList(Context context, int resource, List<Playlist> objects) {
        super(context, resource, objects);
        this.context=context;
        this.objects=objects;
        // The context has to be an AppCompatActivity; any other Context fails this cast with
        // ClassCastException.
        activity=(AppCompatActivity) context;
        mHandler = new Handler();




    }

    @Override
    public int getCount() {
        // Taken from the held list on each call, so the grid's cell count follows that list.
        return objects.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Playlist item=getItem(position);



        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if (convertView == null) {
            // Runs only when no recycled cell is offered, so the lookups below happen once per
            // cell instead of on every bind.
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


        holder.channelName.setText(item.getTitle());


        Glide.with(context)
                .load(item.getThumb())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.channelImage);


        // Set again on each bind because a recycled cell may now show a different playlist; the
        // position captured here decides which id is sent.
        holder.mainLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String playlistid = objects.get(position).getPlaylistid();


                Intent i = new Intent(context, AllPlayListVideoActivity.class);
                i.putExtra("play_list_video_id", playlistid);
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
