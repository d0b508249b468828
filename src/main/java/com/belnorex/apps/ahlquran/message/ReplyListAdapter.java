/*
 * RecyclerView adapter that shows reply rows with an avatar, sender name, time and body text. It
 * keeps its own list, which addAll fills. Each row's card colour depends on whether the sender id
 * equals the static MainActivity2.userId. Avatars that have an image address load through Glide
 * and are cut to a circle; rows without one show the app logo. Inserts and removals are reported
 * one item at a time, so each change gets its own notice.
 */
package com.belnorex.apps.ahlquran.message;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.model.MessageSummary;
import com.belnorex.apps.ahlquran.message.decor.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends RecyclerView.Adapter<ReplyListAdapter.ReplyViewHolder> {

    private List<MessageSummary> items;
    private Context context;
    FragmentManager fragmentManager;
    private Activity activity;

    public ReplyListAdapter(Activity act, Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.items = new ArrayList<MessageSummary>();
        this.fragmentManager = fragmentManager;
        activity = act;
    }

    private void addItem(MessageSummary item) {
        items.add(item);
        // Reports the position just appended, which is size minus one after the add: a list of 3
        // becomes 4, and position 3 is notified.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Adds one item at a time, so a batch of n items sends n separate insert notices rather than
     * one range notice.
     */
    public void addAll(List<MessageSummary> mc) {
        for (MessageSummary m : mc) {
            addItem(m);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.reply_list_row, viewGroup, false);
        return new ReplyViewHolder(v);
    }

    public void removeItem(MessageSummary message) {
        // indexOf uses the summary's equals and finds the first equal item. An item not in the
        // list gives -1, and nothing changes.
        int position = items.indexOf(message);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removes from the front until the list is empty, and each removal sends its own notice.
        while (getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }

    public MessageSummary getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder h, int itemPos) {

        MessageSummary m = items.get(itemPos);

        loadAvatar(h, m);

        h.sentTime.setText(m.getCreatedAt());
        h.bodyText.setText(NetworkUtils.stripHtml(m.getBody()));
        h.senderName.setText(m.getName());

        // Both branches set a colour, so a recycled card never keeps the previous row's colour.
        if (m.getSenderId() == MainActivity2.userId) {
            h.bodyCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            h.bodyCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorSecondary));
        }

        // A new listener is attached on every bind, and it holds this adapter.
        h.itemView.setOnClickListener(new ReplyRowClickListener(ReplyListAdapter.this));

    }

    private void loadAvatar(final ReplyViewHolder h, final MessageSummary m) {

        // TextUtils.isEmpty is true for both null and "", so either one falls through to the logo.
        if (!TextUtils.isEmpty(m.getImage())) {
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> animationRequest = Glide.with(context).load(m.getImage());
            animationRequest.thumbnail(0.5f);
            animationRequest.transform(new CircleTransformation(context))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(h.avatar);
            // Clears any colour filter so the loaded picture shows in its own colours.
            h.avatar.setColorFilter(null);
        } else {
            int drawableResourceId = R.drawable.logo;
            h.avatar.setImageResource(drawableResourceId);
        }
    }

    /**
     * Finds the row's views once per holder, so binding does not search the layout on every
     * scroll.
     */
    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        CardView bodyCard;
        ImageView avatar;
        TextView senderName;
        TextView sentTime;
        TextView bodyText;

        public ReplyViewHolder(View v) {
            super(v);
            avatar = v.findViewById(R.id.icon_profile);
            senderName = v.findViewById(R.id.from);
            sentTime = v.findViewById(R.id.time);
            bodyText = v.findViewById(R.id.body);
            bodyCard = v.findViewById(R.id.body_card);

        }
    }
}
