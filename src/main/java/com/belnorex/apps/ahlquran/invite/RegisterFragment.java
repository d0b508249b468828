/*
 * Shows the people the current user has referred and offers a button to invite more. onCreateView
 * inflates the layout and calls initViews, which wires the views and creates the adapter and
 * loading dialog. If the network is available, initViews then fetches the referrals at once.
 * ReferralsCallback fills this fragment's fields when the asynchronous Retrofit call returns, so
 * the views, adapter and dialog must exist before fetchReferrals runs.
 */
package com.belnorex.apps.ahlquran.invite;

import android.content.Context;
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
import com.belnorex.apps.ahlquran.data.model.response.Person;

import java.util.ArrayList;

public class RegisterFragment extends Fragment {
    ReferralAdapter adapter;
    Context context;
    MaterialDialog loadingDialog;
    TextView messageView;
    RecyclerView recyclerView;
    /**
     * Holds the last response body; null until a response arrives, or when that body was null.
     */
    ArrayList<Person> referrals;
    RecyclerView.LayoutManager layoutManager;
    Button shareButton;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.amis_coins, container, false);
        context = rootView.getContext();
        initViews(rootView);
        return rootView;
    }

    public void fetchReferrals() {
        loadingDialog.show();
        try {
            // An exception thrown while building or enqueuing the call dismisses the dialog here;
            // errors after enqueueing reach ReferralsCallback.onFailure instead.
            RetrofitClient.getRetrofit().create(ApiInterface.class).getUserReferral(MainActivity2.userId).enqueue(new ReferralsCallback(this));
        } catch (Exception ex) {
            loadingDialog.dismiss();
        }
    }

    private void initViews(View rootView) {
        messageView = rootView.findViewById(R.id.message);
        shareButton = rootView.findViewById(R.id.btnShare);
        // A tap swaps this screen for the gift screen.
        shareButton.setOnClickListener(new ShowInviteListener(this));
        recyclerView = rootView.findViewById(R.id.listeRecycler);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives a single-column list.
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);

        // Created empty and attached to the list only once a non-empty response arrives.
        adapter = new ReferralAdapter(getActivity(), context, getFragmentManager());

        // Must exist before the fetch below, which shows it immediately.
        loadingDialog = DialogHelper.createLoadingDialog(context, "جاري جلب البيانات");

        // Without a network no request is made, so the list stays empty and the default texts
        // remain.
        if(NetworkUtils.isNetworkAvailable(getContext()))
            fetchReferrals();
        else
            DialogHelper.showRewardDialog(context,"تحقق من الاتصال بالانترنت","لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);

    }
}
