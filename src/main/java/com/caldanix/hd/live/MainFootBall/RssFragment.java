/*
 * Fills the splash dialog layout from the fragment's arguments: heading, detail text, and an image
 * loaded by Glide that opens a link when tapped. The close icon is hidden, as there is no dialog
 * here to close.
 */
package com.caldanix.hd.live.MainFootBall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.caldanix.hd.live.R;

/**
 * The Events tab: shows the event BottomTabs hands it, as its splash dialog does.
 */
public class RssFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_splash, container, false);
        // The arguments must carry every key read below. The link is read once into a final local
        // so the click listener can use it.
        Bundle bundle = getArguments();
        final String link = bundle.getString("splashButtonLink");

        ((TextView) v.findViewById(R.id.splashHeading)).setText(bundle.getString("splashHeading"));
        ((TextView) v.findViewById(R.id.splashTextDetail)).setText(bundle.getString("splasTextDetail"));
        // GONE also removes the icon from layout, so it takes no space.
        v.findViewById(R.id.cross_icon_iv).setVisibility(View.GONE);

        ImageView image = v.findViewById(R.id.spashButtonLick);
        // dontAnimate shows the loaded image at once, without a transition.
        Glide.with(getActivity())
                .load(bundle.getString("splashImageLink"))
                .dontAnimate()
                .into(image);

        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty link gives a toast instead of an intent with no page to open.
                if (!link.isEmpty()) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    // CATEGORY_BROWSABLE limits the handlers to activities that accept links
                    // opened from a browser.
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "Empty Link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }
}
