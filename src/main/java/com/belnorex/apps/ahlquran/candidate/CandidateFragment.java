/*
 * Runs one jury evaluation from the argument bundle to the server. onCreateView reads the entry's
 * ids and texts from its arguments, binds the eight grade widgets and the four action buttons,
 * then calls reload, which asks for either the jury's saved grades or the unrated check. Each
 * button goes through a confirmation dialog built by showDialog, and the confirmed actions send
 * one request each and leave the answer to an enqueued callback. Grades are only ever read from
 * the widgets through grades(), so the total shown in the confirmation and the one sent by confirm
 * come from the same values.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Ralronia.VdoPlayerControlView;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.exoplayer2.ExoPlayer;
import com.ralronia.aegis.player.PlayerEvents;
import com.ralronia.aegis.player.core.VdoPlayer;
import com.travijuu.numberpicker.library.NumberPicker;

/**
 * The jury's screen for one candidate video: the candidate's details, the video, and the eight
 * grades. Unrated entries are checked first (testEvaluation) and then played and graded; rated
 * ones show the jury's saved grades read-only.
 */
public class CandidateFragment extends Fragment {

    /**
     * Taken from the inflated view in onCreateView; every dialog and request below uses it, so
     * nothing here may run before onCreateView.
     */
    Context context;
    /**
     * Shared by the unrated check, the evaluation send and the exclusion, whose callbacks receive
     * only the fragment and so must reach the dialog through this field; the rated load and the
     * like hand their dialog to the callback instead.
     */
    MaterialDialog loadingDialog;
    /**
     * Read by startPlayback and never assigned there: it must be set before playback starts, since
     * its otp picks the player and its autoPlay drives the plain player.
     */
    PlayerEvents.PlaybackSource playbackSource;
    /**
     * Never null after onCreateView: a missing "thumb" argument becomes the empty string.
     */
    String imageUrl;
    ImageView imageView;
    /**
     * Hidden together with imageView as soon as playback starts, whichever player is used.
     */
    View progressView;
    TextView resultText;
    /** "no_rated" or "rated", as the list passed it. */
    String ratingStatus;
    /**
     * Kept current by onConfigurationChanged and used there to decide whether the system bars are
     * shown.
     */
    int orientation;

    /**
     * Mistake counts, set to 0 in onCreateView; grades() weighs the first by 2, the second by 0.5
     * and the other two by 1, and note() subtracts them.
     */
    NumberPicker score1Picker;
    NumberPicker score2Picker;
    NumberPicker score3Picker;
    NumberPicker score4Picker;
    /**
     * Star grades; evaluate refuses to go on while any is 0, and grades() weighs them by 3 except
     * the seventh, which counts by 1.
     */
    RatingBar score5Bar;
    RatingBar score6Bar;
    RatingBar score7Bar;
    RatingBar score8Bar;

    /**
     * Only the evaluation send uses candidateId; every other request here is keyed on
     * candidatureId.
     */
    int candidateId;
    int candidatureId;
    /**
     * Both level values are passed through unchanged with the evaluation.
     */
    int level;
    int levelId;
    /**
     * Used only on the plain-player path of startPlayback; the SDK path ignores it.
     */
    String hostedLink;
    SurfaceView surfaceView;
    VdoPlayerControlView controlView;
    /**
     * startPlayback frees the earlier instance of the same kind before making a new one, and
     * onDestroyView frees both.
     */
    ExoPlayer player;
    VdoPlayer vdoPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_candidate_rating, container, false);
        context = view.getContext();
        orientation = getResources().getConfiguration().orientation;

        // The caller must pass these keys; "type" is required because ratingStatus.equals is
        // called on it below.
        Bundle args = getArguments();
        ratingStatus = args.getString("type");
        candidateId = args.getInt("id_candidat");
        candidatureId = args.getInt("id_candidateur");
        level = args.getInt("level");
        levelId = args.getInt("level_id");
        hostedLink = args.getString("hosted_link");
        imageUrl = args.getString("thumb") == null ? "" : args.getString("thumb");

        ((TextView) view.findViewById(R.id.name)).setText(args.getString("fullname"));
        ((TextView) view.findViewById(R.id.details)).setText(args.getString("ma9ta3") + " - " + args.getString("riwaya")
                + "\n" + args.getString("willaya") + " - " + args.getString("category"));

        imageView = view.findViewById(R.id.logo);
        progressView = view.findViewById(R.id.progress);
        resultText = view.findViewById(R.id.result);
        surfaceView = view.findViewById(R.id.surface);
        controlView = view.findViewById(R.id.player_view);
        controlView.setVisibilityListener(new ControllerVisibilityListener(this));

        score1Picker = view.findViewById(R.id.c1);
        score2Picker = view.findViewById(R.id.c2);
        score3Picker = view.findViewById(R.id.c3);
        score4Picker = view.findViewById(R.id.c4);
        score5Bar = view.findViewById(R.id.c5);
        score6Bar = view.findViewById(R.id.c6);
        score7Bar = view.findViewById(R.id.c7);
        score8Bar = view.findViewById(R.id.c8);
        // Pickers start at 0 so an untouched picker costs nothing in note().
        score1Picker.setValue(0);
        score2Picker.setValue(0);
        score3Picker.setValue(0);
        score4Picker.setValue(0);

        Button sendButton = view.findViewById(R.id.btn_send);
        // Send goes through evaluate, which checks the stars before asking for confirmation;
        // delete, like and refresh each open a confirmation with which codes 2, 3 and 4.
        sendButton.setOnClickListener(v -> evaluate());
        view.findViewById(R.id.btn_delete).setOnClickListener(v -> showDialog("إقصاء المشاركة", "هل تريد إقصاء هذه المشاركة ؟", "إقصاء", 2));
        view.findViewById(R.id.btn_like).setOnClickListener(v -> showDialog("الإعجاب بالمشاركة", "هل تريد تسجيل الإعجاب بهذه المشاركة ؟", "إعجاب", 3));
        view.findViewById(R.id.btn_refresh).setOnClickListener(v -> showDialog("إعادة التحميل", "هل تريد إعادة تحميل المشاركة ؟", "إعادة التحميل", 4));

        // A rated entry only loses the send button; exclude, like and refresh stay available.
        if (ratingStatus.equals("rated")) {
            sendButton.setVisibility(View.GONE);
        }
        reload();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the system bars, any other orientation shows them. This runs only when
        // the activity handles configuration changes itself; otherwise the view is rebuilt and
        // onCreateView runs again.
        orientation = newConfig.orientation;
        showSystemUi(orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The players render into this view's surface, so they are freed with it; setting the
        // fields to null keeps startPlayback's own release steps from freeing them a second time.
        if (player != null) {
            player.release();
            player = null;
        }
        if (vdoPlayer != null) {
            vdoPlayer.destroy();
            vdoPlayer = null;
        }
    }

    /** Loads the entry again: the rated grades, or the unrated check that leads to playback. */
    void reload() {
        ApiInterface api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // A rated entry skips the check and playback setup and only fetches this jury's saved
        // grades, with a local dialog handed straight to the callback.
        if (ratingStatus.equals("rated")) {
            MaterialDialog dialog = DialogHelper.createLoadingDialog(context, "جاري جلب التقييم");
            dialog.show();
            api.getEvaluationJury(candidatureId, MainActivity2.juryId).enqueue(new RatingLoadCallback(this, dialog));
        } else {
            // The unrated path keeps its dialog in loadingDialog because CandidateCheckCallback is
            // given only the fragment.
            loadingDialog = DialogHelper.createLoadingDialog(context, "جاري جلب المشاركة");
            loadingDialog.show();
            api.testEvaluation(candidatureId, MainActivity2.juryId).enqueue(new CandidateCheckCallback(this));
        }
    }

    /**
     * Plays the entry's video: through the bundled video SDK when the entry has an otp, else as a
     * plain file from its hosted link.
     */
    void startPlayback() {
        imageView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        // A non-empty otp selects the SDK player, which loads the whole playbackSource; a null or
        // empty otp falls through to the plain player.
        if (playbackSource.otpValue != null && !playbackSource.otpValue.isEmpty()) {
            // An earlier SDK player is destroyed first so a reload does not leave two players on
            // the same surface.
            if (vdoPlayer != null) vdoPlayer.destroy();
            vdoPlayer = new VdoPlayer(context, surfaceView);
            vdoPlayer.addListener(new PlayerEventListener(this));
            vdoPlayer.load(playbackSource);
            return;
        }
        // The plain path takes only autoPlay from playbackSource; the media comes from hostedLink,
        // and controlView is attached only on this path.
        if (player != null) player.release();
        player = new ExoPlayer.Builder(context).build();
        player.setVideoSurfaceView(surfaceView);
        controlView.setPlayer(player);
        player.setMediaSource(NetworkUtils.buildMediaSource(Uri.parse(hostedLink), context));
        player.setPlayWhenReady(playbackSource.autoPlay);
        // With autoPlay true playback begins once enough is buffered after prepare; with false it
        // waits for the control view.
        player.prepare();
    }

    void showSystemUi(boolean show) {
        // getActivity() must be non-null, so this works only while the fragment is attached; the
        // hiding flags use sticky immersive mode, where a swipe shows the bars briefly and they
        // hide again.
        View decor = getActivity().getWindow().getDecorView();
        decor.setSystemUiVisibility(show ? View.SYSTEM_UI_FLAG_VISIBLE
                : View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Every star grade must be given before the evaluation is confirmed. */
    void evaluate() {
        // Only the star bars are checked, since for the pickers 0 mistakes is a valid answer.
        if (score5Bar.getRating() == 0 || score6Bar.getRating() == 0 || score7Bar.getRating() == 0 || score8Bar.getRating() == 0) {
            DialogHelper.showRewardDialog(context, "تنبيه", "يجب تقييم جميع المعايير قبل الإرسال", R.drawable.ic_star_border);
            return;
        }
        // which 1 is the evaluation confirmation; the message shows note() from the same widgets
        // confirm will read.
        showDialog("تأكيد التقييم", "النتيجة النهائية : " + note() + "\nهل تريد تأكيد التقييم ؟", "تأكيد", 1);
    }

    /** The grades as stored: the pickers count mistakes, the bars give stars (RatingLoadCallback reverses this). */
    double[] grades() {
        // Example: picker values 3, 4, 1, 0 give 6, 2, 1, 0, and stars 5, 4, 3, 5 give 15, 12, 3,
        // 15, in that order.
        return new double[]{score1Picker.getValue() * 2, score2Picker.getValue() * .5, score3Picker.getValue(), score4Picker.getValue(),
                score5Bar.getRating() * 3, score6Bar.getRating() * 3, score7Bar.getRating(), score8Bar.getRating() * 3};
    }

    double note() {
        double[] c = grades();
        // Sixty minus the four weighted mistake counts plus the four weighted star grades; the
        // example in grades() gives 60 - 9 + 45 = 96. The result is not bounded, so many mistakes
        // can make it negative.
        return 60.0 - (c[0] + c[1] + c[2] + c[3]) + (c[4] + c[5] + c[6] + c[7]);
    }

    /**
     * which chooses the confirm listener: 1 for the evaluation, 2 for exclusion, 3 for the like,
     * and 4 or any other value for reload, matching the calls in onCreateView and evaluate; the
     * second button only cancels.
     */
    private void showDialog(String title, String message, String action, int which) {
        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle(title);
        dialog.withMessage(message);
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.withButton1Text(action);
        dialog.withButton2Text("إلغاء");
        if (which == 1) {
            dialog.setButton1Click(new DismissAndConfirmClickListener(this, dialog));
            dialog.setButton2Click(new DismissOnlyClickListener(this, dialog));
        } else if (which == 2) {
            dialog.setButton1Click(new DismissAndRunClickListener(this, dialog));
            dialog.setButton2Click(new DismissOnlyClickListener2(this, dialog));
        } else if (which == 3) {
            dialog.setButton1Click(new DismissAndRefreshClickListener(this, dialog));
            dialog.setButton2Click(new DismissClickListener3(this, dialog));
        } else {
            dialog.setButton1Click(new DismissAndReloadClickListener(this, dialog));
            dialog.setButton2Click(new DismissOnlyClickListener(this, dialog));
        }
        dialog.withDuration(500);
        dialog.withEffect(Effectstype.SlideBottom);
        dialog.show();
    }

    /** Sends the evaluation. */
    void confirm() {
        // note() reads the widgets again; it matches c because nothing changes the widgets between
        // the two reads on the UI thread.
        double[] c = grades();
        loadingDialog = DialogHelper.createLoadingDialog(context, "جاري إرسال التقييم");
        loadingDialog.show();
        // Sends both ids, the jury id from MainActivity2, both level values, the eight weighted
        // grades in widget order and the total.
        RetrofitClient.getRetrofit().create(ApiInterface.class).evaluate(candidateId, candidatureId, MainActivity2.juryId, level, levelId,
                c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], note()).enqueue(new CandidateInsertCallback(this));
    }

    /** Records the jury's like of the entry. */
    void refresh() {
        // The like keeps its dialog local and hands it to LikeCallback, leaving loadingDialog
        // untouched.
        MaterialDialog dialog = DialogHelper.createLoadingDialog(context, "جاري تسجيل الإعجاب");
        dialog.show();
        RetrofitClient.getRetrofit().create(ApiInterface.class).favorite_candidateur(candidatureId).enqueue(new LikeCallback(this, dialog));
    }

    /** Excludes the entry from the contest. */
    void runAction() {
        // Stored in loadingDialog because CandidateDeleteCallback receives only the fragment.
        loadingDialog = DialogHelper.createLoadingDialog(context, "جاري إقصاء المشاركة");
        loadingDialog.show();
        RetrofitClient.getRetrofit().create(ApiInterface.class).cancel_candidateur(candidatureId).enqueue(new CandidateDeleteCallback(this));
    }
}
