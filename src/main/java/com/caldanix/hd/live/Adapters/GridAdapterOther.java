/*
 * Shows a channel's alternative links as grid cells with a title and a Glide-loaded thumbnail, and
 * routes a tapped link by its source string. "filmon" links open FilmonChannelActivity with the
 * raw url and the source, "dailymotion" links go straight to ExoPlayerFullScreen, and every other
 * source opens WebViewActivity. The last two get the user's token added to the url's query string.
 * Cells are recycled through a ViewHolder kept in the view tag, and each bind sets a listener that
 * reads the link from the list at tap time.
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
import com.caldanix.hd.live.ExoPlayerData.ExoPlayerFullScreen;
import com.caldanix.hd.live.FilmonChannelData.FilmonChannelActivity;
import com.caldanix.hd.live.OtherLinksData.ChannelOtherLink;
import com.caldanix.hd.live.R;
import com.caldanix.hd.live.tv.Utility.Constant;
import com.caldanix.hd.live.tv.WebViewActivity;

import java.util.List;

public class GridAdapterOther extends ArrayAdapter<ChannelOtherLink> {


    Context context;
    List<ChannelOtherLink> objects;
    private Handler mHandler;
    AppCompatActivity activity;
    public GridAdapterOther(Context context, int resource, List<ChannelOtherLink> objects) {
        super(context, resource, objects);
        this.context=context;
        this.objects=objects;
        // Requires an AppCompatActivity as the context; any other Context type throws
        // ClassCastException here.
        activity=(AppCompatActivity) context;
        mHandler = new Handler();




    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ChannelOtherLink item=getItem(position);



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

        // Glide cancels any load still pending for a recycled ImageView before starting this one,
        // so a cell does not end up showing the previous item's picture.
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

                // Read before the source is checked, so it is fetched on every tap, even for
                // filmon links, which do not use it.
                String token= Constant.getToken(context);

                // Source matching is exact and case-sensitive, so values such as "Filmon" or
                // "DailyMotion" fall through to the WebView branch.
                if(objects.get(position).getSource().equals("filmon")){

                    String url=objects.get(position).getUrl();




                    Intent i = new Intent(context, FilmonChannelActivity.class);
                    i.putExtra("url",url);
                    // The source passed on here is always "filmon", since this branch runs only on
                    // that exact match.
                    i.putExtra("source",objects.get(position).getSource());
                    context.startActivity(i);


                }else if(objects.get(position).getSource().equals("dailymotion")) {


                    String url=objects.get(position).getUrl();
                    Intent i = new Intent(context, ExoPlayerFullScreen.class);
                    // With the url "live.m3u8" and the token "T", this sends "live.m3u8?token=T";
                    // with "live?id=4" it sends "live?id=4&token=T".
                    i.putExtra("url",url+(url.contains("?") ? "&" : "?")+"token="+token);
                    context.startActivity(i);
                }
                    else {

                    String url=objects.get(position).getUrl();

                    Intent i = new Intent(context, WebViewActivity.class);
                    // Any unrecognised source, including an empty one, ends up in the WebView with
                    // the token added to its query string.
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
