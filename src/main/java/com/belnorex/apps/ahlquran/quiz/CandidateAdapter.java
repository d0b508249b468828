package com.belnorex.apps.ahlquran.quiz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Level;
import com.belnorex.apps.ahlquran.data.model.response.QuizReward;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists quiz levels, either unlocked (status 1) or locked (status 0), with a score badge on
 * unlocked ones.
 */
public class CandidateAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<Level> items;
    Context context;
    FragmentManager fragmentManager;
    public static Typeface typeface;
    /**
     * Filled only by the five-argument constructor. With the other constructor it stays empty, so
     * no badge gets a score.
     */
    Map<Integer, QuizReward> scoresById=new HashMap<>();;
    public ArrayList<QuizReward> scores;

    public CandidateAdapter(Activity activity, Context context, FragmentManager fragmentManager, List<Level> items) {
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }

    /**
     * scores must not be null. Rewards are keyed by getIdQuiz, and a later reward with the same id
     * replaces an earlier one.
     */
    public CandidateAdapter(Activity activity, Context context, FragmentManager fragmentManager, List<Level> items, ArrayList<QuizReward> scores) {
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.scores = scores;
        for (QuizReward score:scores){
            scoresById.put(score.getIdQuiz(),score);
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

    /*
   purpose: This function is for sending the requested quiz to the ViewHolder
   Note: Return type is (RecyclerView.ViewHolder) so we can return either Holder (locked or not)
           and should return the right holder depending on the ViewType  */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Set before any holder is built, because QuizViewHolder applies this static typeface in
        // its constructor.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto.ttf");
        if (viewType == 1) {/* unlocked viewtype */
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quiz, parent, false);
            return new QuizViewHolder(viewItem);
        } else {
            /* locked viewtype */
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quiz_lock, parent, false);
            return new LockedViewHolder(viewItem);
        }
    }


    /* Purpose: For defining the method of which the two viewtypes
                needs to be displayd in the list of quizes
                Params  position  to index the list */
    @Override
    public int getItemViewType(int position) {
        // Any status other than 0 or 1 maps to -1, which onCreateViewHolder inflates with the
        // locked layout.
        switch (items.get(position).getStatus()) {
            case 1: return 1;
            case 0: return 0;

        }
        return -1;
    }

    /* Purpose: For attaching the View holder to the data
     *
     * Params:   holder position to know the state of the quiz
     * */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Level simpleItem = items.get(position);
        // A null level leaves the holder untouched, with no text or click listener set.
        if (simpleItem == null) {
            return;
        }

        // Statuses other than 0 and 1 get no click listener.
        switch (items.get(position).getStatus()) {
            case 1:/* case the level is unlocked */
                final QuizViewHolder quizholder = (QuizViewHolder) holder;
                quizholder.nameView.setText("" + simpleItem.getName());
                try{
                    // When no reward is found, the lookup returns null and the badge shows the
                    // yellow prompt.
                    QuizReward score = scoresById.get(simpleItem.getId());

                    // Only a count of exactly 10 shows the green badge, as count/coins: for
                    // example, 10 and 50 give "10/50". Any other count shows the yellow prompt.
                    if (score != null && score.getCpt()==10){

                        quizholder.badgeView.setText(score.getCpt()+"/"+score.getCoins());
                        quizholder.badgeView.setBackgroundResource(R.drawable.item_green);
                    } else {
                        quizholder.badgeView.setText("أكمل الاجابة");
                        quizholder.badgeView.setBackgroundResource(R.drawable.item_yellow);
                    }
                }catch (Exception e){}

                /* Making the list item clickable */
                holder.itemView.setOnClickListener(v -> {
                    Fragment candidatesFragment = new QuizFragment();
                    Bundle args = new Bundle();
                    // QuizFragment reads the level id under the "id" key.
                    args.putInt("id", simpleItem.getId());
                    candidatesFragment.setArguments(args);
                    FragmentTransaction fm = fragmentManager.beginTransaction();
                            fm.replace(R.id.myContainer, candidatesFragment);
                            // Added to the back stack so Back returns to this list.
                            fm.addToBackStack("tag");
                            fm.commit();
                });
                break;

            case 0: /* case the ViewHolder is locked */
                /* Tapping a locked level offers a data update */
                holder.itemView.setOnClickListener(v -> showRewardDialog(context,"فتح المرحلة", "تحتاج لتحديث البيانات للتحقق من وجود أسئلة اليوم",R.drawable.ic_lock));
                break;
        }


    }

    /* displays a card telling you that the level is locked because Quiz not updated */
    static class LockedViewHolder extends RecyclerView.ViewHolder {
        public LockedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /* displays the card of an unlocked quiz level with its score badge */
    static class QuizViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView badgeView;
        /* Purpose: just to initialize the UI variables
         *  by finding the corresponding ID of the views in the list */
        public QuizViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            // Reads the static typeface, so onCreateViewHolder must set it before it constructs
            // this holder.
            nameView.setTypeface(typeface);
            badgeView = (TextView) itemView.findViewById(R.id.quiz_badge);
        }
    }




    /* Purpose: This method displays a specific style dialog card
                used when a user taps on a locked level*/
    public void showRewardDialog(Context mContext, String title, String name,int image) {
        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup nullParent = null;
        // Inflated with no parent because the dialog supplies the container.
        View view = inflater.inflate(R.layout.reward_dialogue, nullParent, false);
        final TextView myDialogueMsg =(TextView)view.findViewById(R.id.text_succes);
        final ImageView myiconeImage =view.findViewById(R.id.image_icon);
        myiconeImage.setImageResource(image);
        final Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/Hacen.ttf");

        myDialogueMsg.setTypeface(typeface);
        myDialogueMsg.setText(name);
        final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(mContext);
        dialog.withTitle(title);
        dialog.withDialogColor(mContext.getResources().getColor(R.color.colorPrimary));
        // The text is shown in the custom view instead, so the built-in message is cleared.
        dialog.withMessage(null);
        // Not cancelable, so only the two buttons can close it.
        dialog.isCancelable(false);
        dialog.setCustomView(view, mContext);
        dialog.withButton2Text("تحديث البيانات");
        dialog.withButton1Text("إلغاء ");

        dialog.setButton2Click( new UpdateClickListener(this, dialog));

        dialog.setButton1Click(new DismissClickListener(this, dialog));

        dialog.withDuration(100);
        dialog.withEffect( Effectstype.Shake);
        dialog.show();
    }


}
