/*
 * Lists students with their recorded mark for the selected course and day, loading each photo
 * through Glide. Each row switches between a recorded view (type, range, mark, details, optional
 * delete) and an unrecorded view (add, last memorization, last review). Delete runs as a chain: a
 * confirm dialog from showRewardDialog, then deleteMark2 sending the request, then
 * DeleteMarkCallback updating the local database and reloading the fragment. The fragment fills
 * the adapter through clear followed by addAll.
 */
package com.belnorex.apps.ahlquran.followup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.MemorizationRecord;
import com.belnorex.apps.ahlquran.model.Recitation;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import java.util.ArrayList;
import java.util.List;

public class FollowupAdapter extends RecyclerView.Adapter<FollowupAdapter.ViewHolder> {
    /**
     * Static because ViewHolder's constructor reads it. It is assigned in onCreateViewHolder just
     * before each holder is built.
     */
    public static Typeface font;
    Context context;
    /**
     * Used by DeleteMarkCallback to replace the follow-up fragment after a delete.
     */
    FragmentManager fragmentManager;
    private Activity activity;
    private List<Recitation> items;

    public FollowupAdapter(Activity activity, Context context, FragmentManager fragmentManager2) {
        this.context = context;
        this.items = new ArrayList();
        this.fragmentManager = fragmentManager2;
        this.activity = activity;
    }

    /**
     * Notifies one insertion per item, so addAll of three items sends three inserts at positions
     * 0, 1 and 2 when starting from empty.
     */
    private void addItem(Recitation recitation) {
        this.items.add(recitation);
        notifyItemInserted(this.items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void addAll(List<Recitation> list) {
        for (Recitation recitation : list) {
            addItem(recitation);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_motaba3a, viewGroup, false);
        // Must run before the ViewHolder is constructed on the next line, because its constructor
        // applies this font to the name view.
        font = Typeface.createFromAsset(this.context.getAssets(), "fonts/Hacen.ttf");
        return new ViewHolder(inflate);
    }

    public Recitation getItem(int position) {
        return this.items.get(position);
    }

    /**
     * indexOf uses the item's equals. An item not in the list gives -1 and nothing happens.
     */
    public void removeItem(Recitation recitation) {
        int indexOf = this.items.indexOf(recitation);
        if (indexOf > -1) {
            this.items.remove(indexOf);
            notifyItemRemoved(indexOf);
        }
    }

    /**
     * Removes the head item until the list is empty, sending one removal notification per item. An
     * empty list skips the loop.
     */
    public void clear() {
        while (getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Recitation recitation = this.items.get(position);
        // A missing or empty image name falls back to the bundled logo. Otherwise the name is
        // appended to a base URL taken from a system property, which has a default.
        if (recitation.getImage() == null || recitation.getImage().isEmpty()) {
            Glide.with(this.context).load(Integer.valueOf(R.drawable.logo)).into(viewHolder.image);
        } else {
            Glide.with(this.context).load(System.getProperty("ahlquran.student_images_url", "https://school.example/platform/assets/images//students/") + recitation.getImage()).into(viewHolder.image);
        }
        viewHolder.name.setText(recitation.getFirstname() + " " + recitation.getLastname());
        // A non-null mark means the student was already recorded for this day, so the range, mark
        // and details are shown and the add-related buttons are hidden.
        if (recitation.getMark() != null) {
            viewHolder.type.setText(recitation.getType());
            viewHolder.fromSurah.setText(recitation.getFromSura());
            viewHolder.fromAya.setText(recitation.getFromAya());
            viewHolder.toSurah.setText(recitation.getToSura());
            viewHolder.toAya.setText(recitation.getToAya());
            // Mark and remark are joined with a colon, so mark "8" with remark "good" shows
            // "8:good".
            viewHolder.mark.setText(recitation.getMark() + ":" + recitation.getRemark());
            viewHolder.statusTrueButton.setVisibility(View.VISIBLE);
            viewHolder.statusFalseButton.setVisibility(View.GONE);
            viewHolder.detailsButton.setVisibility(View.VISIBLE);
            // Only marks already synced with the server can be deleted
            if (recitation.getStatusSync() == 1) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteButton.setVisibility(View.GONE);
            }
            viewHolder.lastHifdButton.setVisibility(View.GONE);
            viewHolder.lastRecitationButton.setVisibility(View.GONE);
        } else {
            viewHolder.statusTrueButton.setVisibility(View.GONE);
            viewHolder.statusFalseButton.setVisibility(View.VISIBLE);
            viewHolder.detailsButton.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.lastHifdButton.setVisibility(View.VISIBLE);
            viewHolder.lastRecitationButton.setVisibility(View.VISIBLE);
            viewHolder.addButton.setVisibility(View.VISIBLE);
        }
        // Listeners are reattached on every bind because holders are recycled. Each listener then
        // captures this row's recitation and holder rather than an earlier one.
        viewHolder.detailsButton.setOnClickListener(new ToggleDetailsListener(this, viewHolder));
        viewHolder.lastHifdButton.setOnClickListener(new LoadMemorizationListener(this, recitation, viewHolder));
        viewHolder.deleteButton.setOnClickListener(new DeleteFollowUpListener(this, recitation));
        viewHolder.lastRecitationButton.setOnClickListener(new LoadReviewListener(this, recitation, viewHolder));
        viewHolder.addButton.setOnClickListener(new ShowFollowUpListener(this, recitation));
    }

    /**
     * Despite the name this builds the delete confirmation dialog; position is forwarded as the
     * mark id, and icon is a drawable resource for the icon.
     */
    public void showRewardDialog(int position, Context context, String title, String message, int icon) {
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.reward_dialogue, (ViewGroup) null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.text_succes);
        ((ImageView) inflate.findViewById(R.id.image_icon)).setImageResource(icon);
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf"));
        textView.setText(message);
        // A single shared dialog instance is configured for each call, so its title, buttons and
        // click listeners are reset every time.
        NiftyDialogBuilder customDialog = NiftyDialogBuilder.getInstance(context);
        customDialog.withTitle(title);
        customDialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        customDialog.withMessage(null);
        // Touches outside are ignored, so the dialog only closes through its confirm or cancel
        // buttons.
        customDialog.isCancelableOnTouchOutside(false);
        customDialog.setCustomView(inflate, context);
        customDialog.withButton1Text("تأكيد الحذف");
        customDialog.withButton2Text("إلغاء");
        // Confirm passes position on to deleteMark2, where it becomes the id of the record sent to
        // the server.
        customDialog.setButton1Click(new DeleteConfirmClickListener(this, customDialog, position));
        customDialog.setButton2Click(new DismissClickListener(this, customDialog));
        customDialog.withDuration(100);
        customDialog.withEffect(Effectstype.Shake);
        customDialog.show();
    }

    /**
     * Shows a loading dialog and sends a record that carries only the mark id. The call is queued
     * asynchronously, and DeleteMarkCallback later closes the dialog and applies the result.
     */
    public void deleteMark2(int position) {
        MaterialDialog dialog = DialogHelper.createLoadingDialog(context, "جاري حذف المتابعة");
        dialog.show();
        MemorizationRecord record = new MemorizationRecord();
        record.setId(position);
        RetrofitClient.getRetrofit().create(ApiInterface.class).deleteMark(record).enqueue(new DeleteMarkCallback(this, position, dialog));
    }

    /**
     * Looks up each row view once per holder so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CardView details;
        Button lastRecitationButton, lastHifdButton, detailsButton, addButton, deleteButton;
        ImageButton statusTrueButton, statusFalseButton;
        TextView name, type, fromSurah, fromAya, toSurah, toAya, mark, date;

        public ViewHolder(View view) {
            super(view);
            this.image =  view.findViewById(R.id.img);
            this.details =  view.findViewById(R.id.details);

            this.lastRecitationButton =  view.findViewById(R.id.btn_last_moraja3a);
            this.lastHifdButton =  view.findViewById(R.id.btn_last_hifd);
            this.detailsButton =  view.findViewById(R.id.btn_details);
            this.addButton =  view.findViewById(R.id.btn_add);
            this.deleteButton =  view.findViewById(R.id.btn_delete);


            this.statusTrueButton =  view.findViewById(R.id.btn_status_true);
            this.statusFalseButton =  view.findViewById(R.id.btn_status_false);

            this.name =  view.findViewById(R.id.name);
            // Reads the static font, which onCreateViewHolder has set for this holder by the time
            // this runs.
            this.name.setTypeface(font);
            this.name.setSelected(true);

            this.type =  view.findViewById(R.id.type);
            this.fromSurah =  view.findViewById(R.id.fromSurah);
            this.fromAya =  view.findViewById(R.id.fromAya);
            this.toSurah =  view.findViewById(R.id.toSurah);
            this.toAya =  view.findViewById(R.id.toAya);
            this.mark =  view.findViewById(R.id.mark);
            this.date =  view.findViewById(R.id.date);
        }
    }

}
