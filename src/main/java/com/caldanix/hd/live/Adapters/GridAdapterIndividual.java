/*
 * Lists the individual links of a category as grid cells with a title and a Glide-loaded
 * thumbnail, and starts playback when a cell is tapped. On tap, the link's source and url choose
 * the player. A YouTube page url goes to YouTubePlayer with the video id cut out of it, and
 * anything else goes to ExoPlayerFullScreen with the user's token added to the url. Cells are
 * recycled through a ViewHolder kept in the view tag.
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
import com.caldanix.hd.live.ExoPlayerData.ExoPlayerFullScreen;
import com.caldanix.hd.live.IndividualLinkData.Individuallink;
import com.caldanix.hd.live.R;
import com.caldanix.hd.live.tv.Utility.Constant;
import com.caldanix.hd.live.tv.YouTubePlayer;

import java.util.List;

public class GridAdapterIndividual extends ArrayAdapter<Individuallink> {


    Context context;
    List<Individuallink> objects;
    public GridAdapterIndividual(Context context, int resource, List<Individuallink> objects) {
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

        Individuallink item=getItem(position);



        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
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


        holder.channelName.setText(item.getTitle());

        // thumbnail(0.5f) first shows a half-resolution image while the placeholder covers the
        // wait. DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so
        // later scrolls load from the cache.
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

                // Read again on each tap; only the ExoPlayer branch below appends it.
                String token= Constant.getToken(context);

                // The match on "Youtube" is case-sensitive. A YouTube-source url that contains
                // "m3u8" is treated as a direct stream and sent to ExoPlayer instead.
                if(objects.get(position).getSource().equals("Youtube") && !objects.get(position).getUrl().contains("m3u8")){

                    String youtube_url=objects.get(position).getUrl();


                    // Splitting on '=' and taking index 1 keeps the text between the first '=' and
                    // the next one. For example, "watch?v=abc123" splits into ["watch?v",
                    // "abc123"], so the id is "abc123".
                    String[] separated = youtube_url.split("=");
                    String real_id=separated[1];

                    Intent i = new Intent(context, YouTubePlayer.class);

                    i.putExtra("youtube_video_id",real_id);
                    context.startActivity(i);

                }else {

                    String url=objects.get(position).getUrl();

                    Intent i = new Intent(context, ExoPlayerFullScreen.class);
                    // The token joins a query string the url already has with '&'.
                    i.putExtra("url",url+(url.contains("?") ? "&" : "?")+"token="+token);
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
