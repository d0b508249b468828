/*
 * Each test starts an AppDriver, stores a teacher's sign-in, starts the app and opens a drawer
 * entry by its label. It then checks screen text, adapter counts, recorded outside intents and the
 * backend's uploads table. The upload tests register a ContentProvider under the media documents
 * and MediaStore authorities so that a picked content URI resolves to a temp file. upload then
 * polls until the reply text fills.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.apps.ahlquran.Gallery.ImagesFragment;
import com.belnorex.apps.ahlquran.Upload.UploadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** Galleries with their images and slider, the partners grid, and the video upload screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryBrandsUploadTest {
    final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    /** Signs in as the teacher and picks a drawer item. */
    private void drawer(String item) {
        // Stores teacher_id 1 with user_id 2 before the app starts, so it opens past the login
        // screen.
        app.signedIn("teacher_id", 1, 2);
        app.start();
        // menu_button is found by its id name; the drawer item is found by its text.
        app.click("menu_button");
        app.click(item);
    }

    @Test
    public void galleriesOpenTheirImagesAndTheSliderAtTheTappedOne() {
        drawer("معرض الصور");
        // The screen lists texts separated by ", ", so this checks that two texts sit next to each
        // other in order.
        assertTrue(app.screen(), app.screen().contains("حفل ختم القرآن, مسابقة الحفظ"));
        app.click("مسابقة الحفظ");
        assertTrue(app.fragment() instanceof ImagesFragment);
        RecyclerView images = (RecyclerView) app.find("listeRecycler");
        assertEquals(2, images.getAdapter().getItemCount());
        // The second image view is tapped directly, not through AppDriver.click, so an explicit
        // idle follows.
        images.getChildAt(1).performClick();
        app.idle();
        assertTrue(app.screen(), app.screen().contains("dialog: [2 of 2]"));
    }

    @Test
    public void showcaseEntriesOfTheDrawerOpenTheirImagesAndPages() {
        drawer("نظام أهل القرآن");
        assertEquals(2, ((RecyclerView) app.find("listeRecycler")).getAdapter().getItemCount());
        app.click("طلب نسخة من النظام");
        assertTrue(app.screen().contains("intent: android.intent.action.VIEW https://school-portal.example/home"));
        app.click("menu_button");
        app.click("موقع مدرسة الرجاء والتفوق");
        assertEquals(1, ((RecyclerView) app.find("listeRecycler")).getAdapter().getItemCount());
        app.click("مشاهدة الموقع");
        // The first tap is expected to record no intent; only the second one does.
        assertFalse("the first tap only arms the button", app.screen().contains("intent:"));
        app.click("مشاهدة الموقع");
        assertTrue(app.screen().contains("intent: android.intent.action.VIEW https://school-site.example/"));
        app.click("menu_button");
        app.click("تطبيق البيام بين يديك");
        app.click("تحميل التطبيق");
        assertTrue(app.screen().contains("intent: android.intent.action.VIEW market://details?id=com.belnorex.apps.bem"));
    }

    @Test
    public void brandsGridOpensThePartnersLink() {
        drawer("الشركاء والرعاة");
        String screen = app.screen();
        assertTrue(screen, screen.contains("مكتبة النور, كتب ومصاحف ووسائل تعليمية., دار الحفاظ"));
        app.click("دار الحفاظ");
        assertTrue(app.screen().contains("intent: android.intent.action.VIEW https://example.com/"));
    }

    @Test
    public void pickedVideoReachesTheUploadHostWithProgressShown() throws Exception {
        drawer("رفع فيديو");
        assertTrue(app.activity instanceof UploadActivity);
        app.click("buttonChoose");
        assertTrue(app.screen().contains("intent: android.intent.action.CHOOSER"));
        File video = File.createTempFile("lesson", ".mp4");
        // A four-byte file, so the uploads row is expected to show a size of 4.
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/video%3A7");
        // The path is static because Robolectric creates the provider instance itself.
        Media.path = video.getPath();
        Robolectric.setupContentProvider(Media.class, "com.android.providers.media.documents");
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ((UploadActivity) app.activity).onActivityResult(3, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(app.screen().contains(video.getPath()));

        String response = upload();
        // during is taken right after the tap, so it is expected to show the progress dialog.
        assertTrue(response, response.contains("dialog: [Uploading File, Please wait...]"));
        assertTrue(response, response.contains("Uploaded at File uploaded successfully"));
        assertEquals(video.getName(), app.server.table("uploads").get(0).get("name"));
        assertEquals(4L, ((Number) app.server.table("uploads").get(0).get("size")).longValue());
        // Deletes the copy kept in the server's uploads folder along with the temp file, so later
        // runs start without it.
        new File("stubs/server/files/uploads/" + video.getName()).delete();
        video.delete();
    }

    @Test
    public void uploadWithoutAVideoShowsTheError() throws Exception {
        drawer("رفع فيديو");
        String response = upload();
        // With nothing picked, the reply is expected to name a FileNotFoundException and the
        // uploads table stays empty.
        assertTrue(response, response.contains("Uploaded at java.io.FileNotFoundException"));
        assertTrue(app.server.table("uploads").isEmpty());
    }

    /** Taps upload: the screen while the upload runs, then the screen once its reply is shown. */
    private String upload() throws Exception {
        app.activity.findViewById(R.id.buttonUpload).performClick();
        String during = app.screen();
        TextView reply = (TextView) app.activity.findViewById(R.id.textViewResponse);
        // Polls up to 100 times, each a 50 ms sleep plus an idle, until the reply view has text.
        // After that it returns whatever shows.
        for (int i = 0; i < 100 && reply.getText().length() == 0; i++) {
            Thread.sleep(50);
            app.idle();
        }
        return during + "\n" + app.screen();
    }

    /** The device's media store: a picked document resolves to the video's file. */
    public static class Media extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query returns the same single row, whatever the URI or projection: document id
            // video:7 and the DATA column set to path.
            MatrixCursor row = new MatrixCursor(new String[]{"document_id", MediaStore.Video.Media.DATA});
            row.addRow(new Object[]{"video:7", path});
            return row;
        }
        /**
         * The remaining operations change nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
