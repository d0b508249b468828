/*
 * Deletes a downloaded mushaf once the user confirms in the delete dialog, then shows the download
 * list again.
 */
package com.belnorex.apps.ahlquran.download;

import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

import java.io.File;

class ConfirmDeleteListener implements View.OnClickListener {
    final MushafAdapter adapter;
    final com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder dialog;
    final String fileName;

    ConfirmDeleteListener(MushafAdapter adapter0, com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder dialog0, String fileName0) {
        adapter = adapter0;
        dialog = dialog0;
        fileName = fileName0;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The target is a folder named by fileName under AhlQuran in the public Downloads
        // directory, and it is removed together with everything inside it.
        File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AhlQuran/" + fileName);
        // Only a successful delete shows the success toast and swaps in a new ContentFragment, so
        // the list is built again from scratch. On failure the dialog is already closed and
        // nothing else happens.
        if (NetworkUtils.deleteRecursive(newFile)) {
            es.dmoral.toasty.Toasty.success(adapter.context, "تم حذف ملفات المصحف بنجاح").show();
            FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
            transaction.replace(R.id.myContainer, ContentFragment.newInstance());
            // Adding the transaction to the back stack lets the back button return to the previous
            // screen.
            transaction.addToBackStack("التسجيل");
            transaction.commit();
        }
    }
}
