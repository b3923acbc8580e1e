/*
 * Shows the streams of one channel as grid cells, each labelled with the stream's quality and all
 * using the same loader image, and plays a tapped stream full screen. Cells are recycled through a
 * ViewHolder kept in the view tag. Each bind installs a listener that reads the stream's url from
 * the list at tap time and hands it to ExoPlayerFullScreen as the "url" extra.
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

import com.caldanix.hd.live.ExoPlayerData.ExoPlayerFullScreen;
import com.caldanix.hd.live.FilmonChannelData.Stream;
import com.caldanix.hd.live.R;

import java.util.List;

public class GridAdapterFilmon extends ArrayAdapter<Stream> {


    Context context;
    List<Stream> objects;
    public GridAdapterFilmon(Context context, int resource, List<Stream> objects) {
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

        Stream item=getItem(position);



        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent; the grid attaches the returned view itself after getView
            // returns.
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

        holder.channelName.setText(item.getQuality());

        // No thumbnail is loaded for streams, so this drawable is set on each bind, which also
        // replaces any image a recycled cell was showing.
        holder.channelImage.setImageResource(R.drawable.loader_image);









        // Replaced on each bind so that a recycled cell opens the stream at its current position.
        holder.mainLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other adapters, the url is passed to the player with no token
                // appended.



                String url=objects.get(position).getUrl();





                Intent i = new Intent(context, ExoPlayerFullScreen.class);
                i.putExtra("url",url);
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
