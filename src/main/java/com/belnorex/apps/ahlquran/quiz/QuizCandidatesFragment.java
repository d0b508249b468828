/*
 * Shows the list of quizzes for the current session in a three-column grid, under a header with
 * the user's name, point count and navigation buttons. On view creation it binds the views first.
 * If the network is up, it shows a loading dialog and asks the server for this user's reward
 * statuses, and a reply with data builds the adapter together with those rewards. No data, a
 * failed call or no network falls back to the local list alone. In every case the quiz rows come
 * from the local database for MainActivity2's session id.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.model.response.Level;
import com.belnorex.apps.ahlquran.data.model.response.QuizReward;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizCandidatesFragment extends Fragment {

    protected Context attachedContext;
    Button coinsButton;
    Button nameButton;
    Button giftButton;
    Button friendsButton;
    Button rankButton;
    private RecyclerView recyclerView;
    /**
     * Captured in onCreate, which runs before onCreateView, so the network check, loading dialog
     * and adapters always get the hosting activity.
     */
    private Context activityContext ;
    private CandidateAdapter adapter;
    RecyclerView.LayoutManager layoutManager ;
    /**
     * Reset to an empty list in onCreateView and replaced by each database read.
     */
    ArrayList<Level> candidates;
    /**
     * Created in bindViews, so bindViews must run before checkCandidateStatus shows or dismisses
     * it.
     */
    MaterialDialog loadingDialog ;


    public static QuizCandidatesFragment newInstance() {
        QuizCandidatesFragment fragment = new QuizCandidatesFragment();
        return fragment;
    }

    /**
     * Builds the adapter without reward data, used whenever the server status is unavailable.
     */
    private void loadCandidates(){


        QuranDatabase database = QuranDatabase.getInstance(this.getContext());
        database.open();
        // Requires MainActivity2.sessionInfo to be set before this fragment builds its list.
        candidates = database.getQuizzes(MainActivity2.sessionInfo.getId());
        adapter = new CandidateAdapter(getActivity(),activityContext, this.getFragmentManager(), candidates);
        recyclerView.setAdapter(adapter);



    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        attachedContext = context;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_quiz, container, false);


        Bundle bund = getArguments();

        bindViews(rootView);

        candidates = new ArrayList<>();

        // Only the online path shows the loading dialog; the offline path fills the grid at once
        // from local data.
        if(NetworkUtils.isNetworkAvailable(activityContext)) {

             this.loadingDialog.show();
             checkCandidateStatus();
        }else{
            loadCandidates();
        }



        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Asynchronous: the list appears only when a callback runs, and both callbacks close the
     * loading dialog. The request is keyed on MainActivity2.userId.
     */
    public void checkCandidateStatus(){
        try {
            ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
            Call<ArrayList<QuizReward>> call = apiService.getQuizCandidatStatus(MainActivity2.userId);
            call.enqueue(new Callback<ArrayList<QuizReward>>() {
                @Override
                public void onResponse(Call<ArrayList<QuizReward>> call, Response<ArrayList<QuizReward>> response) {
                    // Retrofit gives a null body for an unsuccessful status or an empty reply, and
                    // both fall back to the plain local list.
                    ArrayList<QuizReward> data = response.body() ;

                    if (data == null) loadCandidates();
                    else
                        showSearchResults(data);

                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ArrayList<QuizReward>> call, Throwable t) {
                    loadingDialog.dismiss();
                    loadCandidates();
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();

        }
    }

    private void bindViews(View rootView) {

        coinsButton = (Button) rootView.findViewById(R.id.current_coins);
        nameButton = (Button) rootView.findViewById(R.id.fullname) ;
        friendsButton = (Button) rootView.findViewById(R.id.bu_amis);

        friendsButton.setOnClickListener(new RegisterClickListener(this));

        rankButton = (Button) rootView.findViewById(R.id.bu_rank) ;
        rankButton.setOnClickListener(new RankClickListener(this));

        giftButton = (Button) rootView.findViewById(R.id.bu_gift) ;
        giftButton.setOnClickListener(new GiftClickListener(this));

        // A user id of 0 hides the gift button.
        if(MainActivity2.userId == 0)
              giftButton.setVisibility(View.GONE);

        nameButton.setText(MainActivity2.userFullName);
        // The label follows Arabic number agreement: 1 and 2 get their own words, counts below 10
        // use the plural form, and larger counts the other form. For example, 5 gives "5 نقاط" and
        // 12 gives "12 نقطة". Zero and negative counts take the below-10 branch, and this initial
        // value is always overwritten.
        String coins = "" + MainActivity2.coins;
        if (MainActivity2.coins == 1) {
            coins = "نقطة واحدة";
        } else if (MainActivity2.coins == 2) {
            coins = "نقطتين";
        } else if (MainActivity2.coins < 10) {
            coins = MainActivity2.coins + " نقاط";
        } else {
            coins = MainActivity2.coins + " نقطة";
        }


        coinsButton.setText("لديك : " + coins);

        // Loads the font from app assets each time the view is bound.
        Typeface quranicFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        TextView choiceTextView = (TextView) rootView.findViewById(R.id.Choice_txt);
        choiceTextView.setTypeface(quranicFont);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listeRecycler);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        loadingDialog = DialogHelper.createLoadingDialog(activityContext ,"جاري البحث عن الجديد");


    }

    /**
     * Same database read as loadCandidates, but hands the server's reward list to the adapter as
     * well.
     */
    private void showSearchResults(ArrayList<QuizReward> rewards){

        QuranDatabase database = QuranDatabase.getInstance(this.getContext());
        database.open();
        candidates = database.getQuizzes(MainActivity2.sessionInfo.getId());
        adapter = new CandidateAdapter(getActivity(),activityContext, getFragmentManager(), candidates, rewards);
        recyclerView.setAdapter(adapter);

    }
}
