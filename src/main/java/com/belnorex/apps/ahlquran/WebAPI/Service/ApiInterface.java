/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface. It covers news and
 * media content, school management (teachers, students, meetings, marks, attendance and messages),
 * and candidate video submissions that jury members rate and that tie into quizzes and coins. Each
 * method maps to one server script through a path relative to the base URL. Its annotations decide
 * how arguments travel: @Query values go into the URL even on POST, @Body objects are serialized
 * by the configured converter, @Field values form an urlencoded body, and @Part values form a
 * multipart body. Nothing is sent until a returned Call is executed or enqueued, and the reply is
 * then converted to the declared generic type. The interface holds no state, and the base URL,
 * converter and HTTP client all come from the Retrofit instance that implements it.
 */
package com.belnorex.apps.ahlquran.WebAPI.Service;

import com.belnorex.apps.ahlquran.data.model.response.Account;
import com.belnorex.apps.ahlquran.data.model.response.Answer;
import com.belnorex.apps.ahlquran.data.model.response.AppConfig;
import com.belnorex.apps.ahlquran.data.model.response.Article;
import com.belnorex.apps.ahlquran.data.model.response.CandidateVideo;
import com.belnorex.apps.ahlquran.data.model.response.Chapter;
import com.belnorex.apps.ahlquran.data.model.response.GalleryImage;
import com.belnorex.apps.ahlquran.data.model.response.Grades;
import com.belnorex.apps.ahlquran.data.model.response.Level;
import com.belnorex.apps.ahlquran.data.model.response.Page;
import com.belnorex.apps.ahlquran.data.model.response.Person;
import com.belnorex.apps.ahlquran.data.model.response.Question;
import com.belnorex.apps.ahlquran.data.model.response.QuizReward;
import com.belnorex.apps.ahlquran.data.model.response.Ranking;
import com.belnorex.apps.ahlquran.data.model.response.Registration;
import com.belnorex.apps.ahlquran.data.model.response.Response2;
import com.belnorex.apps.ahlquran.data.model.response.Section;
import com.belnorex.apps.ahlquran.data.model.response.Subject;
import com.belnorex.apps.ahlquran.data.model.response.Topic;
import com.belnorex.apps.ahlquran.data.model.response.VideoLesson;
import com.belnorex.apps.ahlquran.model.Attendance;
import com.belnorex.apps.ahlquran.model.AttendanceRecord;
import com.belnorex.apps.ahlquran.model.AuthResponse;
import com.belnorex.apps.ahlquran.model.CourseAssignment;
import com.belnorex.apps.ahlquran.model.CourseRequest;
import com.belnorex.apps.ahlquran.model.CourseSchedule;
import com.belnorex.apps.ahlquran.model.Employee;
import com.belnorex.apps.ahlquran.model.MemorizationRecord;
import com.belnorex.apps.ahlquran.model.Message2;
import com.belnorex.apps.ahlquran.model.Message3;
import com.belnorex.apps.ahlquran.model.MessageAdd;
import com.belnorex.apps.ahlquran.model.MessageSummary;
import com.belnorex.apps.ahlquran.model.Placeholder;
import com.belnorex.apps.ahlquran.model.Recitation;
import com.belnorex.apps.ahlquran.model.School;
import com.belnorex.apps.ahlquran.model.SchoolEntry;
import com.belnorex.apps.ahlquran.model.Score;
import com.belnorex.apps.ahlquran.model.Score2;
import com.belnorex.apps.ahlquran.model.Student;
import com.belnorex.apps.ahlquran.model.User;
import com.belnorex.apps.ahlquran.model.UserProfile;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime from these annotations, so a wrong combination
 * fails with an exception when Retrofit parses that method, not at compile time. The methods
 * declare no checked exceptions, so network failures surface through execute() or the enqueue
 * callback, and HTTP errors surface as an unsuccessful Response. Every primitive int parameter is
 * always sent, so an id of zero appears in the request as 0 rather than being left out. Each
 * returned Call can be run only once, and calling the method again builds a fresh one.
 */
public interface ApiInterface {

    //************** get Articles ***********
    @GET("getLastNews.php")
    Call<ArrayList<Article>> getLastNews(@Query("school_id") int school_id,@Query("user_id") int user_id);

    //************** set Article view ***********
    @POST("setNewsView.php")
    Call<ResponseBody> setNewsView(@Query("id") int id);

    //************** get Page ***********
    @GET("getPages.php")
    Call<ArrayList<Page>> getPages();

    //************** get Actor ***********
    @GET("getActor.php")
    Call<ArrayList<Page>> getActor();

    //************** get Story Images ***********
    @GET("getBelnorexImages.php")
    Call<ArrayList<GalleryImage>> getBelnorexImages();

    //************** get Chapter/Gallery ***********
    @GET("getGalleries.php")
    Call<ArrayList<Chapter>> getGalleries();

    //************** get Chapter/Gallery Images ***********
    @POST("getImages.php")
    Call<ArrayList<GalleryImage>> getImages(@Query("gallery_id") int gallery_id);

    //************** get All Images ***********
    @POST("getAllImages.php")
    Call<ArrayList<GalleryImage>> getAllImages();

    //************** get Subject/Categorie ***********
    @GET("getCategories.php")
    Call<ArrayList<Subject>> getCategories();

    //************** get Section/Brand ***********
    @GET("getBrands.php")
    Call<ArrayList<Section>> getBrands();

    //************** get Topic/Mawdou3 ***********
    @GET("getMawadi3.php")
    Call<ArrayList<Topic>> getMawadi3();

    //************** get App Settings ***********
    @GET("getSettings.php")
    Call<AppConfig> getSettings();

    //************** get Tilawat ***********
    @GET("getTilawat.php")
    Call<ArrayList<Object>> getTilawat();

    //************** get Helps ***********
    @GET("help/getHelps.php")
    Call<ArrayList<Object>> getHelps(@Query("type") String help_type);

/*-----------------------------------------------------------------------------------------------------*/

    //*************** login jury ****************
    @POST("login_jury.php")
    Call<Account> login_jury(@Query("email") String email,
                             @Query("password") String password);

    //********** login candidat ********************
    @POST("login_candidat.php")
    Call<Registration> login_candidat(
            @Query("email") String email,
            @Query("password") String password);

    //************** get User Ranking ***********
    @GET("getUserRanking.php")
    Call<ArrayList<Ranking>> getUserRanking();

    //************** get Referral ***********
    @GET("getUserReferral.php")
    Call<ArrayList<Person>> getUserReferral(@Query("id_candidat") int id_candidat);


    /*************** get Countdown ****************/

    @GET("getCountDown.php")
    Call<ArrayList<Object>> getCountDown();

    /*************** get Winners ****************/

    @GET("getWinners.php")
    Call<ArrayList<Object>> getWinners();

    /*************** get Faq ****************/

    @GET("getFaq.php")
    Call<ArrayList<Object>> getFaq();

    /*************** get Levels ****************/

    @GET("getLevels.php")
    Call<ArrayList<Object>> getLevels();


/*-----------------------------------------------------------------------------------------------------*/
    //*************** Do Login ********************
    @POST("login.php")
    Call<AuthResponse> login(@Query("username") String username, @Query("password") String password);

    //*************** Get All Teachers of school ********************
    @GET("teachers/getTeachers.php")
    Call<ArrayList<User>> getTeachers(@Query("school_id") int school_id);

    //*************** Get Teacher Info ********************
    @GET("teachers/getTeacherInfos.php")
    Call<User> getTeacherInfos(@Query("user_id") int teacher_id);

    //*************** get Admin infos  ********************
    @GET("admins/getAdminInfos.php")
    Call<UserProfile> getAdminInfos(@Query("user_id") int user_id);

    //*************** get student infos  ********************
    @GET("students/getStudentInfos.php")
    Call<Student> getStudentInfos(@Query("user_id") int user_id);

    //*************** get All Meetings ********************
    @GET("meetings/getMeetings.php")
    Call<ArrayList<CourseSchedule>> getMeetings();

    //*************** get Meetings of school (admin) ********************
    @GET("meetings/getMeetingsAdmin.php")
    Call<ArrayList<CourseSchedule>> getMeetingsAdmin(@Query("school_id") int school_id);

    //*************** get Meetings of teacher ********************
    @GET("meetings/getMeetingsTeacher2.php")
    Call<ArrayList<CourseSchedule>> getMeetingsTeacher(@Query("teacher_id") int teacher_id, @Query("school_id") int school_id);

    //*************** add Meeting  ********************
    @POST("meetings/addMeeting.php")
    Call<Response2> addMeeting(@Query("teacher_id") int teacher_id,@Query("course_id") int course_id,@Query("date") String date);

    //*************** set Meeting status  ********************
    @POST("meetings/setMeetingStatus.php")
    Call<Response2> setMeetingStatus(@Query("id_meeting") int id_meeting,@Query("status") String status);

    //*************** get All Courses of admin or teacher ********************
    @GET("courses/getCourses.php")
    Call<ArrayList<SchoolEntry>> getCourses(@Query("teacher_id") int teacher_id);

    /**
     * Takes the same teacher_id filter as getCourses but converts the reply into CourseAssignment
     * elements instead of SchoolEntry. The two lists are therefore not interchangeable at call
     * sites.
     */
    @GET("courses/getCoursesTeachers.php")
    Call<ArrayList<CourseAssignment>> getCoursesTeachers(@Query("teacher_id") int teacher_id);

    /**
     * School-wide counterpart of getCourses, keyed by school instead of teacher. For example,
     * school_id 3 requests courses/getCoursesAll.php?school_id=3 and yields SchoolEntry elements.
     */
    @GET("courses/getCoursesAll.php")
    Call<ArrayList<SchoolEntry>> getCoursesAll(@Query("school_id") int school_id);

    /**
     * School-wide counterpart of getCoursesTeachers, taking school_id and returning
     * CourseAssignment elements, just as getCoursesAll mirrors getCourses.
     */
    @GET("courses/getAllCoursesTeachers.php")
    Call<ArrayList<CourseAssignment>> getAllCoursesTeachers(@Query("school_id") int school_id);

    //*************** get All students of Course ********************
    @GET("students/getStudents.php")
    Call<ArrayList<Student>> getStudents(@Query("course_id") int course_id, @Query("school_id") int school_id);

    //*************** get students of Course page by page ********************
    @GET("students/getStudents.php")
    Call<ArrayList<Student>> getStudents(@Query("course_id") int course_id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The converter serializes the whole Student into the request body, so every field it holds is
     * sent, not just the edited ones. The server's reply is converted into a separate Student
     * instance rather than written back into the argument.
     */
    @POST("students/updateStudentInfos2.php")
    Call<Student> updateStudentInfos(@Body Student student);

    /**
     * Sends the whole User as the body in the same way as updateStudentInfos and converts the
     * reply into a new User object.
     */
    @POST("teachers/updateTeacherInfos2.php")
    Call<User> updateTeacherInfos(@Body User student);

    /**
     * Sends the whole UserProfile as the request body and converts the reply into a new
     * UserProfile. This matches how the student and teacher update methods work.
     */
    @POST("admins/updateAdminInfos2.php")
    Call<UserProfile> updatAdminInfos(@Body UserProfile student);

    //*************** get All students of admin ********************
    @GET("students/getStudentsAllDB.php")
    Call<ArrayList<Student>> getStudentsAllDB(@Query("school_id") int school_id);

    /*************** add Student Mark ****************/
    @POST("marks/addMarks.php")
    Call<Response2> addMarks(@Body ArrayList<MemorizationRecord> marks);

    //*************** add Student Attendance ********************
    @POST("attendance/addAttendance.php")
    Call<String> addAttendance(@Body ArrayList<AttendanceRecord> attendance);

    //*************** get All Replies ********************
    @GET("messages/getAllReplies.php")
    Call<ArrayList<MessageSummary>> getAllReplies(@Query("user_id") int user_id);

    //*************** get All Messages ********************
    @GET("messages/getMessages.php")
    Call<ArrayList<Message2>> getMessages(@Query("user_id") int user_id);

    //*************** get a Message from id ********************
    @GET("messages/getMessageById.php")
    Call<ArrayList<Message2>> getMessageById(@Query("message_id") int message_id, @Query("user_id") int user_id);

    //*************** get All Replies of A message ********************
    @GET("messages/getReplies.php")
    Call<ArrayList<MessageSummary>> getReplies(@Query("message_id") int message_id);

    //*************** set message as Read ********************
    @POST("messages/setMessageView.php")
    Call<Response2> setMessageView(@Query("message_id") int message_id,@Query("user_id") int user_id);

    //*************** add Message ********************
    @POST("messages/addMessage.php")
    Call<Response2> addMessage(@Body MessageAdd message);

    //*************** add Message Response ********************
    @POST("messages/addReply.php")
    Call<Response2> addReply(@Body Message3 message3);

    //*************** set Message Favorite  ********************
    @POST("messages/setMessageFavorite.php")
    Call<Response2> setMessageFavorite(@Query("message_id") int message_id,@Query("user_id") int user_id, @Query("status") int status);

    //*************** apply message Archive  ********************
    @POST("messages/setMessageArchive.php")
    Call<Response2> setMessageArchive(@Query("message_id") int message_id,@Query("user_id") int user_id);

    //*************** get All student marks of Course ********************
    @GET("marks/getStudentMarks.php")
    Call<ArrayList<Recitation>> getStudentMarks(@Query("day") String day, @Query("month") String month, @Query("year") String year, @Query("course_id") int course_id);

    //*************** get All student attendances ********************
    @GET("attendance/getStudentAttendances.php")
    Call<ArrayList<AttendanceRecord>> getStudentAttendances(@Query("day") String day, @Query("month") String month, @Query("year") String year, @Query("course_id") int course_id);

    /*************** update student mark ****************/
    @POST("marks/addSingleMark.php")
    Call<Response2> addSingleMark(@Body MemorizationRecord marks);

    /*************** update student reward ****************/
    @POST("marks/addSingleReward.php")
    Call<Response2> addSingleReward(@Body Placeholder reward);

    /*************** add student marks by bulk ****************/
    @POST("marks/addMarksBulk.php")
    Call<Response2> addMarksBulk(@Body ArrayList<MemorizationRecord> marks);


    /*************** add student attendances by bulk ****************/
    @POST("attendance/addAttendanceBulk.php")
    Call<Response2> addAttendanceBulk(@Body ArrayList<Attendance> attendances);



    /*************** delete student mark ****************/
    @POST("marks/deleteMark.php")
    Call<Response2> deleteMark(@Body MemorizationRecord mark);

    /*************** get Meeting Students lists ****************/
    @GET("meetings/getMeetingsStudentsLists.php")
    Call<ArrayList<Response2>> getMeetingsStudentsLists(@Query("id_meeting") int id_meeting);

    /*************** get Meetings of student ****************/
    @GET("meetings/getMeetingsStudent2.php")
    Call<ArrayList<CourseSchedule>> getMeetingsStudent(@Query("student_id") int student_id);

    /*************** get all student all marks (teacher) ****************/
    @GET("marks/getStudentMarksDB.php")
    Call<ArrayList<MemorizationRecord>> getStudentMarksDB(@Query("teacher_id") int teacher_id);

    /*************** get all student all marks (admin) ****************/
    @GET("marks/getStudentMarksAllDB.php")
    Call<ArrayList<MemorizationRecord>> getStudentMarksAllDB(@Query("school_id") int school_id);

    /*************** get single student all marks that belongs to this teacher ****************/
    @GET("marks/getSingleStudentMarksDB.php")
    Call<ArrayList<MemorizationRecord>> getSingleStudentMarksDB(@Query("student_id") int marks);

    /*************** get all student all attendances (teacher) ****************/
    @GET("attendance/getStudentAttendancesDB.php")
    Call<ArrayList<Attendance>> getStudentAttendancesDB(@Query("teacher_id") int teacher_id);

    /*************** get single student all attendances that belongs to this teacher ****************/
    @GET("attendance/getSingleStudentAttendancesDB.php")
    Call<ArrayList<Attendance>> getSingleStudentAttendancesDB(@Query("student_id") int student_id);

    /*************** get all student all attendances (admin) ****************/
    @GET("attendance/getStudentAttendancesAllDB.php")
    Call<ArrayList<Attendance>> getStudentAttendancesAllDB(@Query("school_id") int school_id);

    /*************** get all single student infos ****************/
    @GET("students/getSingleStudentsDB.php")
    Call<ArrayList<Student>> getSingleStudentsDB(@Query("student_id") int student_id);


    //*************** Get All Student of Teacher ********************
    @GET("students/getStudentsDB.php")
    Call<ArrayList<Student>> getStudentsDB(@Query("teacher_id") int teacher_id);

    //*************** Get All Student of school ********************
    @GET("students/getStudents.php")
    Call<ArrayList<Student>> getStudentsAll(@Query("school_id") int school_id);

    /**
     * The path has no folder prefix, so it resolves directly under the base URL, unlike the
     * meetings/ or students/ scripts. It yields one School object, not a list.
     */
    @GET("getSchoolInfos.php")
    Call<School> getSchoolsInfos(@Query("school_id") int school_id);

    /**
     * Unlike addMeeting, which puts teacher, course and date into the URL, this variant serializes
     * a CourseRequest as the request body. Meeting details therefore travel in the body.
     */
    @POST("meetings/addMeetingF.php")
    Call<Response2>  addMeetingF(@Body CourseRequest courseRequest);

    /**
     * Both ids go into the URL query even though the method is POST, and no body is sent. The
     * reply is converted into a single VideoLesson.
     */
    @POST("testEvaluation.php")
    Call<VideoLesson>  testEvaluation(@Query("id_candidateur") int id_candidateur, @Query("id_jury") int id_jury);

    /**
     * All fifteen values travel as URL query parameters in declaration order, and the POST body
     * stays empty. Strings are URL-encoded, and a null String is left out of the URL. Every int is
     * always present, so mi9dar 2 appears as mi9dar=2.
     */
    @POST("addCandidat.php")
    Call<Registration> addCandidat(@Query("first_name") String first_name,
                                   @Query("last_name") String last_name,
                                   @Query("gender") String gender,
                                   @Query("date_naissance") String date_naissance,
                                   @Query("email") String email,
                                   @Query("phone") String phone,
                                   @Query("password") String password,
                                   @Query("job") String job,
                                   @Query("willaya") String willaya,
                                   @Query("commune") String commune,
                                   @Query("mi9dar") int mi9dar,
                                   @Query("ijaza") int ijaza,
                                   @Query("categorie_id") int categorie_id,
                                   @Query("far3_id") int far3_id,
                                   @Query("madrassa") String madrassa
                                   );

    /**
     * The reply is returned as a raw ResponseBody without any conversion. Whoever reads it must
     * close it to release the underlying connection.
     */
    @POST("referral.php")
    Call<ResponseBody> referral(@Query("user_referrer") int user_referrer, @Query("refereed_by") int refereed_by);

    /**
     * Only the candidate id is sent, and no amount is passed. Whatever change is made to that
     * candidate is decided entirely by the server script.
     */
    @GET("addCoins.php")
    Call<Response2> addCoins(@Query("id_candidat") int id_candidat);

    /**
     * Sends five int query values in declaration order. For example, (12, 4, 7, 1, 2) yields
     * addQuizReponse.php?id_candidat=12&id_quiz=4&id_question=7&point=1&reponse_index=2, and the
     * reply becomes one Answer.
     */
    @GET("addQuizReponse.php")
    Call<Answer> addQuizReponse(@Query("id_candidat") int id_candidat,@Query("id_quiz") int id_quiz,@Query("id_question") int id_question,@Query("point") int point,@Query("reponse_index") int reponse_index);

    /**
     * Same parameter names, order and return type as addQuizReponse but a different script.
     * Swapping one for the other compiles silently, so callers must choose by role.
     */
    @GET("addQuizReponseJury.php")
    Call<Answer> addQuizReponseJury(@Query("id_candidat") int id_candidat,@Query("id_quiz") int id_quiz,@Query("id_question") int id_question,@Query("point") int point,@Query("reponse_index") int reponse_index);

    @Multipart
    @POST("upload_retrofit.php")
    Call<String> uploadImage(@Part MultipartBody.Part file, @Part("video") RequestBody name);

    /**
     * Returns a single VideoLesson chosen by candidate and level, both sent in the URL query of an
     * otherwise empty POST.
     */
    @POST("getCandidateur.php")
    Call<VideoLesson> getCandidateur(@Query("id_candidat") int id_candidat,@Query("level") int level);

    /**
     * Keys Grades by candidate and level. getEvaluationJury instead keys them by submission id and
     * jury id.
     */
    @POST("getEvaluationCandidat.php")
    Call<Grades> getEvaluationCandidat(@Query("id_candidat") int id_candidat,@Query("level") int level);

    /**
     * Paged list: getCandidateurA(1, 20, 40) requests
     * getCandidateurA.php?level=1&limit=20&offset=40. The offset is passed through as given and is
     * not computed here.
     */
    @POST("getCandidateurA.php")
    Call<ArrayList<CandidateVideo>> getCandidateurA(@Query("level") int level, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Shares its exact signature with getCandidateurA and differs only in the script it calls, so
     * the compiler cannot catch one being used in place of the other.
     */
    @POST("getCandidateurZ.php")
    Call<ArrayList<CandidateVideo>> getCandidateurZ(@Query("level") int level, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Adds jury_id ahead of the level and paging values. For example, jury 5 with level 2, limit
     * 10 and offset 0 gives jury_id=5&level=2&limit=10&offset=0.
     */
    @POST("getCandidateurJury.php")
    Call<ArrayList<CandidateVideo>> getCandidateurJury(@Query("jury_id") int jury_id, @Query("level") int level, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Same four parameters in the same order as getCandidateurJury, aimed at a different script.
     * Both return CandidateVideo lists.
     */
    @POST("getCandidateurJuryRated.php")
    Call<ArrayList<CandidateVideo>> getCandidateurJuryRated(@Query("jury_id") int jury_id, @Query("level") int level, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Takes no level filter, unlike getCandidateur, so it returns a list of VideoLesson for the
     * candidate rather than a single one.
     */
    @POST("getCandidateurLevels.php")
    Call<ArrayList<VideoLesson>> getCandidateurLevels(@Query("id_candidat") int id_candidat);

    /**
     * Same query pair and return type as testEvaluation but a different script. The id_jury value
     * is sent alongside the submission id.
     */
    @POST("getCandidateurById.php")
    Call<VideoLesson> getCandidateurById(@Query("id_candidateur") int id_candidateur,@Query("id_jury") int id_jury);

    /**
     * Keys Grades by submission id and jury id rather than by candidate and level as
     * getEvaluationCandidat does.
     */
    @POST("getEvaluationJury.php")
    Call<Grades> getEvaluationJury(@Query("id_candidateur") int id_candidateur,@Query("id_jury") int id_jury);

    /**
     * Fetches the questions of one quiz. An overload below without the id calls a different
     * script.
     */
    @GET("getQuizContent.php")
    Call<ArrayList<Question>> getQuizContent(@Query("id_quiz") int id_quiz);

    /**
     * Returns Answer records for one candidate and one quiz, both ids sent as query values.
     */
    @GET("getQuizStatus.php")
    Call<ArrayList<Answer>> getQuizStatus(@Query("id_candidat") int id_candidat,@Query("id_quiz") int id_quiz);

    /**
     * Same parameters and element type as getQuizStatus but answered by the jury script, so
     * results come from a separate endpoint.
     */
    @GET("getQuizStatusJury.php")
    Call<ArrayList<Answer>> getQuizStatusJury(@Query("id_candidat") int id_candidat,@Query("id_quiz") int id_quiz);

    /**
     * Takes only the candidate id and returns QuizReward elements, with no quiz filter.
     */
    @GET("getQuizCandidatStatus.php")
    Call<ArrayList<QuizReward>> getQuizCandidatStatus(@Query("id_candidat") int id_candidat);

    /**
     * Takes no parameters and converts the reply into Level elements, despite the quiz-oriented
     * path.
     */
    @GET("getQuiz.php")
    Call<ArrayList<Level>> getQuiz();

    /**
     * Overloads getQuizContent by parameter list. Calling it with no argument hits
     * getQuizContentAll.php, while calling it with an int hits getQuizContent.php.
     */
    @GET("getQuizContentAll.php")
    Call<ArrayList<Question>> getQuizContent();

    /**
     * id_video is a String rather than an int like the other ids, so it is URL-encoded as text,
     * and a null value drops the parameter entirely.
     */
    @POST("getStatusVideo.php")
    Call<Response2> getStatusVideo(@Query("id_video") String id_video);

    /**
     * Returns one Response2 for the candidate, with the id sent as a query value on GET.
     */
    @GET("getCoins.php")
    Call<Response2> getCoins(@Query("id_candidat") int id_candidat);

    /**
     * Same signature and return type as getCoins but read from the jury script.
     */
    @GET("getCoinsJury.php")
    Call<Response2> getCoinsJury(@Query("id_candidat") int id_candidat);

    /**
     * The six values form an application/x-www-form-urlencoded body instead of URL parameters. The
     * wire name comes from the annotation, so imageVideo is sent as image. Null String fields are
     * skipped.
     */
    @FormUrlEncoded
    @POST("addCandidateur.php")
    Call<VideoLesson> addCandidateur( @Field("id_candidat") int id_candidat,@Field("ma9ta3") String ma9ta3,@Field("riwaya") String riwaya,
                                  @Field("video_link") String video_link,@Field("level") int level,@Field("image") String imageVideo);


    /*************** get all student all rewards (admin) ****************/
    @GET("rewards/getRewards.php")
    Call<ArrayList<Score2>> getRewards(@Query("school_id") int school_id);

    /*************** get all student all grades (admin) ****************/
    @GET("getGrades.php")
    Call<ArrayList<Score>> getGrades(@Query("school_id") int school_id);

    /*************** update OneSignal user id ****************/
    @POST("updateOnesignalUser.php")
    Call<Response2> addOnesignalUser(@Query("user_id") int user_id,@Query("onesignal_id") String onesignal_id);


    /**
     * Both ids are sent in the URL query of a POST that carries no body.
     */
    @POST("meetings/addMeetingUser.php")
    Call<Response2> addMeetingUser(@Query("id_meeting") int id_meeting,@Query("id_user") int id_user);

    @FormUrlEncoded
    @POST("cancel_candidateur.php")
    Call<Response2> cancel_candidateur(@Field("id_candidateur") int id_candidateur);

    /**
     * Same shape as cancel_candidateur, with one form field holding the submission id, sent to a
     * different script.
     */
    @FormUrlEncoded
    @POST("favorite_candidateur.php")
    Call<Response2> favorite_candidateur(@Field("id_candidateur") int id_candidateur);

    /**
     * Sends the meeting id as a form field, unlike setMeetingStatus and addMeetingUser, which put
     * id_meeting in the URL query.
     */
    @FormUrlEncoded
    @POST("meetings/delete_meeting.php")
    Call<Response2> delete_meeting(@Field("id_meeting") int id_meeting);

    /**
     * The doubles are converted to text through their default string form, so 8 is sent as 8.0 and
     * 7.25 as 7.25. The value in note is not derived from c1 to c8 by this call; the caller must
     * supply it.
     */
    @FormUrlEncoded
    @POST("evaluate.php")
    Call<Response2> evaluate(
            @Field("id_candidat") int id_candidat,
            @Field("id_candidateur") int id_candidateur,
            @Field("id_jury") int id_jury,
            @Field("level") int level,
            @Field("level_id") int level_id,
            @Field("c1") double c1,
            @Field("c2") double c2,
            @Field("c3") double c3,
            @Field("c4") double c4,
            @Field("c5") double c5,
            @Field("c6") double c6,
            @Field("c7") double c7,
            @Field("c8") double c8,
            @Field("note") double note);

    //*************** get Employees of school ********************
    @GET("employees/getEmployees.php")
    Call<ArrayList<Employee>> get_employees(@Query("school_id") int school_id);

}
