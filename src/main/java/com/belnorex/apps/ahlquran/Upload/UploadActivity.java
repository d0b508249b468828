/*
 * Lets the user pick a video through the system chooser and resolves the returned content Uri to a
 * file path through MediaStore. The path is shown and stored in videoPath. Pressing upload starts
 * an UploadTask, which reads videoPath and writes its result into responseView; both are
 * package-private for that reason. If upload is pressed before a video is chosen, the task
 * receives the empty path.
 */
package com.belnorex.apps.ahlquran.Upload;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.apps.ahlquran.R;

public class UploadActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult and checked in onActivityResult to recognise
     * the chooser's answer.
     */
    private static final int SELECT_VIDEO = 3;
    TextView responseView;
    /**
     * Empty until a video is chosen.
     */
    String videoPath = "";
    private Button chooseButton;
    private Button uploadButton;
    private TextView pathLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_activity);
        chooseButton = (Button) findViewById(R.id.buttonChoose);
        uploadButton = (Button) findViewById(R.id.buttonUpload);
        pathLabel = (TextView) findViewById(R.id.textView);
        responseView = (TextView) findViewById(R.id.textViewResponse);
        chooseButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    private void openVideoChooser() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select a Video "), SELECT_VIDEO);
    }

    private void uploadVideo() {
        UploadTask uploadTask = new UploadTask(this);
        uploadTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns another result code, so videoPath and the label keep their
        // previous values.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_VIDEO) {
                System.out.println("SELECT_VIDEO");
                Uri selectedImageUri = data.getData();
                videoPath = getVideoPath(selectedImageUri);
                pathLabel.setText(videoPath);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == chooseButton) {
            openVideoChooser();
        }
        if (v == uploadButton) {
            uploadVideo();
        }
    }

    /**
     * Reads column 0 of the first row of the picked Uri and keeps the text after the last colon as
     * the media id, so "video:42" gives "42". With no colon, lastIndexOf gives -1, and +1 makes it
     * 0, so the whole string is used. It then queries the external video table for that _ID and
     * returns its DATA column.
     */
    public String getVideoPath(Uri selectedImageUri) {
        Cursor imageCursor = getContentResolver().query(selectedImageUri, null, null, null, null);
        imageCursor.moveToFirst();
        String fullPath = imageCursor.getString(0);
        // Get ID
        String pid = fullPath.substring(fullPath.lastIndexOf(":")+1);
        imageCursor.close();
        // Get real path
        imageCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Video.Media._ID + " = ? ", new String[]{pid}, null);
        String path = "";
        // No matching row leaves the path as the empty string.
        if (imageCursor.moveToFirst()) {
            path = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Video.Media.DATA));
        }
        imageCursor.close();
        return path;
    }

}
