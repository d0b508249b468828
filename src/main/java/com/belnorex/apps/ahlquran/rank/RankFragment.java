/*
 * Fetches the ranking once, when the view is created, and shows it as text rows in a ListView with
 * the stock single-line layout. A loading dialog covers the wait and both callback paths dismiss
 * it. There is no refresh, so a newer ranking needs a new view.
 */
package com.belnorex.apps.ahlquran.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.model.response.Ranking;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ranking the quiz screen's rank button opens: the contest's users by points, in the order
 * getUserRanking gives them.
 */
public class RankFragment extends Fragment {
    Context context;
    ListView listView;
    MaterialDialog loadingDialog;

    /**
     * Takes no arguments; everything it shows comes from the request in onCreateView.
     */
    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rank, container, false);
        context = rootView.getContext();
        listView = rootView.findViewById(R.id.listeRecycler);
        loadingDialog = DialogHelper.createLoadingDialog(context, "جاري جلب البيانات");
        loadingDialog.show();
        RetrofitClient.getRetrofit().create(ApiInterface.class).getUserRanking().enqueue(new Callback<ArrayList<Ranking>>() {
            @Override
            public void onResponse(Call<ArrayList<Ranking>> call, Response<ArrayList<Ranking>> response) {
                // The rank is the row's position, read before adding: the first entry becomes "1 -
                // " followed by the names and points, the second "2 - ", and so on, so ties get
                // different numbers.
                List<String> rows = new ArrayList<>();
                // A null body still sets an empty adapter, so the list ends up blank and the
                // dialog is dismissed.
                if (response.body() != null) {
                    for (Ranking ranking : response.body()) {
                        rows.add((rows.size() + 1) + " - " + ranking.getFirstName() + " " + ranking.getLastName() + " : " + ranking.getCoins() + " نقطة");
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayList<Ranking>> call, Throwable t) {
                // On failure no adapter is set and no message is shown; the list just stays empty.
                loadingDialog.dismiss();
            }
        });
        return rootView;
    }
}
