/*
 * Shows a candidate's result page for one level. onCreateView reads "level" from the arguments,
 * binds the labels, starts loadCandidature and creates an ExoPlayer. ProfileFetchCallback and
 * EvaluationCallback fill the views from the network replies, and playVideo plays the submitted
 * recording from a local path or a remote URL. The player exists from view creation until
 * onDestroyView, where it is released.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.model.response.VideoLesson;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;

public class ResultFragment extends Fragment
{
    /**
     * These view fields are package-private so the callbacks in this package can write to them
     * directly.
     */
    Button waitingButton;
    LinearLayout resultsLayout;
    CardView playerCard;
    PlayerView playerView;

    TextView resultLabel1, resultLabel2, resultLabel3, resultLabel4,
            resultLabel5, resultLabel6, resultLabel7, resultLabel8;

    Typeface typeface;
    Context context;

    /**
     * loadCandidature builds and shows this dialog, and the callbacks dismiss it.
     */
    MaterialDialog loadingDialog;
    TextView riwayaView, mawdiView;

    private com.google.android.exoplayer2.SimpleExoPlayer player;
    String videoPath;
    int level;

    private void initPlayer()
    {
        player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(context).build();
        playerView.setPlayer(player);
    }

    /**
     * No loading dialog is built here, yet EvaluationCallback dismisses loadingDialog. This method
     * must therefore run only after loadCandidature has set that field.
     */
    public void loadEvaluation(int conc_id) { RetrofitClient.getRetrofit().create(ApiInterface.class).getEvaluationCandidat(MainActivity2.userId, conc_id).enqueue(new EvaluationCallback( this));  }

    public void loadCandidature(int conc_id)
    {
        // The dialog is shown before the request is enqueued, so ProfileFetchCallback always has a
        // dialog to close.
        loadingDialog = NetworkUtils.buildLoadingDialog(context, "جاري جلب البيانات");
        loadingDialog.show();

        // conc_id is passed on to ProfileFetchCallback, which keeps it for use when the reply
        // arrives.
        RetrofitClient.getRetrofit().create(ApiInterface.class).getCandidateur(MainActivity2.userId, conc_id).enqueue(new ProfileFetchCallback(this, conc_id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // getArguments() must be non-null; the level listeners always set it. If the key is
        // absent, getInt returns 0.
        level = this.getArguments().getInt("level");
        View view = inflater.inflate(R.layout.fragment_result, container, false);

        context = view.getContext();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        // The key is built per level; for example, level 2 reads "current_video_path_2", with an
        // empty string if none was stored.
        videoPath = MainActivity2.prefs.getString("current_video_path_" + level, "");

        bindViews(view);

        riwayaView = view.findViewById(R.id.field_riwaya);
        riwayaView.setTypeface(typeface);

        mawdiView = view.findViewById(R.id.field_mawdi3);
        mawdiView.setTypeface(typeface);

        // The request starts before the player exists. Retrofit delivers enqueued replies on the
        // main thread, so a callback cannot run until onCreateView has returned and initPlayer has
        // run.
        loadCandidature(level);

        playerView = view.findViewById(R.id.player_view);
        playerCard = view.findViewById(R.id.card_view_player);

        initPlayer();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releasing the player here matches its creation in onCreateView, so each view has exactly
        // one player.
        player.release();
    }

    @Override
    public void onResume() {  super.onResume(); }

    public void bindViews(View view)
    {
        waitingButton = view.findViewById(R.id.en_attente);
        // Only level 1 replaces the waiting text; other levels keep the layout's text until
        // EvaluationCallback writes the final total.
        if (level == 1)waitingButton.setText("النتائج يوم العيد ان شاء الله");

        resultsLayout =  view.findViewById(R.id.results);
        resultLabel1 = view.findViewById(R.id.c1);
        resultLabel2 =  view.findViewById(R.id.c2);
        resultLabel3 =  view.findViewById(R.id.c3);
        resultLabel4 =  view.findViewById(R.id.c4);

        resultLabel5 = view.findViewById(R.id.c5);
        resultLabel6 = view.findViewById(R.id.c6);
        resultLabel7 =  view.findViewById(R.id.c7);
        resultLabel8 = view.findViewById(R.id.c8);

    }

    private com.google.android.exoplayer2.source.MediaSource buildMediaSource(Uri uri)
    {

        // The string passed here is the user agent for the HTTP data source.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "exoplayer-codelab");
        // This is the MediaSource representing the media to be played.
        return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));

    }

    void playVideo(VideoLesson lesson)
    {

        // The remote address is the ahlquran.uploads_url system property, or the default base if
        // it is unset, followed by the lesson's video link.
        String path = System.getProperty("ahlquran.uploads_url", "https://media.example/ahlquran2020/uploads/") + lesson.getVideoLink();

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "SampleApp_Compress");

        // The local candidate is Movies/SampleApp_Compress/<videoLink>. Only its existence is
        // checked; the file's own path is never played.
        File file = new File(dir.getPath() + File.separator + lesson.getVideoLink());

        com.google.android.exoplayer2.source.MediaSource mediaSource;
        if (file.exists())
        {
            // When that file exists, the path saved in preferences for this level is played
            // instead of the remote URL.
            mediaSource = buildMediaSource(Uri.parse(videoPath));
        }
        else
        {
            mediaSource = buildMediaSource(Uri.parse(path));
        }

        playerCard.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.VISIBLE);

        // The player is prepared paused at position 0, so playback waits for the user.
        player.setPlayWhenReady(false);
        player.seekTo(0, 0L);
        player.prepare(mediaSource, false, false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // The value 2 is ExoPlayer's REPEAT_MODE_ALL, which makes the clip loop.
        player.setRepeatMode(2);

    }

}
