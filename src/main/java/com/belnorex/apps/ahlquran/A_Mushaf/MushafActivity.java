/*
 * Shows one mushaf edition page by page in a full-screen activity, and plays or downloads its
 * recitation audio. Audio goes verse by verse, or surah by surah for the asbahani edition.
 * onCreate reads the edition, start page and reciter choices from the intent extras, falling back
 * to shared preferences keyed by edition folder. It then sets up the PageCurlView, player, media
 * notification, drawer, bottom bar and surah index. The play and download dialogs fill the
 * selection fields (surah, verse range, repetitions); playSurah turns them into an ExoPlayer
 * playlist, and downloadAudio turns them into PageItem entries for DownloadTask. DownloadTask,
 * deleteFile and the directory helpers share currentUrl, currentFileName and subFolder, so they
 * always act on the file the download loop set last.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import info.guardianproject.netcipher.NetCipher;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.download.PageItem;
import com.belnorex.apps.ahlquran.model.KeyValueData;
import com.belnorex.apps.ahlquran.wheelView.widget.WheelPicker;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.luseen.spacenavigation.SpaceNavigationView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the drawer's item listener, though every drawer item only closes the drawer; index
 * taps, bottom-bar clicks and dialog pickers are handled by separate listener classes that receive
 * this activity.
 */
public class MushafActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {

    /**
     * Static, like toolbar, prefs, prefsEditor and pageNumber, so one value is shared by all
     * instances of the activity and is reassigned on each onCreate.
     */
    public static SpaceNavigationView navigation;
    public static Toolbar toolbar;
    Context context;
    public static SharedPreferences.Editor prefsEditor;

    /**
     * Static, so the on/off state outlives a single activity instance; the settings dialog reads
     * it to choose the label it shows for the transition sound.
     */
    static Boolean transitionSoundEnabled = true;
    static Boolean started = true;
    static int nightMode = 0;
    static int startPage = 1;
    public static SharedPreferences prefs;
    /**
     * 1-based page that showPlayDialog uses to pick the surah and default verse range; onCreate
     * sets it to pageCurl.currentPage + 1.
     */
    public static int pageNumber = 1;

    AdvanceDrawerLayout drawerLayout ;
    AppBarLayout appBarLayout;
    PageCurlView pageCurl;
    FloatingActionButton fab;
    QuranDatabase quranDb;

    String folder;
    String format;
    int pageCount;

    public List<PageItem> downloadItems;
    TextView reciterView ;
    TextView surahView;
    TextView fromAyaView;
    TextView toAyaView;
    TextView repetitionView;
    TextView repetitionAllView;

    ExpandableListView indexList;
    MushafExpandableAdapter indexAdapter;
     HashMap<String, List<String>> childItems;
     List<String> groupTitles;
    List<KeyValueData> choices;
    ArrayList<String> choiceLabels;
    /**
     * Set per item by DownloadTask before downloadFile runs; downloadFile and deleteFile read
     * these two fields instead of taking parameters, so they must not be changed while a download
     * is in progress.
     */
    String currentUrl;
    String currentFileName;
    /**
     * Stop flag for DownloadTask: set true just before execute, cleared by the cancel button, the
     * dialog's cancel listener or a lost network, and checked by the background loop before each
     * item.
     */
    public static boolean downloading;
    /**
     * Becomes true once a progress dialog has been built, which is what lets showDownloadDialog
     * touch progressDialog without it being null.
     */
    Boolean loading = false;
    MaterialDialog progressDialog;
    DownloadTask downloadTask;
    /**
     * Folder under Downloads/AhlQuranMp3 for audio files; onCreate sets it to the edition folder,
     * but downloadAudio and playSurah switch it to reciterData before they build any path.
     */
    private String subFolder;
    public SimpleExoPlayer player;
    com.google.android.exoplayer2.ui.PlayerNotificationManager notificationManager;
    PlayerView playerView;

    String reciterName = "";
    String reciterSound = "";
    Boolean forPlay = false;
    androidx.appcompat.app.AlertDialog settingsDialog;
    String selectedSurah = "";
    /**
     * reciterData names the local folder for the reciter's files, reciterPath is the prefix that
     * getFileUrl and getAsbahaniFileUrl put before each file name, and reciterLabel is the display
     * name.
     */
    String reciterData = "";
    String reciterPath = "";
    String reciterLabel = "";
    /**
     * Verse range and repetition counts kept as text; from and to may hold the whole-surah choice
     * instead of a number, and the repetition values go through Integer.parseInt in playSurah.
     */
    String selectedFromAya = "";
    String selectedToAya ="";
    String selectedRepetition ="";
    String selectedRepetitionAll ="";
    Boolean created = true;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors run on the views
        // this activity inflates.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        created = true;
        context = this;
        // The reader and the editor come from the same private preferences file, so values written
        // through prefsEditor, such as the bookmark, are read back through prefs.
        prefs = getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE);
        prefsEditor = this.getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE).edit();

        // Created before the extras are read because the extras block writes the page, folder,
        // format, page count and night mode straight into it.
        pageCurl = new PageCurlView(this);
        // The extras are read on every create, so a recreated activity keeps its mushaf.
        {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                folder          =   extras.getString("folder");
                format          =   extras.getString("format");
                pageCount = extras.getInt("nb_page");

                // Reciter choices are stored per edition by adding the folder to the key. Any
                // matching extra below then overrides the stored value, so an intent can pick a
                // reciter without changing the saved one.
                reciterLabel = prefs.getString("selected_reciter" + folder, "");
                reciterPath = prefs.getString("selected_reciter_path" + folder, "");
                reciterData = prefs.getString("selected_reciter_data" + folder, "");
                Log.d("testquran", "pagenos: "+ extras.getInt("pagenos"));
                // The pagenos extra is 1-based while currentPage is 0-based. pagenos 5 gives
                // currentPage 4 and pageNumber 5; pagenos 0, also what getInt returns when the
                // extra is absent, gives currentPage 0 and pageNumber 1.
                if (extras.getInt("pagenos") == 0){
                    pageCurl.currentPage =  extras.getInt("pagenos");
                }else{
                    pageCurl.currentPage =  extras.getInt("pagenos") - 1;
                }
                Log.d("testquran", "ss.current_page: "+ pageCurl.currentPage);

                if (extras.getString("selected_reciter_path")!=null){
                    reciterPath = extras.getString("selected_reciter_path");
                }if (extras.getString("selected_reciter")!=null){
                    reciterLabel = extras.getString("selected_reciter");
                }if (extras.getString("selected_reciter_data")!=null){
                    reciterData = extras.getString("selected_reciter_data");
                }if (extras.getString("selected_surah")!=null){
                    selectedSurah = extras.getString("selected_surah");
                }if (extras.getString("selected_aya_from")!=null){
                    selectedFromAya = extras.getString("selected_aya_from");
                }if (extras.getString("selected_aya_to")!=null){
                    selectedToAya = extras.getString("selected_aya_to");
                }if (extras.getString("selected_repitition")!=null){
                    selectedRepetition = extras.getString("selected_repitition");
                }if(extras.getString("selected_repetition_all")!=null){
                    selectedRepetitionAll = extras.getString("selected_repetition_all");
                }

                forPlay = extras.getBoolean("for_play");

                // startPage keeps the raw extra, not the adjusted index, and it is what the surah
                // lookup for the toolbar title uses.
                startPage = extras.getInt("pagenos");
                subFolder       =   folder;

                pageCurl.folder = subFolder;

                pageCurl.format = format;
                pageCurl.pageCount = pageCount;

                pageCurl.nightMode = extras.getInt("nightmode");
                nightMode =   extras.getInt("nightmode");

                pageCurl.pageState =   0;
                pageNumber = pageCurl.currentPage + 1;

            }
        }

        setContentView(R.layout.activity_main_mushaf);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The database is opened only for this lookup and closed straight after; showPlayDialog
        // follows the same open, query, close pattern.
        quranDb = QuranDatabase.getInstance(context);
        quranDb.open();
        int sura = quranDb.getSuraByPage(startPage);
        quranDb.close();
        // initNotification must come first because initPlayer hands the new player to
        // notificationManager. Both must run before playSurah, which uses player and playerView.
        initNotification();
        initPlayer();
        // Title is the surah name followed by the 1-based page; with currentPage 4 the title ends
        // in " - 5".
        toolbar.setTitle(NetworkUtils.getSurahName(sura)+" - "+ (pageCurl.currentPage + 1));
        setSupportActionBar(toolbar);
        // Playback starts at once only when the intent named a surah and set for_play; otherwise
        // the selection waits for the play dialog.
        if(!selectedSurah.equals("")) {
            if (forPlay) {
                playSurah();
            }
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        started = true;


        drawerLayout = (AdvanceDrawerLayout) findViewById(R.id.drawer_layout);
        // Layout direction 1 is right-to-left, so the drawer's START side is the right edge, and
        // the scale, radius and elevation below apply to that side.
        androidx.core.view.ViewCompat.setLayoutDirection(drawerLayout, 1);

        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        drawerLayout.setViewScale(Gravity.START, 0.95f);
        drawerLayout.setRadius(Gravity.START, 40f);
        drawerLayout.setViewElevation(Gravity.START, 20f);


        // Set after the drawer toggle, this listener replaces the one the toggle put on the
        // toolbar, so the navigation icon shows and hides the toolbar instead of opening the
        // drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Toolbar and fab take turns: hiding the toolbar reveals the fab, whose click opens
               // the settings dialog. The hide_topbar menu item does the same hiding.
               if (toolbar.getVisibility() == View.VISIBLE) {
                    fab.show();
                    toolbar.setVisibility(View.GONE);
               } else {
                   fab.hide();
                   toolbar.setVisibility(View.VISIBLE);
               }
            }
        });

        // fab is assigned only after the toolbar listener that uses it, which works because that
        // click cannot run before onCreate returns.
        fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fab.show();
                showSettingsDialog();
            }
        });

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigation = (SpaceNavigationView) findViewById(R.id.space);

        // Restores the bar's state saved by onSaveInstanceState; the four items and the centre
        // button are added again on each create.
        navigation.initWithSaveInstanceState(savedInstanceState);
        navigation.showIconOnly();
        com.luseen.spacenavigation.SpaceItem helpOption = new com.luseen.spacenavigation.SpaceItem(R.id.nav_help, "شارك", R.drawable.ic_settings);

        com.luseen.spacenavigation.SpaceItem logoutOption = new com.luseen.spacenavigation.SpaceItem(R.id.nav_logout, "إعدادات", R.drawable.ic_return);

        com.luseen.spacenavigation.SpaceItem reportOption = new com.luseen.spacenavigation.SpaceItem(R.id.nav_report, "التقارير", R.drawable.ic_hide);
        com.luseen.spacenavigation.SpaceItem csettingOption = new com.luseen.spacenavigation.SpaceItem(R.id.nav_quran, "القرآن", R.drawable.ic_download);
        navigation.addSpaceItem(helpOption);
        navigation.addSpaceItem(logoutOption);
        navigation.addSpaceItem(reportOption);
       navigation.addSpaceItem(csettingOption);

        navigation.setCentreButtonId(R.id.nav_home);
        navigation.setSpaceOnClickListener(new NavigationListener(this));

        navigation.setSpaceOnLongClickListener(new NoOpNavigationListener(this));

        navigation.setCentreButtonSelectable(true);

        indexList = (ExpandableListView) findViewById(R.id.lvExp);
        // initIndex must run before the adapter is built because it fills groupTitles and
        // childItems, the lists the adapter receives.
        initIndex();
        indexAdapter = new MushafExpandableAdapter(this, groupTitles, childItems);
        indexList.setAdapter(indexAdapter);
        // Group 0 is the only group, the surah list, and starts expanded.
        indexList.expandGroup(0);

        indexList.setOnGroupClickListener(new MushafGroupClickListener(this));

// Listview Group expanded listener
        indexList.setOnGroupExpandListener(new MushafGroupExpandListener(this));

// Listview Group collasped listener
        indexList.setOnGroupCollapseListener(new MushafGroupCollapseListener(this));

// Listview on child click listener
        indexList.setOnChildClickListener(new MushafChildClickListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        androidx.drawerlayout.widget.DrawerLayout drawer = (androidx.drawerlayout.widget.DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Releases the ExoPlayer with the activity; the notification manager was given this
        // player, so it stops with it.
        if(player != null){
            player.release();
        }
        System.gc();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Each handled id returns true; anything else falls through to the superclass at the end.
        if (id == R.id.hide_toolbar)
        {
            navigation.setVisibility(View.GONE);
            return true;
        }if (id == R.id.show_toolbar)
        {
            navigation.setVisibility(View.VISIBLE);
            return true;
        }if (id == R.id.hide_topbar)
        {
            toolbar.setVisibility(View.GONE);
            fab.show();
            return true;
        }if (id == R.id.bookmark_) {
            // The bookmark stores the 1-based page under the same pagenos key that the intent
            // extra uses.
            prefsEditor.putInt("pagenos", pageCurl.currentPage + 1);
            prefsEditor.commit();
            prefsEditor.apply();

            es.dmoral.toasty.Toasty.success(context, "تم حفظ العلامة المرجعية").show();
            return true;
        }if (id == R.id.goto_page) {
            showGotoPageDialog();
            return true;
        }
        if (id == R.id.juz_index) {
            // The surah index of the same edition; a tap opens the surah's page.
            startActivity(new android.content.Intent(this, juzActivity.class).putExtra("folder", folder).putExtra("format", format)
                    .putExtra("nb_page", pageCount).putExtra("nightmode", nightMode));
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when an item in the navigation menu is selected.
     *
     * @param menuItem The selected item
     * @return true to display the item as the selected item
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Whatever item was chosen, the drawer closes and the item is reported as selected.
        int id = menuItem.getItemId();

        androidx.drawerlayout.widget.DrawerLayout drawer = (androidx.drawerlayout.widget.DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }


    @TargetApi(23)
    final Boolean checkWriteSettingsPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
            // was not granted, request it
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_SETTINGS}, 1001);
            return false;
        }
        return true;
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001: {
                int writeExternalStoragePermission = grantResults[0];
                break;
            }
            default:
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Pairs with initWithSaveInstanceState in onCreate so the bottom bar's state survives
        // recreation.
        navigation.onSaveInstanceState(outState);
    }

    // Notification Provider :

    private class NotificationProvider implements com.google.android.exoplayer2.ui.PlayerNotificationManager.MediaDescriptionAdapter {
        @Override
        public Bitmap getCurrentLargeIcon(Player player, com.google.android.exoplayer2.ui.PlayerNotificationManager.BitmapCallback bitmapCallback) {
            Bitmap bm = null;
            try {
                // A decode failure is swallowed and null is returned, which leaves the
                // notification without a large icon.
                bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_quran);
            } catch (Exception e) {

            }
            return bm;
        }


        @Override
        public String getCurrentContentTitle(Player player) {
            return selectedSurah;
        }

        @Override
        public String getCurrentContentText(Player player) {
            return "بصوت " +reciterLabel;
        }

        @Override
        public String getCurrentSubText(Player player) {
            return "القرآن الكريم";
        }

        @Override
        public PendingIntent createCurrentContentIntent(Player player) {
            // No content intent, so tapping the notification body opens nothing.
            return null;
        }
    }


    /**
     * With from equal to play the playback form is shown; any other value gives the download form.
     * Surah and verse range are recomputed from pageNumber each time the dialog opens, overwriting
     * earlier picks, while reciter and repetition values carry over.
     */
    public void showPlayDialog(String from){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.playpage_dialouge, null);
        builder.setView(dialogView);
        settingsDialog = builder.create();

        settingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        settingsDialog.setCancelable(true);
        settingsDialog.show();

        TextView title          = (TextView) dialogView.findViewById(R.id.title);
        Button playBtn             =  (Button) dialogView.findViewById(R.id.play);
        Button downloadBtn             =  (Button) dialogView.findViewById(R.id.download);
        reciterView             =  (TextView) dialogView.findViewById(R.id.select_reciter);
        surahView               =  (TextView) dialogView.findViewById(R.id.select_surah);
        fromAyaView             =  (TextView) dialogView.findViewById(R.id.select_from_aya);
        toAyaView               =  (TextView) dialogView.findViewById(R.id.select_to_aya);
        repetitionView          =  (TextView) dialogView.findViewById(R.id.select_repetetion);
        repetitionAllView       =  (TextView) dialogView.findViewById(R.id.select_repetetion_all);

        if(!reciterLabel.equals("")){
            reciterView.setText(reciterLabel);
        }

        // The asbahani edition is handled one whole surah at a time, so the verse range and
        // repetition pickers are hidden for it.
        if (folder.equals("asbahani")){
            fromAyaView.setVisibility(View.GONE);
            toAyaView.setVisibility(View.GONE);
            repetitionView.setVisibility(View.GONE);
            repetitionAllView.setVisibility(View.GONE);
        }
        if(from.equals("play")) {
            title.setText("الاستماع للآيات مع التكرار");
            downloadBtn.setVisibility(View.GONE);
        }else{
            title.setText("تحميل الملفات الصوتية");
            repetitionView.setVisibility(View.GONE);
            repetitionAllView.setVisibility(View.GONE);
            playBtn.setVisibility(View.GONE);
        }

        quranDb.open();
        if(!reciterLabel.equals("")){
            reciterView.setText(reciterLabel);
        }
        // selectedSurah holds the surah name, not its number; getFileName, getFileUrl and the
        // asbahani helpers turn it back into a number with getSurahNumber.
        int surahNum   = quranDb.getSuraByPage(pageNumber);
        surahView.setText(NetworkUtils.getSurahName(surahNum));
        selectedSurah = NetworkUtils.getSurahName(surahNum);
        fromAyaView.setText(selectedFromAya);
        // The default range is the page's first to last verse as the database reports them, so
        // playing without changes covers the current page.
        int fromAya             =  quranDb.getFirstAyaOfPage(pageNumber);
        selectedFromAya = String.valueOf(fromAya);
        fromAyaView.setText(""+fromAya);
        toAyaView.setText(selectedToAya);
        int toAya             =   quranDb.getLastAyaOfPage(pageNumber);
        selectedToAya = String.valueOf(toAya);
        toAyaView.setText(""+toAya);
        if(!selectedRepetition.equals("")){
            repetitionView.setText(selectedRepetition);
        }
        if(!selectedRepetitionAll.equals("")){
            repetitionAllView.setText(selectedRepetitionAll);
        }


        quranDb.close();

        // Each listener receives this activity so it can write the picked value back into the
        // selection fields and views.
        surahView.setOnClickListener(new SurahPickerClickListener(this));
        reciterView.setOnClickListener(new ReciterPickerClickListener(this));
        fromAyaView.setOnClickListener(new AyaFromClickListener(this));
        toAyaView.setOnClickListener(new AyaToClickListener(this));
        repetitionView.setOnClickListener(new RepetitionClickListener(this));
        repetitionAllView.setOnClickListener(new RepetitionAllClickListener(this));
        playBtn.setOnClickListener(new PlayClickListener(this));
        downloadBtn.setOnClickListener(new StartPlaybackClickListener(this));

    }
    /**
     * One group holding the surah names from the sura_names array; group titles double as map
     * keys, so a second group with the same title would replace the first group's children.
     */
    private void initIndex() {

        groupTitles = new ArrayList<String>();
        childItems = new HashMap<String, List<String>>();
        groupTitles.add("فهرس السور");

        childItems.put(groupTitles.get(0), Arrays.asList(getResources().getStringArray(R.array.sura_names)));
    }

    /**
     * Reloads reciterLabel from preferences for this folder, so a reciter passed only as an extra
     * is replaced by the stored one once this dialog opens.
     */
    public void showSettingsDialog(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.settings_dialouge, null);
        builder.setView(dialogView);
        settingsDialog = builder.create();

        settingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        settingsDialog.setCancelable(true);
        settingsDialog.show();

        TextView title             =  (TextView) dialogView.findViewById(R.id.title);
        TextView reciter             =  (TextView) dialogView.findViewById(R.id.select_reciter);
        TextView transitionSound   =  (TextView) dialogView.findViewById(R.id.select_sound);
        TextView screenBrightness =  (TextView) dialogView.findViewById(R.id.select_screenb);
        // The label reflects the static flag at the moment the dialog opens; SoundToggleListener
        // gets the TextView so it can relabel it in place.
        if(transitionSoundEnabled){
            transitionSound.setText("صوت الانتقال : مشغل ");
        }else{
            transitionSound.setText("صوت الانتقال : معطل ");
        }

        reciterLabel = prefs.getString("selected_reciter"+folder,"");
        if(!reciterLabel.equals("")){
            reciter.setText(reciterLabel);
        }


        quranDb.open();

        quranDb.close();

        // ReciterSaveClickListener gets the reciter TextView so it can update the shown name
        // without reopening the dialog.
        reciter.setOnClickListener(new ReciterSaveClickListener(this, reciter));
        screenBrightness.setOnClickListener(new BrightnessClickListener(this));
        transitionSound.setOnClickListener(new SoundToggleListener(this, transitionSound));
    }
    /**
     * Builds the media notification with notification id 1 on the ahlquran_notif channel. It has
     * no player until initPlayer calls setPlayer, and the options drop the chronometer and the
     * fast-forward and rewind buttons.
     */
    public void initNotification(){

        notificationManager =
                new com.google.android.exoplayer2.ui.PlayerNotificationManager.Builder(
                        context,
                        1,
                        "ahlquran_notif",
                        new MushafActivity.NotificationProvider()).build();
        //set colors
        notificationManager.setColor(context.getResources().getColor(R.color.colorPrimary));
        notificationManager.setColorized(true);

        notificationManager.setUseChronometer(false);

        notificationManager.setUseFastForwardAction(false);
        notificationManager.setUseRewindAction(false);

    }

    public void showDownloadDialog(final List items){
        downloading = false;

            Typeface quranTypeFace = Typeface.createFromAsset(context .getAssets(), "fonts/Hacen.ttf");
            // loading is true only after an earlier call built a dialog, so progressDialog is
            // non-null here; an old dialog still on screen is dismissed before being replaced.
            if(loading) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            downloadTask = new DownloadTask(context, items);

            // The bar is determinate with a maximum of 100, matching the percentage downloadFile
            // publishes for the current file. The dialog must exist before execute, because
            // onPreExecute, run by execute on the UI thread, calls progressDialog.show.
            progressDialog = new MaterialDialog.Builder(context)
                    .content(getString(R.string.now_loading))
                    .title(getString(R.string.now_loading_titre_mushaf))
                    .cancelable(false)
                    .typeface(quranTypeFace, quranTypeFace)
                    .contentGravity(GravityEnum.CENTER)
                    .titleGravity(GravityEnum.CENTER)
                    .positiveColor(getResources().getColor(R.color.colorPrimary))
                    .progressNumberFormat("%1d "+getString(R.string.sur)+" %2d")
                    .positiveText(getString(R.string.cancel_loading))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        // Cancelling clears the stop flag and interrupts the task; downloadFile's
                        // cancel check removes the partial file.
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            downloading = false;
                            downloadTask.cancel(true);
                        }
                    })
                    .itemsColor(getResources().getColor(R.color.colorPrimary))
                    .widgetColor(getResources().getColor(R.color.colorPrimary))
                    .progress(false, 100, true)
                    .build();
            // Must be true before execute, because the background loop stops as soon as it reads
            // false.
            downloading = true;
            downloadTask.execute();

            // Also runs when doInBackground calls progressDialog.cancel after losing the network,
            // since Dialog.cancel fires the cancel listener.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    downloading = false;
                    downloadTask.cancel(true);
                }
            });
            loading = true;
    }

    /**
     * Builds the download list from the current selection: one surah file for asbahani, otherwise
     * one file per verse. subFolder switches to reciterData first, so files land in
     * Downloads/AhlQuranMp3/<reciterData>, where playSurah looks for them.
     */
    public void downloadAudio(){
        downloadItems = new ArrayList<>();
        subFolder = reciterData;
        if(folder.equals("asbahani")){
            int surahNumber = NetworkUtils.getSurahNumber(selectedSurah);
            downloadItems.add(new PageItem(getAsbahaniFileUrl(surahNumber), getAsbahaniFileName(surahNumber)));
        }else {
            int from;
            int to;
            // If either end is the whole-surah choice, the range becomes 1 to the verse count; a
            // 7-verse surah gives 7 items. Otherwise both ends must be numeric text: from 3 to 5
            // gives three items, and from above to adds none, so the task gets an empty list.
            if (!selectedFromAya.equals("كاملة") && !selectedToAya.equals("كاملة")) {
                from = Integer.parseInt(selectedFromAya);
                to = Integer.parseInt(selectedToAya);
            } else {
                to = NetworkUtils.getSurahVerseCount(selectedSurah);
                from = 1;
            }
            for (; from <= to; from++) {
                Log.d("quean_link", ": " + getFileUrl(from));
                Log.d("quean_name", ": " + getFileName(from));
                downloadItems.add(new PageItem(getFileUrl(from), getFileName(from)));
            }
        }
        showDownloadDialog(downloadItems);
    }

    /**
     * Shows the word-search layout; its button hands the input field and result list to
     * FindWordClickListener.
     */
    public void showGotoPageDialog(){
    final View dialogView;
    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
    LayoutInflater inflater = getLayoutInflater();
    dialogView = inflater.inflate(R.layout.findword_dialouge, null);
    alertDialogBuilder.setView(dialogView);
    androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
    alertDialog.setCancelable(true);
    alertDialog.show();
    final EditText input = (EditText) dialogView.findViewById(R.id.find_word);
    final Button search = (Button) dialogView.findViewById(R.id.find);
    final ListView resultList = (ListView) dialogView.findViewById(R.id.listView);

        search.setOnClickListener(new FindWordClickListener(this, input, resultList));
   }

    /**
     * Fills choices and choiceLabels in the same order, so an index picked on the wheel maps to
     * the same entry in both. RepeatSelectionListener receives the picker type and position to
     * know which field to set.
     */
    public void showChoicesDialog( String pickerType,  String position){
        choices = new ArrayList<KeyValueData>();
        choiceLabels = new ArrayList<String>();
        String title ="";
        // An unknown pickerType matches no case and leaves the title empty and both lists empty.
        switch(pickerType){
            case "aya":
                // This starting value stays only when position is neither from nor to; both named
                // positions take the verse count of the surah currently shown in surahView.
                int max = 286;
                if(position.equals("from")){
                    max = NetworkUtils.getSurahVerseCount(surahView.getText().toString());
                    title = "قم باختيار رقم الآية ( من )";
                }else if(position.equals("to")){
                    max = NetworkUtils.getSurahVerseCount(surahView.getText().toString());
                    title = "قم باختيار رقم الآية ( إلى )";
                }
                // Index 0 is always the whole-surah choice, so verse n sits at index n; for a
                // 7-verse surah the wheel lists 8 entries.
                choices.add(new KeyValueData("كاملة","كاملة"));
                choiceLabels.add("كاملة");
                for (int i =1; i <=max; i++ ){
                    choices.add(new KeyValueData(i,i));
                    choiceLabels.add(String.valueOf(i));

                }
                break;
            case "repetition":
                title = "قم باختيار عدد مرات تكرار الآية";
                // Both repetition pickers use the same getCountOptions list, with each option's
                // value as its label.
                choices = NetworkUtils.getCountOptions();
                for (KeyValueData opt: choices){
                    choiceLabels.add(opt.getValue());
                }
                break;
            case "repetition_all":
                choices = NetworkUtils.getCountOptions();
                for (KeyValueData opt: choices){
                    choiceLabels.add(opt.getValue());
                }
                title = "قم باختيار عدد مرات تكرار المقطع";
                break;
        }
        WheelPicker wheelPicker = new WheelPicker<String>(context);
        wheelPicker.setTitle(title);
        wheelPicker.setItems(choiceLabels);
        wheelPicker.setConfirmText("تأكيد");
        wheelPicker.setOnSelectListener(new RepeatSelectionListener(this, pickerType, position));

        wheelPicker.setColor(context.getResources().getColor(R.color.colorPrimary));
        wheelPicker.setVisibleItemCount(5);
        wheelPicker.show();
    }

    /**
     * Depends on notificationManager already being built by initNotification; the view falls back
     * to the logo drawable as artwork when the media supplies none.
     */
    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(context).build();
        notificationManager.setPlayer(player);

        playerView = (PlayerView) this.findViewById(R.id.player_view);
        playerView.setPlayer(player);
        //always visible
        playerView.setControllerShowTimeoutMs(0);

        playerView.setDefaultArtwork(getResources().getDrawable(R.drawable.logo));
    }

    /**
     * Builds one ConcatenatingMediaSource for the session, and for each entry prefers a readable
     * downloaded file over the remote URL, so offline playback works for anything already fetched.
     */
    private void   playSurah(){
        subFolder = reciterData;

        com.google.android.exoplayer2.source.ConcatenatingMediaSource playlist = new com.google.android.exoplayer2.source.ConcatenatingMediaSource();
        if(folder.equals("asbahani")){
            int surahNumber = NetworkUtils.getSurahNumber(selectedSurah);

            File path = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "AhlQuranMp3/"+subFolder);
            // Same path that DownloadTask writes to, because both use subFolder set to reciterData
            // and the same file-name helper.
            File test_file = new File(path + "/" + getAsbahaniFileName(surahNumber));

            Uri uri;
            if(test_file.canRead()){
                uri = Uri.parse(test_file.getAbsolutePath());

            }else{
            uri = Uri.parse(getAsbahaniFileUrl(surahNumber));
            }

            playlist.addMediaSource(NetworkUtils.buildMediaSource(uri, context));
        }else {
            boolean all_files = true;
            String from;
            String to;
            // Both repetition values must be numeric text here; Integer.parseInt throws on
            // anything else, an empty selection included.
            int repeat_aya = Integer.parseInt(selectedRepetition);
            int repeat_all = Integer.parseInt(selectedRepetitionAll);
            if (!selectedFromAya.equals("كاملة") && !selectedToAya.equals("كاملة")) {
                from = selectedFromAya;
                to = selectedToAya;
            } else {
                from = "1";
                to = String.valueOf(NetworkUtils.getSurahVerseCount(selectedSurah));
            }

            // Order is set, then verse, then repeat. From 1 to 3 with repeat 2 and set repeat 2
            // queues 1,1,2,2,3,3,1,1,2,2,3,3, twelve sources.
            for (int j = 0; j < repeat_all; j++) { // loops set (all)
                for (int i = Integer.parseInt(from); i <= Integer.parseInt(to); i++) { // loop ayas

                    for (int j1 = 0; j1 < repeat_aya; j1++) { // loop repetition (each)


                        Uri uri;
                        Log.d("pathquran", ": " + getFileUrl(i));
                        File path = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS), "AhlQuranMp3/" + subFolder);
                        File test_file = new File(path + "/" + getFileName(i));
                        if(test_file.canRead()){

                            uri = Uri.parse(test_file.getAbsolutePath());
                            // all_files turns false once any entry is found locally. While it
                            // stays true and the network is down, an error toast is shown at the
                            // end of each set pass.
                            all_files = false;
                        }
                        else{

                            uri = Uri.parse(getFileUrl(i));
                        }


                        playlist.addMediaSource(NetworkUtils.buildMediaSource(uri, context));

                    }
                }
                if(all_files){
                    if(!NetworkUtils.isNetworkAvailable( this.context )) {
                        es.dmoral.toasty.Toasty.error(context, "تحقق من الاتصال بالانترنت")
                                .show();

                    }
                }
            }
        }
        // playWhenReady is true, the seek goes to window 0 at position 0, and prepare runs with
        // resetPosition false, so that start point is kept and playback begins once the first
        // source is ready.
        playerView.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(true);
        player.seekTo(0, 0L);
        player.prepare(playlist, false, false);

    }

    /**
     * The surah number is zero-padded to three digits: surah 12 gives 012.mp3.
     */
    public String getAsbahaniFileName(int sura){
        return String.format("%03d", sura)+".mp3";
    }

    public String getAsbahaniFileUrl(int sura){
        String sura_formatted = String.format("%03d", sura);
        return reciterPath + sura_formatted+".mp3";

    }
    /**
     * Surah and verse are each zero-padded to three digits: surah 2, verse 255 gives 002255.mp3.
     * The same name serves as the download target and as the local lookup in playSurah.
     */
    public String getFileName(int aya){
        int surah =  NetworkUtils.getSurahNumber(selectedSurah);
        String surah_formatted = String.format("%03d", surah);
        String aya_formatted = String.format("%03d", aya);
        return surah_formatted +aya_formatted+".mp3";
    }

    /**
     * Same name as getFileName with reciterPath in front, so the remote and local files match one
     * to one.
     */
    public String getFileUrl(int aya){
        int surah =  NetworkUtils.getSurahNumber(selectedSurah);
        String surah_formatted = String.format("%03d", surah);
        String aya_formatted = String.format("%03d", aya);
        return reciterPath + surah_formatted +aya_formatted+".mp3";

    }
    public boolean canWriteSettings() {

        // Settings.System.canWrite exists only from API 23; earlier versions always report false
        // here.
        if (Build.VERSION.SDK_INT >= 23)
        {
            return Settings.System.canWrite(this);
        }
        else
        {
            return false;
        }

    }


    /**
     * Downloads the items one after another on a background thread into
     * Downloads/AhlQuranMp3/<subFolder>, skipping files already readable there. The result is the
     * last error text seen, or null when none occurred; progress and counts go to progressDialog.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock wakeLock;
        List<PageItem> items;

        /**
         * downloadedCount also counts files that already existed, so success in onPostExecute
         * means each item is present, not that each was fetched.
         */
        int totalCount;
        int downloadedCount = 0;

        public DownloadTask(Context context, List<PageItem> items) {
            this.context = context;
            this.items = items;
        }


        @Override
        protected String doInBackground(String... sUrl) {

            totalCount = items.size();
            // makes sure the download folder exists
            getFileUri(subFolder);

            String response = null;
            for (PageItem downloadItem : items) {
                if(!downloading)
                    break;
                // Set before downloadFile and deleteFile run, because both read these fields
                // rather than taking arguments.
                currentFileName = downloadItem.getFileName();
                currentUrl = downloadItem.getRealPath();
                Log.d("download_mushaf", "Lien_apres: "+currentUrl);
                File path = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), "AhlQuranMp3/"+subFolder);
                File test_file = new File(path + "/" + downloadItem.getFileName());
                Log.d("download_mushaf", "test_file: "+test_file.getAbsolutePath());
                // Files that already exist are not fetched again, but they still count toward
                // downloadedCount below. A failed file is deleted, is not counted, and its error
                // stays the result.
                String error = null;
                if(!test_file.canRead()) {
                    error = downloadFile();
                }
                if (error != null) {
                    response = error;
                    deleteFile();
                }
                    // The network is checked after each item, and losing it stops the whole run
                    // even if that item finished. progressDialog.cancel must run on the UI thread,
                    // so it is posted there.
                    if(NetworkUtils.isNetworkAvailable( MushafActivity.this.context )){
                        if (error == null) downloadedCount++;
                    }else{
                        downloading = false;
                        MushafActivity.this.downloadTask.cancel(true);
                        runOnUiThread(() -> {
                            progressDialog.cancel();
                            Toast toast = Toast.makeText(MushafActivity.this.context, "تم الغاء التحميل", Toast.LENGTH_LONG);
                            toast.show();
                        });
                        break;
                    }
            }
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The partial wake lock is acquired before any download starts and released in
            // onPostExecute, or in onCancelled when the task is cancelled.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            wakeLock.acquire();
         // showDownloadDialog assigns progressDialog before execute, so this shows the dialog
         // built for this task.
         progressDialog.show();
        }

        /**
         * Streams currentUrl into Downloads/AhlQuranMp3/<subFolder>/<currentFileName> over a
         * NetCipher connection. Returns null on success or when cancelled mid-transfer, otherwise
         * text for the HTTP status or the exception; the finally block closes the streams and
         * disconnects in all cases.
         */
        private String downloadFile(){
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(currentUrl);

                connection = NetCipher.getHttpURLConnection(url);


                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // The folder must already exist; doInBackground creates it through getFileUri
                // before the loop. A missing folder makes this constructor throw, and the catch
                // returns that as the error text.
                output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS)+ "/AhlQuranMp3/"+subFolder+"/"+currentFileName);

                Log.d("download_mushaf", "output_file: "+output.toString());
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling; the partial file is removed
                    if (isCancelled()) {
                        input.close();
                        deleteFile();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                return e.toString();
            }
            finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressDialog.setProgress(progress[0]);
            progressDialog.setContent("تم تحميل "+downloadedCount+" من أصل "+totalCount);
        }

        @Override
        protected void onCancelled(String result) {
            wakeLock.release();
        }

        @Override
        protected void onPostExecute(String result) {
            wakeLock.release();
           progressDialog.dismiss();
            if(totalCount  == downloadedCount  ){
                es.dmoral.toasty.Toasty.success(MushafActivity.this.context, "تم تحميل كل الملفات بفضل الله", Toast.LENGTH_LONG).show();
            }
            else
            if (result != null) {
                es.dmoral.toasty.Toasty.error(MushafActivity.this.context, "حصل مشكل أثناء التحميل .. اعد مرة اخرى", Toast.LENGTH_LONG).show();
                // Removes the file named by currentFileName, which is the last item the loop
                // reached.
                deleteFile();
            }
            }
        }

    /**
     * Builds the same path downloadFile writes to, from subFolder and currentFileName, so it
     * targets whichever file those fields name at the time of the call.
     */
    public void deleteFile (){
        String fileName =   Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/AhlQuranMp3/"+subFolder+"/"+currentFileName;
        NetworkUtils.deletePath(fileName);
    }

    /**
     * The Uri is a FileProvider content Uri on API 24 and later and a plain file Uri before; the
     * authority has to match a provider declared for the app or getUriForFile throws.
     */
    public Uri getFileUri(String subfolder){
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, "com.example.apps.ahlquran.fileprovider", getMushafDirectory(""+subfolder));
        } else {
            return Uri.fromFile(getMushafDirectory(""+subfolder));
        }
    }
    /**
     * Creates Downloads/AhlQuranMp3/<subfolder> with any missing parents; returns null only when
     * mkdirs fails.
     */
    private static File getMushafDirectory(String subfolder) {
        File path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "AhlQuranMp3/"+subfolder);
        if (!path.exists()) {
            if (!path.mkdirs()) {
                return null;
            }
        }
        return path;
    }
}
