/*
 * Displays one page image of a mushaf edition read from public Downloads storage, and turns pages
 * on horizontal flings. All page state lives in static fields, so every instance reads and writes
 * the same currentPage, pageCount, folder, format and nightMode. These must be set before a page
 * is shown, since showPage builds the file path from them. turnTo checks the bounds, moves
 * currentPage, plays the click and reloads the image through showPage. It then refreshes
 * MushafActivity's page number and toolbar title from the sura that QuranDatabase gives for the
 * page.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;

import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The Mushaf page: shows page currentPage + 1 of the downloaded edition
 * (Downloads/AhlQuran/<folder>/<page>.<format>). A swipe turns the page, right to left as in a
 * mushaf, with the page sound when enabled. The page state is shared: MushafActivity sets it on
 * the instance it creates, and the page in its layout shows it.
 */
public class PageCurlView extends androidx.appcompat.widget.AppCompatImageView {
    /** 0-based page shown. */
    public static int currentPage;
    /**
     * Number of pages; turnTo accepts only indexes 0 to pageCount - 1.
     */
    public static int pageCount;
    /** 0 while no turn is in progress. */
    public static int pageState;
    /** 1 shows the page inverted (white text on black). */
    public static int nightMode;
    /**
     * Folder under Downloads/AhlQuran that holds this edition's page files.
     */
    public static String folder;
    /**
     * File extension of the page images, written after the 1-based page number.
     */
    public static String format;
    public static Boolean pageSoundEnabled = true;

    private final GestureDetector gestures;

    public PageCurlView(Context context) {
        this(context, null);
    }

    public PageCurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true, so the view keeps
                // getting the move and up events that the detector needs to report a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A swipe to the right brings the next page, as pages turn in an Arabic mushaf.
                if (Math.abs(velocityX) > Math.abs(velocityY))
                    turnTo(velocityX > 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
        // Only a view inflated from a layout (attrs set) loads the current page at once; one built
        // in code with the one-argument constructor stays empty until turnTo.
        if (attrs != null)
            showPage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Shows the given 0-based page, if it exists, and updates the reader's page and title. */
    public void turnTo(int page) {
        // Out-of-range pages and the page already shown return early, with no sound, reload or
        // lookup: with pageCount 10, a fling past index 9 does nothing.
        if (page < 0 || page >= pageCount || page == currentPage)
            return;
        pageState = 1;
        currentPage = page;
        if (pageSoundEnabled)
            playSoundEffect(SoundEffectConstants.CLICK);
        showPage();
        MushafActivity.pageNumber = currentPage + 1;
        QuranDatabase db = QuranDatabase.getInstance(getContext());
        db.open();
        // The database works with 1-based pages, so index 4 looks up page 5.
        int sura = db.getSuraByPage(currentPage + 1);
        db.close();
        if (MushafActivity.toolbar != null)
            MushafActivity.toolbar.setTitle(NetworkUtils.getSurahName(sura) + " - " + (currentPage + 1));
        // pageState goes back to 0 only after the image and the title are updated, all within this
        // call.
        pageState = 0;
    }

    private void showPage() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "AhlQuran/" + folder + "/" + (currentPage + 1) + "." + format);
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing or unreadable file clears the image instead of leaving the previous page
            // on screen.
            setImageBitmap(null);
        }
        // The filter is set again each time a page is shown, so a change to nightMode appears at
        // the next page shown.
        if (nightMode == 1) {
            // Each colour channel becomes 255 minus itself and alpha is kept, so a pixel with red
            // 30 turns to red 225.
            setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})));
        } else {
            clearColorFilter();
        }
    }
}
