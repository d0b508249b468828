/*
 * Screen that lists meeting schedules. onCreateView binds the views, then, when the network is up,
 * shows the loading dialog and calls loadMeetings, whose results reach the adapter through
 * MeetingsCallback. It also registers default Jitsi conference options each time its view is
 * created. The refresh button replaces the screen with a new instance through
 * RegisterClickListener, and the add button opens the add form through AddClickListener.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.CourseSchedule;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;

import retrofit2.Call;

public class MeetingsFragment extends Fragment
{

    public static MeetingsFragment newInstance()
    {
        return new MeetingsFragment();
    }
    public MeetingsFragment()
    {
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // activity is set here, before onCreateView, which needs it for the network check and for
        // the loading dialog.
        activity = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_ma9raa, container, false);
        getArguments();

        // bindViews creates loadingDialog, so it must run before loadingDialog.show() below.
        bindViews(rootView);
        meetings=new ArrayList<>();
        // When offline, no dialog is shown and no request is made, so the list stays empty until
        // the refresh button is pressed.
        if(NetworkUtils.isNetworkAvailable(activity)) {
            loadingDialog.show();
            loadMeetings();
        }

        URL serverURL;
        try
        {
            // The server comes from the system property ahlquran.jitsi_url and falls back to
            // meet.jit.si; a malformed value throws a RuntimeException, which aborts view
            // creation.
            serverURL = new URL(System.getProperty("ahlquran.jitsi_url", "https://meet.jit.si"));
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            throw new RuntimeException("Invalid server URL!");
        }
        JitsiMeetConferenceOptions defaultOptions
                = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                // Different features flags can be set
               .setFeatureFlag("add-people.enabled", false)
                .setFeatureFlag("invite.enabled", false)
                .setFeatureFlag("ios.recording.enabled",false)
                .setFeatureFlag("live-streaming.enabled",false)
                .setFeatureFlag("recording.enabled",false)
                .setFeatureFlag("video-share.enabled",true)
                .setFeatureFlag("welcomepage.enabled",false)
                .setUserInfo(new JitsiMeetUserInfo())
                .setWelcomePageEnabled(false)
                .build();
        // These become JitsiMeet's process-wide defaults, so they also apply to conferences
        // started elsewhere in the app.
        JitsiMeet.setDefaultConferenceOptions(defaultOptions);
        return rootView;
    }

    @Override
    public void onResume() {
        // titleView is a static field on MainActivity2; setting it on each resume restores this
        // title when returning to the screen, for example after Back from the add form.
        MainActivity2.titleView.setText(title);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
    }

    /**
     * The endpoint is chosen by the first nonzero id, checked as teacher, then admin, then
     * student: with teacherId 5 and adminId 3, only the teacher request is sent, with schoolId.
     * Any exception while building or enqueuing the request only dismisses the loading dialog.
     */
    public void loadMeetings() {
        try {
            ApiInterface apiService =
                    RetrofitClient.getRetrofit().create(ApiInterface.class);
            Call<ArrayList<CourseSchedule>> call =null;
            if(MainActivity2.teacherId!=0)
                call = apiService.getMeetingsTeacher(MainActivity2.teacherId, MainActivity2.schoolId);
            else if(MainActivity2.adminId!=0)
                call =apiService.getMeetingsAdmin(MainActivity2.schoolId);
            else if(MainActivity2.studentId!=0)
                call =apiService.getMeetingsStudent(MainActivity2.userId);

            call.enqueue(new MeetingsCallback(this));
        }catch (Exception e){
            loadingDialog.dismiss();
        }
    }
    Button addButton;


    private void bindViews(  View rootView){
        // Refresh does not call loadMeetings directly; it replaces this fragment with a new
        // instance, which reloads from scratch.
        rootView.findViewById(R.id.refresh).setOnClickListener(new RegisterClickListener(this));
        meetingsList=rootView.findViewById(R.id.listeRecycler);
        meetingsList.setHasFixedSize( true );
        // A grid with a span count of 1, so cards appear in a single column.
        layoutManager = new GridLayoutManager( getContext(),1);
        meetingsList.setLayoutManager( layoutManager );
        adapter=new MeetingAdapter( getActivity(),activity, getFragmentManager());
        addButton=rootView.findViewById(R.id.btn_add);
        // The button is made visible only for a teacher or an admin; otherwise it keeps the
        // visibility from the layout, though its listener is attached either way.
        if(MainActivity2.teacherId!=0||MainActivity2.adminId!=0)
            addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new AddClickListener(this));
        loadingDialog=DialogHelper.createLoadingDialog(activity,"جاري البحث عن الجديد");
    }

    RecyclerView meetingsList;
    RecyclerView.LayoutManager layoutManager;
    MeetingAdapter adapter;
    MaterialDialog loadingDialog;
    ArrayList<CourseSchedule> meetings;
    private Context activity;
    protected Context context;
    String title="المقرأة الالكترونية ";

}
