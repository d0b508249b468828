/*
 * Displays one news item full screen from the arguments bundle it was created with, reading the
 * keys title, content and path. onCreateView inflates the layout and binds the views, and only
 * then fills them, since bindArguments writes into the fields that bindViews sets. The content is
 * treated as HTML and the image is loaded from the path URL.
 */
package com.belnorex.apps.ahlquran.news;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;

public class NewsContentFragment extends Fragment {

    TextView titleView;
    TextView contentView;
    ImageView imageView;
    Typeface typeface;
    Context context;

    String sectionTitle = "الأخبار والإعلانات";

    private void bindViews(View v){
        titleView = v.findViewById(R.id.title2);
        contentView = v.findViewById(R.id.content);
        imageView = v.findViewById(R.id.news_img);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.news_content, container, false);
        Bundle mArgs = getArguments();
        this.context = v.getContext();
        this.bindViews(v);
        this.bindArguments(mArgs, v);

        typeface=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Hacen.ttf");

        return v;
    }


    @Override
    public void onResume()
    {
        // Sets the header text in the hosting activity's shared static title view each time this
        // fragment becomes visible, including when returning from the back stack.
        MainActivity2.titleView.setText(sectionTitle);
        super.onResume();
    }



    /**
     * Expects a non-null bundle; a missing title or path leaves that view untouched, while content
     * is always passed to the HTML parser.
     */
    private void bindArguments(Bundle mArgs, View v) {

        /////to set the title
        if (mArgs.getString("title") != null){
            titleView.setText(mArgs.getString("title"));
        }

        ////to set content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // use this code for Android 7 and above
            contentView.setText(Html.fromHtml(mArgs.getString("content"), Html.FROM_HTML_MODE_COMPACT));
        } else {
            // use this code for below Android 7 devices
            contentView.setText(Html.fromHtml(mArgs.getString("content")));
        }

        /////to set the image if there is one
        if (mArgs.getString("path") != null){
            Glide.with(v.getContext())
                    .load(mArgs.getString("path"))
                    .into(imageView);
        }


    }

}
