/*
 * Shows a list of help videos fetched from a server and plays the chosen one in a YouTube player
 * inside a box that can slide up. onCreateView inflates the layout, finds the list fragment the
 * layout declares, hides the box and starts an asynchronous fetch. The response refills the static
 * videos list, which the list fragment's adapter reads through an unmodifiable view, and then the
 * adapter is notified. Clicking a row stores the id in the static currentVideoId, cues it on the
 * player fragment and reveals the box. The nested fragments reach the live box and font through
 * static fields rather than through a reference to this fragment, and onDestroyView removes both
 * fragments from the activity's framework fragment manager.
 */
package com.belnorex.apps.ahlquran.Videos;

import android.app.ListFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HelpFragment extends Fragment implements View.OnClickListener, com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener {
    /**
     * Static so the nested VideoListFragment can show and slide it on row clicks; it refers to the
     * box of the most recently created view.
     */
    static View videoBox;
    /**
     * Loaded from assets in onCreateView and applied to the header and, by the adapter, to every
     * row label.
     */
    public static Typeface typeface;
    /**
     * Id of the last clicked video; written on each row click and saved with the list fragment's
     * state.
     */
    public static String currentVideoId;

    /**
     * The backing list for the rows: loadVideoList clears and refills this same object, and
     * VideoListFragment sees the changes through an unmodifiable view of it.
     */
    static List<HelpFragment.HelpVideoItem> videos = new ArrayList<HelpFragment.HelpVideoItem>();
    static List<Object> placeholders = new ArrayList<Object>();

    public static int selectedPosition = -1;

    public HelpFragment() {

    }

    /**
     * Found in the activity's framework fragment manager, not in this fragment's own; the fetch
     * callback checks it for null before using it.
     */
    private VideoListFragment listFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.help_video_list, container, false);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        ((TextView) rootView.findViewById(R.id.txtListeHelp)).setTypeface(typeface);
        // The list fragment is declared by the inflated layout but is held by the activity's
        // android.app fragment manager, so it is looked up there by id.
        listFragment = (VideoListFragment) getActivity().getFragmentManager().findFragmentById(R.id.list_fragment_help);
        videoBox = rootView.findViewById(R.id.video_box);
        // The box starts hidden and the first row click reveals it.
        videoBox.setVisibility(View.INVISIBLE);
        // Closing here hides the box at once, with no slide and no pause of the player.
        rootView.findViewById(R.id.close_button).setOnClickListener(v -> videoBox.setVisibility(View.INVISIBLE));
        // The fetch is asynchronous, so the rows appear only when the response arrives.
        loadVideoList();
        return rootView;
    }

    /** The list and the player are the activity's own fragments: they go with this view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        android.app.FragmentManager fm = getActivity().getFragmentManager();
        // Removal is skipped once the manager is destroyed, because it no longer accepts new
        // transactions.
        if (!fm.isDestroyed()) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, as happens during a configuration change.
            fm.beginTransaction().remove(listFragment).remove(fm.findFragmentById(R.id.video_fragment_container_cours)).commitAllowingStateLoss();
            // Running the removal now means a later inflation of a layout that declares the same
            // fragment ids does not find the old fragments still attached.
            fm.executePendingTransactions();
        }
    }

    /** The help videos come from the school's server, each with its title and video id. */
    public void loadVideoList() {
        // Retrofit runs the request in the background and delivers the callback on the main
        // thread, so the list and the adapter are changed on that thread.
        RetrofitClient.getRetrofit().create(ApiInterface.class).getHelps("video").enqueue(new Callback<ArrayList<Object>>() {
            @Override
            public void onResponse(Call<ArrayList<Object>> call, Response<ArrayList<Object>> response) {
                // A null body, such as the one returned with an error status, or a missing list
                // fragment leaves the current rows untouched.
                if (response.body() == null || listFragment == null)
                    return;
                // Clearing and refilling the same list object keeps the adapter's unmodifiable
                // view current without a new adapter.
                videos.clear();
                for (Object o : response.body()) {
                    HelpVideoItem item = new HelpVideoItem();
                    // Each element is cast to Map, so an element that is not a map throws
                    // ClassCastException; a missing key becomes the text "null" through
                    // String.valueOf, e.g. an entry with no videoId yields videoId "null".
                    item.title = String.valueOf(((Map) o).get("title"));
                    item.videoId = String.valueOf(((Map) o).get("videoId"));
                    videos.add(item);
                }
                // A single notification after the whole batch redraws the list once.
                listFragment.adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ArrayList<Object>> call, Throwable t) {
            }
        });
    }

    /** The list is hidden while the player fills the screen. */
    @Override
    public void onFullscreen(boolean isFullscreen) {
        // GONE, unlike INVISIBLE, also gives the list's space back to the layout.
        listFragment.getListView().setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
    }

    /**
     * This method is required by View.OnClickListener, and every click passed to it is ignored.
     */
    @Override
    public void onClick(View v) {

    }

    /** Adapter for the video list. Keeps a reference to all {@link YouTubeThumbnailView}s created. */
    private static final class HelpVideoAdapter extends BaseAdapter {

        private final List<HelpFragment.HelpVideoItem> items;
        private final List<View> views;
        /**
         * An entry is added only when a thumbnail view finishes initializing, so a view with no
         * entry is still initializing; getView uses this to decide where the video id goes.
         */
        private final Map<YouTubeThumbnailView, com.google.android.youtube.player.YouTubeThumbnailLoader> thumbnailViewToLoaderMap;
        private final LayoutInflater inflater;
        private final HelpFragment.HelpVideoAdapter.ThumbnailListener thumbnailListener;

        private boolean labelsVisible;

        public HelpVideoAdapter(Context context, List<HelpFragment.HelpVideoItem> items) {
            this.items = items;
            views = new ArrayList<View>();
            thumbnailViewToLoaderMap = new HashMap<YouTubeThumbnailView, com.google.android.youtube.player.YouTubeThumbnailLoader>();
            inflater = LayoutInflater.from(context);
            thumbnailListener = new HelpFragment.HelpVideoAdapter.ThumbnailListener();

            labelsVisible = true;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public HelpFragment.HelpVideoItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler works from the position and not from
            // the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HelpFragment.HelpVideoItem video = items.get(position);

            // This handles a freshly inflated row. Thumbnail initialization finishes
            // asynchronously, so the video id waits in the view's tag until ThumbnailListener gets
            // the loader.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.video_list_item, parent, false);
                com.google.android.youtube.player.YouTubeThumbnailView thumbnail = (com.google.android.youtube.player.YouTubeThumbnailView) convertView
                        .findViewById(R.id.thumbnail);

                thumbnail.setTag(video.videoId);
                // The shared listener reads the tag when initialization succeeds, which is why the
                // tag is set before this call.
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
            // not released here.
            for (com.google.android.youtube.player.YouTubeThumbnailLoader loader : thumbnailViewToLoaderMap.values()) {
                loader.release();
            }
        }

        /**
         * A single instance serves every row and handles both the view's initialization and the
         * loader's thumbnail callbacks.
         */
        private final class ThumbnailListener implements
                com.google.android.youtube.player.YouTubeThumbnailView.OnInitializedListener, com.google.android.youtube.player.YouTubeThumbnailLoader.OnThumbnailLoadedListener {

            public ThumbnailListener() {

            }

            @Override
            public void onInitializationSuccess(YouTubeThumbnailView thumbnailView, com.google.android.youtube.player.YouTubeThumbnailLoader loader) {

                loader.setOnThumbnailLoadedListener(this);
                // Once the loader is recorded, later getView calls for this recycled view hand the
                // id straight to the loader.
                thumbnailViewToLoaderMap.put(thumbnailView, loader);
                // The logo shows until the real thumbnail arrives.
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
    private static final class HelpVideoItem {

        /**
         * Filled from the server's map; either field holds the text "null" when its key is
         * missing.
         */
        private String title;
        private String videoId;
    }

    /** Fragment responsible for the video list. */
    public static final class VideoListFragment extends ListFragment {

        /**
         * Created once when the class loads, as a live read-only view of HelpFragment.videos, so
         * later refills show through without replacing the adapter's list.
         */
        private static final List<HelpFragment.HelpVideoItem> items =
                Collections.unmodifiableList(HelpFragment.videos);


        /**
         * Created in onCreate; HelpFragment notifies it after each load, so this fragment must
         * already be created when a response arrives.
         */
        private HelpFragment.HelpVideoAdapter adapter;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {

            super.onActivityCreated(savedInstanceState);

            // Single choice mode keeps the clicked row checked.
            getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            setListAdapter(adapter);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            adapter = new HelpFragment.HelpVideoAdapter(getActivity(), items);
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

            // The player fragment is looked up by id in the same framework fragment manager that
            // holds this list.
            com.belnorex.apps.ahlquran.Videos.HelpFragment.VideoFragment videoFragment = (com.belnorex.apps.ahlquran.Videos.HelpFragment.VideoFragment) getFragmentManager()
                    .findFragmentById(R.id.video_fragment_container_cours);

            // loadVideo ignores an id equal to the current one, so clicking the playing row again
            // does not cue it a second time.
            videoFragment.loadVideo(currentVideoId);

            // When the box is hidden and the screen is in portrait, it is first pushed down by its
            // own height so the next step can slide it up; in landscape it simply appears.
            if (videoBox.getVisibility() != View.VISIBLE) {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    videoBox.setTranslationY(videoBox.getHeight());
                videoBox.setVisibility(View.VISIBLE);

            }

            // Example: a 400 px box at translationY 400 slides back to 0 over 300 ms, while a box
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
         * Null until initialization succeeds, and null again after a failure; every use in this
         * class checks for null first.
         */
        private com.google.android.youtube.player.YouTubePlayer player;
        /**
         * The last requested id, kept so it can be cued once the player is ready.
         */
        private String videoId;

        public void loadVideo(String videoId) {

            // A null id, or one equal to the current id, is ignored.
            if (videoId != null && !videoId.equals(this.videoId)) {

                this.videoId = videoId;

                // Before the player is ready the id is only stored, and onInitializationSuccess
                // cues it later.
                if (player != null) {

                    // cueVideo loads the video without starting playback.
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

            // Any exception raised while reading the position is swallowed, so saving the rest of
            // the state goes on.
            try {
                if (player != null) {

                    // The position is saved in milliseconds under the key currentTime.
                    outState.putInt("currentTime", player.getCurrentTimeMillis());
                }
            } catch (Exception e) {
            }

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

            // With no player, loadVideo from now on only stores ids.
            player = null;
        }

    }

}
