/*
 * Lists up to 50 news articles read from the local Quran database. onCreate records the hosting
 * activity as hostContext. onCreateView then builds the recycler, a fresh NewsAdapter and a
 * loading dialog from that context before loadNews fills the adapter and attaches it. Because the
 * adapter is recreated on every onCreateView, returning to this fragment reloads the list rather
 * than appending to the old items. onResume writes the section title into the activity's shared
 * title view.
 */
package com.belnorex.apps.ahlquran.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.model.response.Article;

import java.util.ArrayList;

public class NewsListFragment extends Fragment {
    private Context hostContext;
    protected Context context;
    RecyclerView.LayoutManager layoutManager;
    private NewsAdapter adapter;
    private RecyclerView recyclerView;
    MaterialDialog loadingDialog;

    ArrayList<Article> news ;

    String sectionTitle = "الأخبار والإعلانات";


    /////To bind the views with the variables
    private void bindViews(View v){
        // The header label gets the same asset font that both adapters use.
        Typeface typeface=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Hacen.ttf");
        TextView tv=v.findViewById(R.id.Choice_txt);
        tv.setTypeface(typeface);

        recyclerView = (RecyclerView) v.findViewById(R.id.listeRecycler);
        // Fixed size tells the RecyclerView that item changes don't alter its own dimensions, so
        // it skips a relayout on each insertion.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // hostContext is set in onCreate, which the fragment lifecycle runs before onCreateView.
        adapter = new NewsAdapter(getActivity(), hostContext, getFragmentManager());
        this.loadingDialog = DialogHelper.createLoadingDialog(this.hostContext , "جاري البحث عن الجديد");
    }

    public static NewsListFragment newInstance() {
        return new NewsListFragment();
    }

    /**
     * Opens the database, asks it for at most 50 articles, and adds them to the adapter before
     * attaching it, so the first layout already has every row.
     */
    private void loadNews (){
        QuranDatabase db = QuranDatabase.getInstance(getContext());
        db.open();
        news = db.getNews(50);
        adapter.addItems(news);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostContext  = this.getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_news_lists, container, false);
        Bundle mArgs = getArguments();
        this.bindViews(v);
        loadNews();
        return v;
    }

    @Override
    public void onResume()
    {
        MainActivity2.titleView.setText(sectionTitle);
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
