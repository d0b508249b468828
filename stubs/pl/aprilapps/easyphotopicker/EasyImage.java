// Stand-in for EasyImage 3.x (not served by any registry here): only the members the app calls.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Picks images with a standard ACTION_GET_CONTENT intent (no camera) and copies each picked Uri to a file. */
public class EasyImage {
    private static final int REQUEST_CHOOSER = 0x3479;
    private final Context context;
    private final boolean copyToGallery, allowMultiple;
    private final String folderName;

    private EasyImage(Builder b) {
        context = b.context;
        copyToGallery = b.copyToGallery;
        allowMultiple = b.allowMultiple;
        folderName = b.folderName;
    }

    public void openChooser(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(pick, REQUEST_CHOOSER);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        if (requestCode != REQUEST_CHOOSER)
            return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCanceled(MediaSource.CHOOSER);
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++)
            uris.add(clip.getItemAt(i).getUri());
        if (uris.isEmpty() && data.getData() != null)
            uris.add(data.getData());
        File dir = copyToGallery ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName)
                : new File(context.getCacheDir(), "EasyImage");
        try {
            dir.mkdirs();
            MediaFile[] files = new MediaFile[uris.size()];
            for (int i = 0; i < files.length; i++) {
                File file = new File(dir, "picked_" + System.currentTimeMillis() + "_" + i + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(uris.get(i));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; )
                        out.write(buf, 0, n);
                }
                files[i] = new MediaFile(file);
            }
            callback.onMediaFilesPicked(files, MediaSource.CHOOSER);
        } catch (Exception e) {
            callback.onImagePickerError(e, MediaSource.CHOOSER);
        }
    }

    public static class Builder {
        private final Context context;
        private boolean copyToGallery, allowMultiple;
        private String folderName = "EasyImage";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            this.copyToGallery = copy;
            return this;
        }

        /** Only the gallery and documents are offered: there is no camera capture. */
        public Builder setChooserType(ChooserType type) {
            return this;
        }

        public Builder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public EasyImage build() {
            return new EasyImage(this);
        }
    }
}
