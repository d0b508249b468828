/*
 * Lists the available mushafs, taken from NetworkUtils.getRiwayaList, in a vertical RecyclerView
 * backed by MushafAdapter. onCreateView inflates the layout and keeps the view's context and the
 * RecyclerView. onActivityCreated runs after it and builds the layout manager and the adapter,
 * attaches them and loads the items. onResume writes this screen's title into a static title view
 * of MainActivity2.
 */
package com.belnorex.apps.ahlquran.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

import java.util.ArrayList;

public class ContentFragment extends Fragment {
    /**
     * Set in onAttach and used to build the layout manager.
     */
    protected Context activityContext;
    /**
     * The inflated view's context, set in onCreateView and handed to MushafAdapter, so it must be
     * set before onActivityCreated runs.
     */
    Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MushafAdapter adapter;
    Activity activity;
    Typeface typeface;

    String title = "المصحف الشريف";
    Boolean selected = false;
    public ArrayList<CharSequence> titles = new ArrayList<>();
    public ArrayList<CharSequence> subtitles = new ArrayList<>();
    public String query = "";

    public static ContentFragment newInstance() {
        return new ContentFragment();
    }

    /**
     * Whatever getRiwayaList returns is added to the adapter as it is.
     */
    private void loadMushafs(){
        ArrayList<MushafInfo> mushafList = new ArrayList<>();
        mushafList = NetworkUtils.getRiwayaList();
        adapter.addItems(mushafList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Everything here depends on recyclerView and context from onCreateView, which the
        // fragment lifecycle runs first.
        layoutManager = new LinearLayoutManager(activityContext);
        adapter = new MushafAdapter(context, getFragmentManager());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadMushafs();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activityContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lists, parent, false);
        context = view.getContext();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        recyclerView = (RecyclerView) view.findViewById(R.id.listeRecycler);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the title is restored whenever this screen comes back,
        // including when ConfirmDeleteListener swaps in a new instance.
        MainActivity2.titleView.setText(title);

        super.onResume();
    }


}
