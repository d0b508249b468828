/*
 * Shows the pages of one category, loaded from the local QuranDatabase and chosen by the "status"
 * argument. onCreateView reads status, then setupViews builds the header, the RecyclerView and the
 * adapter, then loadPages fills the adapter. The order matters: loadPages uses status, adapter and
 * recyclerView, which are all set just before it. hostContext is captured in onCreate and handed
 * to the adapter and the loading dialog.
 */
package com.belnorex.apps.ahlquran.pages;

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
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.model.response.Page;

import java.util.ArrayList;

public class RegistrationFragment extends Fragment {

    RecyclerView.LayoutManager layoutManager;
    private PageAdapter adapter;
    private RecyclerView recyclerView;
    int status;
    ArrayList<Page> pages;

    MaterialDialog loadingDialog;
    protected Context context;
    private Context hostContext;


    private void setupViews(View view){

        final Typeface  typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        TextView choice_txt = (TextView) view.findViewById(R.id.Choice_txt);
        choice_txt.setTypeface(typeface);

        // Status 1 selects the first header text; any other value, including 0, selects the
        // second.
        if (status == 1){
            choice_txt.setText("السيرة الذهبية للشيخ الإبراهيمي");

        }
        else {

            choice_txt.setText("أقوالٌ وحِكَمٌ ودُرَر للشيخ الإبراهيميّ");

        }
        recyclerView = (RecyclerView) view.findViewById(R.id.listeRecycler);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the host activity saved in onCreate, and this fragment's manager, so
        // tapping a page replaces this list inside the same container.
        adapter= new PageAdapter(getActivity(),hostContext,getFragmentManager());
        loadingDialog= DialogHelper.createLoadingDialog(hostContext,"جاري البحث عن الجديد");

    }

    private void loadPages() {
        QuranDatabase db = QuranDatabase.getInstance(getContext());
        // The database is opened before it is queried.
        db.open();
        // Pages for this status are appended to the adapter before it is attached, so the first
        // layout already shows them.
        pages = db.getActors(status);
        adapter.addPages(pages);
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
        // Set in onCreate, which runs before onCreateView, so it is available when setupViews
        // builds the adapter.
        hostContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_lists, container, false);
        // Bundle.getInt returns 0 for a missing key, which selects the second header. Null
        // arguments would throw here.
        status = getArguments().getInt("status");
        setupViews(view);
        loadPages();
        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
