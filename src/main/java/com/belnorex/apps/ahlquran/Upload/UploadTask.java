/*
 * Runs in three steps: onPreExecute opens a progress dialog on the UI thread, doInBackground
 * passes the activity's videoPath to VideoUploader.upload on a worker thread, and onPostExecute
 * dismisses the dialog and writes the returned string into the activity's responseView.
 */
package com.belnorex.apps.ahlquran.Upload;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.text.method.LinkMovementMethod;

/**
 * Uploads the picked video in the background and shows the returned URL as a link.
 */
class UploadTask extends AsyncTask<Void, Void, String> {

    final UploadActivity activity;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, which AsyncTask runs in that order
     * on the UI thread.
     */
    ProgressDialog progressDialog;

    UploadTask(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        progressDialog.dismiss();
        activity.responseView.setText(
                Html.fromHtml(
                        "<b>Uploaded at <a href='" + response + "'>" + response + "</a></b>"
                )
        );
        // Without LinkMovementMethod, the anchor built by Html.fromHtml would be styled as a link
        // but would not react to taps.
        activity.responseView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the user cannot close it while the upload is still running.
        progressDialog = ProgressDialog.show(activity, "Uploading File", "Please wait...", false, false);
    }

    @Override
    protected String doInBackground(Void... params) {
        VideoUploader uploader = new VideoUploader();
        // An empty path when no video has been picked.
        String filepath = activity.videoPath;
        return uploader.upload(filepath);
    }
}
