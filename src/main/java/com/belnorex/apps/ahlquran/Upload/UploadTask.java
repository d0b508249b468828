package com.belnorex.apps.ahlquran.Upload;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.text.method.LinkMovementMethod;

import com.belnorex.apps.ahlquran.MainActivity2;

/**
 * Uploads the file saved under "compressed_file_path_1" in the background and shows the returned
 * URL as a link.
 */
class UploadTask extends AsyncTask<Void, Void, String> {

    final UploadActivity activity;
    ProgressDialog progressDialog;

    UploadTask(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // The dialog from onPreExecute is dismissed on the UI thread once the upload returns.
        progressDialog.dismiss();
        activity.responseView.setText(
                Html.fromHtml(
                        "<b>Uploaded at <a href='" + response + "'>" + response + "</a></b>"
                )
        );
        // Without a link movement method the anchor from fromHtml renders but is not clickable.
        activity.responseView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, "Uploading File", "Please wait...", false, false);
    }

    @Override
    protected String doInBackground(Void... params) {
        VideoUploader uploader = new VideoUploader();
        // Falls back to an empty path when no compressed file path has been stored.
        String filepath = MainActivity2.prefs.getString("compressed_file_path_1", "");
        return uploader.upload(filepath);
    }
}
