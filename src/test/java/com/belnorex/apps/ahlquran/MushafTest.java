/*
 * Covers the Mushaf download screen, MushafActivity's page reader, its index and search,
 * recitation, and its settings. Downloads run off the main thread and end with a toast, so
 * waitUntil polls ShadowToast while pumping the main looper, instead of relying on app.idle alone.
 * Pages land in the public Downloads folder under AhlQuran/tajwid and ayat audio under AhlQuranMp3
 * per reciter. The page number and title are read from the static fields of PageCurlView and
 * MushafActivity. Download failures are produced either by pointing ahlquran.mushaf_url at a
 * folder the server lacks, or by going offline right after a download starts.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.belnorex.apps.ahlquran.A_Mushaf.MushafActivity;
import com.belnorex.apps.ahlquran.A_Mushaf.PageCurlView;
import com.google.android.exoplayer2.Timeline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Mushaf editions, the page reader, its index and search, and recitation. */
@RunWith(RobolectricTestRunner.class)
public class MushafTest {
    final AppDriver app = new AppDriver();
    /**
     * The directory where the tests check the files the app downloads or deletes.
     */
    final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    @Before
    public void signIn() {
        app.signedIn("teacher_id", 1, 2);
        app.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Runs the main thread until the background download reports, at most 60 s. */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 1200 rounds of 50 ms give the 60 s cap. On timeout the loop just ends, leaving the
        // following assertion to fail.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        app.idle();
    }

    /**
     * Compared exactly with the latest toast text.
     */
    static final String FAILED = "حصل مشكل أثناء التحميل .. اعد مرة اخرى", CANCELLED = "تم الغاء التحميل";

    /** Starts a download and waits for its end, told by its toast; its wake lock is then released. */
    private void download(Runnable start, String toast) throws InterruptedException {
        // Resetting the toasts means the wait ends on the first toast of this download, which must
        // then be the expected one.
        ShadowToast.reset();
        start.run();
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The wake lock held during the download must already be released when the download ends.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    private MushafActivity openReader() {
        // Opens the tajwid edition at page index 0 in day mode, with 604 jpg pages.
        Intent intent = new Intent(app.app, MushafActivity.class).putExtra("pagenos", 0).putExtra("nightmode", 0)
                .putExtra("folder", "tajwid").putExtra("format", "jpg").putExtra("nb_page", 604);
        return (MushafActivity) app.launch(intent);
    }

    private String title() {
        // The toolbar is a static field of MushafActivity, so this reads the title of the current
        // reader.
        return MushafActivity.toolbar.getTitle().toString();
    }

    @Test
    public void anEditionDownloadsItsPagesAndOpensOnPageOne() throws Exception {
        app.open("download.ContentFragment");
        app.click("تحميل المصحف");
        waitUntil(() -> "تم تحميل كل الملفات بفضل الله".equals(ShadowToast.getTextOfLatestToast()));
        // One file per page, 604 in all.
        assertEquals(604, new File(downloads, "AhlQuran/tajwid").list().length);
        app.click("فتح المصحف");
        assertTrue(app.activity instanceof MushafActivity);
        // currentPage counts from 0, while the title shows page 1.
        assertEquals(0, PageCurlView.currentPage);
        assertEquals("سورة الفاتحة - 1", title());
        PageCurlView page = (PageCurlView) find(app.activity.getWindow().getDecorView(), PageCurlView.class);
        assertNotNull(page.getDrawable());
        // a swipe to the right turns to the next page
        long t = android.os.SystemClock.uptimeMillis();
        // The events go straight to the page view: a move from x 50 to 250 within 20 ms.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 200, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 250, 200, 0));
        assertEquals(1, PageCurlView.currentPage);
        assertEquals("سورة البقرة - 2", title());
    }

    @Test
    public void cancellingADownloadStopsItAndLeavesTheEditionToDownload() throws Exception {
        app.open("download.ContentFragment");
        app.click("تحميل المصحف");
        app.click("إلغاء");
        waitUntil(() -> "تم الغاء التحميل".equals(ShadowToast.getTextOfLatestToast()));
        app.idle();
        // Fewer than 604 files shows the download stopped partway; the screen offers the download
        // again and no open button.
        assertTrue(new File(downloads, "AhlQuran/tajwid").list().length < 604);
        assertNotNull(app.find("تحميل المصحف"));
        assertEquals(null, app.find("فتح المصحف"));
    }

    @Test
    public void anEditionWhosePagesFailOrWhoseNetworkDropsIsNotReportedDownloaded() throws Exception {
        app.open("download.ContentFragment");
        // Pages are requested from a folder the server does not have, so each request fails. The
        // host is restored before the second run, so that failure comes from going offline.
        System.setProperty("ahlquran.mushaf_url", app.server.baseUrl() + "files/none/");
        download(() -> app.click("تحميل المصحف"), FAILED);
        System.setProperty("ahlquran.mushaf_url", app.server.baseUrl() + "files/mushaf/");
        download(() -> {
            // performClick skips app.click's idle, so the network is cut while the download is
            // still running.
            app.find("تحميل المصحف").performClick();
            app.offline();
        }, CANCELLED);
        assertNotNull(app.find("تحميل المصحف"));
    }

    @Test
    public void deletingAnEditionRemovesItsFiles() throws Exception {
        File folder = new File(downloads, "AhlQuran/tajwid");
        // A single page file is enough for the folder to exist, so the delete has something to
        // remove.
        folder.mkdirs();
        assertTrue(new File(folder, "1.jpg").createNewFile());
        app.open("download.ContentFragment");
        app.click("حذف");
        app.click("تأكيد الحذف");
        assertFalse(folder.exists());
        assertTrue(app.screen().contains("toast: تم حذف ملفات المصحف بنجاح"));
    }

    @Test
    public void searchingAWordListsItsAyatAndAResultOpensItsPage() {
        openReader();
        app.click("بحث");
        app.type("find_word", "المفلحون");
        app.click("find");
        // The row text in the results list is shortened with three dots, and the click matches it
        // exactly.
        app.click("أولئك على هدى من ربهم وأو...");
        assertEquals(1, PageCurlView.currentPage);
        assertEquals("سورة البقرة - 2", title());
    }

    @Test
    public void goingToASurahFromTheIndexOpensItsPage() {
        openReader();
        app.click("الفهرس");
        app.click("البقرة");
        assertTrue(app.activity instanceof MushafActivity);
        assertEquals(1, PageCurlView.currentPage);
        assertEquals("سورة البقرة - 2", title());
    }

    /** Picks a value on the wheel dialog the activity opened and confirms it. */
    private void wheel(String open, String value) {
        app.click(open);
        // setValue receives the index of the wanted label, which equals the picker's value when
        // its range starts at 0.
        NumberPicker picker = (NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        app.click("تأكيد");
    }

    /**
     * Depth-first, the root included, returning the first view of the type; unlike the driver's
     * lookup, it ignores whether the view is shown.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aRecitationRangeQueuesEachAyaWithItsRepetitions() {
        openReader();
        app.click("nav_home");
        app.click("play");
        // Play without a reciter only shows a toast, as it does next without a repetition count.
        assertTrue(app.screen().contains("toast: قم باختيار القارئ"));
        app.click("select_reciter");
        app.click("القارئ ياسين الجزائري - ورش");
        // The range runs from aya 1 to aya 2 of surah 1.
        wheel("select_to_aya", "2");
        app.click("play");
        assertTrue(app.screen().contains("toast: قم باختيار عدد مرات تكرار الآية"));
        wheel("select_repetetion", "2");
        wheel("select_repetetion_all", "2");
        app.click("play");
        Timeline timeline = ((MushafActivity) app.activity).player.getCurrentTimeline();
        List<String> queued = new ArrayList<>();
        for (int i = 0; i < timeline.getWindowCount(); i++) {
            String uri = timeline.getWindow(i, new Timeline.Window()).mediaItem.localConfiguration.uri.toString();
            queued.add(uri.substring(uri.lastIndexOf('/') + 1));
        }
        // Two passes of the range, each aya twice: 2 × 2 × 2 = 8 entries. Each name is the surah
        // and the aya, each padded to three digits.
        assertEquals(List.of("001001.mp3", "001001.mp3", "001002.mp3", "001002.mp3",
                "001001.mp3", "001001.mp3", "001002.mp3", "001002.mp3"), queued);
    }

    @Test
    public void downloadingARecitationRangeStoresEachAyaFile() throws Exception {
        openReader();
        app.click("القرآن");
        app.click("select_reciter");
        app.click("القارئ ياسين الجزائري - ورش");
        // Starting at aya 6 of the seven-aya surah 1 stores exactly two files, one per aya.
        wheel("select_from_aya", "6");
        app.click("download");
        waitUntil(() -> "تم تحميل كل الملفات بفضل الله".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("001006.mp3", "001007.mp3"),
                java.util.Arrays.stream(new File(downloads, "AhlQuranMp3/yassin_al_jazaery").list()).sorted().toList());
    }

    @Test
    public void aRecitationDownloadThatFailsOrLosesTheNetworkIsNotReportedDone() throws Exception {
        openReader();
        app.click("القرآن");
        app.click("select_reciter");
        app.click("إبراهيم الدوسري - ورش"); // the stand-in has none of his files
        wheel("select_from_aya", "6");
        download(() -> app.click("download"), FAILED);
        app.click("القرآن");
        app.click("select_reciter");
        app.click("القارئ ياسين الجزائري - ورش");
        download(() -> {
            // performClick skips the idle, so going offline interrupts the running download.
            app.find("download").performClick();
            app.offline();
        }, CANCELLED);
    }

    @Test
    public void theReaderRecreatedKeepsItsEdition() {
        openReader();
        // recreate builds a new activity instance. The driver's reference is switched to the
        // resumed MushafActivity, because clicks on the old one would reach a destroyed window.
        app.activity.recreate();
        app.idle();
        app.activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof MushafActivity).findFirst().get();
        app.click("القرآن");
        assertTrue(app.screen(), app.screen().contains("تحميل الملفات الصوتية"));
    }

    private void writeSettings(int mode) {
        // Sets the app-op mode that decides whether the app may write system settings: ERRORED
        // denies it and ALLOWED grants it.
        shadowOf((AppOpsManager) app.app.getSystemService(android.content.Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.app.getPackageName(), mode);
    }

    @Test
    public void settingsToggleThePageSoundAndSetTheBrightnessOnceAllowedAndTheBarLeaves() {
        openReader();
        app.click("fab");
        app.click("صوت الانتقال : مشغل");
        assertFalse(PageCurlView.pageSoundEnabled);
        assertFalse(app.app.getSharedPreferences("com.google.android.gms.xml", 0).getBoolean("page_Sound_", true));
        app.click("صوت الانتقال : معطل");
        assertTrue(PageCurlView.pageSoundEnabled);
        app.click("إضاءة الشاشة"); // the permission prompt, which the user allows
        writeSettings(AppOpsManager.MODE_ERRORED);
        app.click("إضاءة الشاشة");
        // While writing settings is denied, the app opens the system's write-settings screen,
        // which the driver records as an external intent.
        assertTrue(app.screen().contains("intent: " + Settings.ACTION_MANAGE_WRITE_SETTINGS));
        writeSettings(AppOpsManager.MODE_ALLOWED);
        app.click("إضاءة الشاشة");
        SeekBar bar = (SeekBar) app.find("seekBar1");
        bar.setProgress(51);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand to
        // apply the value.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(51, Settings.System.getInt(app.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        // The window brightness is the system value divided by 255: 51 / 255 = 0.2.
        assertEquals(0.2f, app.activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // the bottom bar's second item leaves the reader for the main screen
        app.back();
        app.back();
        app.click("إعدادات");
        assertTrue(app.activity instanceof MainActivity2);
    }
}
