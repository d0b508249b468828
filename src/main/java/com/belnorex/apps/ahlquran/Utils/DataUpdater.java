/*
 * Syncs the local QuranDatabase with the server as a chain of asynchronous Retrofit calls. Each
 * step sets the title of the shared progress dialog and enqueues a request, and that request's
 * callback stores the result and calls the next step. The chain ends when finishSync records the
 * next sync time and notifies the UpdateCallback. startSync must run first because it creates
 * progressDialog, which every step uses. Role and identity come from static fields on
 * MainActivity2.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.content.Context;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.Attendance;
import com.belnorex.apps.ahlquran.model.Employee;
import com.belnorex.apps.ahlquran.model.MemorizationRecord;
import com.belnorex.apps.ahlquran.model.Message2;
import com.belnorex.apps.ahlquran.model.MessageSummary;
import com.belnorex.apps.ahlquran.model.SchoolEntry;
import com.belnorex.apps.ahlquran.model.Student;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import retrofit2.Call;

public class DataUpdater {
    /**
     * Created only in startSync, then shared by every step and callback both to show progress and
     * to be dismissed when the chain stops early.
     */
    MaterialDialog progressDialog;

    UpdateCallback callback;
    QuranDatabase database;
    /**
     * When true, startSync skips uploading unsynced local rows and finishSync skips the completion
     * dialog.
     */
    boolean silent;
    Context context;
    ApiInterface api;
    /**
     * Filled by uploadLocalData and sent later by uploadAttendance and uploadMarks, which run from
     * callbacks.
     */
    ArrayList<Attendance> attendances;
    ArrayList<MemorizationRecord> marks;




    String TAG="UPDATER";

    public DataUpdater(Context context, boolean silent,UpdateCallback callback) {
        this.silent = silent;
        this.callback=callback;
        this.context=context;
        database = QuranDatabase.getInstance(context);
        api= RetrofitClient.getRetrofit().create(ApiInterface.class);
    }



    /**
     * progressDialog must already exist, so startSync has to have run. An exception while
     * enqueuing closes the dialog and ends the chain.
     */
    public void fetchSettings(){
        progressDialog.show();
        progressDialog.setTitle("جاري جلب الاعدادات");
        try {
            api.getSettings().enqueue(new SettingsSyncCallback(this));
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    public void uploadLocalData(){
        // The database is opened only for the two reads and is closed before any network call
        // starts.
        database.open();
        attendances = database.getUnsyncedAttendances();
        marks = database.getUnsyncedMarks();
        database.close();

        progressDialog.show();

        // The attendance upload's callback goes on to the marks (or to school info); with no
        // attendance the chain starts at the marks, and with neither it goes straight to school info.
        if (attendances.size()>0) uploadAttendance();
        else if (marks.size()>0) uploadMarks();
        else fetchSchoolInfo();
    }

    /**
     * Entry point. With no network it shows a connectivity dialog and starts nothing. Otherwise it
     * builds the loading dialog as non-cancelable, overriding DialogHelper's setting, before
     * running the first step.
     */
    public void startSync(){

        if (NetworkUtils.isNetworkAvailable(context)) {
            progressDialog=DialogHelper.createLoadingDialog(context,"جاري رفع بيانات الحفظ");
            progressDialog.setCancelable(false);
            if (silent) fetchSchoolInfo();
            else uploadLocalData();
        } else {
            DialogHelper.showRewardDialog(context, "تحقق من الاتصال بالانترنت", "لمزامنة البيانات يجب ان تكون متصلا بشبكة الالنترنت", R.drawable.ic_no_internet);
        }
    }

    public void uploadAttendance(){
        progressDialog.setTitle("جاري رفع بيانات المواظبة");
        try {
            api.addAttendanceBulk(attendances).enqueue(new AcademicSyncCallback(this));
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    public void uploadMarks(){
        progressDialog.setTitle("جاري رفع بيانات التقييم");
        try {
            // All local marks go in one bulk request, and its StatusSyncCallback continues the
            // chain.
            api.addMarksBulk(marks).enqueue(new StatusSyncCallback(this));
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    public void fetchCourses(){
        progressDialog.setTitle("جاري جلب الحلقات");
        Call<ArrayList<SchoolEntry>> courses = null;
        try {
            // An admin id takes precedence over a teacher id, so an admin loads every course of
            // the school while a teacher loads only their own. Any exception while building or
            // enqueuing the call closes the dialog.
            if (MainActivity2.adminId!=0) courses=api.getCoursesAll(MainActivity2.schoolId);
            else if (MainActivity2.teacherId!=0) courses=api.getCourses(MainActivity2.teacherId);

            courses.enqueue(new CourseSyncCallback(this));
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    public void fetchSchoolInfo(){
        // show() is called here because in silent mode this is the first step and the dialog is
        // not yet visible.
        progressDialog.show();
        progressDialog.setTitle("جاري جلب بيانات المدرسة");
        try {
            api.getSchoolsInfos(MainActivity2.schoolId).enqueue(new SchoolSyncCallback(this));
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    final void fetchSupervisors(){
        progressDialog.setTitle("جاري جلب المشرفين");
        Call<ArrayList<Employee>> employees=api.get_employees(MainActivity2.schoolId);
        try {
            employees.enqueue(new EmployeeSyncCallback(this));
        } catch (Exception e) {
            // Unlike most steps, a failure here ends through finishSync, so the sync time is still
            // stored and the callback still fires.
            finishSync();
        }
    }

    public void fetchTeachers(){
        progressDialog.setTitle("جاري جلب المعلمين");
        try {
            api.getTeachers(MainActivity2.schoolId).enqueue(new TeachersCallback(this));
        } catch (Exception e) {
            Log.d(TAG, "getMarks: "+e.getMessage());
            progressDialog.dismiss();
        }
    }

    public void fetchTeacherCourses(){
        progressDialog.setTitle("جاري جلب إسناد المعلمين");
        try {
            api.getAllCoursesTeachers(MainActivity2.schoolId).enqueue(new TeacherCoursesCallback(this));
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    public void fetchTeacherInfo(int userId){
        // Uses a newly created ApiInterface instead of the api field and sets no dialog title;
        // TeacherSyncCallback continues the chain.
        RetrofitClient.getRetrofit().create(ApiInterface.class).getTeacherInfos(userId).enqueue(new TeacherSyncCallback(this));
    }

    public void fetchStudentInfo(int userId){
        RetrofitClient.getRetrofit().create(ApiInterface.class).getStudentInfos(userId).enqueue(new StudentUploadCallback(this));
    }

    final void fetchMessages(){
        progressDialog.setTitle("جاري جلب الرسائل");
        Call<ArrayList<Message2>> call=api.getMessages(MainActivity2.userId);

        try {
            call.enqueue(new MessageSyncCallback(this));
        } catch (Exception e) {
            finishSync();
        }
    }

    final void fetchReplies(){
        progressDialog.setTitle("جاري جلب الردود");
        Call<ArrayList<MessageSummary>> call=api.getAllReplies(MainActivity2.userId);

        try {
            call.enqueue(new ReplySyncCallback(this));
        } catch (Exception e) {
            finishSync();
        }
    }

    public void fetchStudents(int id){
        progressDialog.setTitle("جاري جلب الطلاب");
        Call<ArrayList<Student>> students = null;

        try {
            // With id 0 the list is chosen by role, as in fetchCourses. Any other id loads the
            // single student in MainActivity2.studentId rather than id itself; id is only passed
            // on to the callback.
            if (id==0){
                if (MainActivity2.adminId!=0) students=api.getStudentsAllDB(MainActivity2.schoolId);
                else if (MainActivity2.teacherId!=0) students=api.getStudentsDB(MainActivity2.teacherId);
            } else {
                students=api.getSingleStudentsDB(MainActivity2.studentId);
            }

            students.enqueue(new StudentListSyncCallback(this,id));
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    public void fetchAttendance(int id){
        progressDialog.setTitle("جاري جلب الحضور والغياب");
        Call<ArrayList<Attendance>> att = null;
        try {
            if (id==0){
                if (MainActivity2.adminId!=0) att=api.getStudentAttendancesAllDB(MainActivity2.schoolId);
                else if (MainActivity2.teacherId!=0) att=api.getStudentAttendancesDB(MainActivity2.teacherId);
            } else {
                att=api.getSingleStudentAttendancesDB(MainActivity2.studentId);
            }
            att.enqueue(new AttendanceSyncCallback(this,id));
        } catch (Exception e) {
            Log.d(TAG, "onFailure: "+e.getMessage());
            Toasty.error(context,e.getMessage()).show();
            progressDialog.dismiss();
        }
    }

    public void fetchRecitations(int id){
        progressDialog.setTitle("جاري جلب التسميعات");
        // This local variable shadows the marks field, so the unsynced marks gathered by
        // uploadLocalData are left unchanged.
        Call<ArrayList<MemorizationRecord>> marks = null;

        try {
            if (id==0){
                if (MainActivity2.adminId!=0) marks=api.getStudentMarksAllDB(MainActivity2.schoolId);
                else if (MainActivity2.teacherId!=0) marks=api.getStudentMarksDB(MainActivity2.teacherId);
            } else {
                marks=api.getSingleStudentMarksDB(MainActivity2.studentId);
            }

            marks.enqueue(new MarkSyncCallback(this));
        } catch (Exception e) {
            Log.d(TAG, "getMarks: "+e.getMessage());
            progressDialog.dismiss();
        }
    }



    public void fetchGrades(){
        progressDialog.setTitle("جاري جلب اعدادت التقييم");
        try {
            api.getGrades(MainActivity2.schoolId).enqueue(new GradesCallback(this));
        } catch (Exception e) {
            Log.d(TAG, "getMarks: "+e.getMessage());
            progressDialog.dismiss();
        }
    }

    public void fetchRewards(){
        progressDialog.setTitle("جاري جلب اعدادت التحفيز");
        try {
            api.getRewards(MainActivity2.schoolId).enqueue(new RewardsCallback(this));
        } catch (Exception e) {
            Log.d(TAG, "getMarks: "+e.getMessage());
            progressDialog.dismiss();
        }
    }


    /**
     * Last step of a complete run. It marks the database as filled and stores the next due time in
     * preferences, then closes the dialog and calls the UpdateCallback.
     */
    public void finishSync(){
        MainActivity2.databaseFilled = true;
        MainActivity2.prefsEditor.putBoolean("isDatabaseFill", true);
        // next sync is due one day from now
        long next_time = System.currentTimeMillis()+86400000L;
        MainActivity2.prefsEditor.putLong("next_time",next_time);
        MainActivity2.prefsEditor.apply();
        MainActivity2.prefsEditor.commit();
        progressDialog.dismiss();

        if (!silent) DialogHelper.showRewardDialog(context, "شكرا لصبرك", "تم تحديث البيانات بفضل الله", R.drawable.ic_refresh);

        // Runs after the dialog is dismissed and, when not silent, after the completion dialog has
        // been shown.
        callback.onComplete();
    }


}
