/*
 * Handles the server reply to saving a student's details. A reply whose message is exactly
 * "Succes" shows a confirmation dialog and stores the password in preferences. It also updates the
 * avatar and stored image when an image name comes back in edit mode, writes the student to the
 * local database and locks the form. Any other message shows an error toast, a network failure
 * shows a toast, and the progress dialog is closed on every path.
 */
package com.belnorex.apps.ahlquran.Students;

import android.util.Log;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.Student;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadCallback implements Callback<Student> {
	final StudentInfoFragment fragment;
	final String pass;
	final Student student;

	UploadCallback(StudentInfoFragment studentInfoFragment, String pass, Student student) {
		this.fragment = studentInfoFragment;
		this.pass = pass;
		this.student = student;
	}

	@Override // retrofit2.Callback
	public void onFailure(Call<Student> call, Throwable error) {
		Log.d("upload_log", "onFailure: " + error.getMessage());
		this.fragment.progressDialog.dismiss();
		Toast.makeText(this.fragment.getContext(), "تواجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
	}

	@Override // retrofit2.Callback
	public void onResponse(Call<Student> call, Response<Student> response) {
		// Retrofit gives a null body for unsuccessful HTTP codes; in that case, as with a null
		// message, only the progress dialog is closed.
		if (response.body() != null) {
			String message = response.body().getMessage();
			if (message != null) {
				if (message.equals("Succes")) {
					String image = response.body().getImage();
					DialogHelper.showRewardDialog(this.fragment.context, "تنبيه", "تم تحديث البيانات بفضل الله", R.drawable.ic_refresh);
					// commit writes the preference synchronously before the method goes on.
					MainActivity2.prefsEditor.putString("current_pass", this.pass);
					MainActivity2.prefsEditor.commit();
					if (image != null && !image.equals("") && StudentInfoFragment.editable) {
						MainActivity2.avatarView.setImageBitmap(this.fragment.selectedPhoto);
						MainActivity2.prefsEditor.putString("student_image", image);
						MainActivity2.prefsEditor.commit();
						this.student.setImage(image);
					}
					// The database is opened for this single update and closed again.
					QuranDatabase quranDatabase = QuranDatabase.getInstance(this.fragment.getContext());
					quranDatabase.open();
					quranDatabase.updateStudent(this.student);
					quranDatabase.close();
					this.fragment.setFieldsEnabled(false);
				} else {
					Toasty.error(this.fragment.context, "حدث مشكل .. اعد المحاولة").show();
				}
			}
		}
		this.fragment.progressDialog.dismiss();
	}
}
