/*
 * Handles the server's reply to a meeting-delete request started by MeetingAdapter.deleteMeeting,
 * reading the adapter's context, fragment manager and loading dialog fields directly. On success
 * it swaps the container for a fresh MeetingsFragment so the list is rebuilt, on a reported
 * failure or network error it shows an error toast, and it dismisses the loading dialog on every
 * path.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Response2;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteMeetingCallback implements Callback<Response2> {

	final MeetingAdapter adapter;

	DeleteMeetingCallback(MeetingAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(Call<Response2> call, Throwable t) {
		// deleteMeeting assigns adapter.dialog before enqueuing, so the dialog being dismissed
		// here is the one shown for this request.
		adapter.dialog.dismiss();
		Toasty.error(adapter.context, "أعد المحاولة بعد دقائق ").show();
		// Prefixing "" turns a null throwable message into the text "null" instead of throwing.
		Toast.makeText(adapter.context, "" + t.getMessage(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onResponse(Call<Response2> call, Response<Response2> response) {
		// Messages are matched exactly and case-sensitively; a null body, a null message or any
		// other text shows no toast but still reaches the dismiss below.
		if (response.body() != null) {
			String message = response.body().getMessage();
			if (message != null) {
				if (message.equals("duplicate")) {
				} else {
					if (message.equals("Succes")) {
						Toasty.success(adapter.context, "تم حذف الغرفة بنجاح")
								.show();

						// A new MeetingsFragment replaces the container rather than removing the
						// row locally; addToBackStack keeps the replaced fragment reachable with
						// Back.
						FragmentTransaction fragmentTransaction =
								adapter.fragmentManager.beginTransaction();
						fragmentTransaction.replace(R.id.myContainer, MeetingsFragment.newInstance());
						fragmentTransaction.addToBackStack("التسجيل");
						fragmentTransaction.commit();
					} else if (message.equals("Failed")) {
						Toasty.error(adapter.context, "حصل مشكل في حذف الغرفة ").show();

					}
				}
			}

		}
		adapter.dialog.dismiss();
	}
}
