/*
 * Binds a list of Message2 records to message_list_row rows in a RecyclerView. Each row shows the
 * sender, subject, HTML-stripped body and time, with colors that depend on the read flag and a
 * star for favourites. The icon shows either the sender image, loaded through Glide as a circle,
 * or the first letter of the name. Every tap, star tap or long press is turned into a call on
 * MessageListener with the row position, so the owning screen decides what happens. Two
 * SparseBooleanArray maps keyed by position, plus a static flip position shared by all adapters,
 * decide which icon side shows and whether it animates.
 */
package com.belnorex.apps.ahlquran.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.model.Message2;
import com.belnorex.apps.ahlquran.message.decor.CardFlipAnimator;
import com.belnorex.apps.ahlquran.message.decor.CircleTransformation;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * Static, so every adapter instance shares it; -1 means no row is waiting for a flip
     * animation. flipCard puts it back to -1 after animating the matching row, so the animation
     * plays once and not on every rebind.
     */
    private static int selectedPosition = -1;
    private Context context;
    private List<Message2> messages;
    /**
     * Package-private so the separate click listener classes can reach it as adapter.listener.
     */
    MessageListener listener;
    private boolean expandAll = false;
    /**
     * Keyed by adapter position; flipCard reads it only when expandAll is true.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Keyed by adapter position; a true entry shows the back icon layout and marks the row
     * activated. getExpandedCount returns the number of stored keys, which also counts keys whose
     * value is false.
     */
    private SparseBooleanArray expandedItems;


    public interface MessageListener {
        void onItemSelected(int i);

        void openMessage(int i);

        void onItemLongPress(int i);

        void toggleFavorite(int i);
    }


    /**
     * Looks up each row's views once, when the layout is inflated, so binding a recycled row does
     * not repeat the findViewById calls.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView bodyView;
        public RelativeLayout backIconLayout;
        public ImageView profileView;
        public LinearLayout messageContainer;
        public RelativeLayout iconContainer;
        public TextView fromView;
        public ImageView starView;
        public TextView timestampView;
        public RelativeLayout frontIconLayout;
        public TextView subjectView;
        public TextView iconTextView;


        public MessageViewHolder(View view) {
            super(view);
            this.fromView = (TextView) view.findViewById(R.id.from);
            this.subjectView = (TextView) view.findViewById(R.id.txt_primary);
            this.bodyView = (TextView) view.findViewById(R.id.txt_secondary);
            this.iconTextView = (TextView) view.findViewById(R.id.icon_text);
            this.timestampView = (TextView) view.findViewById(R.id.timestamp);
            this.backIconLayout = (RelativeLayout) view.findViewById(R.id.icon_back);
            this.frontIconLayout = (RelativeLayout) view.findViewById(R.id.icon_front);
            this.starView = (ImageView) view.findViewById(R.id.icon_star);
            this.profileView = (ImageView) view.findViewById(R.id.icon_profile);
            this.messageContainer = (LinearLayout) view.findViewById(R.id.message_container);
            this.iconContainer = (RelativeLayout) view.findViewById(R.id.icon_container);
            view.setOnLongClickListener(this);
        }

        /**
         * Reads getAdapterPosition at press time rather than a bound position, so the reported
         * position follows item moves; RecyclerView gives NO_POSITION (-1) while a pending change
         * has not been laid out yet.
         */
        @Override
        public boolean onLongClick(View view) {
            MessageAdapter.this.listener.onItemLongPress(getAdapterPosition());
            // 0 is HapticFeedbackConstants.LONG_PRESS.
            view.performHapticFeedback(0);
            return true;
        }
    }

    public MessageAdapter(Context context, List<Message2> list, MessageListener messageListener) {
        this.context = context;
        this.messages = list;
        this.listener = messageListener;
        this.expandedItems = new SparseBooleanArray();
        this.selectedItems = new SparseBooleanArray();
    }

    /**
     * Creates new listeners on every bind because each one captures i. Binding a recycled holder
     * to another row replaces them, so a reused view reports its new position. Taps on the message
     * container and on the whole row both reach openMessage.
     */
    private void bindListeners(MessageViewHolder viewHolder, int i) {
        viewHolder.iconContainer.setOnClickListener(new FavoriteClickListener(this, i));
        viewHolder.starView.setOnClickListener(new SelectClickListener(this, i));
        viewHolder.messageContainer.setOnClickListener(new ItemClickListener(this, i));
        viewHolder.messageContainer.setOnLongClickListener(new ItemLongClickListener(this, i));
        viewHolder.itemView.setOnClickListener(new RowClickListener(this, i));
    }

    /**
     * Expanded rows show the back layout and collapsed rows show the front layout. For example, if
     * position 3 is expanded and selectedPosition is 3, the back layout is shown, flipped with the
     * true flag, and selectedPosition returns to -1. A later rebind of row 3 then shows the back
     * layout without animating.
     */
    private void flipCard(MessageViewHolder viewHolder, int i) {
        if (this.expandedItems.get(i, false)) {
            viewHolder.frontIconLayout.setVisibility(View.GONE);
            // The rotation is reset before showing the layout, so a view that was left rotated
            // before it was recycled appears face-on.
            resetRotation(viewHolder.backIconLayout);
            viewHolder.backIconLayout.setVisibility(View.VISIBLE);
            viewHolder.backIconLayout.setAlpha(1.0f);
            if (selectedPosition == i) {
                CardFlipAnimator.flip(this.context, viewHolder.backIconLayout, viewHolder.frontIconLayout, true);
                clearFlipPosition();
                return;
            }
            return;
        }
        viewHolder.backIconLayout.setVisibility(View.GONE);
        resetRotation(viewHolder.frontIconLayout);
        viewHolder.frontIconLayout.setVisibility(View.VISIBLE);
        viewHolder.frontIconLayout.setAlpha(1.0f);
        // A collapsed row animates only when expandAll is set and the row is in selectedItems, or
        // when it is the pending flip position.
        if ((this.expandAll && this.selectedItems.get(i, false)) || selectedPosition == i) {
            CardFlipAnimator.flip(this.context, viewHolder.backIconLayout, viewHolder.frontIconLayout, false);
            clearFlipPosition();
        }
    }


    @Override
    public int getItemCount() {
        return this.messages.size();
    }


    @Override
    public long getItemId(int i) {
        // The message id serves as the item id; RecyclerView uses it as a stable id only if
        // setHasStableIds(true) has been called.
        return this.messages.get(i).getId();
    }


    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int i) {
        Message2 message = this.messages.get(i);
        viewHolder.fromView.setText(message.getName());
        viewHolder.subjectView.setText(message.getSubject());
        viewHolder.bodyView.setText(NetworkUtils.stripHtml(message.getBody()));
        viewHolder.timestampView.setText(message.getCreatedAt());
        // Takes the first character of the name, or nothing when the name is empty or missing.
        viewHolder.iconTextView.setText(TextUtils.isEmpty(message.getName()) ? "" : message.getName().substring(0, 1));
        // The activated state follows the expanded flag, so a state-list background can highlight
        // expanded rows.
        viewHolder.itemView.setActivated(this.expandedItems.get(i, false));
        setTextColors(viewHolder, message);
        updateStar(viewHolder, message);
        flipCard(viewHolder, i);
        loadIcon(viewHolder, message);
        bindListeners(viewHolder, i);
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // applies its layout params to the inflated root.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_list_row, viewGroup, false);
        MessageViewHolder messageViewHolder = new MessageViewHolder(inflate);
        return messageViewHolder;
    }


    /**
     * With a non-empty image path, Glide loads a half-size thumbnail first, crops the image to a
     * circle and caches it on disk, and the letter is hidden. With an empty path, the letter is
     * shown on the bg_circle drawable instead.
     */
    private void loadIcon(MessageViewHolder viewHolder, Message2 message) {
        if (!TextUtils.isEmpty(message.getImage())) {
            RequestBuilder load = Glide.with(this.context).load(message.getImage());
            load.thumbnail(0.5f);
            RequestBuilder load2 = (RequestBuilder) ((RequestBuilder) load.transform(new CircleTransformation(this.context))).diskCacheStrategy(DiskCacheStrategy.ALL);
            load2.into(viewHolder.profileView);
            // Removes any color filter left on the recycled view, so the photo shows in its own
            // colors.
            viewHolder.profileView.setColorFilter(null);
            viewHolder.iconTextView.setVisibility(View.GONE);
            return;
        }
        // Cancels any Glide request still running for this recycled ImageView, so an earlier row's
        // image cannot arrive late and cover the placeholder.
        Glide.with(this.context).clear(viewHolder.profileView);
        viewHolder.profileView.setImageResource(R.drawable.bg_circle);
        viewHolder.iconTextView.setVisibility(View.VISIBLE);
    }

    private void resetRotation(View view) {
        if (view.getRotationY() != 0.0f) {
            view.setRotationY(0.0f);
        }
    }

    private void updateStar(MessageViewHolder viewHolder, Message2 message) {
        // Only the value 1 counts as a favourite; any other value draws the outline star with the
        // normal tint.
        if (message.getIsFavorite() == 1) {
            viewHolder.starView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_star_yellow));
            viewHolder.starView.setColorFilter(ContextCompat.getColor(this.context, R.color.icon_tint_selected));
            return;
        }
        viewHolder.starView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_star_border));
        viewHolder.starView.setColorFilter(ContextCompat.getColor(this.context, R.color.icon_tint_normal));
    }

    private void clearFlipPosition() {
        selectedPosition = -1;
    }

    private void setTextColors(MessageViewHolder viewHolder, Message2 message) {
        // A value of 1 draws the sender, subject and time in the message color. Any other value
        // gives each of the three its own from, subject or timestamp color to mark the message
        // unread. The body color is never changed here.
        if (message.getIsRead() == 1) {
            viewHolder.fromView.setTextColor(ContextCompat.getColor(this.context, R.color.message));
            viewHolder.subjectView.setTextColor(ContextCompat.getColor(this.context, R.color.message));
            viewHolder.timestampView.setTextColor(ContextCompat.getColor(this.context, R.color.message));
            return;
        }
        viewHolder.fromView.setTextColor(ContextCompat.getColor(this.context, R.color.from));
        viewHolder.subjectView.setTextColor(ContextCompat.getColor(this.context, R.color.subject));
        viewHolder.timestampView.setTextColor(ContextCompat.getColor(this.context, R.color.timestamp));
    }


    public int getExpandedCount() {
        return this.expandedItems.size();
    }
}
