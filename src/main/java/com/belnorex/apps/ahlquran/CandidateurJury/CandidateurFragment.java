/*
 * Shows a jury member's candidate videos in a two-column grid, loaded four per page from the web
 * API with endless scrolling and pull-to-refresh. loadCandidates turns the current page into an
 * offset and picks the endpoint from MainActivity2.juryId and the type argument. ResponseCallback
 * fills the adapter and clears the loading state. GridScrollListener advances page as the user
 * scrolls. onResume and onRefresh both reset paging and reload from page 1. The fields page,
 * loading, lastPageReached, adapter, refreshLayout and loadingDialog are shared with those two
 * classes.
 */
package com.belnorex.apps.ahlquran.CandidateurJury;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.catalog.QuranFragment;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.model.response.CandidateVideo;

import java.util.ArrayList;

import retrofit2.Call;

public class CandidateurFragment
        extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in setupViews; onResume relies on it already existing.
     */
    PostRecyclerAdapter adapter;

    int level;
    String type;

    /**
     * Holds the most recent page returned by the server, not the full list.
     */
    ArrayList<CandidateVideo> candidates;
    SwipeRefreshLayout refreshLayout;
    /**
     * One-based page number; each page holds 4 items, so page 3 asks for offset 8.
     */
    int page = 1;
    /**
     * Set by ResponseCallback once page reaches maxPage; GridScrollListener reads it to stop
     * paging.
     */
    boolean lastPageReached = false;
    int maxPage = 100;
    /**
     * Set by GridScrollListener before a fetch and cleared by ResponseCallback on success or
     * failure.
     */
    boolean loading = false;
    int position = 0;
    protected Context context;
    private Context activityContext;
    private RecyclerView recyclerView;

    MaterialDialog loadingDialog;
    GridLayoutManager layoutManager;

    /**
     * Creates a new instance of this fragment.
     */
    public static CandidateurFragment newInstance() {
        CandidateurFragment fragment = new CandidateurFragment();
        return fragment;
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
        this.activityContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_candidateur_jury, container, false);

        // getArguments must not be null. A missing level reads as 0, and type must be non-null
        // because setupViews and loadCandidates call equals on it.
        Bundle bundle = getArguments();
        level = bundle.getInt("level");
        type = bundle.getString("type");

        // Pauses the shared player so its audio does not play over the candidate videos; any
        // exception here is ignored.
        if (QuranFragment.player != null) {
            try {
                QuranFragment.player.setPlayWhenReady(false);
                QuranFragment.player.getPlaybackState();
            } catch (Exception e) {
            }
        }

        setupViews(view);

        return view;

    }

    /**
     * Runs after onCreateView, so the adapter exists. Each return to this fragment clears the list
     * and reloads from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        position = 0;
        page = 1;
        lastPageReached = false;
        adapter.clearItems();
        loadCandidates();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void loadCandidates(){
        try {
            ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
            Call<ArrayList<CandidateVideo>> call = null;

            // These two fixed jury ids choose their own endpoints and ignore type.
            if(MainActivity2.juryId == 999999){
                call = apiService.getCandidateurA(level, 4, (page - 1) * 4);
            }else if (MainActivity2.juryId == 888888){
                call = apiService.getCandidateurZ(level, 4, (page - 1) * 4);
            }else {
                // For any other jury id, type chooses rated or unrated entries. Any other type
                // leaves call null, so no request is sent.
                if (type.equals("rated")){
                    call = apiService.getCandidateurJuryRated(MainActivity2.juryId, level, 4, (page - 1) * 4);
                }else if (type.equals("no_rated")) {
                    call = apiService.getCandidateurJury(MainActivity2.juryId, level, 4, (page - 1) * 4);
                }
            }

            if (call != null) {
                ResponseCallback responseCallback = new ResponseCallback(this);
                call.enqueue(responseCallback);
            }
        } catch (Exception e) {
            // A failure while building the request only closes the loading dialog; paging state is
            // left as it was.
            loadingDialog.dismiss();
        }
    }

    private void setupViews(View view) {
        TextView choiceText = view.findViewById(R.id.Choice_txt);
        // For no_rated, the title keeps the text from the layout.
        if (type.equals("rated")) {
            choiceText.setText("قائمة المشاركات المقيمة - المرحلة " + level);
        } else if (type.equals("no_rated")) {
        }
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.listeRecycler);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostRecyclerAdapter(
                new ArrayList<>(),
                this.activityContext,
                getFragmentManager(),
                this.type
        );
        recyclerView.setAdapter(this.adapter);

        // This dialog is shown each time the view is built and is dismissed by ResponseCallback.
        loadingDialog = DialogHelper.createLoadingDialog(activityContext, "جاري البحث عن مشاركات جديدة");
        loadingDialog.show();

        // Paging is driven by scrolling through GridScrollListener, which shares this fragment's
        // page and loading fields.
        this.recyclerView.addOnScrollListener(new GridScrollListener(this, layoutManager));
    }

    @Override
    public void onRefresh() {
        position = 0;
        page = 1;
        lastPageReached = false;
        adapter.clearItems();
        loadCandidates();
    }

}
