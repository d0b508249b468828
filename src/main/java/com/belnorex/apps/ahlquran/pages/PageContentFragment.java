/*
 * Shows one page's title, HTML body and optional image. It reads them from the arguments under the
 * keys "title", "content" and "path", which PageItemClickListener fills. onCreateView inflates the
 * layout, looks up the views, then fills them. bindViews must run before bindContent, because
 * bindContent writes into the fields that bindViews sets.
 */
package com.belnorex.apps.ahlquran.pages;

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
import com.belnorex.apps.ahlquran.R;

public class PageContentFragment extends Fragment {
    TextView contentView;
    TextView titleView;
    ImageView imageView;
    Context context;

    Typeface typeface;


    private void bindViews(View itemView) {
        titleView = itemView.findViewById(R.id.title2);
        contentView = itemView.findViewById(R.id.content);
        imageView = itemView.findViewById(R.id.news_img);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_content, container, false);
        // The fragment must have arguments: bindContent dereferences args without a null check.
        Bundle args = getArguments();
        context = view.getContext();
        bindViews(view);
        bindContent(args, view);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");


        return view;
    }

    private void bindContent(Bundle args, View view) {
        // Each argument is optional: a null title leaves whatever text the layout already has.
        if (args.getString("title") != null) {
            titleView.setText(args.getString("title"));
        }
        String content = args.getString("content");
        if (content != null) {
            // API 24 and later use the overload that takes flags; older releases only have the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                contentView.setText(Html.fromHtml(content));
            }
        }

        if (args.getString("path") != null) {
            // Glide loads the path asynchronously into imageView, tied to this view's context.
            // Without a path the image view keeps its layout default.
            Glide.with(view.getContext()).load(args.getString("path")).into(imageView);
        }

    }


}
