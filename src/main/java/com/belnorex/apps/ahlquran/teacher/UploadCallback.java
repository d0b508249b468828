/*
 * Handles the server's reply to a teacher profile update. When the message is "Succes", it shows a
 * reward dialog and stores the new password. If the reply names an image, it also updates the
 * avatar and the stored image. It then writes the user to QuranDatabase and turns off editing on
 * the form. A network failure logs the error and shows a toast. In every case the fragment's
 * progressDialog ends up dismissed.
 */
package com.belnorex.apps.ahlquran.teacher;

import android.util.Log;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.User;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadCallback implements Callback<User> {
    final User user;
    final String password;
    final TeacherInfoFragment fragment;

    UploadCallback(TeacherInfoFragment teacherInfoFragment, String password, User user) {
        this.fragment = teacherInfoFragment;
        this.password = password;
        this.user = user;
    }

    @Override
    public void onFailure(Call<User> call, Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append("onFailure: ");
        sb.append(th.getMessage());
        Log.d("upload_log", sb.toString());
        this.fragment.progressDialog.dismiss();
        Toast.makeText(this.fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<User> call, Response<User> response) {
        boolean succeeded;
        String errorMessage;
        String successStatus = "Succes";
        if (response.body() != null) {
            String message = response.body().getMessage();
            if (message != null) {
                if (message.equals(successStatus)) {
                    String image = response.body().getImage();
                    DialogHelper.showRewardDialog(this.fragment.context, "تنبيه", "تم تحديث البيانات بفضل الله", R.drawable.ic_refresh);
                    // commit() writes the preference synchronously, so the new password is saved
                    // before the code continues.
                    MainActivity2.prefsEditor.putString("current_pass", this.password);
                    MainActivity2.prefsEditor.commit();
                    // A null or empty image name keeps the old avatar and "teacher_image". The
                    // avatar receives the bitmap that AvatarTarget stored, not one loaded from the
                    // returned name.
                    if (!(image == null || image.equals(""))) {
                        MainActivity2.avatarView.setImageBitmap(this.fragment.photoBitmap);
                        MainActivity2.prefsEditor.putString("teacher_image", image);
                        MainActivity2.prefsEditor.commit();
                        this.user.setImage(image);
                    }
                    QuranDatabase instance = QuranDatabase.getInstance(this.fragment.getContext());
                    instance.open();
                    // The user object gets the returned image name before this write, so the
                    // database stores the server's name for it.
                    instance.updateTeacher(this.user);
                    instance.close();
                    this.fragment.setFieldsEnabled(false);
                    // In this branch succeeded is always true, so the error toast appears only
                    // when the message is something other than "Succes".
                    succeeded = message.equals(successStatus);
                    errorMessage = "حدث مشكل .. اعد المحاولة";
                } else {
                    succeeded = message.equals(successStatus);
                    errorMessage = "حدث مشكل .. اعد المحاولة";
                }
                // A null body or a null message skips both branches and only dismisses the
                // progress dialog below.
                if (!succeeded) {
                    Toasty.error(this.fragment.context, errorMessage).show();
                }
            }
        }
        this.fragment.progressDialog.dismiss();
    }
}
