/*
 * Lets a contestant record or pick a recitation video for one contest level, preview it in
 * ExoPlayer, then send it in two stages: a multipart HTTP upload of the file, then a Retrofit call
 * that registers the entry with a Base64 thumbnail. The chosen video's Uri string (videoPath) and
 * the copied file's path (compressedPath) are kept in fields and, for recordings, in shared
 * preferences keyed by level, so a later visit can preview and send the same clip. startUpload
 * either uploads an existing copy at once or runs CompressTask, whose success starts UploadTask,
 * whose success calls submitRecording. Narration and topic are picked from dialogs and must both
 * be set before the camera opens.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belnorex.apps.ahlquran.BuildConfig;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.Utils.ProgressMultipartEntity;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.catalog.QuranCatalog;
import com.belnorex.apps.ahlquran.catalog.QuranFragment;
import com.belnorex.apps.ahlquran.catalog.QuranItem;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.model.response.Topic;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import es.dmoral.toasty.Toasty;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Expects a "level" argument; all per-level state (preference keys, topic list, duration rules)
 * hangs off that value.
 */
public class ParticipateFragment extends Fragment {

    /**
     * Set from the inflated root view in onCreateView, so it is null before that call; the inner
     * task classes keep their own context field that shadows this one.
     */
    Context context;
    Button recordButton,selectButton,sendButton;
    TextView riwayaField,subjectField;
    Typeface typeface;
    /**
     * Destination Uri for the next capture or pick, created before the external activity starts;
     * it is saved in onSaveInstanceState so it survives the activity being recreated while the
     * camera is open.
     */
    Uri fileUri;
    private final int REQUEST_VIDEO_CAPTURE = 200;
    PlayerView playerView;
    CardView playerCard;
    private SimpleExoPlayer player;
    /**
     * Uri string of the recorded or picked source video; empty string means none, and the send
     * button requires this or compressedPath to be non-empty.
     */
    String videoPath;
    /**
     * File path of the copy that is actually uploaded; cleared whenever a new video is captured or
     * picked, which forces startUpload to copy again.
     */
    String compressedPath = "";
    Boolean firstRun;
    /**
     * Built in buildDialogs, which must run before CompressTask or UploadTask execute since both
     * show and update these dialogs.
     */
    MaterialDialog compressDialog,uploadDialog,loadingDialog;
    private String videoUri = null;
    private final int  PICK_VIDEO_REQUEST = 789;
    /**
     * Read from the fragment arguments; getInt gives 0 when the key is missing. Only level 1 gets
     * the capture duration limit and the 57–126 second check.
     */
    int level;
    /**
     * Read by submitRecording through encodeBitmap; while still null the thumbnail sent is an
     * empty string.
     */
    Bitmap thumbnail;
    long contentLength = 0;
    /**
     * Both stay empty until chosen; the record button checks narration first and topic second.
     */
    String narration = "";
    String topic = "";
    FirebaseRemoteConfig remoteConfig;
    String uploadUrl;
    /**
     * Returns null for a type other than 1 or 2, or when the Movies/AhlQuran folder cannot be
     * created; callers pass the result on without checking it.
     */
    private static File createMediaFile(int type) {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "AhlQuran");
        if (!storageDir.exists())
            if (!storageDir.mkdirs()) {
                Log.d("tag", "Oops! Failed create " + "AhlQuran" + " directory");
                return null;
            }

        File mediaFile;
        // Second-resolution timestamp; for videos a Math.random() value is appended as well, so
        // two calls within the same second still give distinct names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        if (type == 1)
            mediaFile = new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        else if (type==2)
            mediaFile = new File(storageDir.getPath() + File.separator + "VID_" + timeStamp + "_"+(Math.random()) + ".mp4");
        else
            return null;

        return mediaFile;
    }

    /**
     * Creates a new player on every call and binds it to the view; onDestroyView releases it, so
     * each view gets its own instance.
     */
    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(context).build();
        playerView.setPlayer(player);
        // videoPath must already be non-null here; onCreateView reads it from preferences with an
        // empty default before calling this.
        if (!videoPath.equals("")) {
            recordButton.setText("تسجيل مقطع آخر");
            playerCard.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.VISIBLE);
            // The check is on videoPath, but the source prepared is the saved compressed copy.
            MediaSource mediaSource = createMediaSource(Uri.parse(compressedPath));
            // Prepared paused at position 0 so the preview waits for the user; prepare is told not
            // to reset position or state.
            player.setPlayWhenReady(false);
            player.seekTo(0, 0);
            player.prepare(mediaSource, false,false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must come first because level is part of the preference keys read further down.
        level = getArguments().getInt("level");
        View rootView = inflater.inflate(R.layout.fragment_participate, container, false);
        context = rootView.getContext();
        // Pauses and stops the shared player of QuranFragment so its audio does not overlap the
        // preview; any failure there is ignored.
        if (QuranFragment.player!=null) {
            try {
                QuranFragment.player.setPlayWhenReady(false);
                QuranFragment.player.stop();
            } catch (Exception e) {
            }
        }
        // The tutorial is shown only while this flag is still true; it defaults to true on a fresh
        // install.
        firstRun = MainActivity2.prefs.getBoolean("isFirstRun_Participate", true);
        if (firstRun)
            showTutorial(rootView);
        // Runs after context is set because it builds the loading dialog from it.
        fetchCandidate();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        // Per-level keys, e.g. level 2 reads current_video_path_2 and compressed_file_path_2, so
        // each level keeps its own clip.
        videoPath = MainActivity2.prefs.getString("current_video_path_" + level, "");
        compressedPath = MainActivity2.prefs.getString("compressed_file_path_" + level, "");
        // A VM policy built without any detect calls replaces whatever VM policy was active, so no
        // VM-level StrictMode checks remain for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        riwayaField = rootView.findViewById(R.id.field_riwaya);
        riwayaField.setTypeface(typeface);
        riwayaField.setOnClickListener(v -> showNarrationDialog());
        subjectField = rootView.findViewById(R.id.field_mawdi3);
        subjectField.setTypeface(typeface);
        subjectField.setOnClickListener(v -> showTopicDialog());
        recordButton = rootView.findViewById(R.id.btn_record);
        recordButton.setTypeface(typeface);
        // Opens the recording prompt only when both narration and topic are set; the prompt's
        // button leads on through RetryUploadClickListener.
        recordButton.setOnClickListener(v -> {
            if (narration.equals("")) {
                DialogHelper.showRewardDialog(context, "تنبيه?", "يرجى اختيار الرواية اولا ", R.drawable.ic_close_2);
            } else if (topic.equals("")) {
                DialogHelper.showRewardDialog(context, "تنبيه", "يرجى اختيار الموضع اولا ", R.drawable.ic_close_2);
            } else {
                showRecordDialog(context, "تسجيل مقطع", "ستفتح كاميرا الهاتف قم بتسجيل مقطع يناسب شروط المسابقة :\n" +
                        "- صوت يسمعه الجميع.\n" +
                        "- صوره لك واضحه.\n" +
                        "- هدوء في الجو المحيط\n\n" +

                        "سيطلب منك تاكيد الارسال بعدها"
                        , R.drawable.ic_video_3);
            }
        });
        selectButton = rootView.findViewById(R.id.btn_select);
        selectButton.setTypeface(typeface);
        // Creates the target file before the picker opens; the picked stream is copied into it in
        // onActivityResult.
        selectButton.setOnClickListener(v -> {
            // the picked video is copied to this new file
            fileUri = getOutputUri(2);
            Intent pickIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent2, PICK_VIDEO_REQUEST);
        });
        sendButton = rootView.findViewById(R.id.btn_send);
        sendButton.setTypeface(typeface);
        // Debug builds skip the confirmation and call submitRecording directly, which registers
        // the entry without running the file upload.
        sendButton.setOnClickListener(v -> {

                if (videoPath.equals("") && compressedPath.equals(""))
                    DialogHelper.showRewardDialog(context,"خطأ","يرجى تسجيل او اختيار مقطع اولا",R.drawable.ic_close_2);
                else {
                    if (BuildConfig.DEBUG)
                        submitRecording();
                    else
                        showConfirmDialog(context, "تأكيد الإرسال", "هذه الخطوة أساسية " +
                                "تأكد من أن المقطع محقق للشروط " +
                                "ومن صحة المعلومات المدخلة " +
                                "ثم انتظر حتى ينتهي الرفع تماماً", R.drawable.ic_video_3);
                }
        });
        playerView = rootView.findViewById(R.id.player_view);
        playerCard = rootView.findViewById(R.id.card_view_player);
        // Needs playerView, playerCard, videoPath and compressedPath to be set, which is why it
        // comes after all of them.
        initPlayer();
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Mode 2 is Player.REPEAT_MODE_ALL, so the preview loops.
        player.setRepeatMode(2);
        // Uses typeface, so it has to follow the font load above.
        buildDialogs();
        // With the system property set, its value plus fileUpload.php is used; without it the
        // built-in base plus fileUpload.php is used until the next line replaces it.
        uploadUrl = System.getProperty("ahlquran.upload_url", "https://uploads.example/app/") + "fileUpload.php";
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            // Without the system property, the whole URL comes from the remote config key
            // host_upload, taken from the XML defaults until a fetch activates, and nothing is
            // appended to it.
            uploadUrl = System.getProperty("ahlquran.upload_url") != null ? uploadUrl : remoteConfig.getString("host_upload");
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // At most one remote fetch per hour (3600 seconds); earlier calls reuse cached values.
            settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
            FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            // The listener is tied to the activity's lifecycle and gets this fragment, so it can
            // act on the fetched config once fetch and activate complete.
            remoteConfig.fetchAndActivate().addOnCompleteListener(getActivity(), new HostUploadListener(this));
        }catch (Exception e){

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player built in initPlayer; a new one is created on the next onCreateView.
        player.release();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onActivityCreated, which reads the same key back.
        outState.putParcelable("file_uri", fileUri);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            //Reaccquire the video Uri
            fileUri = savedInstanceState.getParcelable("file_uri");
        }
    }

    /**
     * Shows the card and prepares the given Uri paused at the start; if creating the source
     * throws, the card stays as it was and the error is dropped.
     */
    private void playVideo(String videoPath){
        try {
            MediaSource mediaSource = createMediaSource(Uri.parse(videoPath));
            playerCard.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.VISIBLE);
            player.setPlayWhenReady(false);
            player.seekTo(0, 0);
            player.prepare(mediaSource, false, false);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setRepeatMode(2);
        }catch (Exception e){

        }

    }



    /**
     * Called with three strings: a flag that is not read, the source Uri string and the output
     * folder. It returns the new file's path or the literal "error".
     */
    class CompressTask extends AsyncTask<String, Integer, String> {

        private PowerManager.WakeLock wakeLock;
        Context context;

        public CompressTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            compressDialog.setProgress(values[0]);

        }

        @Override
        protected String doInBackground(String... strings) {
            // No compressor library is bundled: the video (strings[1]) is copied as it is into the
            // output folder (strings[2]); "error" when it cannot be read.
            File compressed = new File(strings[2], "VID_" + System.currentTimeMillis() + ".mp4");
            try (java.io.InputStream in = context.getContentResolver().openInputStream(Uri.parse(strings[1]));
                 FileOutputStream out = new FileOutputStream(compressed)) {
                // 8 KB buffer; the loop ends when read returns -1 at end of stream.
                byte[] buf = new byte[8192];
                for (int len; (len = in.read(buf)) > 0; ) out.write(buf, 0, len);
                return compressed.getPath();
            } catch (Exception e) {
                return "error";
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running if the screen turns off during the copy;
            // onPostExecute releases it on both outcomes.
            this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
            compressDialog.setProgress(0);
            compressDialog.show();
        }


        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            wakeLock.release();
            compressDialog.dismiss();
            // A null result would throw a NullPointerException here.
            if (compressedFilePath.equals("error"))
                showWarningDialog(context, "تنبيه",
                        "حدثت مشكلة ، قم بتخفيض جودة التسجيل من اعدادات الكاميرا ، إذا لم تنجح قم بالتسجيل بهاتف آخر"
                        , R.drawable.ic_close_2);
                else {
                // On success the path is stored for this level before the upload starts, so a
                // failed upload can be retried later without copying again.
                compressedPath = compressedFilePath;
                MainActivity2.prefsEditor.putString("compressed_file_path_" + level, compressedPath);
                MainActivity2.prefsEditor.commit();
                // Chains straight into the upload, which reads compressedPath from the outer
                // fragment.
                new UploadTask(context).execute();
                Log.i("Silicompressor", "Path: " + compressedFilePath);
            }

        }

    }

    /*
    Dialogs and options selections
     */
     final void  showTopicDialog(){
        // Topics come from the local database for the current level, in the order the query
        // returns them; the list shown holds only their text.
        QuranDatabase instance = QuranDatabase.getInstance(getContext());
        instance.open();
        List<Topic> mawadi = instance.getMawadi(level);
        List<String> topics = new ArrayList<>();
        for (Topic mawdi : mawadi)
          topics.add(mawdi.getTopic());
        MaterialDialog.Builder topicDialogBuilder = new MaterialDialog.Builder(getContext()).title("اختر موضع")
                .items(topics.toArray(new String[0])).titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER).itemsGravity(GravityEnum.CENTER)
                .typeface(typeface, typeface).itemsCallback(new LevelSelectionListener(this));
        topicDialogBuilder.show();
    }
    final void  showSurahDialog(){
        // Lists the surah names from QuranCatalog in the same dialog style as the topic picker.
        List<QuranItem> surahs = QuranCatalog.getSurahs();
        List<String> topics = new ArrayList<>();
        for (QuranItem surah : surahs)
            topics.add(surah.name);
        MaterialDialog.Builder topicDialogBuilder = new MaterialDialog.Builder(getContext()).title("اختر سورة")
                .items(topics.toArray(new String[0])).titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER).itemsGravity(GravityEnum.CENTER)
                .typeface(typeface, typeface).itemsCallback(new SelectionListener(this));
        topicDialogBuilder.show();
    }

    private void showNarrationDialog() {
        List<String> narrations = new ArrayList<>();
        // Categories 8 and 15 get two narrations; every other category gets four, split by route
        // or by the length of the separated madd.
        if (MainActivity2.userCategory == 8 || MainActivity2.userCategory == 15) {
            narrations.add("حفص عن عاصم");
            narrations.add("ورش عن نافع");
        } else {
            narrations.add("ورش عن نافع (طريق الأزرق)");
            narrations.add("ورش عن نافع ( طريق الأصبهاني)");
            narrations.add("حفص عن عاصم (قصر المنفصل )");
            narrations.add("حفص عن عاصم (توسط المنفصل)");
        }
        MaterialDialog.Builder riwayaDialogBuilder = new MaterialDialog.Builder(getContext()).title("اختر رواية")
                .items(narrations.toArray(new String[0])).titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .typeface(typeface, typeface).itemsCallback(new SelectionCallback(this));
        riwayaDialogBuilder.show();
    }

    /*
    Record Video
     */

    final void recordVideo(){
        // EXTRA_VIDEO_QUALITY 1 asks the camera for high quality; level 1 also gets a 120-second
        // cap, matching the later duration check.
        try {
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            fileUri = getOutputUri(2);
            videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            if(level==1)
                videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);
            // The camera writes into the file behind fileUri, so onActivityResult reads that Uri
            // rather than the returned intent.
            videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(videoIntent, REQUEST_VIDEO_CAPTURE);
        }catch (Exception e){
            // Reached when launching the camera throws, for example when no activity handles the
            // capture intent.
            DialogHelper.showRewardDialog(context,"حدث خطا","لم نتمكن من فتح كاميرا الهاتف , يرجى تجريب المشاركة بهاتف آخر",R.drawable.ic_close_2);

        }
    }
    /*
     Handle the recorded or chosen video
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The capture branch uses only fileUri, set just before the camera opened (or restored
        // after recreation).
        if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                compressedPath = "";
                videoUri = fileUri.toString();
                long duration = getVideoDuration(fileUri);
                Log.d("duration_video", "video_duration: " + duration);
                // Level 1 accepts 57000 to 126000 ms, a few seconds of slack around the
                // one-to-two-minute rule: a 56 s clip is rejected, a 125 s clip accepted. An
                // unreadable duration defaults to 60000 and passes.
                if(level==1 && (duration<57000||duration>126000))
                    DialogHelper.showRewardDialog(context,"تحذير","الفيديو يجب ان لا يقل عن دقيقة ولا يزيد عن دقيقتين ، قم باعادة التسجيل ",R.drawable.ic_close_2);
                else {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                    requestBuilder.load(fileUri);
                    requestBuilder.thumbnail(0.1f);
                    requestBuilder.into(new BitmapTarget2(this));
                    videoPath = videoUri;
                    // Only an accepted recording is saved to preferences; a rejected one leaves
                    // the earlier saved path in place.
                    MainActivity2.prefsEditor.putString("current_video_path_"+level, videoUri);
                    MainActivity2.prefsEditor.commit();
                    playVideo(videoPath);
                }

            }  else if (resultCode == Activity.RESULT_CANCELED) {
                Toasty.error(context, "تم الغاء التسجيل").show();
            } else {
                Toasty.error(context, "حصل مشكل في التسجيل").show();
            }
        } else if(requestCode==PICK_VIDEO_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Copies the picked video into the file that fileUri names in Movies/AhlQuran, the
                // same folder createMediaFile uses, so later steps read the app's own copy. Unlike
                // a capture, the path is not written to preferences.
                if (data != null) {
                    Uri selectedVideoUri = data.getData();
                    try {
                        FileInputStream fs;
                        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(selectedVideoUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        fs = new FileInputStream(fileDescriptor);
                        // videoPath is set before the copy runs; if the copy throws, the exception
                        // is dropped and the fields keep the new Uri.
                        videoUri = fileUri.toString();
                        compressedPath = "";
                        videoPath = videoUri;
                        copyStream(fs, new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "AhlQuran"), fileUri.getLastPathSegment()));
                        playVideo(videoPath);
                    } catch (Exception e) {
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toasty.error(context, "تم الغاء التسجيل").show();
            } else {
                Toasty.error(context, "حصل مشكل في التسجيل").show();
            }
        }
    }

    /**
     * Returns the duration in milliseconds, or the 60000 default when the retriever fails.
     */
    public long getVideoDuration(Uri fileUri){
        MediaMetadataRetriever retriever = null;
        long videoDuration = 60 * 1000;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, fileUri);
            // extractMetadata may return null; parseLong then throws, and the catch keeps the
            // default.
            videoDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (Exception e) {
        }
        return videoDuration;
    }

    /*
    Check if there is a submited recording
     */
    public void fetchCandidate(){
        // Shows a loading dialog, then asks the server for an existing entry for this user and
        // level; ExistenceCheckCallback gets the fragment to handle the reply.
        loadingDialog = NetworkUtils.buildLoadingDialog(context,"جاري جلب البيانات");
        loadingDialog.show();
        RetrofitClient.getRetrofit().create(ApiInterface.class).getCandidateur(MainActivity2.userId, level)
                .enqueue(new ExistenceCheckCallback(this));
    }
    /*
    Upload the video file
     */

    public void startUpload(){
        // With a saved copy the thumbnail is loaded from it and the upload starts at once;
        // otherwise the video is copied first and CompressTask starts the upload when done.
        if(!compressedPath.equals("")) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(compressedPath);
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(new BitmapTarget(this));
            new UploadTask(context).execute();
        }else {
            File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                            + "/Contest_Compress");
            // mkdirs returns false when the folder already exists, hence the isDirectory check; if
            // the folder can neither be made nor found, nothing runs and no message is shown.
            if (storageDir.mkdirs() || storageDir.isDirectory())
                new CompressTask(context).execute("false", videoPath, storageDir.getPath());
        }
    }
    /**
     * Posts the file at compressedPath to uploadUrl, shows progress in uploadDialog, and on a
     * recognised success hands over to submitRecording.
     */
    class UploadTask extends AsyncTask<Void, Integer, String> {

        private Context context;
        private PowerManager.WakeLock wakeLock;

        /**
         * Kept so helper objects given this task can reach the fragment.
         */
        final ParticipateFragment outer = ParticipateFragment.this;

        public UploadTask(Context context) {
            this.context = context;
        }

        /**
         * Widens the protected AsyncTask method so UploadProgressListener can report a percentage;
         * AsyncTask then delivers it to onProgressUpdate on the UI thread.
         */
        void publishProgress(int percent) {
            super.publishProgress(percent);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
            this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            // Same wake-lock pattern as CompressTask; onPostExecute releases it on both branches.
            wakeLock.acquire();
            uploadDialog.setProgress(0);
            uploadDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            uploadDialog.setProgress(progress[0]);

        }

        @Override
        protected String doInBackground(Void... params) {
            return upload();
        }

        @SuppressWarnings("deprecation")
        private String upload() {
            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(uploadUrl);
            // uploadUrl is read when the upload runs, so a value changed by the remote-config
            // listener before then is used.
            httppost.setHeader("Connection", "Keep-Alive");
            try {
                ProgressMultipartEntity entity = new ProgressMultipartEntity(new UploadProgressListener(this));

                // compressedPath must point to an existing file here; the multipart part named
                // image carries the video file.
                File sourceFile = new File(compressedPath);
                // Adding file data to http body
                entity.addPart("image", new FileBody(sourceFile));
                // Extra parameters passed to the server
                entity.addPart("website", new StringBody("www.tutorial.example"));
                entity.addPart("email", new StringBody("user@mail.example"));
                // Stores the total request size in the fragment before sending, where the progress
                // listener can read it.
                contentLength = entity.getContentLength();
                httppost.setEntity(entity);
                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();
                // Only status 200 has its body read; any other status becomes an error message
                // string.
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                    if(responseString.contains("File uploaded successfully"))
                        responseString="succes";
                } else {
                    responseString = "Error occurred! Http Status Code: " + statusCode;
                }
            } catch (ClientProtocolException e) {
                // Transport and protocol errors become their toString text, which also counts as a
                // failure.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("upload_message", "Response from server: " + result);
            // Only the exact token continues; the upload dialog stays open on success because
            // submitRecording retitles it while the entry is saved.
            if(result.equals("succes")) {
                wakeLock.release();
                submitRecording();
            }else {
                wakeLock.release();
                uploadDialog.dismiss();
                // Uses the fragment's context, not the task's own field.
                DialogHelper.showRewardDialog(ParticipateFragment.this.context,"حدث مشكل","حدث خطأ خارج نطاقنا .. أعد المحاولة لاحقا",R.drawable.ic_wifi);
            }
        }

    }

    /*
    Submitting candidate to database
     */

    public void submitRecording(){
        // Sends user id, narration, topic, the file name (not the full path) of compressedPath,
        // level and the Base64 thumbnail; UploadCallback gets the fragment to handle the reply.
        uploadDialog.setTitle("جاري حفظ البيانات");
        File compressedFile = new File(compressedPath);
        String videoName = compressedFile.getName();
        String imageData = encodeBitmap(thumbnail);
        Log.d("testvalue", MainActivity2.userId+"-"+narration+"-"+topic+"-"+videoName);
        RetrofitClient.getRetrofit().create(ApiInterface.class).addCandidateur(MainActivity2.userId, narration, topic,
                videoName,level,imageData).enqueue(new UploadCallback(this));
    }

    /*
    General Accessories
     */
    public void buildDialogs(){
         // Both dialogs differ only in title: non-cancelable, determinate with a maximum of 100
         // and min/max shown, e.g. "40 من 100".
         compressDialog = new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.now_loading))
                .title("جاري معالجة الفيديو")
                .typeface(typeface,typeface)
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .cancelable(false)
                .progressNumberFormat("%1d من %2d")
                .itemsColor(getResources().getColor(R.color.colorPrimary))
                .widgetColor(getResources().getColor(R.color.colorPrimary))
                .progress(false, 100, true).build();
         uploadDialog = new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.now_loading))
                .title("جاري رفع الملف ")
                .typeface(typeface,typeface)
                .contentGravity(GravityEnum.CENTER)
                 .titleGravity(GravityEnum.CENTER)
                 .cancelable(false)
                 .progressNumberFormat("%1d من %2d")
                .itemsColor(getResources().getColor(R.color.colorPrimary))
                .widgetColor(getResources().getColor(R.color.colorPrimary))
                .progress(false, 100, true).build();
    }
    /**
     * Closes both streams through try-with-resources, including the input the caller passed in;
     * IOException goes to the caller.
     */
    public static void copyStream(FileInputStream  input, File dst) throws IOException {
        try (FileInputStream in = input; FileOutputStream  out = new FileOutputStream(dst)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while (( len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * From Android N on, a content Uri from FileProvider is returned, and its authority must match
     * a provider declared for the app; earlier versions get a plain file Uri.
     */
    public Uri getOutputUri(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           return FileProvider.getUriForFile(
                    context,
                    "com.example.apps.contest.fileprovider",
                    createMediaFile(type));
        } else {
            return Uri.fromFile(createMediaFile(type));
        }
    }
    /**
     * If scaling throws, the original bitmap is compressed instead; Base64.DEFAULT breaks the
     * output into lines.
     */
    private String encodeBitmap(Bitmap bitmap){
        if (bitmap == null)
            return "";
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // The thumbnail is scaled to 450x300 and compressed as JPEG at quality 20 to keep the
            // Base64 payload small. A null thumbnail gives an empty string above.
            bitmap = Bitmap.createScaledBitmap(bitmap, 450, 300, true);
        }catch (Exception e){

        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return encodedImage;
    }

    /**
     * Four targets in order: topic, narration, record, send. Cancelling or tapping the outer
     * circle moves on instead of ending the sequence, and FirstRunDialogListener gets the fragment
     * when the sequence ends.
     */
    public void showTutorial(View rootView){
        TapTargetSequence seqPowerMenu = new TapTargetSequence(getActivity());
        seqPowerMenu.targets(
                NetworkUtils.showTutorialTarget(context,rootView,R.id.field_mawdi3,"اختيار الموضع","قم باختيار السورة التي تقرأ منها شرط أن لا تتجاوز مدة التلاوة دقيقتين وأن لا تقل عن دقيقة ", 40),
                NetworkUtils.showTutorialTarget(context,rootView,R.id.field_riwaya,"اختيار الرواية","قم باختيار الرواية التي تقرأ بها ", 40),
                NetworkUtils.showTutorialTarget(context,rootView,R.id.btn_record,"تسجيل المقطع","ستفتح لك كاميرا الهاتف ، قم بتسجيل المقطع بصوت وصورة واضحة", 40),
                NetworkUtils.showTutorialTarget(context,rootView,R.id.btn_send,"إرسال المشاركة","بعد معاينة المقطع ، قم بتأكيد الإرسال وانتظر حتى تتم معالجة ورفع الفيديو", 40)
        );
        seqPowerMenu.continueOnCancel(true);
        seqPowerMenu.considerOuterCircleCanceled(true);
        seqPowerMenu.listener(new FirstRunDialogListener(this));
        seqPowerMenu.start();

    }

    /*
    Custom Dialogs
     */
    public void showWarningDialog(Context context, String warningTitle , String warningMessage , int drawable){

        // The four dialog methods build the same custom layout (icon, message in the Hacen font,
        // primary colour, not cancelable by an outside touch) and differ in buttons, animation and
        // duration; this one has one close button with a short shake.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View custom = layoutInflater.inflate(R.layout.reward_dialogue,  null,false);
        TextView message = custom.findViewById(R.id.text_succes);
        ImageView imageView = custom.findViewById(R.id.image_icon);
        imageView.setImageResource(drawable);
        message.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/Hacen.ttf"));
        message.setText(warningMessage);
        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle(warningTitle);
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.withMessage(null);
        dialog.isCancelableOnTouchOutside(false);
        dialog.setCustomView(custom, context);
        dialog.withButton1Text("إغلاق");
        dialog.setButton1Click(new CloseDialogClickListener(this,dialog));
        dialog.withDuration(100);
        dialog.withEffect(Effectstype.Shake);
        dialog.show();
    }
    /**
     * One close button using the localized string, with a slower Newspager animation.
     */
    public void showRewardDialog(Context context, String warningTitle , String warningMessage , int drawable){

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View custom = layoutInflater.inflate(R.layout.reward_dialogue,  null,false);
        TextView message = custom.findViewById(R.id.text_succes);
        ImageView imageView = custom.findViewById(R.id.image_icon);
        imageView.setImageResource(drawable);
        message.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/Hacen.ttf"));
        message.setText(warningMessage);
        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle(warningTitle);
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.withMessage(null);
        dialog.isCancelableOnTouchOutside(false);
        dialog.setCustomView(custom, context);
        dialog.withButton1Text(context.getString(R.string.fermer));
        dialog.setButton1Click(new DialogRegisterClickListener(this,dialog));
        dialog.withDuration(500);
        dialog.withEffect(Effectstype.Newspager);
        dialog.show();
    }
    /**
     * Builds a progressive source for one media file; DefaultDataSourceFactory reads content and
     * file Uris alike, so captured, picked and copied videos all play.
     */
    private MediaSource createMediaSource(Uri uri) {
        String userAgent = "exoplayer-codelab";
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * The single button opens the next step through RetryUploadClickListener, which gets both the
     * fragment and the dialog.
     */
    public void showRecordDialog(Context context, String warningTitle , String warningMessage , int drawable){

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View custom = layoutInflater.inflate(R.layout.reward_dialogue,  null,false);
        TextView message = custom.findViewById(R.id.text_succes);
        ImageView imageView = custom.findViewById(R.id.image_icon);
        imageView.setImageResource(drawable);
        message.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/Hacen.ttf"));
        message.setText(warningMessage);
        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle(warningTitle);
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.withMessage(null);
        dialog.isCancelableOnTouchOutside(false);
        dialog.setCustomView(custom, context);
        dialog.withButton1Text("تسجيل");
        dialog.setButton1Click(new RetryUploadClickListener(this,dialog));
        dialog.withDuration(500);
        dialog.withEffect(Effectstype.Newspager);
        dialog.show();
    }

    /**
     * Two buttons: the first only dismisses, and the second goes to DismissAndReturnClickListener,
     * the path that leads on to sending.
     */
    public void showConfirmDialog(Context context, String warningTitle , String warningMessage , int drawable){

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View custom = layoutInflater.inflate(R.layout.reward_dialogue,  null,false);
        TextView message = custom.findViewById(R.id.text_succes);
        ImageView imageView = custom.findViewById(R.id.image_icon);
        imageView.setImageResource(drawable);
        message.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/Hacen.ttf"));
        message.setText(warningMessage);
        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle(warningTitle);
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.withMessage(null);
        dialog.isCancelableOnTouchOutside(false);
        dialog.setCustomView(custom, context);
        dialog.withButton1Text("إلغاء");
        dialog.withButton2Text("تأكيد الإرسال");
        dialog.setButton1Click(new DismissDialogClickListener(this,dialog));
        dialog.setButton2Click(new DismissAndReturnClickListener(this,dialog));
        dialog.withDuration(100);
        dialog.withEffect(Effectstype.Shake);
        dialog.show();
    }
}
