/*
 * Shows the videos of one playlist as grid cells with a title and a Glide-loaded thumbnail, and
 * plays a tapped video in YouTubePlayer. getView recycles cells through a ViewHolder kept in the
 * view tag and fills them from the Video at the position. It installs a listener that reads the
 * video id from the list at tap time and sends it as the "youtube_video_id" extra.
 */
package com.caldanix.hd.live.Adapters;

import android.content.Context;
import android.content.Intent;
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
import com.caldanix.hd.live.AllPlayListVideoData.Video;
import com.caldanix.hd.live.R;
import com.caldanix.hd.live.tv.YouTubePlayer;

import java.util.List;

public class GridAdapterPlayListVideo extends ArrayAdapter<Video> {


    Context context;
    List<Video> objects;
    public GridAdapterPlayListVideo(Context context, int resource, List<Video> objects) {
        super(context, resource, objects);
        this.context=context;
        this.objects=objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Video item=getItem(position);



        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the grid adds the view itself once getView returns it.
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

        // The half-size thumbnail request shows first, and the placeholder stays until either
        // image is ready. All cached variants are kept on disk for reuse when scrolling back.
        Glide.with(context)
                .load(item.getThumb())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.channelImage);


        holder.mainLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is sent exactly as stored, unlike GridAdapterIndividual, which cuts it
                // out of a page url.
                String videoid = objects.get(position).getVideoid();

                Intent i = new Intent(context, YouTubePlayer.class);

                i.putExtra("youtube_video_id",videoid);
                context.startActivity(i);



            }
        });
        return convertView;
    }

    /**
     * Holds the cell's child views so that findViewById runs only when a cell is first inflated.
     */
    private class ViewHolder {

        private ImageView channelImage;
        private TextView channelName;
        private LinearLayout mainLY;
        private RelativeLayout background_color;




    }
}
