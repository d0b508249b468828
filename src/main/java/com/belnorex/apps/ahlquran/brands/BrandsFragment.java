/*
 * Shows brands read from the local QuranDatabase in a two-column grid. onCreate keeps the host
 * activity as the context. onCreateView then builds the views, the adapter and a loading dialog in
 * setupViews, and after that loadBrands fills the adapter from the database and attaches it to the
 * RecyclerView. That order matters, because loadBrands uses the adapter and RecyclerView that
 * setupViews creates.
 */
package com.belnorex.apps.ahlquran.brands;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.model.response.Section;

import java.util.ArrayList;

public class BrandsFragment extends Fragment {
    protected Context context;
    /**
     * Taken from getActivity in onCreate, which runs before onCreateView, so it is already set
     * when setupViews passes it to the adapter and the dialog.
     */
    private Context activityContext;
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private BrandsAdapter adapter;
    MaterialDialog dialog;
    ArrayList<Section> brands;

    private void setupViews(View view) {
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        ((TextView) view.findViewById(R.id.Choice_txt)).setTypeface(typeface);
        recyclerView = (RecyclerView) view.findViewById(R.id.listeRecycler);
        recyclerView.setHasFixedSize(true);
        // A span count of 2 puts two brands on each row of the grid.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BrandsAdapter(getActivity(), activityContext, getFragmentManager());
        // The loading dialog is only built here; this class never shows it.
        dialog = DialogHelper.createLoadingDialog(activityContext, "جاري البحث عن الجديد");
    }

    public static BrandsFragment newInstance() {
        return new BrandsFragment();
    }

    /**
     * Opens the database before reading and replaces the brands list with the query result. The
     * items go into the adapter before it is attached, so the grid shows them on its first layout.
     */
    private void loadBrands() {
        QuranDatabase db = QuranDatabase.getInstance(getContext());
        db.open();
        brands = db.getBrands();
        adapter.addBrands(brands);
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
        activityContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brands, parent, false);
        this.getArguments();
        setupViews(view);
        // This empty list is replaced at once by the result that loadBrands reads.
        brands = new ArrayList<>();
        loadBrands();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
}
