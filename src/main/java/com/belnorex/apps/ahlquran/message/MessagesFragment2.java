/*
 * Shows the stored messages of one type, given by its "type" argument, in a RecyclerView and syncs
 * them with the server on pull-to-refresh. A refresh runs as a chain. fetchMessages starts the
 * spinner, MessagesResponseCallback rewrites the local messages table and calls fetchReplies, and
 * RepliesResponseCallback rewrites the replies table and calls loadMessages to rebuild the list
 * from the database. The callbacks reach back through the package-visible context and swipeRefresh
 * fields. Tapping a row opens MessageDetailFragment.
 */
package com.belnorex.apps.ahlquran.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.Message2;
import com.belnorex.apps.ahlquran.model.MessageSummary;
import com.belnorex.apps.ahlquran.data.model.response.Response2;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.message.decor.DividerItemDecoration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MessagesFragment2 extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, MessageAdapter.MessageListener {
    String title = "الرسائل ";

    SwipeRefreshLayout swipeRefresh;
    /**
     * Set in onAttach and again from the host activity in onCreate; the callbacks use it to open
     * the database.
     */
    Context context;

    /**
     * Read from the arguments in onCreateView; it selects which stored messages loadMessages shows
     * and whether the compose button appears.
     */
    String messageType;


    private RecyclerView recyclerView;

    /**
     * The adapter displays this same list, so positions reported by the adapter index straight
     * into it.
     */
    private List<Message2> messages = new ArrayList<>();


    private MessageAdapter adapter;


    /**
     * Reads the messages of messageType from the local database and installs a fresh adapter and
     * layout manager. It does no network work, so it shows whatever the last refresh stored.
     */
    final void loadMessages() {

        messages.clear();
        QuranDatabase db = QuranDatabase.getInstance(getContext());
        db.open();

        messages = db.getMessages(messageType);

        adapter = new MessageAdapter(context, messages, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

    }

    private void fetchMessages() {
        swipeRefresh.setRefreshing(true);
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<ArrayList<Message2>> call = null;

        // The request is keyed by the static user id in MainActivity2.
        call = apiService.getMessages(MainActivity2.userId);

        call.enqueue(new MessagesResponseCallback(this));
    }

    /**
     * Second step of a refresh, started only after the messages were stored.
     */
    final void fetchReplies() {

        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<ArrayList<MessageSummary>> call = apiService.getAllReplies(MainActivity2.userId);

        call.enqueue(new RepliesResponseCallback(this));
    }

    @Override
    public void openMessage(int position) {

        // a tap only opens the message while nothing is selected
        if (adapter.getExpandedCount() > 0) return;

        androidx.fragment.app.Fragment fragment = new MessageDetailFragment();

        Bundle bundle = new Bundle();


        // Marks the message as read on the in-memory item only, then copies its fields into the
        // arguments for the detail screen.
        Message2 item_before = messages.get(position);
        item_before.setIsRead(1);


        bundle.putInt("id", item_before.getId());
        bundle.putInt("owner_id", item_before.getOwnerId());
        bundle.putInt("receiver_id", item_before.getReceiverId());
        bundle.putInt("sender_id", item_before.getSenderId());
        bundle.putString("subject", item_before.getSubject());
        bundle.putString("timestamp", item_before.getCreatedAt());
        bundle.putString("from", item_before.getName());
        bundle.putString("body", item_before.getBody());

        fragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.myContainer, fragment);

        // The back stack entry lets the back button return to this list.
        ft.addToBackStack("tag");

        ft.commit();


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_messages, container, false);

        // The arguments must include a "type" string; only "inbox" keeps the compose button
        // visible.
        messageType = getArguments().getString("type");
        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new OpenComposeListener(this));
        if (!messageType.equals("inbox")) {

            fab.hide();
        }

        recyclerView = view.findViewById(R.id.listeRecycler);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);

        setupViews(view);

        // Shows stored data at once; fresh data comes only from a pull-to-refresh.
        loadMessages();

        return view;
    }


    @Override
    public void onResume() {
        MainActivity2.titleView.setText(title);
        super.onResume();
    }

    @Override
    public void onRefresh() {
        fetchMessages();
    }


    private void setupViews(View myFragmentView) {

    }


    @Override
    public void onItemSelected(int position) {

    }

    /**
     * Flips the favorite flag: a value of 1 becomes 0 and any other value becomes 1. The local
     * database is always updated, but the server only when a network is available, so an offline
     * toggle is stored only locally.
     */
    @Override
    public void toggleFavorite(int position) {

        QuranDatabase db = QuranDatabase.getInstance(context);
        db.open();
        Message2 message = messages.get(position);
        if (message.getIsFavorite() == 1) {
            message.setIsFavorite(0);
            if (NetworkUtils.isNetworkAvailable(context)) {
                setFavoriteRemote(message.getId(), 0);
            }
            db.setMessageFavorite(message.getId(), 0);
        } else {
            message.setIsFavorite(1);
            if (NetworkUtils.isNetworkAvailable(context)) {
                setFavoriteRemote(message.getId(), 1);
            }
            db.setMessageFavorite(message.getId(), 1);
        }
        db.close();
        messages.set(position, message);
        adapter.notifyDataSetChanged();


    }

    /**
     * Fire-and-forget: any exception thrown while enqueueing is swallowed, and
     * FavoriteResponseCallback does not act on the reply.
     */
    private void setFavoriteRemote(int mId, int fav) {


        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<Response2> call = apiService.setMessageFavorite(mId, MainActivity2.userId, fav);


        try {
            call.enqueue(new FavoriteResponseCallback(this));
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemLongPress(int position) {

    }
}
