/*
 * Lets the user pick a surah and a reciter, either from two list dialogs or by speaking a request,
 * and streams the matching MP3 through a shared ExoPlayer with a media notification. Both paths
 * end in playUrl. Manual picks are stored in surahName and reciterName by the dialog listeners and
 * played by playSurah when the play button is tapped. Recognized speech is parsed by
 * handleSpeechResult, which resolves catalog codes, updates the same fields and plays directly.
 * onCreateView must run before any listener fires, because it sets the context, views, recognizer
 * and player they all use.
 */
package com.belnorex.apps.ahlquran.catalog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.google.android.exoplayer2.ui.PlayerView;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class QuranFragment extends Fragment {

    /**
     * Last stream URL handed to playUrl. It is rebuilt by playSurah and by a successful voice
     * request.
     */
    String currentUrl = "";
    String notificationText = "";

    /**
     * Selected surah and reciter display names, where an empty string means not chosen yet. The
     * notification adapter reads them at display time, so the notification follows whichever path
     * set them last.
     */
    String surahName = "";
    String reciterName = "";
    /**
     * Catalog lists loaded in onCreateView and searched by name in playSurah and
     * handleSpeechResult.
     */
    ArrayList<QuranItem> reciters;
    ArrayList<QuranItem> surahs;

    Context context;

    /**
     * Read from preferences with a default of true, so the tutorial keeps showing until
     * TutorialDismissListener stores false.
     */
    Boolean isFirstRun;

    /**
     * Static, so every fragment instance drives the same player; initPlayer releases and replaces
     * it on each view creation.
     */
    public static SimpleExoPlayer player;
    PlayerView playerView;

    private SpeechRecognizer speechRecognizer;
    Button playButton;
    Button micButton;
    TextView surahField;
    TextView reciterField;

    ImageView iconView;

    TextView successText;
    View rewardView;

    com.google.android.exoplayer2.ui.PlayerNotificationManager notificationManager;

    Typeface arabicFont;
    CardView playerCard;

    /**
     * Progress dialog for voice requests. It is shown when the recognizer is ready and dismissed
     * on error, on an unparsed request, or after playback starts.
     */
    NiftyDialogBuilder progressDialog;

    public static QuranFragment newInstance() {
        return new QuranFragment();
    }


    /**
     * Supplies the media notification's texts and icon, building title and text from the
     * fragment's current surahName and reciterName.
     */
    private class NotificationProvider implements com.google.android.exoplayer2.ui.PlayerNotificationManager.MediaDescriptionAdapter {
        @Override
        public Bitmap getCurrentLargeIcon(Player player,
                        com.google.android.exoplayer2.ui.PlayerNotificationManager.BitmapCallback callback) {
            Bitmap bitmap = null;
            try {
                // If decoding throws, the exception is swallowed and null is returned, which
                // leaves the notification without a large icon.
                bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_quran);
            } catch (Exception e) {

            }
            return bitmap;
        }

        @Override
        public PendingIntent createCurrentContentIntent(Player player) {
            // Returning null gives the notification no content intent, so tapping its body
            // launches nothing.
            return null;
        }


        @Override
        public String getCurrentContentTitle(Player player) {
            return "سورة " + surahName + "";
        }

        @Override
        public String getCurrentContentText(Player player) {
            return "بصوت " + reciterName + "";
        }

        @Override
        public String getCurrentSubText(Player player) {
            return "القرآن الكريم";
        }
    }

    /**
     * Replaces the static player with a fresh one and wires it into both the notification manager
     * and the player view. It needs notificationManager and playerView already assigned, which is
     * why onCreateView calls it last.
     */
    private void initPlayer() {


        // The player left by an earlier view is released before being replaced, so its resources
        // are freed and only the new instance stays attached to the notification and view.
        if (player != null)
            player.release();
        player = new SimpleExoPlayer.Builder(context).build();
        notificationManager.setPlayer(player);

        playerView.setPlayer(player);


        // A timeout of 0 keeps the playback controls visible instead of hiding them after
        // inactivity.
        playerView.setControllerShowTimeoutMs(0);
        playerView.setDefaultArtwork(this.getResources().getDrawable(R.drawable.logo));
    }





    /**
     * Lists surah names in catalog order. ReciterSelectListener stores the chosen item's text, not
     * its index, into the surah field and surahName.
     */
    private void showSurahDialog() {
        List<String> surahs = new ArrayList<>();
        for (QuranItem element : QuranCatalog.getSurahs()) {
            surahs.add(element.name);
        }

        new MaterialDialog.Builder(context)
                .title("اختر سورة")
                .items(surahs.toArray(new String[0]))
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .typeface(arabicFont, arabicFont)
                .itemsCallback(new ReciterSelectListener(this))
                .show();
    }

    /**
     * Same as the surah dialog but over reciters. SurahSelectListener writes the chosen text into
     * the reciter field and reciterName.
     */
    private void showReciterDialog() {
        List<String> surahs = new ArrayList<>();
        for (QuranItem element : QuranCatalog.getReciters()) {
            surahs.add(element.name);
        }

        new MaterialDialog.Builder(context)
                .title("اختر مقرئ")
                .items(surahs.toArray(new String[0]))
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .typeface(arabicFont, arabicFont)
                .itemsCallback(new SurahSelectListener(this))
                .show();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Order matters here. The context is taken from the inflated view before anything that uses
     * it, and initPlayer runs last because it depends on notificationManager and playerView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_quran, container, false);

        context = view.getContext();

        // Notification id 1 on channel "ahlquran_notif". The adapter is asked for its texts
        // whenever the notification is updated.
        notificationManager = new com.google.android.exoplayer2.ui.PlayerNotificationManager.Builder(context, 1, "ahlquran_notif",
                new NotificationProvider()).build();


        notificationManager.setColor(context.getResources().getColor(R.color.colorPrimary));


        notificationManager.setColorized(true);
        notificationManager.setUseChronometer(false);

        notificationManager.setUseFastForwardAction(false);
        notificationManager.setUseRewindAction(false);

        reciters = QuranCatalog.getReciters();
        surahs = QuranCatalog.getSurahs();

        isFirstRun = MainActivity2.prefs.getBoolean("isFirstRun_Quran", true);

        // The tutorial runs on every view creation until the flag is stored as false.
        if (isFirstRun)
            showTutorial(view);

        playButton = view.findViewById(R.id.btn_play);

        playButton.setOnClickListener(new PlayClickListener(this));

        reciterField = view.findViewById(R.id.field_reciter);

        reciterField.setOnClickListener(
                (View v) -> {
                    showReciterDialog();
                });

        surahField = view.findViewById(R.id.field_surah);
        surahField.setOnClickListener(
                (View v) -> {
                    showSurahDialog();
                });


        arabicFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");

        progressDialog = NiftyDialogBuilder.getInstance(context);

        LayoutInflater inflaterView =
                (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        // The reward dialog view is inflated once and reused. The recognition listener changes
        // successText and iconView while the dialog is shown.
        rewardView = inflaterView.inflate(R.layout.reward_dialogue, null, false);
        successText = rewardView.findViewById(R.id.text_succes);
        iconView = rewardView.findViewById(R.id.image_icon);

        // One recognizer per view, reporting to VoiceRecognitionListener. startListening only
        // opens a session on it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);

        speechRecognizer.setRecognitionListener(new VoiceRecognitionListener());

        micButton = view.findViewById(R.id.microphone);

        micButton.setOnClickListener(new MicClickListener(this));

        playerView = view.findViewById(R.id.player_view);

        playerCard = view.findViewById(R.id.card_view_player);

        initPlayer();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Drives the progress dialog through one recognition session. It shows the dialog when ready,
     * changes text and icon at end of speech, and dismisses it on error. The top result goes to
     * handleSpeechResult, which decides whether to dismiss.
     */
    class VoiceRecognitionListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle params) {


            successText.setText("جاري الاستماع لطلبك");

            // The guard keeps the same dialog from being shown twice if ready fires while it is
            // still up.
            if (!progressDialog.isShowing())
                QuranCatalog.showAlertDialog(context, progressDialog, rewardView);


        }

        @Override
        public void onBeginningOfSpeech() {

        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {

            // Only the text and icon change here. The dialog stays open until handleSpeechResult
            // or onError closes it.
            successText.setText("جاري معالجة طلبك");
            iconView.setImageResource(R.drawable.ic_loading);

        }

        @Override
        public void onError(int error) {
            // Any recognizer error just closes the dialog, and a new attempt needs another
            // microphone tap.
            progressDialog.dismiss();
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // Only the first candidate is used, matching the single result requested in
            // startListening.
            String r = "" + String.valueOf(matches.get(0));

            handleSpeechResult(r);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }
    }

    /**
     * When offline, an explanatory dialog is shown and no recognition session is started.
     */
    public void startVoiceInputIfOnline() {
        if (NetworkUtils.isNetworkAvailable(context))
            startListening();
        else
            DialogHelper.showRewardDialog(context,
                    "تحقق من الاتصال بالانترنت",
                    "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت",
                    R.drawable.ic_no_internet);
    }

    /**
     * Requests free-form recognition in Arabic (ar-JO) with at most one result. Results arrive
     * asynchronously in VoiceRecognitionListener.
     */
    public void startListening() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar-JO");
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "tk.oryx.voice");
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        speechRecognizer.startListening(intent);
    }

    /**
     * Resolves each display name to its catalog code by exact match, where the first hit wins,
     * then builds and plays the URL. A name absent from the catalog leaves its code empty when
     * passed to buildUrl.
     */
    final void playSurah(String surah, String author) {
        String reciterCode = "";
        String surahCode = "";

        for (QuranItem element : reciters) {

            if (author.equals(element.name)) {
                reciterCode = element.code;
                author = element.name;
                break;
            }
        }

        for (QuranItem element : surahs) {

            if (surah.equals(element.name)) {
                surahCode = element.code;
                surah = element.name;
                break;
            }
        }

        currentUrl = buildUrl(reciterCode, surahCode);


        playUrl(currentUrl);



    }

    /**
     * Highlights the play button and then the microphone button in sequence, explaining manual
     * selection and spoken requests.
     */
    public void showTutorial(View view) {

        com.getkeepsafe.taptargetview.TapTargetSequence chainTarget = new com.getkeepsafe.taptargetview.TapTargetSequence(getActivity());

        chainTarget.targets(NetworkUtils.showTutorialTarget(context, view, R.id.btn_play, "اختيار يدوي", "قم باختيار السورة و المقرئ واضغط على زر تشغيل", 40),
                NetworkUtils.showTutorialTarget(context, view, R.id.microphone,
                        "الزر الذكي",
                        "أو يمكنك فقط الضغط على هذا الزر وطلب السورة والمقرئ .. مثال : اريد سماع سورة الفاتحة بصوت المعيقلي", 40));

        // A cancelled target, including a tap outside its outer circle, still advances the
        // sequence, so the finish callback can be reached.
        chainTarget.continueOnCancel(true);

        chainTarget.considerOuterCircleCanceled(true);

        chainTarget.listener(new TutorialDismissListener(this));


        chainTarget.start();
    }

    /**
     * Keyword gate. Text containing a request word is parsed for a reciter and a surah, text
     * containing a playback-control word keeps the progress dialog open, and anything else
     * dismisses it.
     */
    public void handleSpeechResult(String spokenText) {

        if (spokenText.contains("القران الكريم") || spokenText.contains("القران") || spokenText.contains("سوره") || spokenText.contains("بصوت")) {

            String author = "";
            String surah = "";
            String surahCode = "";
            String reciterName = "";

            // Reciters are found by substring search over the whole sentence, so the first catalog
            // reciter whose name appears anywhere wins.
            for (QuranItem element : reciters) {

                if (spokenText.contains(element.name)) {
                    author = element.code;
                    reciterName = element.name;
                    break;
                }
            }

            // Surahs are compared by exact equality with single space-separated words, so a name
            // containing a space can never match. The break only leaves the word loop, so if two
            // catalog surahs both appear in the sentence, the later one in catalog order is used.
            for (QuranItem element : surahs) {

                String t[] = spokenText.split(" ");

                for (String item : t) {

                    if (item.equals(element.name)) {
                        surahCode = element.code;
                        surah = element.name;
                        break;
                    }
                }
            }


            Log.d("author", author);
            Log.d("surah", surahCode);

            // Playback starts only when both codes were found. The labels and name fields are then
            // updated so the play button and notification reflect the spoken choice.
            if (!surahCode.equals("") && !author.equals("")) {


                notificationText = "سورة " + surah + " بصوت " + reciterName;

                currentUrl = buildUrl(author, surahCode);

                reciterField.setText(reciterName);
                surahField.setText(surah);
                surahName = surah;
                this.reciterName = reciterName;

                playUrl(currentUrl);
                progressDialog.dismiss();

                Log.d("surah", surahCode);
            } else progressDialog.dismiss();

        } else if (spokenText.contains("ايقاف") || spokenText.contains("توقف") || spokenText.contains("واصل") || spokenText.contains("اكمل")) {
            // playback commands leave the dialog untouched
        } else {
            progressDialog.dismiss();
        }


    }

    /**
     * Shows the player card and view, then loads the stream.
     */
    private void playUrl(String url){

        Uri uri = Uri.parse(url);
        MediaSource mediaSource = NetworkUtils.buildMediaSource(uri, context);


        playerCard.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.VISIBLE);

        // playWhenReady is set first, so playback begins as soon as the source is buffered.
        // seekTo(0, 0) puts the position at the start of the first window, and prepare with
        // resetPosition and resetState false keeps that position.
        player.setPlayWhenReady(true);

        player.seekTo(0, 0L);

        player.prepare(mediaSource, false, false);
    }

    /**
     * The base comes from the system property ahlquran.mp3quran_url when set. Otherwise it is an
     * mp3quran.net server whose number ServerLookup derives from the reciter code. For example,
     * base B with author code "a" and surah code "001" yields B + "a/001.mp3", so any base must
     * end with "/".
     */
    public static String buildUrl(String author, String surahCode) {

        return System.getProperty("ahlquran.mp3quran_url", "http://server" + ServerLookup.getServerNumber(author) + ".mp3quran.net/") + author + "/" + surahCode + ".mp3";
    }
}
