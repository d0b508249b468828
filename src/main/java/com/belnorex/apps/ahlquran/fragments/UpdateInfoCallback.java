/*
 * Handles the server's reply to the profile update. Only a body whose message is exactly "Succes"
 * counts as accepted: the confirmation is shown, the password hash and the sent profile values go
 * into MainActivity2's preferences, and the form is locked again. Any other message shows an error
 * toast, while a missing body or message shows nothing. The progress dialog opened by sendUpdate
 * is dismissed on every path.
 */
package com.belnorex.apps.ahlquran.fragments;

import android.util.Log;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.model.UserProfile;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateInfoCallback implements Callback<UserProfile> {

    final AdminInfoFragment fragment;
    /**
     * The hash stored as "current_pass": the new hash, or the current one when no new password was
     * typed.
     */
    final String password;
    /**
     * The profile exactly as it was sent; its values, not the reply's, are saved, except for the
     * photo name.
     */
    final UserProfile requestBody;

    UpdateInfoCallback(AdminInfoFragment fragment, String password, UserProfile body) {
        this.fragment = fragment;
        this.password = password;
        this.requestBody = body;
    }

    @Override
    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {

        if (response.body() != null) {


            String response_string = response.body().getMessage();

            if (response_string != null) {

                if (response_string.equals("Succes")) {

                    String img_string = response.body().getPhoto();

                    DialogHelper.showRewardDialog(fragment.activityContext, "تنبيه", "تم تحديث البيانات بفضل الله", R.drawable.ic_refresh);

                    MainActivity2.prefsEditor.putString("current_pass", password);
                    MainActivity2.prefsEditor.commit();

                    // the server returns the stored image name when a new picture was uploaded
                    if (img_string != null) {
                        if (!img_string.equals("")) {
                            // The header avatar takes the locally held bitmap instead of
                            // downloading the stored image.
                            MainActivity2.avatarView.setImageBitmap(fragment.profileBitmap);
                            MainActivity2.prefsEditor.putString("admin_image", img_string);
                            MainActivity2.prefsEditor.commit();

                            // The returned name replaces the photo in the request so the
                            // "admin__image" write below stores it; without a new picture, the
                            // photo that was sent is stored.
                            requestBody.setPhoto(img_string);
                        }
                    }

                    // These are the keys onCreateView reads outside edit mode, so reopening the
                    // screen shows the saved values.
                    MainActivity2.prefsEditor.putInt("admin_id", requestBody.getId());
                    MainActivity2.prefsEditor.putString("admin_name", requestBody.getName());
                    MainActivity2.prefsEditor.putString("admin_phone", requestBody.getPhone());

                    MainActivity2.prefsEditor.putString("admin_present_address", requestBody.getPresentAddress());

                    MainActivity2.prefsEditor.putString("admin_email", requestBody.getEmail());
                    MainActivity2.prefsEditor.putString("admin_gender", requestBody.getGender());
                    MainActivity2.prefsEditor.putString("admin_dob", requestBody.getDob());
                    MainActivity2.prefsEditor.putString("admin__image", requestBody.getPhoto());
                    MainActivity2.prefsEditor.commit();

                    fragment.setFieldsEnabled(false);


                } else Toasty.error(fragment.activityContext, "حدث مشكل .. اعد المحاولة").show();

            }


        }
        fragment.progressDialog.dismiss();


    }

    @Override
    public void onFailure(Call<UserProfile> call, Throwable t) {
        // Network and conversion failures end here; the form stays editable so the save can be
        // tried again.
        Log.d("upload_log", "onFailure: " + t.getMessage());
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }
}
