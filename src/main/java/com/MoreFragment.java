/*
 * Gives MainActivity's More tab a single text view that shows the configured more URL and opens it
 * in WebViewActivity when tapped. The URL is read from the hosting activity's infoBean, so the
 * fragment works only inside a MainActivity; any other host makes the cast fail.
 */
package com;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telmedex.xk.activity.MainActivity;
import com.telmedex.xk.activity.WebViewActivity;

/**
 * MainActivity's More tab: tapping it opens more_Url in WebViewActivity.
 */
public class MoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read once when the view is created and captured by the listener, so later changes to
        // infoBean are not seen until the view is rebuilt.
        final String url = ((MainActivity) requireActivity()).infoBean.getMore_Url();
        TextView more = new TextView(getContext());
        more.setText(url);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        return more;
    }
}
