/*
 * Shows a three-row list built in code, with no layout file. The clicked position alone picks the
 * action, so the row texts and the if branches must stay in the same order. Row 0 opens this app's
 * store page, row 1 opens a mail chooser addressed to the to_mail string, and any other position
 * opens a store developer page.
 */
package com.caldanix.hd.live.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.caldanix.hd.live.R;

/**
 * The More tab: rate, contact and more apps, as the main_menu items do in the other screens.
 */
public class MoreFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                new String[]{"Rate us", "Contact us", "More apps"}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String packageName = getActivity().getPackageName();
                if (position == 0) {
                    // The market scheme is opened by an installed store app. The flags keep the
                    // store out of this app's back stack and open it as a separate task.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // Without an app for the market scheme, the same details page is opened
                        // over http by whatever handles web links.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                } else if (position == 1) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type narrows the chooser to apps that send mail.
                    email.setType("message/rfc822");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.to_mail)});
                    try {
                        startActivity(Intent.createChooser(email, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        // Starting the chooser fails when no app can take it, so a toast reports
                        // that instead of crashing.
                        Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=")));
                }
            }
        });
        return list;
    }
}
