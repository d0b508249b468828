package com.belnorex.apps.ahlquran.download;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import info.guardianproject.netcipher.NetCipher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists downloadable mushafs and drives a page-by-page download of one of them into
 * Downloads/AhlQuran/<folder>, showing a blocking progress dialog while it runs.
 */
public class MushafAdapter extends RecyclerView.Adapter<MushafAdapter.MushafViewHolder> {
    private List<MushafInfo> items;
    // Tag for the Log
    private static final String TAG = "download_mushaf";
    // Members variables for the context and the fragment manager
    Context context;
    FragmentManager fragmentManager;
    Boolean dialogShown = false;
    /**
     * Static and shared by every adapter instance; the running task polls it before each page, so
     * setting it false stops the loop at the next page boundary.
     */
    public static boolean isDownloading;
    public List<PageItem> pages;
    /**
     * Read for the page file extension in doInBackground; it is never assigned here, so it must be
     * set before a download starts or the loop throws.
     */
    MushafInfo info;
    // Members variables for the ProgressDialog, the downloadUrl, fileName
    MaterialDialog progressDialog;
    String downloadUrl;
    DownloadTask task;
    String fileName;
    private String folderName;
    private Uri fileUri;

    public MushafAdapter(Context context, FragmentManager manager) {
        // set the context
        this.context = context;
        this.fragmentManager = manager;

        // Initialize list
        items = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    // Adds one item to the list and notifies the adapter
    private void addItem(MushafInfo item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    // method for creating a ViewHolder for each of the items in the list
    @Override
    public MushafViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item Layout
        // the second argument is the parent ViewGroup
        // which is the RecyclerView, so we need to specify this and the third argument to *False*
        // because the framework will take care of attaching it to the right parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_moyen, parent, false);
        // create a ViewHolder to hold the view of the inflated item
        return new MushafViewHolder(v);
    }

    // *********************************************************************************************** //
    // method for loading a bunch of items into the list of transfer object
    public void addItems(List<MushafInfo> currentItems) {
        for (MushafInfo item : currentItems) {
            addItem(item);
        }
    }

    /**
     * Replaces any dialog still showing and starts a new task. The dialog must be built before
     * execute(), because onPreExecute runs synchronously inside execute() and calls show() on it.
     */
    public void startDownload(List selectedPages) {

        // Cleared first so a previous task still looping sees the stop flag, then set again just
        // before the new task starts.
        isDownloading = false;
        Typeface hacenBold = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");

        if (dialogShown && progressDialog.isShowing())
            progressDialog.dismiss();
        // instantiate the DownloadTask for the selected pages
        task = new DownloadTask(context, selectedPages);
        progressDialog = new MaterialDialog.Builder(context)
                .content(context.getString(R.string.now_loading))
                .title(context.getString(R.string.now_loading_titre_mushaf))
                .cancelable(false)
                .typeface(hacenBold,hacenBold)
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .positiveColor(context.getResources().getColor(R.color.colorPrimary))
                .progressNumberFormat("%1d "+context.getString(R.string.sur)+" %2d")
                .positiveText(context.getString(R.string.cancel_loading))
                .onPositive(new CancelDownloadListener(this))
                .itemsColor(context.getResources().getColor(R.color.colorPrimary))
                .widgetColor(context.getResources().getColor(R.color.colorPrimary))
                .progress(false, 100, true)
                .build();
        isDownloading = true;
        // AsyncTask.execute() may be called only once per instance, which is why a new
        // DownloadTask is created on every call.
        task.execute();
        progressDialog.setOnCancelListener(new DownloadDismissListener(this));
        dialogShown = true;

    }

    @Override
    public void onBindViewHolder(MushafViewHolder holder, int position) {

        MushafInfo p = items.get(position);
        holder.title.setText(p.getTitle());
        // A mushaf counts as downloaded when its folder holds at least getPageCount() entries; any
        // file there counts.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AhlQuran/"+p.getFolder());
        File[] files = file.listFiles();
        boolean isExist;
        // listFiles() returns null when the folder is missing or unreadable; the resulting
        // exception is treated as not downloaded.
        try {
            isExist = (files.length >= p.getPageCount());
        }catch (Exception e){
            isExist=false;
        }

        if(isExist){
            holder.openButton.setText("فتح المصحف");
            holder.doneStatusButton.setVisibility(View.VISIBLE);
            holder.pendingStatusButton.setVisibility(View.GONE);
        }else{
            holder.openButton.setText("تحميل المصحف");
            holder.doneStatusButton.setVisibility(View.GONE);
            holder.pendingStatusButton.setVisibility(View.VISIBLE);
        }

        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, p));
        holder.openButton.setOnClickListener(new OpenClickListener(this, isExist, p));

    }

    /**
     * ViewHolder holding the views of a mushaf list item.
     */
    static class MushafViewHolder extends RecyclerView.ViewHolder {
        Button deleteButton;
        Button openButton;
        TextView title;
        ImageButton doneStatusButton;
        ImageButton pendingStatusButton;

        public MushafViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            title = (TextView) itemView.findViewById(R.id.name);
            openButton = (Button) itemView.findViewById(R.id.btn_open);
            deleteButton = (Button) itemView.findViewById(R.id.btn_delete);
            doneStatusButton = (ImageButton) itemView.findViewById(R.id.btn_status_true);
            pendingStatusButton = (ImageButton) itemView.findViewById(R.id.btn_status_false);

        }
    }

    /**
     * Remembers the folder for the task and the delete path, then queues every page from 1 to
     * getPageCount() inclusive; a page count of 0 starts a task with no pages.
     */
    public void requestDownload(MushafInfo p) {


        folderName= p.getFolder();


            if (NetworkUtils.isNetworkAvailable(context)){

            pages = new ArrayList<>();
            for(int i=1;i<=p.getPageCount();i++){
                pages.add(new PageItem(i));
            }

            startDownload(pages);

        } else {
            DialogHelper.showRewardDialog(context, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        }

    }

    public Uri getFileUri(String folderName) {

        // the folder could not be created
        if (getMushafFolder(folderName) == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, "com.example.apps.mushaf.fileprovider", getMushafFolder(folderName));
        } else {
            return Uri.fromFile(getMushafFolder(folderName));
        }
    }


    /**
     * Creates the folder on demand; a folder that already exists is returned unchanged.
     */
    private static File getMushafFolder(String folderName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AhlQuran/"+folderName);
        if (!file.exists() && !file.mkdirs()) {
            return null;
        } else {
            return file;
        }
    }

    // Showing a confirmation dialog before deleting.
    public void showConfirmDialog(final String path, Context context,String title,String description,int drawable) {

        LayoutInflater linf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedLayout = linf.inflate(R.layout.reward_dialogue, null, false);
        TextView textSucces = (TextView) inflatedLayout.findViewById(R.id.text_succes);
        ImageView icon = (ImageView) inflatedLayout.findViewById(R.id.image_icon);
        icon.setImageResource(drawable);
        Typeface hacenBold = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        textSucces.setTypeface(hacenBold);
        textSucces.setText(description);

        final com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder dialog = com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder.getInstance(context);
        dialog.withTitle(title);
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.withMessage(null);
        dialog.isCancelableOnTouchOutside(false);
        dialog.setCustomView(inflatedLayout, context);
        dialog.withButton1Text("تأكيد الحذف");
        dialog.withButton2Text("إلغاء");
        dialog.setButton1Click(new ConfirmDeleteListener(this,dialog,path));
        dialog.setButton2Click(new CancelDeleteListener(this,dialog));
        dialog.withDuration(100);
        dialog.withEffect(com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype.Shake);
        dialog.show();

    }

    // Deleting the downloaded file if the downloading interrupts
    public void deleteFiles() {
       NetworkUtils.deletePath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/AhlQuran/" + folderName +"/"+ fileName);
    }

    class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock wakeLock;
        List<PageItem> pages;
        int total;
        int completed=0;

        public DownloadTask(Context context, List<PageItem> pages) {
            this.context = context;
            this.pages = pages;

        }
        // taking a wake lock and showing the progress dialog when download starts
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DownloadTask.class.getName());
            wakeLock.acquire();
            progressDialog.show();

        }
        /**
         * The varargs URL argument is unused; every page URL is built from folderName and the page
         * file name.
         */
        @Override
        protected String doInBackground(String... sUrl) {

            total=pages.size();
            fileUri = getFileUri(folderName);
            String result = null;
            // Create it if it is not there
            if (fileUri != null) {

                for(PageItem page:pages){

                    if(!isDownloading) {
                        return result;
                    }

                    // These are adapter fields, not locals, because downloadFile and deleteFiles
                    // read the same values.
                    fileName=page.getPage()+"."+info.getFormat();

                    downloadUrl = System.getProperty("ahlquran.mushaf_url", "https://mushaf-host.example/uploads/mushaf/") + folderName + "/" + fileName;
                    Log.d(TAG, "Lien_apres: " + downloadUrl);

                    File testFile =
                            new File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                    "AhlQuran/" + folderName);
                    File testFile2 =
                            new File(
                                    testFile+"/"+page.getPage()+"."+info.getFormat());

                    Log.d(TAG, "test_file: " + testFile2.getAbsolutePath());

                    // Pages already present and readable are skipped, so a download that was
                    // interrupted resumes where it stopped. A failed page is deleted and its error
                    // stays the result.
                    String error = null;
                    if (!testFile2.canRead()) {
                        error = downloadFile();
                    }
                    if (error != null) {
                        result = error;
                        deleteFiles();
                    }

                    // Checked after every page. Losing the network aborts the whole task; the
                    // dialog and the toast are handed to the main thread.
                    if (!NetworkUtils.isNetworkAvailable(MushafAdapter.this.context)) {

                        isDownloading = false;
                        task.cancel(true);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            progressDialog.cancel();
                            Toast.makeText(MushafAdapter.this.context,"تم الغاء التحميل" ,Toast.LENGTH_LONG).show();
                        });
                        return result;
                    }

                    // Counts every page the loop gets through that was skipped or downloaded.
                    // onPostExecute reports success when this equals total.
                    if (error == null) completed++;

                }

            }
            return result;
        }


        // download task
        private String downloadFile(){
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(downloadUrl);

                connection = NetCipher.getHttpURLConnection(url);
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file

                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // Might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/AhlQuran/" + folderName +"/"+ fileName);
                Log.d(TAG, "output_file: " + output.toString());


                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow cancelling the task
                    if (isCancelled()) {

                        // On cancellation the partial file is removed.
                        input.close();
                        deleteFiles();
                        return null;
                    }

                    // publishing the progress...
                    total += count;
                    if (fileLength > 0) // only if total length is known
                    {
                        // The percentage is for the current page only. For example, 2048 bytes of
                        // 8192 gives 2048*100/8192 = 25. The value is computed in long, so the
                        // multiplication does not overflow int.
                        publishProgress((int) (total * 100 / fileLength));
                    }

                    output.write(data, 0, count);
                }

            } catch (Exception e) {
                return e.toString();
            } finally {
                // The output is closed before the input; one IOException here skips the remaining
                // close, and is ignored.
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
                // The bar shows the current page percentage, while the text shows pages completed
                // out of total.
                progressDialog.setProgress(progress[0]);
                progressDialog.setContent("تم تحميل "+completed+" من أصل "+total);


        }

        @Override
        protected void onCancelled(String result) {
            wakeLock.release();
        }

        @Override
        protected void onPostExecute(String result) {
            wakeLock.release();
            progressDialog.dismiss();
            // All pages were reached: the toast is shown and the content fragment replaces the
            // container, with the transaction added to the back stack. Otherwise, a page's error
            // triggers the toast and the deletion of the last page attempted.
            if(total==completed){
                Toast.makeText(MushafAdapter.this.context, "تم تحميل كل الملفات بفضل الله", Toast.LENGTH_LONG).show();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.myContainer, ContentFragment.newInstance());
                fragmentTransaction.addToBackStack("التسجيل");
                fragmentTransaction.commit();
            }else if (result != null) {
                Toast.makeText(MushafAdapter.this.context, "حصل مشكل أثناء التحميل .. اعد مرة اخرى", Toast.LENGTH_LONG).show();
                deleteFiles();
            }

        }
    }
}
