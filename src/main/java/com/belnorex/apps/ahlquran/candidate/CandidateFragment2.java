/*
 * Candidate home screen that shows a concours button and four level buttons and decides which are
 * visible from the server. onCreateView sets context, the font and each button's click listener,
 * then calls loadLevels, which shows a loading dialog and enqueues the levels request.
 * LevelsCallback updates the buttons and level statuses, then calls loadSettings;
 * SettingsCallback2 stores the config in MainActivity2.sessionInfo, dismisses the same dialog and
 * calls showUpdateDialog. The dialog field is shared along this chain, so each callback in it must
 * dismiss it on its own failure path.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.model.response.AppConfig;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import retrofit2.Call;

public class CandidateFragment2 extends Fragment {

    Context context;
    TextView titleText;
    Button concourButton;
    Button level1Button;
    Button level2Button;
    Button level3Button;
    Button level4Button;
    /**
     * Loading dialog created in loadLevels and dismissed by whichever later callback ends the
     * chain.
     */
    MaterialDialog dialog;
    /**
     * Each level status starts as "submit" and is set to "result" by LevelsCallback;
     * Level4ClickListener2 opens ParticipateFragment for "submit" and ResultFragment otherwise.
     */
    String level1Status = "submit";
    String level2Status = "submit";
    String level3Status = "submit";
    String level4Status = "submit";
    Typeface typeface;
    public static CandidateFragment2 newInstance() {
        return new CandidateFragment2();
    }
    String selectedVideoPath = "", selectedImagePath ="",selectedSubject ="",selectedNarration ="";
    /**
     * Builds an animated dialog with a custom body: the reward_dialogue layout gets the icon and
     * the message in the Hacen font, and its single button is wired to UpdateAppClickListener;
     * cancelable controls whether the user can dismiss it without that button.
     */
    public void showRewardDialog(Context context, String title, String message, int iconRes, boolean cancelable) {
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.reward_dialogue, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.text_succes);
        ((ImageView) inflate.findViewById(R.id.image_icon)).setImageResource(iconRes);
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf"));
        textView.setText(message);
        NiftyDialogBuilder rewardDialog = NiftyDialogBuilder.getInstance(context);
        rewardDialog.withTitle(title);
        rewardDialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        // The message goes in the custom view instead, so the builder's own message is set to
        // null.
        rewardDialog.withMessage(null);
        rewardDialog.isCancelable(cancelable);
        rewardDialog.setCustomView(inflate, context);
        rewardDialog.withButton1Text("تحدبث التطبيق");
        rewardDialog.setButton1Click(new UpdateAppClickListener(CandidateFragment2.this, rewardDialog));
        // Shake effect played over a 100 ms duration.
        rewardDialog.withDuration(100);
        rewardDialog.withEffect(Effectstype.Shake);
        rewardDialog.show();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A single Bundle is shared by all four level listeners; Level4ClickListener2 writes
        // "level" into it and attaches this same instance as the next fragment's arguments.
        Bundle bundle;
        bundle = new Bundle();
        View v = inflater.inflate(R.layout.fragment_candidate, container, false);
        // context must be set before loadLevels runs below, because it builds the loading dialog
        // from it.
        context = v.getContext();
        this.typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        // One FragmentManager is captured here and reused by every listener for its fragment
        // transactions.
        FragmentManager fragmentManager = getFragmentManager();
        titleText = v.findViewById(R.id.title_txt);
        titleText.setTypeface(typeface);
        concourButton = v.findViewById(R.id.btn_concour);
        concourButton.setOnClickListener(new ReplaceFragmentClickListener(this, fragmentManager));
        level1Button = v.findViewById(R.id.btn_level1);
        level1Button.setTypeface(typeface);
        level1Button.setOnClickListener(new LevelOneClickListener(this, bundle, fragmentManager));
        level2Button = v.findViewById(R.id.btn_level2);
        level2Button.setTypeface(this.typeface);
        level2Button.setOnClickListener(new LevelTwoClickListener(this, bundle, fragmentManager));
        level3Button = v.findViewById(R.id.btn_level3);
        level3Button.setTypeface(this.typeface);
        level3Button.setOnClickListener(new LevelThreeClickListener(this, bundle, fragmentManager));
        level4Button = v.findViewById(R.id.btn_level4);
        level4Button.setTypeface(this.typeface);
        level4Button.setOnClickListener(new Level4ClickListener2(this, bundle, fragmentManager));
        // Starts the levels request; this is called after every button is bound, because
        // LevelsCallback changes their visibility and text.
        loadLevels();
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the update dialog only when sessionInfo is present and its version code is above 17;
     * forceUpgrade 1 gives a dialog the user cannot cancel, any other value a cancelable one.
     * Example: versionCode 18 with forceUpgrade 0 shows the cancelable notice. Any exception is
     * swallowed.
     */
    public void showUpdateDialog() {
        try {
            if (MainActivity2.sessionInfo != null && MainActivity2.sessionInfo.getVersionCode() > 17) {
                String message;
                if (MainActivity2.sessionInfo.getForceUpgrade() == 1) {
                    message = "يوجد تحديث ضروري للتطبيق . قم بالتحديث لمواصلة استعمال التطبيق ";
                    showRewardDialog(context, "تنبيه", message, R.drawable.ic_refresh, false);
                    return;
                }
                message = "يوجد تحديث جديد للتطبيق";
                showRewardDialog(context, "تنبيه", message, R.drawable.ic_refresh, true);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Second step of the startup chain, called from LevelsCallback; if building or enqueuing the
     * call throws, the loading dialog is dismissed here because no callback will run.
     */
    public void loadSettings() {
        com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        try {
            Call<AppConfig> call = apiService.getSettings();
            call.enqueue(new SettingsCallback2(this));
        } catch (Exception unused) {
            this.dialog.dismiss();
        }
    }

    /**
     * The dialog is shown before the request is enqueued so LevelsCallback.onFailure and
     * SettingsCallback2 always have a dialog to dismiss.
     */
    public void loadLevels() {
        dialog = NetworkUtils.buildLoadingDialog(context, "جاري جلب البيانات");
        dialog.show();
        RetrofitClient.getRetrofit().create(ApiInterface.class)
                .getCandidateurLevels(MainActivity2.userId)
                .enqueue(new LevelsCallback(this));
    }
}
