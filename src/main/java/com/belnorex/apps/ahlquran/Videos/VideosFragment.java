/*
 * Shows a fixed list of eight course videos and plays the chosen one in a YouTube player inside a
 * box that slides up from the bottom. onCreateView inflates the layout, looks up the list and
 * player fragments it declares in the activity's framework fragment manager and fills the static
 * videos list. It also wires the close button and, after a state restore, cues the saved video and
 * seeks to the saved position. VideoListFragment handles row clicks by cueing the video and
 * revealing the box; the close button pauses the player and slides the box down, hiding it once
 * the animation ends. Static fields carry the box, font, list and current id between the nested
 * fragments and across recreations. onAttach must run before onCreateView, since the fragment
 * lookups go through the activity it stores.
 */
package com.belnorex.apps.ahlquran.Videos;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VideosFragment extends Fragment implements View.OnClickListener, com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener {

    /**
     * Kept static across instances; onCreateView detaches the earlier view from its parent before
     * inflating a new one.
     */
    private static View rootView;

    TextView titleView;

    /**
     * Taken from the inflated root view and used for the YouTube availability check and its toast.
     */
    public Context context;
    static View videoBox;

    /**
     * Static so onFullscreen can reach it; set in onCreateView.
     */
    static View closeButton;
    public static Typeface typeface;
    public static String currentVideoId;
    /**
     * The activity stored in onAttach; its framework fragment manager holds the list and player
     * fragments.
     */
    private FragmentActivity host;
    String title = "دورة تعليم التجويد";

    /**
     * The backing list for the rows, read by VideoListFragment through an unmodifiable view;
     * loadVideoList clears and refills this same object.
     */
    static List<VideoItem> videos = new ArrayList<VideosFragment.VideoItem>();
    static List<Object> placeholders = new ArrayList<Object>();

    /**
     * Playback position in milliseconds read from saved state, where -1 means there is none.
     */
    public static int currentTime = -1;

     private VideoListFragment listFragment;
     private VideoFragment videoFragment;

    public VideosFragment() {
    }

    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    @Override
    public void onResume() {

        // Set on every resume so that returning to this screen brings back its heading; the static
        // MainActivity2.titleView must already exist.
        MainActivity2.titleView.setText (title);


        super.onResume();

    }

    private void checkYouTubeAvailability() {
        com.google.android.youtube.player.YouTubeInitializationResult errorReason = com.google.android.youtube.player.YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context);

       // SUCCESS is not user-recoverable either, hence the explicit comparison; a toast appears
       // only for errors the user cannot fix.
       if (!errorReason.isUserRecoverableError() && errorReason != com.google.android.youtube.player.YouTubeInitializationResult.SUCCESS) {
            String errorMessage =
                    String.format(
                            "حثل مشكل في مشغل اليوتيوب : %s",
                            errorReason.toString());
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }


    }

    /**
     * This method is required by View.OnClickListener, and every click passed to it is ignored.
     */
    @Override
    public void onClick(View v) {

    }

    /** The close button is hidden while the player fills the screen. */
    @Override
    public void onFullscreen(boolean isFullscreen) {
        closeButton.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        refreshLayout();
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must be a FragmentActivity, or this cast throws ClassCastException.
        host = (FragmentActivity) activity;
        super.onAttach(activity);
    }


    /**
     * Called through CloseButtonListener. The steps run in order: the selection is cleared,
     * playback is paused, then the box slides down and is hidden only when that slide ends.
     */
    public void closeVideoBox(View v) {

        // Clearing the choices drops the checked row, and requestLayout redraws the list without
        // its highlight.
        listFragment.getListView().clearChoices();
        listFragment.getListView().requestLayout();


        // Pausing first stops playback from going on behind a box that is about to be hidden.
        videoFragment.pauseVideo();
        // translationYBy adds the height to the current offset, e.g. a 400 px box at 0 ends at 400
        // after 300 ms, and then HideVideoBoxRunnable makes it invisible.
        animateThen(videoBox.animate().translationYBy(videoBox.getHeight()).setDuration(300), new HideVideoBoxRunnable(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout();
    }



    private void refreshLayout() {
    }

    /**
     * The list and the player are the activity's own fragments, declared by this view: they go
     * with it, so the next view (this screen again or the help screen) can declare them afresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        android.app.FragmentManager fm = host.getFragmentManager();
        // Removal is skipped when the list fragment was never found or when the manager is
        // destroyed, since a destroyed manager no longer accepts transactions.
        if (listFragment != null && !fm.isDestroyed()) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            fm.beginTransaction().remove(listFragment).remove(videoFragment).commitAllowingStateLoss();
            // Running the removal now means the next inflation of a layout that declares these
            // fragment ids does not find the old fragments still attached.
            fm.executePendingTransactions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // A view left over from an earlier instance is detached from its parent before a new one
        // is inflated.
        if (rootView!= null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {

            rootView  = inflater.inflate(R.layout.video_list_cours, container, false);
        } catch (InflateException e){

        }


        context= rootView.getContext();

        // Loaded from assets on each view creation and read by the adapter for every row label.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");

        titleView = (TextView) rootView.findViewById(R.id.txtListeCours);

        titleView.setTypeface(typeface);


        getArguments();




        // Both fragments are declared by the inflated layout but are held by the activity's
        // framework manager, so they are looked up there by id.
        listFragment = (VideoListFragment) host.getFragmentManager().findFragmentById(R.id.list_fragment_cours);
        videoFragment = (VideoFragment) host.getFragmentManager().findFragmentById(R.id.video_fragment_container_cours);

        // This must come after the lookup above, because loadVideoList notifies listFragment's
        // adapter.
        loadVideoList();

        videoBox = rootView.findViewById(R.id.video_box);
        // The box stays hidden until a row is clicked or a saved position is restored.
        videoBox.setVisibility(View.INVISIBLE);

        closeButton = rootView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new CloseButtonListener(this));

        refreshLayout();

        // A YouTube service problem that cannot be recovered is shown as a toast.
        checkYouTubeAvailability();



        if (savedInstanceState != null) {

            // When the bundle lacks the key, getString with a default keeps the static id.
            currentVideoId = savedInstanceState.getString("videoId", currentVideoId);
            // A missing key yields -1, so a restore without a saved position skips the seek and
            // leaves the box hidden.
            currentTime = savedInstanceState.getInt("currentTime", -1);

            VideoFragment videoFragment = (VideoFragment) host.getFragmentManager()
                    .findFragmentById(R.id.video_fragment_container_cours);

            // loadVideo ignores null, so a restore that knows no id cues nothing.
            videoFragment.loadVideo(currentVideoId);

            if (currentTime != -1) {

                // seekTo does nothing while the player is not initialized yet.
                videoFragment.seekTo(currentTime);

                // In portrait the box is pushed below by its own height, ready to slide up.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    videoBox.setTranslationY(videoBox.getHeight());
                videoBox.setVisibility(View.VISIBLE);
            }

        }
		else {

			videoBox.setVisibility(View.INVISIBLE);

		}

        // A hidden box that is still offset downward, as it is after closeVideoBox, is moved back
        // to offset 0 over 300 ms.
        if (videoBox.getVisibility() != View.VISIBLE){

            if(videoBox.getTranslationY() > 0){

                videoBox.animate().translationY(0).setDuration(300);

            }

        }

        return rootView ;
    }

    /**
     * The adapter reads this static list through an unmodifiable view, so adding here fills the
     * rows. notifyDataSetChanged is called once, after all items are added.
     */
    public void loadVideoList(){

        // Clearing first means repeated view creations give eight entries and not sixteen.
        videos.clear();


        videos.add(new VideosFragment.VideoItem("أحكام النون الساكنة والتنوين - الإظهار",
                "EEX2VRQZYoc"));
        videos.add(new VideosFragment.VideoItem("أحكام النون الساكنة والتنوين  - الإدغام",
                "9vxGLuFPID0"));
        videos.add(new VideosFragment.VideoItem("أحكام النون الساكنة والتنوين  - الإقلاب",
                "dUZSJepBZlk"));
        videos.add(new VideosFragment.VideoItem("أحكام النون الساكنة والتنوين  - الإخفاء",
                "SgyPwXolP2c"));

        videos.add(new VideosFragment.VideoItem("أحكام الميم الساكنة - الإظهار",
                "lOn0Tgst1nk"));
        videos.add(new VideosFragment.VideoItem("أحكام الميم الساكنة  - الإدغام",
                "Hv8la6Eps"));
        videos.add(new VideosFragment.VideoItem("أحكام الميم الساكنة  - الإقلاب",
                "Rs6cMjgN5Ws"));

        videos.add(new VideosFragment.VideoItem("المد الطبيعي",
                "CcAaL1x1iS8"));
        listFragment.adapter.notifyDataSetChanged();

    }

    /** Runs the given action once the animation ends. */
    @TargetApi(16)
    private void animateThen(ViewPropertyAnimator animator, Runnable runnable) {
        // withEndAction exists from API 16 on; older platforms use an end listener instead.
        if (Build.VERSION.SDK_INT >= 16) {
            animator.withEndAction(runnable);
        } else {
            // setListener replaces any listener already set on this animator.
            animator.setListener(new AnimationEndListener(this, runnable));
        }
    }




    /** Adapter for the video list. Keeps a reference to all {@link YouTubeThumbnailView}s created. */
    private static final class VideoAdapter extends BaseAdapter {

        private final List<VideosFragment.VideoItem> items;
        private final List<View> views;
        /**
         * An entry is added only when a thumbnail view finishes initializing, so a view with no
         * entry is still initializing; getView branches on this.
         */
        private final Map<YouTubeThumbnailView, com.google.android.youtube.player.YouTubeThumbnailLoader> thumbnailViewToLoaderMap;
        private final LayoutInflater inflater;
        private final VideoAdapter.ThumbnailListener thumbnailListener;

        private boolean labelsVisible;

        public VideoAdapter(Context context, List<VideosFragment.VideoItem> items) {
            this.items = items;
            views = new ArrayList<View>();
            thumbnailViewToLoaderMap = new HashMap<YouTubeThumbnailView, com.google.android.youtube.player.YouTubeThumbnailLoader>();
            inflater = LayoutInflater.from(context);
            thumbnailListener = new VideoAdapter.ThumbnailListener();

            labelsVisible = true;
        }



        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public VideosFragment.VideoItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so clicks are resolved by position and not by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final VideosFragment.VideoItem video = items.get(position);

            // This handles a freshly inflated row. Initialization finishes asynchronously, so the
            // id waits in the view's tag until ThumbnailListener gets the loader.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.video_list_item, parent, false);
                com.google.android.youtube.player.YouTubeThumbnailView thumbnail = (com.google.android.youtube.player.YouTubeThumbnailView) convertView
                        .findViewById(R.id.thumbnail);

                thumbnail.setTag(video.videoId);
                // The shared listener reads the tag on success, which is why the tag is set before
                // this call.
                thumbnail.initialize("YOUR_YOUTUBE_API_KEY",
                        thumbnailListener);
            } else {
                com.google.android.youtube.player.YouTubeThumbnailView thumbnail = (com.google.android.youtube.player.YouTubeThumbnailView) convertView
                        .findViewById(R.id.thumbnail);
                // The map lookup tells whether this recycled view has finished initializing.
                com.google.android.youtube.player.YouTubeThumbnailLoader loader = thumbnailViewToLoaderMap.get(thumbnail);
                if (loader == null) {
                    // 2) The view is already created, and is currently being
                    // initialized. We store the
                    // current videoId in the tag.
                    thumbnail.setTag(video.videoId);
                } else {
                    // 3) The view is already created and already initialized.
                    // Simply set the right videoId
                    // on the loader.
                    thumbnail.setImageResource(R.drawable.logo);
                    loader.setVideo(video.videoId);
                }
            }
            TextView label = (TextView) convertView.findViewById(R.id.text);
            label.setText(video.title);
            label.setTypeface(typeface);
            // A TextView runs a marquee only while it is selected, so this keeps long titles
            // scrolling if the row layout turns marquee on.
            label.setSelected(true);

            label.setVisibility(labelsVisible ? View.VISIBLE : View.GONE);
            return convertView;
        }

        /** Release all thumbnail loaders. */
        public void releaseThumbnails() {

            // Releases each loader recorded so far; views still initializing have no entry and are
            // not released.
            for (com.google.android.youtube.player.YouTubeThumbnailLoader loader : thumbnailViewToLoaderMap.values()) {
                loader.release();
            }
        }

        /**
         * A single instance serves every row for both initialization and thumbnail callbacks.
         */
        private final class ThumbnailListener implements
                com.google.android.youtube.player.YouTubeThumbnailView.OnInitializedListener, com.google.android.youtube.player.YouTubeThumbnailLoader.OnThumbnailLoadedListener {

            public ThumbnailListener() {

            }

            @Override
            public void onInitializationSuccess(YouTubeThumbnailView thumbnailView, com.google.android.youtube.player.YouTubeThumbnailLoader loader) {

                loader.setOnThumbnailLoadedListener(this);
                // Once the loader is recorded, later getView calls for this view go straight to
                // the loader.
                thumbnailViewToLoaderMap.put(thumbnailView, loader);
                thumbnailView.setImageResource(R.drawable.logo);
                // The tag holds the newest id, because getView may have retagged the view while it
                // was initializing.
                String videoId = (String) thumbnailView.getTag();
                loader.setVideo(videoId);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView thumbnailView, com.google.android.youtube.player.YouTubeInitializationResult errorReason) {

                // No loader is recorded, so later binds of this view only update its tag.
                thumbnailView.setImageResource(R.drawable.logo);
            }

            @Override
            public void onThumbnailError(com.google.android.youtube.player.YouTubeThumbnailView view, com.google.android.youtube.player.YouTubeThumbnailLoader.ErrorReason arg1) {

                // A thumbnail that fails to load falls back to the logo.
                view.setImageResource(R.drawable.logo);

            }

            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {

            }
        }

    }

    /** A video in the playlist. */
    private static final class VideoItem {

        /**
         * A fixed title and id pair, set once in the constructor by loadVideoList.
         */
        private final String title;
        private final String videoId;

        public VideoItem(String title, String videoId) {
            this.title = title;
            this.videoId = videoId;
        }
    }

    /** Fragment responsible for the video list. */
    public static final class VideoListFragment extends ListFragment {

        /**
         * Created once when the class loads, as a live read-only view of VideosFragment.videos, so
         * each refill shows through without a new adapter.
         */
        private static final List<VideoItem> items =
                Collections.unmodifiableList(VideosFragment.videos);

        /**
         * Created in onCreate; loadVideoList notifies it, so this fragment must be created before
         * VideosFragment builds its view.
         */
        private VideoAdapter adapter;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {

            super.onActivityCreated(savedInstanceState);

            // Single choice mode keeps the clicked row checked until closeVideoBox clears it.
            getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            setListAdapter(adapter);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            adapter = new VideoAdapter(getActivity(), items);

        }

        @Override
        public void onDestroyView() {

            super.onDestroyView();
            // Releases every thumbnail loader when the list's views go away.
            adapter.releaseThumbnails();
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {

            // The static id is also what onSaveInstanceState below writes out.
            currentVideoId = items.get(position).videoId;

            VideoFragment mVideoFragment = (VideoFragment) getFragmentManager()
                    .findFragmentById(R.id.video_fragment_container_cours);

            // An id equal to the current one is ignored, so clicking the playing row again does
            // not cue it a second time.
            mVideoFragment.loadVideo(currentVideoId);

            // When the box is hidden and the screen is in portrait, it is first pushed down by its
            // own height so the next step can slide it up; in landscape it simply appears.
            if (videoBox.getVisibility() != View.VISIBLE) {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    videoBox.setTranslationY(videoBox.getHeight());
                videoBox.setVisibility(View.VISIBLE);

            }

            // Example: a box pushed to translationY 400 slides back to 0 over 300 ms, while a box
            // already at 0 is left as it is.
            if (videoBox.getTranslationY() > 0) {

                videoBox.animate().translationY(0).setDuration(300);

            }

        }

        @Override
        public void onSaveInstanceState(Bundle outState) {

            super.onSaveInstanceState(outState);
            // Saves the shared static id with this list fragment's state.
            outState.putString("videoId", currentVideoId);
        }
    }

    /** Fragment hosting the YouTube player. */
    public static final class VideoFragment extends com.google.android.youtube.player.YouTubePlayerFragment implements
            com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {

        /**
         * Null until initialization succeeds, and null again after a failure; every method here
         * checks it before use.
         */
        private com.google.android.youtube.player.YouTubePlayer player;
        private String videoId;

        public void loadVideo(String videoId) {

            // A null id, or one equal to the current id, is ignored.
            if (videoId != null && !videoId.equals(this.videoId)) {

                this.videoId = videoId;

                // Before the player is ready the id is only stored, and onInitializationSuccess
                // cues it later.
                if (player != null) {

                    player.cueVideo(videoId);

                }

            }

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // Initialization is asynchronous and reports back to this fragment's own callbacks.
            initialize("YOUR_YOUTUBE_API_KEY",
                    this);
        }

        @Override
        public void onDestroy() {

            if (player != null) {

                // The player is released before the fragment itself is destroyed.
                player.release();

            }

            super.onDestroy();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {

            super.onSaveInstanceState(outState);

            // Any exception raised while reading the position is swallowed, so state saving
            // carries on.
            try {
                if (player != null) {

                    // The position is saved in milliseconds under the key currentTime.
                    outState.putInt("currentTime", player.getCurrentTimeMillis());
                }
            } catch (Exception e) {
            }

        }

        public void seekTo(int intValue) {

            // A seek asked for before the player exists is dropped and not remembered.
            if (player != null)
                player.seekToMillis(intValue);
        }

        public void pauseVideo() {

            // A pause asked for before the player exists does nothing.
            if (player != null)
                player.pause();
        }

        @Override
        public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubePlayer player,
                                            boolean wasRestored) {

            this.player = player;
            // Hides the player's own fullscreen button.
            player.setShowFullscreenButton(false);

            player.addFullscreenControlFlag(8);

            // A fresh player loads the pending video, if any.
            if (!wasRestored) {

                    // A restored player resumes its own state, so in that case the stored id is
                    // not cued again.
                    if (videoId != null) {

                        player.cueVideo(videoId);
                    }

            }

        }

        @Override
        public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider provider,
                com.google.android.youtube.player.YouTubeInitializationResult errorReason) {

            // With no player, loadVideo only stores ids, and seekTo and pauseVideo do nothing.
            player = null;
        }

    }

}
