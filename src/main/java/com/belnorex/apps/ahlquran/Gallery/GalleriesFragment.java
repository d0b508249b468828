/*
 * Shows the gallery chapters from the local QuranDatabase as a two-column grid. onAttach and
 * onCreate store the contexts first. onCreateView then inflates the layout and calls initViews,
 * which builds the RecyclerView, the adapter and the loading dialog. Only after that does
 * loadGalleries read the chapters and hand them to the adapter. That order matters because
 * loadGalleries uses the adapter and recyclerView, so calling it before initViews would hit null
 * fields.
 */
package com.belnorex.apps.ahlquran.Gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.data.model.response.Chapter;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import java.util.ArrayList;

public class GalleriesFragment extends Fragment {
    ArrayList<Chapter> galleries;
    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    MaterialDialog dialog;
    /**
     * Set in onCreate from getActivity(), which runs before onCreateView, so initViews can pass it
     * to the adapter and the dialog.
     */
    private Context activity;

    /**
     * Set in onAttach, the earliest callback that has a Context.
     */
    protected Context context;
    private void initViews(View rootView) {
        TextView naratorTxt;
        naratorTxt = (TextView) rootView.findViewById(R.id.Choice_txt);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listeRecycler);
        recyclerView.setHasFixedSize(true);
        // Second argument is the span count, so chapters fill two columns per row.
        layoutManager = new GridLayoutManager(this.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the activity twice: as Activity, and as the Context that Glide loads
        // with. The fragment manager is what a cell click uses to swap in ImagesFragment.
        adapter = new GalleryAdapter(getActivity(), activity, this.getFragmentManager());

        // The loading dialog is built here from the stored activity context.
        dialog = DialogHelper.createLoadingDialog(activity, "جاري البحث عن الجديد");
    }

    public static GalleriesFragment newInstance() {
        return new GalleriesFragment();
    }

    /**
     * The database is read synchronously on the calling (UI) thread, and the result replaces the
     * galleries field.
     */
    private void loadGalleries() {
        QuranDatabase freeDatabase = QuranDatabase.getInstance(getContext());
        freeDatabase.open();
        galleries = freeDatabase.getGalleries();
        // Items are added before setAdapter, so the first layout pass already sees the whole list.
        adapter.addItems(galleries);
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
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_galleries, container, false);
        Bundle bundle = getArguments();
        initViews(rootView);

        // Resets the field to an empty list, which loadGalleries then replaces with the database
        // result.
        galleries = new ArrayList<Chapter>();
        loadGalleries();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
