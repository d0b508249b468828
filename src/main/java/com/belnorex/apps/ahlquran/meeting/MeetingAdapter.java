/*
 * Shows meeting rows, each with a pop-out action menu that depends on the signed-in role, and runs
 * the actions those menus trigger. The role comes from the static ids on MainActivity2. Students
 * get a single open entry; teachers and admins get open, close, members and delete. The listener
 * classes receive this adapter and call back into joinMeeting, updateMeetingStatus,
 * fetchStudentsList and deleteMeeting. Each network method shows a loading dialog stored in the
 * shared dialog field before enqueuing a Retrofit call, and the callback classes read that field,
 * context and fragmentManager directly.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.model.response.Response2;
import com.belnorex.apps.ahlquran.model.CourseSchedule;
import com.nightonke.boommenu.BoomMenuButton;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;

import retrofit2.Call;

public class MeetingAdapter
		extends RecyclerView.Adapter<MeetingAdapter.MeetingViewHolder> {
	/**
	 * Static, so it is shared by every adapter instance and reloaded on each onCreateViewHolder;
	 * createBoomButton reads it, which works because binding always follows holder creation.
	 */
	public static Typeface typeface;
	private List<CourseSchedule> meetings;
	/**
	 * Holds the latest loading dialog; each network method overwrites it before enqueuing and the
	 * callbacks dismiss it through this field.
	 */
	MaterialDialog dialog;
	Context context;
	private Activity activity;
	FragmentManager fragmentManager;

  /**
   * Starts with an empty list; rows appear only through addMeetings.
   */
  public MeetingAdapter(
					Activity activity,
					Context context,FragmentManager fragmentManager) {
		this.context=context;
		this.meetings = new ArrayList<>();
		this.fragmentManager= fragmentManager;
		this.activity = activity;
	}

	/**
	 * Adds a meeting at the end of the list.
	 */
	private void addItem(CourseSchedule meeting) {
		meetings.add(meeting);
		// The index is taken after the add, so a list of 3 becoming 4 reports an insert at index
		// 3.
		notifyItemInserted(meetings.size() - 1);
	}

	/**
	 * Provides current number of meetings.
	 */
	@Override
	public int getItemCount() {
		return meetings.size();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView view) {
		super.onDetachedFromRecyclerView(view);
	}

	/**
	 * Adds the passed in meetings.
	 */
	public void addMeetings(List<CourseSchedule> meetings) {
		// Appends without clearing, so each call fires one insert notification per meeting and a
		// repeated call shows the same meetings twice.
		for (CourseSchedule meeting : meetings) {
			addItem(meeting);
		}
	}

	@Override
	public MeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_meeting, parent, false);
		typeface=Typeface.
				createFromAsset(context.getAssets(), "fonts/Hacen.ttf");


		return new MeetingViewHolder(view);
	}

	/**
	 * Builds one menu entry with the text and icon resources given; padding and image rectangles
	 * are passed through com.nightonke.boommenu.Util.dp2px.
	 */
	public com.nightonke.boommenu.BoomButtons.HamButton.Builder createBoomButton(int txt, int ico) {
		// dp2px converts dp to pixels, so the image rectangle from 10 to 50 dp is a 40 dp square,
		// while textPadding stays in raw pixels; gravity 17 is Android's Gravity.CENTER.
		com.nightonke.boommenu.BoomButtons.HamButton.Builder builder = new com.nightonke.boommenu.BoomButtons.HamButton.Builder()
			.normalTextRes(txt)
			.normalImageRes(ico)
			.typeface(typeface)
			.textSize(20)
			.imagePadding(new Rect(com.nightonke.boommenu.Util.dp2px(0F),com.nightonke.boommenu.Util.dp2px(0F),com.nightonke.boommenu.Util.dp2px(0F),com.nightonke.boommenu.Util.dp2px(0F)))
			.normalColor(context.getResources().getColor(R.color.colorPrimary))
			.imageRect(new Rect(com.nightonke.boommenu.Util.dp2px(10F),com.nightonke.boommenu.Util.dp2px(10F),com.nightonke.boommenu.Util.dp2px(50F),com.nightonke.boommenu.Util.dp2px(50F)))
			.textPadding(new Rect(3,3,3,3))
			.textGravity(17)
			.subTextGravity(17)
			.highlightedColor(context.getResources().getColor(R.color.colorSecondary))
			.normalTextColor(context.getResources().getColor(R.color.white));
		return builder;
	}

	@Override
	public void onBindViewHolder(MeetingViewHolder holder, int position) {
		CourseSchedule meeting = meetings.get(position);
		String courseName = meeting.getCourseName();
		String time = meeting.getTime();
		String name = meeting.getName();
		String days = meeting.getDays();
		com.nightonke.boommenu.BoomButtons.BoomButtonBuilder builder;
		String status= meeting.getStatus();
		String topic=   "حلقة "+name;
		// status must be non-null. Holders are recycled, so the else branch restores the default
		// color captured in the holder or a reused row would keep the closed color.
		if (status.equals("close")){
			holder.cardView.setCardBackgroundColor( context.getResources().
					getColor(R.color.colorSecondary));
		}else {
			holder.cardView.setCardBackgroundColor(holder.defaultCardColor);
		}
		if (topic != null) {
			holder.titleText.setText(topic);
		}
		if (time != null) {
			try {
				Date date;//You will get date object relative to server/client timezone wherever it is parsed
				// Parsing and formatting both use the default timezone, so the hour survives
				// unchanged; "14:30:00" becomes the localized prefix followed by 14:30, and the
				// nu-latn extension keeps the digits Latin under the Arabic locale.
				date = new SimpleDateFormat("HH:mm:ss").parse(time);
				Locale arSA = Locale.forLanguageTag("ar-DZ-nu-latn");
				SimpleDateFormat sdf = new SimpleDateFormat(" على HH:mm", arSA);
				String date1 = sdf.format(date); //You will get date in String format relative to device timezone
				holder.dateText.setText(days+ " " +date1);

			} catch (ParseException e) {
				// On a parse failure the raw time string is shown and the days are left out.
				holder.dateText.setText(time);
				e.printStackTrace();
			}
		}


		// Students are checked first, so a student id wins even if a staff id is also set.
		// Builders are cleared first because recycled holders would otherwise accumulate entries;
		// if no role id is set, nothing is cleared and the row keeps the builders of its previous
		// binding.
		if(MainActivity2.studentId!=0){

			holder.boomMenuButton.clearBuilders();
			holder.boomMenuButton.onRtlPropertiesChanged(1);
			holder.boomMenuButton.setButtonEnum(com.nightonke.boommenu.ButtonEnum.Ham);
			holder.boomMenuButton.setPiecePlaceEnum(com.nightonke.boommenu.Piece.PiecePlaceEnum.HAM_1);
			holder.boomMenuButton.setButtonPlaceEnum(com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum.HAM_1);
			builder = (com.nightonke.boommenu.BoomButtons.BoomButtonBuilder)
					createBoomButton(R.string.boom_open,  R.drawable.ic_play);
			builder.listener(new RoomStateClickListener(this, status,holder, meeting));

			holder.boomMenuButton.addBuilder(builder);

		}

		else if(MainActivity2.teacherId!=0 || MainActivity2.adminId!=0){

			holder.boomMenuButton.clearBuilders();
			holder.boomMenuButton.setButtonEnum(com.nightonke.boommenu.ButtonEnum.Ham);

			// HAM_4 place enums line up with the four builders added below, as HAM_1 does with the
			// single student entry.
			holder.boomMenuButton.setPiecePlaceEnum(com.nightonke.boommenu.Piece.PiecePlaceEnum.HAM_4);
			holder.boomMenuButton.setButtonPlaceEnum(com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum.HAM_4);
			builder = (com.nightonke.boommenu.BoomButtons.BoomButtonBuilder)
					createBoomButton(R.string.boom_open,  R.drawable.ic_play	);
			builder.listener(new RoomOpenClickListener(this,meeting, holder,status));
			holder.boomMenuButton.addBuilder(builder);


			builder = (com.nightonke.boommenu.BoomButtons.BoomButtonBuilder)
					createBoomButton(R.string.boom_close, R.drawable.ic_close_2);
			builder.listener(new RoomCloseClickListener(this, meeting,holder));
			holder.boomMenuButton.addBuilder(builder);

			builder = (com.nightonke.boommenu.BoomButtons.BoomButtonBuilder)
					createBoomButton(R.string.boom_lists, R.drawable.ic_users);
			builder.listener(new RoomMembersClickListener(this, meeting));
			holder.boomMenuButton.addBuilder(builder);
			builder = (com.nightonke.boommenu.BoomButtons.BoomButtonBuilder)
					createBoomButton(R.string.boom_delete, R.drawable.ic_close_2);
			// The position captured here is the one bound now and is not refreshed if rows move
			// later.
			builder.listener(new RoomDeleteClickListener(this, meeting,position));
			holder.boomMenuButton.addBuilder(builder);

		}

		// Tapping anywhere on the row opens the menu; any exception from boom() is swallowed.
		holder.itemView.setOnClickListener((v)->{
			try {
				holder.boomMenuButton.boom();

			}catch (Exception e){

			}
		});
	}
	/**
	 * The room name concatenates the meeting, teacher and course ids without separators, so ids
	 * 12, 3 and 45 give "studyplatform12345". Roles are checked admin, teacher, then student,
	 * unlike the student-first order in onBindViewHolder. Staff get kick-out and a meeting
	 * password with no lobby, students the reverse; with no role set the flags keep their staff
	 * defaults and no display name or avatar is set.
	 */
	public void joinMeeting(CourseSchedule meeting) {
		String topic=   "حلقة "+meeting.getName();
		String room ="studyplatform"+meeting.getId() +meeting.getTeacherId() +meeting.getCourseId();
		Log.d("mettingadapter","room: "+room);
		// Display name, avatar and moderation features depend on the signed-in role
		JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
		boolean lobby = false,kick_out = true,meeting_password=true;
		if (MainActivity2.adminId!=0){
			userInfo.setDisplayName(MainActivity2.adminName);
			try {
				// The base comes from a system property with a built-in default; a malformed URL
				// is only logged and leaves the avatar unset.
				userInfo.setAvatar(new URL(System.getProperty("ahlquran.studyplatform_url", "https://studyplatform.example/platform/assets/") + "uploads/employee-photo/" + MainActivity2.adminImage));
			} catch (Exception e) {
				e.printStackTrace();
			}
			lobby = false;
			kick_out = true;
			meeting_password=true;
		}else if (MainActivity2.teacherId!=0){
			userInfo.setDisplayName(MainActivity2.teacherFirstName+" "+MainActivity2.teacherLastName);
			try {
				userInfo.setAvatar(new URL(System.getProperty("ahlquran.studyplatform_url", "https://studyplatform.example/platform/assets/") + "images//teachers/" + MainActivity2.teacherImage));
			} catch (Exception e) {
				e.printStackTrace();
			}
			lobby = false;
			kick_out = true;
			meeting_password=true;
		}else if (MainActivity2.studentId!=0){
			userInfo.setDisplayName(MainActivity2.studentFirstName+" "+MainActivity2.studentLastName);
			try {
				userInfo.setAvatar(new URL(System.getProperty("ahlquran.studyplatform_url", "https://studyplatform.example/platform/assets/") + "images//students/" + MainActivity2.studentImage));
			} catch (Exception e) {
				e.printStackTrace();
			}
			kick_out = false;
			lobby = true;
			meeting_password=false;
		}

		// Participants join with video muted and the meeting name as the subject.
		JitsiMeetConferenceOptions options
				= new JitsiMeetConferenceOptions.Builder()
				.setRoom(room)
				// Settings for audio and video
				.setVideoMuted(true)
				.setSubject(topic)
				.setFeatureFlag("lobby-mode.enabled", lobby)
				.setFeatureFlag("kick-out.enabled", kick_out)
				.setFeatureFlag("meeting-password.enabled", meeting_password)
				.setUserInfo(userInfo)
				.build();

// Launch the conference activity with the given options.
		JitsiMeetActivity.launch(context , options);
	}
	/**
	 * A status other than "open" or "close" leaves the message empty but still sends the request;
	 * MeetingAddCallback receives the message, status and meeting.
	 */
	public void updateMeetingStatus (CourseSchedule meeting,final String status) {
		String message="";
		if (status.equals("open")) {
			message="فتح الغرفة";
		} else if (status.equals("close")) {
			message="إغلاق الغرفة";
		}

		dialog = DialogHelper.createLoadingDialog(context, "جاري "
				+ message + " ...");
		dialog.show();
		ApiInterface apiInterface = RetrofitClient.
				getRetrofit().create(ApiInterface.class);

		// The server call carries only the meeting id and the new status text.
		Call<Response2> call = apiInterface.setMeetingStatus(meeting.getId(),status);
		call.enqueue(new MeetingAddCallback(this, message,status,meeting));

	}


	/**
	 * MeetingListCallback gets this adapter and thus the dialog shown here.
	 */
	public void fetchStudentsList (int meetingId) {


		dialog = DialogHelper.createLoadingDialog(context, "جاري جلب القائمة " + " ...");
		dialog.show();

		ApiInterface apiInterface = RetrofitClient.
				getRetrofit().create(ApiInterface.class);
		Call<ArrayList<Response2>> call = apiInterface.getMeetingsStudentsLists(meetingId);

		call.enqueue(new MeetingListCallback(this));
	}
	/**
	 * Joins each entry's message on its own line, so an empty list yields an empty body. The icon
	 * is set but then hidden; the dialog ignores outside touches and its single button is handled
	 * by DismissClickListener.
	 */
	public void showStudentsDialog(ArrayList<Response2> arrayList){
		String msg= "";

		for(Response2 response2:arrayList){
			msg= msg+response2.getMessage() +"\n";
		}
		NiftyDialogBuilder customDialog;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		View rootView = inflater.inflate(R.layout.reward_dialogue, null,
				false);
		TextView msg_succes=rootView.findViewById(R.id.text_succes);
		ImageView imageIcon=rootView.findViewById(R.id.image_icon);
		imageIcon.setImageResource(R.drawable.ic_users);
		imageIcon.setVisibility(View.GONE);
		msg_succes.setTypeface(Typeface.
				createFromAsset(context.getAssets(), "fonts/Hacen.ttf"));
		msg_succes.setText(msg);

		customDialog= NiftyDialogBuilder.getInstance(context);
		customDialog.withTitle("قائمة الطلاب ");
		customDialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
		customDialog.withMessage(null);
		customDialog.isCancelableOnTouchOutside(false);
		customDialog.setCustomView(rootView, context);
		customDialog.withButton1Text("إغلاق");

		customDialog.setButton1Click(new DismissClickListener(this,customDialog));

		customDialog.withDuration(100);
		customDialog.withEffect(Effectstype.Shake);
		customDialog.show();

	}
	/**
	 * The position parameter is not used here; DeleteMeetingCallback dismisses the dialog and
	 * reloads the whole list instead.
	 */
	public void deleteMeeting(int meetingId,int position) {

		dialog = DialogHelper.createLoadingDialog(context, "جاري حذف الغرفة ...");
		dialog.show();
		ApiInterface apiInterface = RetrofitClient.
				getRetrofit().create(ApiInterface.class);
		Call<Response2> call2 = apiInterface.delete_meeting(meetingId);
		call2.enqueue(new DeleteMeetingCallback(this));

	}

	/**
	 * defaultCardColor is read at creation, before any binding, so it keeps the layout's own color
	 * for onBindViewHolder to restore; the text views are marked selected, which a TextView needs
	 * for marquee scrolling.
	 */
	static class MeetingViewHolder
			extends RecyclerView.ViewHolder {
		Button openButton;
		ImageButton openImageButton;
		BoomMenuButton boomMenuButton;
		TextView	 titleText, dateText;
		ImageView mediaImage;
		CardView cardView;
		ColorStateList defaultCardColor;
		public MeetingViewHolder(View itemView) {
			super(itemView);
			mediaImage = itemView.findViewById(R.id.media_image);
			openButton = itemView.findViewById(R.id.btn_open);
			openImageButton = itemView.findViewById(R.id.btn_open_img);
			boomMenuButton = itemView.findViewById(R.id.btn_open_bmb);
			cardView = itemView.findViewById(R.id.cardView);
			defaultCardColor = cardView.getCardBackgroundColor();
			titleText = itemView.findViewById(R.id.title);
			dateText = itemView.findViewById(R.id.date);
			titleText.setSelected(true);
			dateText.setSelected(true);
		}
	}


}
