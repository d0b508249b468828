/*
 * Shows one message and its replies, and lets the user post a reply. onCreateView takes one of two
 * paths: a string "id" argument makes loadMessage fetch the message from the server, otherwise
 * readArguments fills the header from the other arguments. Replies come from the local
 * QuranDatabase through loadCachedReplies. readArguments calls it directly, and showMessageInfo
 * calls it after ReplyLoadCallback has stored the fetched replies. A tap on send goes through
 * sendReply and submitReply to ReplyAddCallback, whose result dialog is wired to LoginOpenListener
 * and DialogCloseListener. Those callbacks read and write the package-private fields here, such as
 * progressDialog, replyField and context.
 */
package com.belnorex.apps.ahlquran.message;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.belnorex.apps.ahlquran.model.Message2;
import com.belnorex.apps.ahlquran.model.Message3;
import com.belnorex.apps.ahlquran.model.MessageSummary;
import com.belnorex.apps.ahlquran.data.model.response.Response2;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MessageDetailFragment extends Fragment {
     Context context;
     MaterialDialog progressDialog;
     ImageView sendButton;
     EditText replyField;
     TextView timestampView;
     TextView fromView;
     TextView bodyView;
     TextView titleView;
     Typeface typeface;
     RecyclerView.LayoutManager layoutManager;
     private ReplyListAdapter adapter;
     private List<MessageSummary> messages = new ArrayList<>();
     /**
      * Stays null unless another class assigns it; showMessageInfo fills the header only when it
      * is set.
      */
     Message2 message = null;
    private RecyclerView recyclerView;
     /**
      * Local thread key, used to read replies from the database, to mark the message read on the
      * server, and as the message id of new replies.
      */
     int messageId;
     /**
      * Used both as the toolbar title and as the log tag; replaced by the "subject" argument when
      * one is given.
      */
     String subject = "الرسائل";

     /**
      * Server thread id parsed from the "id" string argument; it stays 0 on the readArguments
      * path.
      */
     int threadId = 0;
     int senderId;
     int receiverId;
     int ownerId;

    /**
     * Nothing is sent without a network connection or with an empty reply field. Each case shows
     * its own message instead.
     */
    final void sendReply() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (this.replyField.getText().toString().isEmpty()) {
                Toasty.error(this.context, "قم بادخال الرد").show();
            } else {
                submitReply();
            }
        } else {
            DialogHelper.showRewardDialog(this.context, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        }
    }


    private void loadMessage() {
        this.progressDialog.setTitle("جاري جلب الرسالة");
        this.progressDialog.show();
        Call<ArrayList<Message2>> messageById = RetrofitClient.getRetrofit().create(ApiInterface.class).getMessageById(this.threadId, MainActivity2.userId);
        try {
            // If enqueue throws, the progress dialog is dismissed here, because it is not
            // cancelable and would otherwise stay on screen.
            messageById.enqueue(new MessagesSyncCallback(this));
        } catch (Exception unused) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Marks the message read on the server only when online. It then replaces the list with the
     * database rows for messageId. When the database returns no rows, the recycler's visibility
     * and the adapter's content are left as they were.
     */
    final void loadCachedReplies() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            markAsRead();
        }
        this.messages.clear();

        QuranDatabase database = QuranDatabase.getInstance(getContext());
        database.open();
        // The returned list replaces the field, so the clear above only empties the list object
        // used before.
        this.messages = database.getReplies(this.messageId);
        if (!this.messages.isEmpty()) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.adapter.clear();
            this.adapter.addAll(this.messages);
            this.recyclerView.setAdapter(this.adapter);

        }
    }

    /**
     * Requests replies by threadId. ReplyLoadCallback stores the new ones and then calls
     * showMessageInfo.
     */
    final void fetchReplies() {
        Call<ArrayList<MessageSummary>> replies = RetrofitClient.getRetrofit().create(ApiInterface.class).getReplies(this.threadId);
        try {
            replies.enqueue(new ReplyLoadCallback(this));
        } catch (Exception unused) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * messageId is copied from threadId, so replies fetched by thread id are read back from the
     * database under the same key. loadCachedReplies runs even when message is null.
     */
    final void showMessageInfo() {
        if (this.message != null) {
            Log.d(this.subject, "setInfoFromNotif: " + this.message.toString());
            this.messageId = this.threadId;
            this.timestampView.setText(this.message.getCreatedAt());
            this.fromView.setText(this.message.getName());
            this.bodyView.setText(NetworkUtils.stripHtml(this.message.getBody()));
            this.titleView.setText(this.message.getSubject());
            this.messageId = this.threadId;
            this.ownerId = this.message.getOwnerId();
            this.receiverId = this.message.getReceiverId();
            this.senderId = this.message.getSenderId();
        }
        loadCachedReplies();
    }

    /**
     * Sends the request without waiting; SettingsSyncCallback handles the answer, and an exception
     * from enqueue is ignored.
     */
    private void markAsRead() {
        Call<Response2> call = RetrofitClient.getRetrofit().create(ApiInterface.class).setMessageView(this.messageId, MainActivity2.userId);
        try {
            call.enqueue(new SettingsSyncCallback(this));
        } catch (Exception unused) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.content_message, viewGroup, false);
        this.context = inflate.getContext();
        bindViews(inflate);
        this.typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        Bundle arguments = getArguments();
        // A string under "id" selects the server path; Integer.parseInt throws
        // NumberFormatException if that string is not a number.
        if (arguments.getString("id") != null) {
            this.threadId = Integer.parseInt(arguments.getString("id"));
            loadMessage();
        } else {
            readArguments(arguments, inflate);
        }
        return inflate;
    }

    @Override
    public void onResume() {
        // Sets the shared title on every resume, so returning from the back stack restores this
        // message's subject.
        MainActivity2.titleView.setText(this.subject);
        super.onResume();
    }

    /**
     * Builds a Message3 from the current user and the reply text. The receiver is chosen by
     * comparing receiverId with ownerId. For example, with owner 5, receiver 5 and sender 9 the
     * reply goes to 9; with owner 5 and receiver 7 it goes to 7.
     */
    public void submitReply() {
        this.progressDialog.setTitle("جاري ارسال الرد");
        this.progressDialog.show();
        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Message3 message3 = new Message3();
        message3.setMessageId(this.messageId);
        message3.setBody(this.replyField.getText().toString());
        message3.setSenderId(MainActivity2.userId);
        int i = this.receiverId;
        if (i == this.ownerId) {
            message3.setReceiverId(this.senderId);
        } else {
            message3.setReceiverId(i);
        }
        message3.setSenderName(MainActivity2.userFullName);
        message3.setSenderImagePath(MainActivity2.avatarUrl);
        Log.d(this.subject, "item_before: " + message3.toString());
        // ReplyAddCallback keeps message3, so it can store the reply locally once the server
        // answers.
        apiInterface.addReply(message3).enqueue(new ReplyAddCallback(this, message3));
    }

    private void bindViews(View view) {
        // The progress dialog must exist before onCreateView calls loadMessage, which shows it. It
        // is made non-cancelable, so only the callbacks can dismiss it.
        this.progressDialog = DialogHelper.createLoadingDialog(this.context, "جاري ارسال الرد ... ");
        this.progressDialog.setCancelable(false);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.timestampView = (TextView) view.findViewById(R.id.timestamp);
        this.fromView = (TextView) view.findViewById(R.id.from);
        this.bodyView = (TextView) view.findViewById(R.id.body);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.listeRecycler);
        this.recyclerView.setHasFixedSize(true);
        // A GridLayoutManager with one column lays the replies out as a single vertical list.
        this.layoutManager = new GridLayoutManager(getContext(), 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new ReplyListAdapter(getActivity(), this.context, getFragmentManager());
        this.replyField = (EditText) view.findViewById(R.id.field_reply);
        this.sendButton = (ImageView) view.findViewById(R.id.btn_send);
        this.sendButton.setOnClickListener(new SendClickListener(this));
    }

    /**
     * Each text argument is optional and is applied only when present. The int arguments read as 0
     * when their key is missing.
     */
    private void readArguments(Bundle bundle, View view) {
        if (bundle.getString("timestamp") != null) {
            this.timestampView.setText(bundle.getString("timestamp"));
        }
        if (bundle.getString("from") != null) {
            this.fromView.setText(bundle.getString("from"));
        }
        if (bundle.getString("body") != null) {
            this.bodyView.setText(NetworkUtils.stripHtml(bundle.getString("body")));
        }
        if (bundle.getString("subject") != null) {
            this.subject = bundle.getString("subject");
            this.titleView.setText(bundle.getString("subject"));
            // The shared title is set at once here, as well as in onResume.
            MainActivity2.titleView.setText(this.subject);
        }
        this.messageId = bundle.getInt("id");
        this.ownerId = bundle.getInt("owner_id");
        this.receiverId = bundle.getInt("receiver_id");
        this.senderId = bundle.getInt("sender_id");
        loadCachedReplies();
    }

    /**
     * Builds the dialog with a custom icon-and-text view. The first button leads to HomeFragment
     * and the second closes the dialog and reloads the replies. Touching outside does not close
     * it, so the user has to pick a button.
     */
    public void showRewardDialog(Context context, String title, String text, int iconRes) {
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.reward_dialogue, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.text_succes);
        ((ImageView) inflate.findViewById(R.id.image_icon)).setImageResource(iconRes);
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf"));
        textView.setText(text);
        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle(title);
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.withMessage(null);
        dialog.isCancelableOnTouchOutside(false);
        dialog.setCustomView(inflate, context);
        dialog.withButton1Text("الرجوع للرئيسية");
        dialog.withButton2Text("إغلاق");
        dialog.setButton1Click(new LoginOpenListener(this, dialog));
        dialog.setButton2Click(new DialogCloseListener(this, dialog));
        dialog.withDuration(100);
        dialog.withEffect(Effectstype.Shake);
        dialog.show();
    }
}
