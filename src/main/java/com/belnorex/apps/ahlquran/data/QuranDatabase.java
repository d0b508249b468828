/*
 * Keeps one SQLite database open behind a process-wide singleton and offers read and write methods
 * over its tables: students, teachers, courses, marks, attendance, messages and replies, settings,
 * schools, verse and page data, and several reference lists. Callers get the instance through
 * getInstance, must call open before any query or write, because all of those methods use the
 * database field that open assigns, and call close to release it. Reads run rawQuery, step through
 * the Cursor with moveToFirst and isAfterLast, copy columns into model objects and close the
 * cursor. Writes fill ContentValues and call insert or update. Some methods take the current user,
 * teacher, school or course from static fields of MainActivity2 instead of from parameters. Marks
 * and attendance rows saved with status_sync 0 are collected by the getUnsynced methods and then
 * set to 1 by the matching mark*Synced methods.
 */
package com.belnorex.apps.ahlquran.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.data.model.response.AppConfig;
import com.belnorex.apps.ahlquran.data.model.response.Article;
import com.belnorex.apps.ahlquran.data.model.response.Chapter;
import com.belnorex.apps.ahlquran.data.model.response.GalleryImage;
import com.belnorex.apps.ahlquran.data.model.response.Level;
import com.belnorex.apps.ahlquran.data.model.response.Page;
import com.belnorex.apps.ahlquran.data.model.response.Question;
import com.belnorex.apps.ahlquran.data.model.response.Section;
import com.belnorex.apps.ahlquran.data.model.response.Subject;
import com.belnorex.apps.ahlquran.data.model.response.Topic;
import com.belnorex.apps.ahlquran.model.Attendance;
import com.belnorex.apps.ahlquran.model.AttendanceRecord;
import com.belnorex.apps.ahlquran.model.CourseAssignment;
import com.belnorex.apps.ahlquran.model.Employee;
import com.belnorex.apps.ahlquran.model.KeyValueData;
import com.belnorex.apps.ahlquran.model.MemorizationRecord;
import com.belnorex.apps.ahlquran.model.Message2;
import com.belnorex.apps.ahlquran.model.Message3;
import com.belnorex.apps.ahlquran.model.MessageSummary;
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.belnorex.apps.ahlquran.model.Recitation;
import com.belnorex.apps.ahlquran.model.School;
import com.belnorex.apps.ahlquran.model.SchoolEntry;
import com.belnorex.apps.ahlquran.model.Score;
import com.belnorex.apps.ahlquran.model.Score2;
import com.belnorex.apps.ahlquran.model.Student;
import com.belnorex.apps.ahlquran.model.SurahLine;
import com.belnorex.apps.ahlquran.model.User;

import java.util.ArrayList;
import java.util.List;

public class QuranDatabase {
    /**
     * Holds the single shared instance, created lazily by getInstance. The field has the same name
     * as the static method, which Java allows because fields and methods have separate namespaces.
     */
    private static QuranDatabase getInstance;

    /**
     * Created once in the constructor and kept for the life of the instance. Every call to open
     * asks it for the writable database.
     */
    private SQLiteOpenHelper helper;
    /**
     * Stays null until open runs. close closes the handle but does not reset this field to null.
     */
    private SQLiteDatabase database;

    /**
     * Only getInstance calls this constructor. It creates the helper and opens no database, so a
     * new instance cannot run queries until open is called.
     */
    private QuranDatabase(Context context) {
        helper = new DatabaseHelper(context);
    }


    /**
     * Lazy singleton. The context passed on the first call is the one given to the helper, and the
     * context argument of every later call is ignored.
     */
    public static QuranDatabase getInstance(Context context) {
        if(null == getInstance)
            getInstance = new QuranDatabase(context);
        return getInstance;
    }
    /**
     * Counts the rows of the named table, either all of them or only those whose course_id column
     * equals the argument. The table name is joined straight into the SQL text, so it must be an
     * existing table, and the filtered form also needs that table to have a course_id column. For
     * example, if five rows exist and three have course_id 2, countRows(t, 2) returns 3 and
     * countRows(t, 0) returns 5.
     */
    public int countRows(String table,int course_id)
    {
        int result=0;
        Cursor cursor;

        // 123456789 or 0 stands for all courses
        if(course_id==123456789 || course_id==0)
        {
            String allQuery="SELECT id,count(*) as cpt FROM "+table;


            cursor=database.rawQuery(allQuery, null);
        }
        else
        {
            // The alias t lets the course filter refer to the table whatever name the caller
            // passed in.
            String query="SELECT id,count(*) as cpt FROM "+table+" t WHERE t.course_id=?";
            String[] args={String.valueOf(course_id)};
            cursor=database.rawQuery(query, args);
        }

        // With count(*) and no GROUP BY, SQLite returns exactly one row even when nothing matches,
        // so this branch normally runs and reads a count of 0 rather than keeping the default.
        cursor.moveToFirst();
        if(!cursor.isAfterLast()){

            // The count is read by its alias cpt, so the extra id column in the select list does
            // not change which value is taken.
            result=cursor.getInt(cursor.getColumnIndex("cpt"));
        }
        cursor.close();
        return result;
    }

    /**
     * Counts students whose mi9dar column is exactly 60, across all students or within one course,
     * using the same all-courses values as countRows. A student with any other mi9dar value,
     * including NULL, is not counted.
     */
    public int countStudentsAtMaxAmount(int course_id)
    {
        int result=0;
        Cursor cursor;

        // 123456789 or 0 stands for all courses
        if(course_id==123456789 || course_id==0)
        {
            // The value 60 is written into the SQL text, so changing the threshold means editing
            // both branches.
            cursor=database.rawQuery("SELECT count(*) as cpt FROM aq_students where mi9dar=60", null);
        }
        else
        {
            String query="SELECT count(*)  as cpt FROM aq_students t WHERE mi9dar =60 and t.course_id=?";
            String[] args={String.valueOf(course_id)};
            cursor=database.rawQuery(query, args);
        }

        // An aggregate query without GROUP BY always returns one row, so the result is the count
        // itself, 0 when no student matches.
        cursor.moveToFirst();
        if(!cursor.isAfterLast()){

            result=cursor.getInt(cursor.getColumnIndex("cpt"));
        }
        cursor.close();
        return result;
    }

    /**
     * Closes the open handle if open was called. The field keeps its reference afterwards, so a
     * query run without calling open again uses the closed handle.
     */
    public void close() {
        if(null != database)
            database.close();
    }

    /**
     * Reads every row of brands in ascending id order and builds a Section from the first five
     * columns by position, so the method depends on the table's column order and not on column
     * names.
     */
    public ArrayList<Section> getBrands()
    {
        ArrayList <Section> brands=new ArrayList<>();

        Cursor cursor=database.rawQuery("SELECT  * from brands order by id asc", null);

        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext()){
            Section brand=new Section(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
            brands.add(brand);
        }
        cursor.close();
        return brands;
    }
    /**
     * Returns every course as an id and name pair. There is no ORDER BY, so the order is whatever
     * order SQLite returns the rows in.
     */
    public ArrayList<NamedItem> getCourses() {
        ArrayList<NamedItem> courses =new ArrayList<>();
        String sql="SELECT c.id,c.name FROM aq_courses c";

        Cursor cursor=database.rawQuery(sql,null);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext())
        {
            NamedItem Item= new NamedItem();
            Item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            Item.setName(cursor.getString(cursor.getColumnIndex("name")));
            courses.add(Item);
        }

        cursor.close();
        return courses;
    }

    /**
     * Lists the courses linked to one teacher through aq_teachers_courses. A course linked to that
     * teacher twice appears twice, and a teacher with no links gives an empty list.
     */
    public ArrayList<NamedItem> getTeacherCourses(int teacher_id) {
        ArrayList<NamedItem> courses =new ArrayList<>();
        // The teacher id is bound as a parameter here, while several other methods in this class
        // join their ids into the SQL text.
        String sql="SELECT c.id,c.name FROM aq_courses c INNER JOIN aq_teachers_courses t ON c.id=t.id_course WHERE t.id_teacher=?";

        String[] args={String.valueOf(teacher_id)};

        Cursor cursor=database.rawQuery(sql,args);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext())
        {
            NamedItem Item= new NamedItem();
            Item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            Item.setName(cursor.getString(cursor.getColumnIndex("name")));
            courses.add(Item);
        }

        cursor.close();
        return courses;
    }

    /**
     * Builds id and full name pairs for the students of one course. In SQLite, using || with NULL
     * gives NULL, so a student whose firstname or lastname is NULL gets a null name.
     */
    public ArrayList<NamedItem> getCourseStudentNames(int course_id) {
        ArrayList<NamedItem> students =new ArrayList<>();
        String sql="SELECT id,firstname || ' ' || lastname AS fullname FROM aq_students s WHERE s.course_id=?";

        String[] args={String.valueOf(course_id)};

        Cursor cursor=database.rawQuery(sql,args);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext())
        {
            NamedItem Item= new NamedItem();
            Item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            Item.setName(cursor.getString(cursor.getColumnIndex("fullname")));
            students.add(Item);
        }

        cursor.close();
        return students;
    }

    /**
     * Takes the course from MainActivity2.currentCourseId rather than a parameter, so the result
     * follows whatever course is current in the session when this is called. Each entry's id is
     * the teacher's user_id, not the aq_teachers row id.
     */
    public ArrayList<NamedItem> getCourseTeachers() {
        ArrayList<NamedItem> teachers =new ArrayList<>();

        String sql="SELECT user_id,firstname || ' ' || lastname AS fullname FROM aq_teachers c INNER JOIN aq_teachers_courses t ON c.id=t.id_teacher WHERE t.id_course=?";
        String[] args={String.valueOf(MainActivity2.currentCourseId)};
        Cursor cursor=database.rawQuery(sql,args);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext())
        {
            NamedItem Item= new NamedItem();
            // user_id is used here so that the ids match the sender and receiver ids stored on
            // messages, which are compared against MainActivity2.userId.
            Item.setId(cursor.getInt(cursor.getColumnIndex("user_id")));
            Item.setName(cursor.getString(cursor.getColumnIndex("fullname")));
            teachers.add(Item);
        }

        cursor.close();
        return teachers;
    }

    /**
     * Lists every teacher with user_id as the id, matching getCourseTeachers, and the full name
     * built the same way.
     */
    public ArrayList<NamedItem> getTeacherNames() {
        ArrayList<NamedItem> teachers =new ArrayList<>();
        String sql="SELECT user_id,firstname || ' ' || lastname AS fullname FROM aq_teachers s ";

        Cursor cursor=database.rawQuery(sql,null);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext())
        {
            NamedItem Item= new NamedItem();
            Item.setId(cursor.getInt(cursor.getColumnIndex("user_id")));
            Item.setName(cursor.getString(cursor.getColumnIndex("fullname")));
            teachers.add(Item);
        }

        cursor.close();
        return teachers;
    }
    /**
     * Unlike getStudentNamesForCourse, this uses the aq_students row id and not user_id, so ids
     * from the two methods cannot be mixed.
     */
    public ArrayList<NamedItem> getStudentNames() {
        ArrayList<NamedItem> students =new ArrayList<>();
        String sql="SELECT id,firstname || ' ' || lastname AS fullname FROM aq_students s ";

        Cursor cursor=database.rawQuery(sql,null);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext())
        {
            NamedItem Item= new NamedItem();
            Item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            Item.setName(cursor.getString(cursor.getColumnIndex("fullname")));
            students.add(Item);
        }

        cursor.close();
        return students;
    }

    /**
     * Returns user_id and full name pairs for one course, or for every student when given the
     * all-courses value. Only 123456789 is treated that way here: a course_id of 0 filters on
     * course_id = 0, unlike countRows, where 0 also means every course.
     */
    public ArrayList<NamedItem> getStudentNamesForCourse(int course_id) {
        ArrayList<NamedItem> students =new ArrayList<>();
        String sql="SELECT user_id,firstname || ' ' || lastname AS fullname FROM aq_students s WHERE s.course_id="+course_id;

        // 123456789 stands for all courses
        if(course_id==123456789)
        {
            // Replaces the filtered query that was built above, so the course_id joined into the
            // earlier string is not used in this case.
            sql="SELECT user_id,firstname || ' ' || lastname AS fullname FROM aq_students s ";
        }
        Cursor cursor=database.rawQuery(sql,null);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext())
        {
            NamedItem Item= new NamedItem();
            Item.setId(cursor.getInt(cursor.getColumnIndex("user_id")));
            Item.setName(cursor.getString(cursor.getColumnIndex("fullname")));
            students.add(Item);
        }

        cursor.close();
        return students;
    }
    /**
     * Must run before any query or write method, since they all use the field set here. On first
     * use, getWritableDatabase can create or upgrade the file through the helper's callbacks, so
     * this call may take time and may throw if the database cannot be opened.
     */
    public void open() {
        database=helper.getWritableDatabase();
    }

    /**
     * Reads every row of wilaya and keeps the first two columns by position, an integer and a
     * string, in table order.
     */
    public List<Wilaya> getWilayas()
    {
        List <Wilaya> wilayas=new ArrayList<>();
        String query="SELECT * FROM wilaya";
        Cursor cursor=database.rawQuery(query,null);
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext())
        {
            Wilaya wilaya=new Wilaya( cursor.getInt(0),cursor.getString(1) );
            wilayas.add(wilaya);
        }
        cursor.close();
        return wilayas;
    }

    /**
     * Returns the num_daira and daira_ar values of ville rows whose num_wilaya matches the given
     * number. LIKE with a plain number and no wildcards compares the two values as text, so it
     * acts as equality: 16 matches "16" but not "160".
     */
    public List<Commune> getDairas(int id_wilaya)
    {
        List <Commune> communes=new ArrayList<>();
        String query="SELECT num_daira,daira_ar FROM ville WHERE num_wilaya like "+id_wilaya;
        Cursor cursor=database.rawQuery(query,null);
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext())
        {
            Commune commune=new Commune(cursor.getString(0),cursor.getString(1));
            communes.add(commune);
        }
        cursor.close();
        return communes;
    }

    /**
     * Returns the newest nb news rows by descending id. The six columns are read by position in
     * the same order insertNews writes them. A limit of 0 gives an empty list, and in SQLite a
     * negative limit means no limit.
     */
    public ArrayList<Article> getNews(int nb)
    {
        ArrayList <Article> news=new ArrayList<>();
        Cursor cursor=database.rawQuery("SELECT  * from news order by id desc limit "+nb, null);

        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext()){
            Article  actu=new Article(cursor.getInt(0), cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getInt(4), cursor.getString(5));
            news.add(actu);
        }
        cursor.close();
        return news;
    }

    /**
     * Returns the mawadi3 rows whose level matches, using LIKE as a text comparison, with the
     * first four columns read as integers and the fifth as a string.
     */
    public ArrayList<Topic> getMawadi(int level)
    {
        ArrayList <Topic> mawadi=new ArrayList<>();


        // No ORDER BY is given, so the topics come back in the order SQLite returns them.
        String query="SELECT * FROM mawadi3 WHERE level like "+level;
        Cursor cursor=database.rawQuery(query,null);
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext())
        {
            Topic mawda=new Topic(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4));
            mawadi.add(mawda);
        }
        cursor.close();

        return mawadi;

    }

    /**
     * Filters categories on both version_id and far3_id, each compared with LIKE against a plain
     * number, which acts as a text equality. Columns are mapped by position into Subject: three
     * integers, two strings, then an integer.
     */
    public ArrayList<Subject> getCategories(int version_id,int id_level)
    {

        ArrayList <Subject> categories=new ArrayList<>();
            String query="SELECT * FROM categories WHERE version_id like "+version_id+" and far3_id like "+id_level;
            Cursor cursor=database.rawQuery(query,null);
            for(cursor.moveToFirst();!cursor.isAfterLast();
                cursor.moveToNext())
            {
                Subject  subject=new Subject( cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getString(3), cursor.getString(4) , cursor.getInt(5));
                categories.add(subject);
            }
            cursor.close();

        return categories;
    }


    /**
     * Gathers every attendance row that has not been uploaded yet (status_sync 0), one Attendance
     * for each student and month. school id and creator come from the session fields in
     * MainActivity2 rather than the row, and status is always set to 1. The row's id,
     * academic_year_id and course_name are not copied. After an upload succeeds,
     * markAttendancesSynced sets these rows to 1.
     */
    public ArrayList<Attendance> getUnsyncedAttendances()
    {
        ArrayList <Attendance> records=new ArrayList<>();

            Cursor cursor=database.rawQuery("select * from aq_student_attendances A WHERE A.status_sync=0 ", null);

            for(cursor.moveToFirst();!cursor.isAfterLast();
                cursor.moveToNext()){

                Attendance  record=new Attendance();
                record.setStudentId(cursor.getInt(cursor.getColumnIndex("student_id")));
                record.setCourseId(cursor.getInt(cursor.getColumnIndex("course_id")));
                record.setSchoolId(MainActivity2.schoolId);
                record.setCreatedBy(MainActivity2.teacherId);
                record.setStatus(1);



                // month is read as text and year as an integer. Each day_N column is read as its
                // stored string, and a day that was never recorded is NULL in the table and is
                // returned as null.
                record.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                record.setYear(cursor.getInt(cursor.getColumnIndex("year")));

                record.setDay1(cursor.getString(cursor.getColumnIndex("day_1")));
                record.setDay2(cursor.getString(cursor.getColumnIndex("day_2")));
                record.setDay3(cursor.getString(cursor.getColumnIndex("day_3")));
                record.setDay4(cursor.getString(cursor.getColumnIndex("day_4")));
                record.setDay5(cursor.getString(cursor.getColumnIndex("day_5")));
                record.setDay6(cursor.getString(cursor.getColumnIndex("day_6")));
                record.setDay7(cursor.getString(cursor.getColumnIndex("day_7")));
                record.setDay8(cursor.getString(cursor.getColumnIndex("day_8")));
                record.setDay9(cursor.getString(cursor.getColumnIndex("day_9")));
                record.setDay10(cursor.getString(cursor.getColumnIndex("day_10")));
                record.setDay11(cursor.getString(cursor.getColumnIndex("day_11")));
                record.setDay12(cursor.getString(cursor.getColumnIndex("day_12")));
                record.setDay13(cursor.getString(cursor.getColumnIndex("day_13")));
                record.setDay14(cursor.getString(cursor.getColumnIndex("day_14")));
                record.setDay15(cursor.getString(cursor.getColumnIndex("day_15")));
                record.setDay16(cursor.getString(cursor.getColumnIndex("day_16")));
                record.setDay17(cursor.getString(cursor.getColumnIndex("day_17")));
                record.setDay18(cursor.getString(cursor.getColumnIndex("day_18")));
                record.setDay19(cursor.getString(cursor.getColumnIndex("day_19")));
                record.setDay20(cursor.getString(cursor.getColumnIndex("day_20")));
                record.setDay21(cursor.getString(cursor.getColumnIndex("day_21")));
                record.setDay22(cursor.getString(cursor.getColumnIndex("day_22")));
                record.setDay23(cursor.getString(cursor.getColumnIndex("day_23")));
                record.setDay24(cursor.getString(cursor.getColumnIndex("day_24")));
                record.setDay25(cursor.getString(cursor.getColumnIndex("day_25")));
                record.setDay26(cursor.getString(cursor.getColumnIndex("day_26")));
                record.setDay27(cursor.getString(cursor.getColumnIndex("day_27")));
                record.setDay28(cursor.getString(cursor.getColumnIndex("day_28")));
                record.setDay29(cursor.getString(cursor.getColumnIndex("day_29")));
                record.setDay30(cursor.getString(cursor.getColumnIndex("day_30")));
                record.setDay31(cursor.getString(cursor.getColumnIndex("day_31")));




                records.add(record);
            }
            cursor.close();

        return records;
    }

    /**
     * Returns the replies of one message in ascending id order. message_id is compared with LIKE
     * against a plain number, which acts as a text equality, so only exact id matches are
     * returned.
     */
    public ArrayList<MessageSummary> getReplies(int message_id)
    {
        ArrayList <MessageSummary> news=new ArrayList<>();
        Cursor cursor=database.rawQuery("SELECT  * from replies where message_id like "+message_id+" order by id asc", null);

        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext()){
            MessageSummary  actu=new MessageSummary();
            actu.setId(cursor.getInt(cursor.getColumnIndex("id")));
            actu.setMessageId(cursor.getInt(cursor.getColumnIndex("message_id")));
            actu.setBody(cursor.getString(cursor.getColumnIndex("body")));
            actu.setName(cursor.getString(cursor.getColumnIndex("name")));
            actu.setImage(cursor.getString(cursor.getColumnIndex("image")));
            actu.setModifiedBy(cursor.getInt(cursor.getColumnIndex("modified_by")));
            actu.setModifiedAt(cursor.getString(cursor.getColumnIndex("modified_at")));
            actu.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            actu.setSenderId(cursor.getInt(cursor.getColumnIndex("sender_id")));
            actu.setReceiverId(cursor.getInt(cursor.getColumnIndex("receiver_id")));
            actu.setIsRead(cursor.getInt(cursor.getColumnIndex("is_read")));
            actu.setCreatedBy(cursor.getInt(cursor.getColumnIndex("created_by")));
            actu.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));

            news.add(actu);
        }
        cursor.close();
        return news;
    }
    /**
     * boxType must be "favorite", "inbox" or "outbox". Any other value leaves cursor null and the
     * loop below throws a NullPointerException, and a null boxType throws at the first equals.
     * Each box only shows rows whose owner_id is the current MainActivity2.userId, so each user's
     * copy of a message is a separate row.
     */
    public ArrayList<Message2> getMessages(String boxType)
    {
        ArrayList <Message2> messages=new ArrayList<>();
        Cursor cursor=null;
        if(boxType.equals("favorite"))
        {
            // The favorite box does not test sender or receiver, so it holds both sent and
            // received messages that the owner has marked.
            cursor=database.rawQuery("SELECT  * from messages where is_favorite=1  and owner_id="+MainActivity2.userId+" order by id desc", null);
        }
        else if(boxType.equals("inbox"))
        {
            // The inbox is the owner's copy of messages sent to that same user. The outbox below
            // is the owner's copy of messages that user sent.
            cursor=database.rawQuery("SELECT  * from messages where receiver_id="+MainActivity2.userId+" and owner_id="+MainActivity2.userId+" order by id desc", null);

        }
        else if(boxType.equals("outbox"))
        {
            cursor=database.rawQuery("SELECT  * from messages where owner_id="+MainActivity2.userId+" and sender_id="+MainActivity2.userId+" order by id desc", null);

        }

        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext()){
            // Every column of the message row is copied, in the same set of columns that
            // insertMessage writes.
            Message2  actu=new Message2();
            actu.setId(cursor.getInt(cursor.getColumnIndex("id")));
            actu.setSchoolId(cursor.getInt(cursor.getColumnIndex("school_id")));
            actu.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
            actu.setBody(cursor.getString(cursor.getColumnIndex("body")));
            actu.setName(cursor.getString(cursor.getColumnIndex("name")));
            actu.setAttachment(cursor.getString(cursor.getColumnIndex("attachment")));
            actu.setImage(cursor.getString(cursor.getColumnIndex("image")));
            actu.setModifiedBy(cursor.getInt(cursor.getColumnIndex("modified_by")));
            actu.setModifiedAt(cursor.getString(cursor.getColumnIndex("modified_at")));
            actu.setAcademicYearId(cursor.getInt(cursor.getColumnIndex("academic_year_id")));
            actu.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            actu.setSenderId(cursor.getInt(cursor.getColumnIndex("sender_id")));
            actu.setReceiverId(cursor.getInt(cursor.getColumnIndex("receiver_id")));
            actu.setRoleId(cursor.getInt(cursor.getColumnIndex("role_id")));
            actu.setOwnerId(cursor.getInt(cursor.getColumnIndex("owner_id")));
            actu.setIsTrash(cursor.getInt(cursor.getColumnIndex("is_trash")));
            actu.setIsRead(cursor.getInt(cursor.getColumnIndex("is_read")));
            actu.setIsFavorite(cursor.getInt(cursor.getColumnIndex("is_favorite")));
            actu.setIsDraft(cursor.getInt(cursor.getColumnIndex("is_draft")));
            actu.setCreatedBy(cursor.getInt(cursor.getColumnIndex("created_by")));
            actu.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));

            messages.add(actu);
        }
        cursor.close();
        return messages;
    }
    /**
     * Returns every mark row still waiting for upload (status_sync 0). The creator is taken from
     * MainActivity2.teacherId rather than from the row, and the row id is not copied.
     * markMarksSynced sets these rows to 1 afterwards.
     */
    public ArrayList<MemorizationRecord> getUnsyncedMarks()
    {
        ArrayList <MemorizationRecord> mark_records=new ArrayList<>();

        Cursor cursor=database.rawQuery("select * from aq_marks A WHERE A.status_sync=0 ", null);

        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext()){

            MemorizationRecord  record=new MemorizationRecord();
            record.setSchoolId(cursor.getInt(cursor.getColumnIndex("school_id")));
            record.setStudentId(cursor.getInt(cursor.getColumnIndex("student_id")));
            record.setCourseId(cursor.getInt(cursor.getColumnIndex("course_id")));

            record.setYear(cursor.getString(cursor.getColumnIndex("year")));
            record.setMonth(cursor.getString(cursor.getColumnIndex("month")));
            record.setDay(cursor.getInt(cursor.getColumnIndex("day")));
            record.setYear(cursor.getString(cursor.getColumnIndex("year")));
            record.setType(cursor.getString(cursor.getColumnIndex("type")));
            record.setFromSura(cursor.getString(cursor.getColumnIndex("fromSura")));
            record.setFromAya(cursor.getString(cursor.getColumnIndex("fromAya")));
            record.setToSura(cursor.getString(cursor.getColumnIndex("toSura")));
            record.setToAya(cursor.getString(cursor.getColumnIndex("toAya")));
            // nb_page is read as a float because a mark can cover part of a page, for example 0.5.
            record.setNbPage(cursor.getFloat(cursor.getColumnIndex("nb_page")));
            record.setMark(cursor.getString(cursor.getColumnIndex("mark")));
            record.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            record.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            record.setCreatedBy(MainActivity2.teacherId);

            mark_records.add(record);
        }
        cursor.close();

        return mark_records;
    }
    /**
     * Returns the mark with the highest id for one student and type, or null when there is none.
     * type is bound as a LIKE pattern, so a % or _ inside it acts as a wildcard, and ASCII letters
     * match without regard to case.
     */
    public MemorizationRecord getLastMark(int student_id,String type)
    {
        String sql="select * from aq_marks A WHERE A.student_id= "+student_id+" and A.type like ? order by id desc limit 1";
        MemorizationRecord record=null;
        Cursor cursor=database.rawQuery(sql, new String[]{String.valueOf(type)});
        cursor.moveToFirst();
        // When no row exists the method returns null, unlike getCourse or getSchool, which return
        // empty objects, so callers must check for null.
        if(!cursor.isAfterLast()){
            record=new MemorizationRecord();
            record.setSchoolId(cursor.getInt(cursor.getColumnIndex("school_id")));
            record.setStudentId(cursor.getInt(cursor.getColumnIndex("student_id")));
            record.setCourseId(cursor.getInt(cursor.getColumnIndex("course_id")));

            record.setYear(cursor.getString(cursor.getColumnIndex("year")));
            record.setMonth(cursor.getString(cursor.getColumnIndex("month")));
            record.setDay(cursor.getInt(cursor.getColumnIndex("day")));
            record.setYear(cursor.getString(cursor.getColumnIndex("year")));
            record.setType(cursor.getString(cursor.getColumnIndex("type")));
            record.setFromSura(cursor.getString(cursor.getColumnIndex("fromSura")));
            record.setFromAya(cursor.getString(cursor.getColumnIndex("fromAya")));
            record.setToSura(cursor.getString(cursor.getColumnIndex("toSura")));
            record.setToAya(cursor.getString(cursor.getColumnIndex("toAya")));
            record.setNbPage(cursor.getFloat(cursor.getColumnIndex("nb_page")));
            record.setMark(cursor.getString(cursor.getColumnIndex("mark")));
            record.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            record.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            record.setCreatedBy(MainActivity2.teacherId);
        }
        cursor.close();
        return record;
    }
    /**
     * Inserts one full monthly attendance row for a student, including its id and all 31 day
     * columns. status_sync is not written, so the column gets whatever default the table defines.
     * SQLiteDatabase.insert returns -1 instead of throwing on a constraint conflict such as a
     * duplicate id, and that return value is not checked here.
     */
    public void insertAttendance(Attendance attendance)
    {
        ContentValues values=new ContentValues();
        values.put("id", attendance.getId());
        values.put("school_id", attendance.getSchoolId());
        values.put("academic_year_id", attendance.getAcademicYearId());
        values.put("student_id", attendance.getStudentId());
        values.put("course_name", attendance.getCourseName());
        values.put("course_id", attendance.getCourseId());
        values.put("year", attendance.getYear());
        values.put("month", attendance.getMonth());
        values.put("status", attendance.getStatus());

        values.put("day_1", attendance.getDay1());
        values.put("day_2", attendance.getDay2());
        values.put("day_3", attendance.getDay3());
        values.put("day_4", attendance.getDay4());
        values.put("day_5", attendance.getDay5());
        values.put("day_6", attendance.getDay6());
        values.put("day_7", attendance.getDay7());
        values.put("day_8", attendance.getDay8());
        values.put("day_9", attendance.getDay9());

        values.put("day_10", attendance.getDay10());
        values.put("day_11", attendance.getDay11());
        values.put("day_12", attendance.getDay12());
        values.put("day_13", attendance.getDay13());
        values.put("day_14", attendance.getDay14());
        values.put("day_15", attendance.getDay15());
        values.put("day_16", attendance.getDay16());
        values.put("day_17", attendance.getDay17());
        values.put("day_18", attendance.getDay18());
        values.put("day_19", attendance.getDay19());

        values.put("day_20", attendance.getDay20());
        values.put("day_21", attendance.getDay21());
        values.put("day_22", attendance.getDay22());
        values.put("day_23", attendance.getDay23());
        values.put("day_24", attendance.getDay24());
        values.put("day_25", attendance.getDay25());
        values.put("day_26", attendance.getDay26());
        values.put("day_27", attendance.getDay27());
        values.put("day_28", attendance.getDay28());
        values.put("day_29", attendance.getDay29());

        values.put("day_30", attendance.getDay30());
        values.put("day_31", attendance.getDay31());





        // The log line below runs even when insert returned -1, so it does not show that the row
        // was stored.
        database.insert("aq_student_attendances", null, values);
        Log.d("testdatabase","inserted");
    }

    /**
     * Stores one message row with every field of the Message2, including owner_id, which
     * getMessages, markMessageRead and setMessageFavorite use to decide whose copy a row is.
     */
    public void insertMessage(Message2 message)
    {
        ContentValues values=new ContentValues();
        values.put("id", message.getId());
        values.put("subject", message.getSubject());
        values.put("body", message.getBody());
        values.put("name", message.getName());
        values.put("attachment", message.getAttachment());
        values.put("academic_year_id", message.getAcademicYearId());
        values.put("image", message.getImage());
        values.put("status", message.getStatus());
        values.put("school_id", message.getSchoolId());
        values.put("role_id", message.getRoleId());
        values.put("sender_id", message.getSenderId());
        values.put("receiver_id", message.getReceiverId());
        values.put("owner_id", message.getOwnerId());
        values.put("modified_by", message.getModifiedBy());
        values.put("modified_at", message.getModifiedAt());
        values.put("is_trash", message.getIsTrash());
        values.put("is_read", message.getIsRead());
        values.put("is_favorite", message.getIsFavorite());
        values.put("is_draft", message.getIsDraft());
        values.put("created_by", message.getCreatedBy());
        values.put("created_at", message.getCreatedAt());

        database.insert("messages", null, values);
        Log.d("database_operation","InsertMessages: "+message.toString());
    }

    /**
     * Stores a reply from a Message3. status is always set to 1, is_read to 0, and modified_by and
     * created_by to the current MainActivity2.userId. modified_at and created_at are not written,
     * so they take the table's defaults.
     */
    public void insertReply(Message3 message)
    {
        ContentValues values=new ContentValues();
        values.put("id", message.getId());
        values.put("message_id", message.getMessageId());

        values.put("sender_id", message.getSenderId());
        values.put("receiver_id", message.getReceiverId());
        values.put("body", message.getBody());
        values.put("name", message.getSenderName());

        values.put("image", message.getSenderImagePath());
        values.put("status", 1);
        values.put("modified_by", MainActivity2.userId);
        values.put("is_read", 0);
        values.put("created_by", MainActivity2.userId);

        database.insert("replies", null, values);
    }
    /**
     * Stores a reply with every field taken from the MessageSummary. It writes the same columns
     * that getReplies reads back.
     */
    public void insertReplyFull(MessageSummary message)
    {
        ContentValues values=new ContentValues();
        values.put("id", message.getId());
        values.put("message_id", message.getMessageId());

        values.put("sender_id", message.getSenderId());
        values.put("receiver_id", message.getReceiverId());
        values.put("body", message.getBody());
        values.put("name", message.getName());

        values.put("image", message.getImage());
        values.put("status", message.getStatus());
        values.put("modified_by", message.getModifiedBy());
        values.put("modified_at", message.getModifiedAt());
        values.put("is_read", message.getIsRead());
        values.put("created_by", message.getCreatedBy());
        values.put("created_at", message.getCreatedAt());

        database.insert("replies", null, values);
    }
    /**
     * Stores a reward row. getReward reads these rows back by column position, skipping position
     * 1.
     */
    public void insertReward(Score2 reward)
    {
        ContentValues values=new ContentValues();
        values.put("school_id", reward.getSchoolId());

        values.put("id", reward.getId());
        values.put("name", reward.getName());
        values.put("point", reward.getPoint());
        values.put("type", reward.getType());

        database.insert("rewards", null, values);
    }

   /**
    * Adds one teacher-to-course link. The joins in getTeacherCourses, getCourseTeachers and
    * getCourse read these links.
    */
   public void insertTeacherCourse(CourseAssignment item)
    {
        ContentValues values=new ContentValues();
        values.put("id", item.getId());
        values.put("id_course", item.getCourseId());
        values.put("id_teacher", item.getTeacherId());
        values.put("status", item.getStatus());

        database.insert("aq_teachers_courses", null, values);
    }


    /**
     * Returns the sura of some verse on the given page, or 1 when the page has no verses. Page 0
     * is treated as page 1. Without ORDER BY, the row used is the first one SQLite returns, so on
     * a page that spans two suras the result depends on table order.
     */
    public int getSuraByPage(int page)
    {
        int result=1;
        if(page==0)
            page=1;
        Cursor cursor=database.rawQuery("SELECT sura from ayat where page="+page,null);

        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {

            result=cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the aya of the first row SQLite returns for the page, with the same page-0 and
     * not-found handling as getSuraByPage. No ORDER BY is given, so "first" means first in the
     * order SQLite returns rows.
     */
    public int getFirstAyaOfPage(int page)
    {
        int result=1;
        if(page==0)
            page=1;
        Cursor cursor=database.rawQuery("SELECT aya from ayat where page="+page,null);

        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {

            result=cursor.getInt(0);
        }
        cursor.close();
        return result;
    }
    /**
     * Sorting by aya in descending order returns the largest aya number on the page. On a page
     * holding the end of one sura (ayas 280 to 286) and the start of the next (ayas 1 to 5), this
     * gives 286, because the sura is not part of the sort.
     */
    public int getLastAyaOfPage(int page)
    {
        int result=1;
        if(page==0)
            page=1;
        Cursor cursor=database.rawQuery("SELECT aya from ayat where page="+page+" order by aya desc",null);

        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {

            result=cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the page that holds the given sura and aya, or 1 when that pair does not exist.
     * There is no page-0 adjustment here, since the inputs are a sura and an aya.
     */
    public int getPageOfAya(int sura,int aya)
    {
        int result=1;
        Cursor cursor=database.rawQuery("SELECT page from ayat where sura="+sura+" and aya="+aya,null);

        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {

            result=cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Finds verses whose simple column contains the text anywhere and returns page and verse text
     * pairs sorted by page. Each matching verse is a separate entry, so a page can appear several
     * times. A % or _ in the search text acts as a wildcard because it is placed inside the LIKE
     * pattern unchanged.
     */
    public ArrayList<KeyValueData> searchAyat(String text)
    {
        ArrayList <KeyValueData> results=new ArrayList<>();
        // Wrapping the text in % on both sides turns the LIKE into a substring search, and binding
        // it as a parameter keeps quotes in the text from breaking the SQL.
        String[] args={"%"+text+"%"};
        Cursor cursor=database.rawQuery("SELECT  page,simple from ayat where simple like ? order by page asc ", args);

        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext())
        {
            KeyValueData result=new KeyValueData(cursor.getInt(0), cursor.getString(1));
            results.add(result);
        }
        cursor.close();
        return results;
    }

    /**
     * Sets is_read to 1 only on the current user's own copy of the message, matched by id and
     * owner_id, so copies owned by other users are not changed.
     */
    public void markMessageRead(int message_id)
    {
        String[] whereArgs={String.valueOf(message_id),String.valueOf(MainActivity2.userId)};

        ContentValues values=new ContentValues();
        values.put("is_read", 1);

        database.update("messages", values, "id=? AND owner_id=?", whereArgs);
    }
    /**
     * Writes the given value into is_favorite on the current user's copy only.
     * getMessages("favorite") lists rows where the value is 1, so any other value removes the
     * message from that box.
     */
    public void setMessageFavorite(int message_id,int value)
    {
        String[] wheArgs={String.valueOf(message_id),String.valueOf(MainActivity2.userId)};

        ContentValues values=new ContentValues();
        values.put("is_favorite", value);

        database.update("messages", values, "id=? AND owner_id=?", wheArgs);
    }

    /**
     * Returns the descrption column of the matching category, an empty string when no row matches,
     * or null when the row exists but the column is NULL.
     */
    public String getCategoryDescription(int id)
    {
        String result="";
        Cursor cursor=database.rawQuery("SELECT descrption FROM categories WHERE id like "+id,null);
        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {
            result=cursor.getString(0);
        }
        cursor.close();
        return result;
    }
    /**
     * With id 0 this returns the first course in aq_courses. Otherwise it treats id as a teacher
     * id and returns the first course linked to that teacher. When nothing matches it returns a
     * new NamedItem with no fields set rather than null.
     */
    public NamedItem getCourse(int id)
    {
        NamedItem course=new NamedItem();
        Cursor cursor;
        if(id==0)
        {
            String query="SELECT c.id,c.name FROM aq_courses c ";

            cursor=database.rawQuery(query,null);
        }
        else
        {
            String query="SELECT c.id,c.name FROM aq_courses c INNER JOIN aq_teachers_courses t ON c.id=t.id_course WHERE t.id_teacher=?";
            String[] args={String.valueOf(id)};
            cursor=database.rawQuery(query,args);
        }

        cursor.moveToFirst();
        if(!cursor.isAfterLast()){
            course.setId(cursor.getInt(cursor.getColumnIndex("id")));
            course.setName(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        return course;
    }
    /**
     * Looks up one aq_aya_line row by id. When none matches it returns an empty SurahLine rather
     * than null, so callers cannot tell "missing" apart from a row whose values are zero.
     */
    public SurahLine getSurahLine(int id)
    {
        SurahLine line=new SurahLine();
        Cursor cursor=database.rawQuery("SELECT * FROM aq_aya_line WHERE id like "+id,null);

        cursor.moveToFirst();
        if(!cursor.isAfterLast()){
            line.setId(cursor.getInt(cursor.getColumnIndex("id")));
            line.setAya(cursor.getInt(cursor.getColumnIndex("aya")));
            line.setSurahName(cursor.getString(cursor.getColumnIndex("surah_name")));
            line.setSurah(cursor.getInt(cursor.getColumnIndex("surah")));
            // The three line counts are read as doubles, since a verse can take up part of a line.
            line.setNbLineSurah(cursor.getDouble(cursor.getColumnIndex("nb_line_surah")));
            line.setNbLineMushaf(cursor.getDouble(cursor.getColumnIndex("nb_line_mushaf")));
            line.setNbLineAya(cursor.getDouble(cursor.getColumnIndex("nb_line_aya")));
        }
        cursor.close();
        return line;
    }
    /**
     * Same mapping as the id lookup, but keyed by surah and aya. If several rows match, only the
     * first one SQLite returns is used.
     */
    public SurahLine getSurahLine(int surah,int aya)
    {
        SurahLine line=new SurahLine();
        Cursor cursor=database.rawQuery("SELECT * FROM aq_aya_line WHERE surah like "+surah+" and aya like "+aya,null);

        cursor.moveToFirst();
        if(!cursor.isAfterLast()){
            line.setId(cursor.getInt(cursor.getColumnIndex("id")));
            line.setAya(cursor.getInt(cursor.getColumnIndex("aya")));
            line.setSurahName(cursor.getString(cursor.getColumnIndex("surah_name")));
            line.setSurah(cursor.getInt(cursor.getColumnIndex("surah")));
            line.setNbLineSurah(cursor.getDouble(cursor.getColumnIndex("nb_line_surah")));
            line.setNbLineMushaf(cursor.getDouble(cursor.getColumnIndex("nb_line_mushaf")));
            line.setNbLineAya(cursor.getDouble(cursor.getColumnIndex("nb_line_aya")));
        }
        cursor.close();
        return line;
    }
    /**
     * Returns the questions of one quiz in ascending id order. Each Question is built from seven
     * columns by position: two integers followed by five strings.
     */
    public ArrayList<Question> getQuizContent(int id_quiz)
    {
        ArrayList <Question> quiz_contents=new ArrayList<>();
        String query="SELECT * FROM quiz_content WHERE id_quiz like "+id_quiz+" order by id asc";

        Cursor cursor=database.rawQuery(query,null);
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext())
        {
            Question quiz_content=
                    new Question( cursor.getInt(0),cursor.getInt(1),cursor.getString(2),
                            cursor.getString(3), cursor.getString(4),cursor.getString(5),cursor.getString(6));
            quiz_contents.add(quiz_content);
        }
        cursor.close();
        return quiz_contents;
    }
    /**
     * Returns full student records for one course. The inner join to aq_courses drops students
     * whose course_id has no matching course. The extra c.name column is selected but not read,
     * and course is taken from the student's own course column.
     */
    public ArrayList<Student> getStudentsOfCourse(int course_id)
    {
        ArrayList <Student> students=new ArrayList<>();
        String query="SELECT s.*,c.name  FROM aq_students s INNER JOIN aq_courses c ON c.id=s.course_id WHERE course_id like "+course_id;

        Cursor cursor=database.rawQuery(query,null);
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext())
        {
            Student student= new Student();
            student.setId(cursor.getInt(cursor.getColumnIndex("id")));
            student.setFirstname(cursor.getString(cursor.getColumnIndex("firstname")));
            student.setLastname(cursor.getString(cursor.getColumnIndex("lastname")));
            student.setSchoolName(cursor.getString(cursor.getColumnIndex("school_id")));
            student.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
            student.setImage(cursor.getString(cursor.getColumnIndex("image")));
            student.setBirthdate(cursor.getString(cursor.getColumnIndex("birthdate")));
            student.setPlaceOfBirth(cursor.getString(cursor.getColumnIndex("placeBirth")));

            student.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            student.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            student.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            student.setSex(cursor.getString(cursor.getColumnIndex("sex")));
            student.setBlood(cursor.getString(cursor.getColumnIndex("blood")));

            student.setIsSick(cursor.getString(cursor.getColumnIndex("isSick")));
            student.setCauseSick(cursor.getString(cursor.getColumnIndex("causeSick")));
            student.setParentName(cursor.getString(cursor.getColumnIndex("parentName")));

            student.setParentType(cursor.getString(cursor.getColumnIndex("parentType")));
            student.setParentMobile(cursor.getString(cursor.getColumnIndex("parentMobile")));
            student.setParentEmail(cursor.getString(cursor.getColumnIndex("parentEmail")));

            student.setLevel(cursor.getString(cursor.getColumnIndex("level")));
            student.setCourse(cursor.getString(cursor.getColumnIndex("course")));
            student.setCourseId(cursor.getInt(cursor.getColumnIndex("course_id")));
            student.setRiwaya(cursor.getString(cursor.getColumnIndex("riwaya")));
            student.setStudyLevel(cursor.getString(cursor.getColumnIndex("studyLevel")));
            student.setStudyYear(cursor.getString(cursor.getColumnIndex("studyYear")));
            // This second setSchoolName call runs after the one above that uses school_id, so the
            // schoolName column is the value the Student ends up with.
            student.setSchoolName(cursor.getString(cursor.getColumnIndex("schoolName")));

            student.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
            student.setStatus(cursor.getString(cursor.getColumnIndex("status")));

            students.add(student);
        }
        cursor.close();
        return students;
    }


    /**
     * Returns the quiz rows of one level in ascending id order, each built from its first four
     * integer columns.
     */
    public ArrayList<Level> getQuizzes(int level)
    {
        ArrayList <Level> quizzes=new ArrayList<>();
        String query="SELECT * FROM quiz WHERE level like "+level+" order by id asc";
        Cursor cursor=database.rawQuery(query,null);
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext())
        {
            Level quiz=new Level(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3));
            quizzes.add(quiz);
        }
        cursor.close();

        return quizzes;
    }

    /**
     * Returns the images table rows of one gallery. No ORDER BY is given, unlike getAppImages, so
     * the order is the order SQLite returns them in.
     */
    public ArrayList<GalleryImage> getImages(int gallery_id)
    {
        ArrayList <GalleryImage> images=new ArrayList<>();
        String query="SELECT * FROM images WHERE gallery_id like "+gallery_id;
        Cursor cursor=database.rawQuery(query,null);
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext())
        {
            GalleryImage image=new GalleryImage(cursor.getInt(0), cursor.getInt(1), cursor.getString(2));
            images.add(image);
        }
        cursor.close();

        return images;
    }

    /**
     * Same mapping as getImages but from a different images table and sorted by ascending id.
     */
    public ArrayList<GalleryImage> getAppImages(int gallery_id)
    {
        ArrayList <GalleryImage> images=new ArrayList<>();
        String query="SELECT * FROM acme_images WHERE gallery_id like "+gallery_id+" order by id asc";

        Cursor cursor=database.rawQuery(query,null);
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext())
        {
            GalleryImage image=new GalleryImage(cursor.getInt(0), cursor.getInt(1), cursor.getString(2));
            images.add(image);
        }
        cursor.close();

        return images;
    }

    /**
     * Returns the actor rows with the given status in ascending id order, mapped into Page by
     * position: an integer, four strings, then an integer.
     */
    public ArrayList<Page> getActors(int status)
    {
        ArrayList <Page> actors=new ArrayList<>();
        Cursor cursor=database.rawQuery("SELECT  * from actor where status="+status+" order by id asc", null);

        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext()){
            Page  actor=new Page( cursor.getInt(0), cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4), cursor.getInt(5));
            actors.add(actor);
        }
        cursor.close();
        return actors;
    }


    /**
     * Returns every gallery in ascending id order, mapped into Chapter by position with integer
     * and string columns alternating.
     */
    public ArrayList<Chapter> getGalleries()
    {
        ArrayList <Chapter> galleries=new ArrayList<>();
        Cursor cursor=database.rawQuery("SELECT  * from galleries order by id asc", null);

        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext()){
            Chapter gallery=new Chapter(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getInt(4));
            galleries.add(gallery);
        }
        cursor.close();
        return galleries;
    }

    /**
     * Loads one school by id. When no row matches it returns a School with nothing set rather than
     * null. session_start_month and session_end_month, which insertSchool can write, are not read
     * here.
     */
    public School getSchool(int id) {
        School school=new School();

        String query="SELECT * FROM schools WHERE id like "+id;

        Cursor cursor=database.rawQuery(query,null);

        cursor.moveToFirst();
        if(!cursor.isAfterLast()){
            school.setId(cursor.getInt(cursor.getColumnIndex("id")));
            school.setSchoolName(cursor.getString(cursor.getColumnIndex("school_name")));
            school.setMaxStudents(cursor.getInt(cursor.getColumnIndex("max_students")));
            school.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            school.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            school.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            school.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
            school.setAcademicYearId(cursor.getInt(cursor.getColumnIndex("academic_year_id")));
            school.setSchoolLat(cursor.getInt(cursor.getColumnIndex("school_lat")));
            school.setSchoolLng(cursor.getInt(cursor.getColumnIndex("school_lng")));
            school.setStatus(cursor.getInt(cursor.getColumnIndex("status")));

            // The is_* columns are read as integers and passed through unchanged. Callers decide
            // which values mean enabled.
            school.setIsAndroid(cursor.getInt(cursor.getColumnIndex("is_android")));
            school.setIsMeeting(cursor.getInt(cursor.getColumnIndex("is_meeting")));
            school.setIsPayroll(cursor.getInt(cursor.getColumnIndex("is_payroll")));
            school.setIsMessages(cursor.getInt(cursor.getColumnIndex("is_messages")));
            school.setIsSupport(cursor.getInt(cursor.getColumnIndex("is_support")));


        }
        cursor.close();
        return school;
    }
    /**
     * Returns true when settings has at least one row. The loop sets the flag once per row, so the
     * result is the same for one row or many.
     */
    public boolean hasSettings()
    {
        boolean result=false;

        String query="SELECT * FROM settings";
        Cursor cursor=database.rawQuery(query,null);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext())
        {
            result=true;
        }
        cursor.close();

        return result;
    }

    /**
     * Reads only the settings row with id 1 and returns null when it is missing. The nine columns
     * are read by position: the sixth as a string and the rest as integers, the same order
     * insertSettings writes them.
     */
    public AppConfig getSettings()
    {
        AppConfig settings=null;

        String query="SELECT * FROM settings WHERE id like 1";

        Cursor cursor=database.rawQuery(query,null);

        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {
            settings=new AppConfig(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),
                    cursor.getInt(4), cursor.getString(5), cursor.getInt(6),cursor.getInt(7),cursor.getInt(8));
        }
        cursor.close();
        return settings;
    }


    /**
     * Sums nb_page for marks of one type between two dates. The student filter takes priority: a
     * non-zero student_id ignores course_id. Otherwise the all-courses value sums every course,
     * and any other course_id, including 0, filters on that course. from and to are bound as text
     * and compared as strings against the date key built in SQL.
     */
    public float getMarksSum(String type,int course_id,int student_id,String from,String to)
    {
        float result=0f;

        String sql;
        if(student_id!=0)
        {
            // The date key is year, month and a two-digit day joined by dashes. PRINTF('%2s', day)
            // pads day 7 to " 7", and REPLACE turns that into "07". The month is used as stored,
            // so string comparison only orders dates correctly when month is also two digits,
            // since "3" sorts after "12".
            sql="SELECT Sum(nb_page) As nb_page FROM aq_marks where ( year || '-' || month || '-' || REPLACE(PRINTF('%2s', day), ' ', '0')  BETWEEN ? and ?) and  type like ? and student_id="+student_id;
        }else if(course_id==123456789)
        {
            // 123456789 stands for all courses
            sql="SELECT Sum(nb_page) As nb_page FROM aq_marks where ( year || '-' || month || '-' || REPLACE(PRINTF('%2s', day), ' ', '0')  BETWEEN ? and ?) and  type like ?";
        }
        else{
            sql="SELECT Sum(nb_page) As nb_page FROM aq_marks where ( year || '-' || month || '-' || REPLACE(PRINTF('%2s', day), ' ', '0')  BETWEEN ? and ?) and  type like  ? and course_id="+course_id;
        }

        Cursor cursor=database.rawQuery(sql, new String[]{String.valueOf(from), String.valueOf(to), String.valueOf(type)});
        cursor.moveToFirst();
        // An aggregate without GROUP BY returns one row, so the loop reads a single value and
        // break ends it. SUM gives NULL when no row matches.
        while (!cursor.isAfterLast()) {

            result=cursor.getFloat(cursor.getColumnIndex("nb_page"));
            break;
        }
        cursor.close();
        return result;
    }



    /**
     * Whitelists the sort direction that is joined into ORDER BY. Any capitalisation of "desc",
     * with or without surrounding spaces, gives "desc". Everything else, including null or an
     * empty string, gives "asc", so only these two words ever reach the SQL.
     */
    private static String sortDirection(String order)
    {
        return order != null && order.trim().equalsIgnoreCase("desc") ? "desc" : "asc";
    }

    /**
     * Returns one student's marks between two date strings, grouped by day and type.
     * Sum(A.nb_page) is aliased nb_page, and the other A.* columns come from one row of each group
     * that SQLite picks. type must be "ALL" or one of the two literal types tested below. Any
     * other value leaves the SQL empty and the arguments null.
     */
    public ArrayList<Recitation> getMarks(String type,int student_id,String from,String to,String order)
    {
        ArrayList <Recitation> marks=new ArrayList<>();
        String sql="";
        String[] args=null;

        if(type.equals("ALL"))
        {
            // The alias new_date is used in WHERE, which SQLite allows, so the date key is built
            // once and then used for filtering, grouping and the output column.
            sql="select A.*,Sum(A.nb_page) as nb_page, year || '-' || month || '-' || REPLACE(PRINTF('%2s', day), ' ', '0') as new_date from aq_marks as A WHERE (new_date BETWEEN ? and ?) and student_id like "+student_id+" group by new_date,type order by id "+sortDirection(order);
            args=new String[]{String.valueOf(from), String.valueOf(to)};
        }else if(type.equals("حفظ"))
        {
            // The type literal is written into the SQL, so only the two arguments bound below are
            // dates.
            sql="select A.*,Sum(A.nb_page) as nb_page, year || '-' || month || '-' || REPLACE(PRINTF('%2s', day), ' ', '0') as new_date from aq_marks as A WHERE ( new_date  BETWEEN ? and ?) and student_id like "+student_id+" and type like 'حفظ' group by new_date,type order by id "+sortDirection(order);
            args=new String[]{String.valueOf(from), String.valueOf(to)};
    }
    else if(type.equals("مراجعة"))
    {
        sql="select A.*,Sum(A.nb_page) as nb_page, year || '-' || month || '-' || REPLACE(PRINTF('%2s', day), ' ', '0') as new_date from aq_marks as A WHERE ( new_date  BETWEEN ? and ?) and student_id like "+student_id+" and type like 'مراجعة' group by new_date,type order by id "+sortDirection(order);
        args=new String[]{String.valueOf(from), String.valueOf(to)};
    }

        // The SQL is logged after the query is prepared, so an empty or invalid statement fails
        // before the log line runs.
        Cursor cursor=database.rawQuery(sql, args);
        Log.d("testdatabase","sql:"+sql);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext()) {
            Recitation mark = new Recitation();
            mark.setStudentId(cursor.getInt(cursor.getColumnIndex("student_id")));
            mark.setCourseId(cursor.getInt(cursor.getColumnIndex("course_id")));
            mark.setId(cursor.getInt(cursor.getColumnIndex("id")));
            mark.setYear(cursor.getString(cursor.getColumnIndex("year")));
            mark.setMonth(cursor.getString(cursor.getColumnIndex("month")));
            Log.d("testdatabase","month:"+cursor.getString(cursor.getColumnIndex("month")));
            mark.setDay(cursor.getString(cursor.getColumnIndex("day")));
            mark.setYear(cursor.getString(cursor.getColumnIndex("year")));
            mark.setType(cursor.getString(cursor.getColumnIndex("type")));

            mark.setFromSura(cursor.getString(cursor.getColumnIndex("fromSura")));
            mark.setFromAya(cursor.getString(cursor.getColumnIndex("fromAya")));
            mark.setToSura(cursor.getString(cursor.getColumnIndex("toSura")));
            mark.setToAya(cursor.getString(cursor.getColumnIndex("toAya")));
            mark.setNbPage(cursor.getFloat(cursor.getColumnIndex("nb_page")));
            mark.setMark(cursor.getString(cursor.getColumnIndex("mark")));
            mark.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            mark.setStatus(cursor.getString(cursor.getColumnIndex("status")));


            marks.add(mark);
        }
        cursor.close();

        return marks;
    }
    /**
     * Returns a student's marks ordered by id in the direction given, up to limit rows. With
     * "ALL", the query groups by type, so at most one row is returned per type. With either
     * literal type, the rows are not grouped, and limit 1 with "desc" gives the latest mark of
     * that type.
     */
    public ArrayList<Recitation> getMarks(String type,int student_id,String order,int limit)
    {
        ArrayList <Recitation> marks=new ArrayList<>();
        String sql="";

        if(type.equals("ALL"))
        {
            // The limit is joined into the SQL as a number. In SQLite a negative limit means no
            // limit and 0 gives no rows.
            sql="select A.* from aq_marks as A WHERE student_id like "+student_id+" group by type order by id "+ sortDirection(order)+" limit "+limit;
        }else if(type.equals("حفظ"))
        {
            sql="select A.* from aq_marks as A WHERE  student_id like "+student_id+" and type like 'حفظ' " +" order by id "+sortDirection(order)+" limit "+limit;

        }
        else if(type.equals("مراجعة"))
        {
            sql="select A.* from aq_marks as A WHERE student_id like "+student_id+" and type like 'مراجعة' " +" order by id "+sortDirection(order)+" limit "+limit;

        }
        Cursor cursor=database.rawQuery(sql, null);
        Log.d("testdatabase","sql:"+sql);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext()) {
            Recitation mark = new Recitation();
            mark.setStudentId(cursor.getInt(cursor.getColumnIndex("student_id")));
            mark.setCourseId(cursor.getInt(cursor.getColumnIndex("course_id")));
            mark.setId(cursor.getInt(cursor.getColumnIndex("id")));
            mark.setYear(cursor.getString(cursor.getColumnIndex("year")));
            mark.setMonth(cursor.getString(cursor.getColumnIndex("month")));
            Log.d("testdatabase","month:"+cursor.getString(cursor.getColumnIndex("month")));
            mark.setDay(cursor.getString(cursor.getColumnIndex("day")));
            mark.setYear(cursor.getString(cursor.getColumnIndex("year")));
            mark.setType(cursor.getString(cursor.getColumnIndex("type")));

            mark.setFromSura(cursor.getString(cursor.getColumnIndex("fromSura")));
            mark.setFromAya(cursor.getString(cursor.getColumnIndex("fromAya")));
            mark.setToSura(cursor.getString(cursor.getColumnIndex("toSura")));
            mark.setToAya(cursor.getString(cursor.getColumnIndex("toAya")));
            mark.setNbPage(cursor.getFloat(cursor.getColumnIndex("nb_page")));
            mark.setMark(cursor.getString(cursor.getColumnIndex("mark")));
            mark.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            mark.setStatus(cursor.getString(cursor.getColumnIndex("status")));

            marks.add(mark);

        }
        cursor.close();

        return marks;
    }
    /**
     * Looks up a reward by name with LIKE, so ASCII letters match without regard to case and % or
     * _ in the name act as wildcards. Returns null when none matches. Columns 0, 2, 3 and 4 are
     * read by position, skipping column 1, which insertReward fills with school_id if the table
     * declares its columns in that order.
     */
    public Score2 getReward(String name)
    {
        Score2 news=null;

        String query="SELECT * FROM rewards where name like ?";
        Cursor cursor=database.rawQuery(query,new String[]{String.valueOf(name)});

        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {
            news=new Score2( cursor.getInt(0), cursor.getString(2),cursor.getString(3),cursor.getFloat(4));
        }
        cursor.close();
        return news;
    }

    /**
     * Returns each grade as a key and value pair sorted by ascending point. The key is the point
     * read as a float and turned into text, so a stored 5 becomes "5.0". Callers comparing keys
     * must use that form.
     */
    public ArrayList<KeyValueData> getGrades()
    {
        ArrayList <KeyValueData> marks=new ArrayList<>();
        Cursor cursor=database.rawQuery("select name,point from grades G order by point asc ", null);

        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext())
        {
            KeyValueData mark=new KeyValueData();
            mark.setKey(String.valueOf(cursor.getFloat(cursor.getColumnIndex("point"))));
            mark.setValue(cursor.getString(cursor.getColumnIndex("name")));
            marks.add(mark);
        }
        cursor.close();
        return marks;
    }



    /**
     * Returns a student's monthly attendance rows whose month falls in the range. Each row is
     * placed at the first day of its month as year-month-01 and compared as text with the bound
     * start and end. A start date in the middle of a month therefore leaves that month out,
     * because its -01 key sorts before the start.
     */
    public ArrayList<Attendance> getAttendancesBetween(int student_id,String start_date,String end_date)
    {
        ArrayList <Attendance> records=new ArrayList<>();


        String sql="select * from aq_student_attendances as S WHERE ( year || '-' || month || '-01' BETWEEN ? and ?) and S.student_id like "+student_id;

        Cursor cursor=database.rawQuery(sql, new String[]{String.valueOf(start_date), String.valueOf(end_date)});
        Log.d("testdatabase","sql:"+sql);
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext()){

            Attendance  record=new Attendance();
            record.setStudentId(cursor.getInt(cursor.getColumnIndex("student_id")));
            record.setCourseId(cursor.getInt(cursor.getColumnIndex("course_id")));
            // As in getUnsyncedAttendances, school, creator and status come from the session and
            // constants rather than from the row.
            record.setSchoolId(MainActivity2.schoolId);
            record.setCreatedBy(MainActivity2.teacherId);
            record.setStatus(1);



            record.setMonth(cursor.getString(cursor.getColumnIndex("month")));
            record.setYear(cursor.getInt(cursor.getColumnIndex("year")));

            record.setDay1(cursor.getString(cursor.getColumnIndex("day_1")));
            record.setDay2(cursor.getString(cursor.getColumnIndex("day_2")));
            record.setDay3(cursor.getString(cursor.getColumnIndex("day_3")));
            record.setDay4(cursor.getString(cursor.getColumnIndex("day_4")));
            record.setDay5(cursor.getString(cursor.getColumnIndex("day_5")));
            record.setDay6(cursor.getString(cursor.getColumnIndex("day_6")));
            record.setDay7(cursor.getString(cursor.getColumnIndex("day_7")));
            record.setDay8(cursor.getString(cursor.getColumnIndex("day_8")));
            record.setDay9(cursor.getString(cursor.getColumnIndex("day_9")));
            record.setDay10(cursor.getString(cursor.getColumnIndex("day_10")));
            record.setDay11(cursor.getString(cursor.getColumnIndex("day_11")));
            record.setDay12(cursor.getString(cursor.getColumnIndex("day_12")));
            record.setDay13(cursor.getString(cursor.getColumnIndex("day_13")));
            record.setDay14(cursor.getString(cursor.getColumnIndex("day_14")));
            record.setDay15(cursor.getString(cursor.getColumnIndex("day_15")));
            record.setDay16(cursor.getString(cursor.getColumnIndex("day_16")));
            record.setDay17(cursor.getString(cursor.getColumnIndex("day_17")));
            record.setDay18(cursor.getString(cursor.getColumnIndex("day_18")));
            record.setDay19(cursor.getString(cursor.getColumnIndex("day_19")));

            record.setDay20(cursor.getString(cursor.getColumnIndex("day_20")));
            record.setDay21(cursor.getString(cursor.getColumnIndex("day_21")));
            record.setDay22(cursor.getString(cursor.getColumnIndex("day_22")));
            record.setDay23(cursor.getString(cursor.getColumnIndex("day_23")));
            record.setDay24(cursor.getString(cursor.getColumnIndex("day_24")));
            record.setDay25(cursor.getString(cursor.getColumnIndex("day_25")));
            record.setDay26(cursor.getString(cursor.getColumnIndex("day_26")));
            record.setDay27(cursor.getString(cursor.getColumnIndex("day_27")));
            record.setDay28(cursor.getString(cursor.getColumnIndex("day_28")));
            record.setDay29(cursor.getString(cursor.getColumnIndex("day_29")));

            record.setDay30(cursor.getString(cursor.getColumnIndex("day_30")));
            record.setDay31(cursor.getString(cursor.getColumnIndex("day_31")));


            records.add(record);
        }
        cursor.close();

        return records;
    }
    /**
     * Sets status_sync to 1 on every attendance row still at 0, including any saved after
     * getUnsyncedAttendances ran, since no ids are passed to limit the update.
     */
    public void markAttendancesSynced()
    {
        String[] whereArgs={String.valueOf(0)};

        ContentValues values=new ContentValues();
        values.put("status_sync", 1);

        database.update("aq_student_attendances", values, "status_sync=?", whereArgs);

    }
    /**
     * Writes one day's status for a student's month. If a row for that student, month and year
     * exists, it is updated. Otherwise a new row is inserted. Only the day_N column named by the
     * record's day is written. For day 5 that is day_5, and the other day columns of an existing
     * row are kept. status_sync is also overwritten with the record's value, so an edit can mark
     * the row as unsynced again.
     */
    public void saveAttendance(AttendanceRecord record)
    {
        ContentValues values=new ContentValues();
        values.put("school_id", record.getSchoolId());
        values.put("student_id", record.getStudentId());
        values.put("course_id", record.getCourseId());
        values.put("year", record.getYear());
        values.put("month",record.getMonth());
        values.put("status", record.getStatus());
        values.put("status_sync", record.getStatusSync());
        String field="day_"+record.getDay();
        String value=record.getDayStatus();

        values.put(field, value);
        // The existence check matches month and year with LIKE, while the update below matches
        // them with =. The two agree for plain values with no wildcard characters.
        String checkQuery="select S.id from aq_student_attendances as S WHERE S.student_id like "+record.getStudentId()+" AND S.month like ? AND S.year like ?";
        Cursor cursor= database.rawQuery(checkQuery, new String[]{String.valueOf(record.getMonth()), String.valueOf(record.getYear())});
        if(cursor.moveToFirst())
        {
            database.update("aq_student_attendances", values, "student_id = ? AND month = ? AND year = ? ", new String[]{String.valueOf(record.getStudentId()),record.getMonth(),record.getYear()});
        }
        else
        {
            database.insert("aq_student_attendances", null, values);
        }

        Log.d("testdatabase","inserted");
    }
    /**
     * Sets status_sync to 1 on every mark row still at 0, pairing with getUnsyncedMarks once an
     * upload has finished.
     */
    public void markMarksSynced()
    {
        String[] whereArgs={String.valueOf(0)};

        ContentValues values=new ContentValues();
        values.put("status_sync", 1);

        database.update("aq_marks", values, "status_sync=?", whereArgs);

    }
    /**
     * Inserts one mark row with its id. When intoDb is false, status_sync is left out and the
     * column takes its table default. When true, the record's own sync value is stored. A
     * duplicate id makes insert return -1 without throwing, and that return value is not checked.
     */
    public void insertMark(MemorizationRecord record,boolean intoDb)
    {
        ContentValues values=new ContentValues();
        values.put("school_id", record.getSchoolId());
        values.put("student_id", record.getStudentId());
        values.put("academic_year_id", record.getAcademicYearId());

        values.put("course_id", record.getCourseId());
        values.put("type", record.getType());

        values.put("fromSura", record.getFromSura());
        values.put("toSura", record.getToSura());
        values.put("fromAya", record.getFromAya());
        values.put("toAya", record.getToAya());
        values.put("nb_page", record.getNbPage());

        values.put("remark", record.getRemark());
        values.put("mark", record.getMark());
        values.put("year", record.getYear());
        values.put("month",record.getMonth());

        values.put("day", record.getDay());

        values.put("status", record.getStatus());
        if(intoDb)
            values.put("status_sync", record.getStatusSync());
        values.put("id", record.getId());

        Log.d("beforedb","fromSura: "+record.getFromSura());
        database.insert("aq_marks", null, values);
    }
    /**
     * Removes every row of the named table with one DELETE. The name is joined into the SQL, so it
     * must be an existing table.
     */
    public void deleteAll(String table_name)
    {
        String delete="delete from "+table_name;
        database.execSQL(delete);
    }
    /**
     * Deletes the row of the named table with the given id. The id is bound as a parameter, and a
     * missing id deletes nothing.
     */
    public void deleteById(String table_name,int id)
    {
        database.delete(table_name, "id=?",new String[]{ String.valueOf(id)});
    }
    /**
     * Stores one news item in the column order that getNews reads back by position: id, title,
     * page_description, image, nb_views and date.
     */
    public void insertNews(Article news)
    {
        ContentValues values=new ContentValues();
        values.put("id", news.getId());
        values.put("title", news.getTitle());
        values.put("page_description", news.getPageDescription());
        values.put("image", news.getImage());
        values.put("nb_views", news.getNbViews());
        values.put("date", news.getDate());

        database.insert("news", null, values);
    }
    /**
     * No id is written here, so a grade row gets whatever id the table assigns. getGrades reads
     * only name and point.
     */
    public void insertGrade(Score score)
    {
        ContentValues values=new ContentValues();


        values.put("name", score.getName());
        values.put("point", score.getPoint());

        database.insert("grades", null, values);
    }

    /**
     * Stores a settings row with its id. getSettings only ever reads the row with id 1, so a row
     * with a different id is stored but never read.
     */
    public void insertSettings(AppConfig settings)
    {
        ContentValues values=new ContentValues();
        values.put("id", settings.getId());
        values.put("current_level", settings.getCurrentLevel());
        values.put("register_status", settings.getRegisterStatus());
        values.put("vote_status", settings.getVoteStatus());
        values.put("status_current_level", settings.getStatusCurrentLevel());

        values.put("conditions", settings.getConditions());
        values.put("version_code", settings.getVersionCode());
        values.put("forceUpgrade", settings.getForceUpgrade());
        values.put("recommendUpgrade", settings.getRecommendUpgrade());

        database.insert("settings", null, values);
    }
    /**
     * Optional text fields are added only when they are non-null. A null value therefore leaves
     * the column out of the insert, so it takes the table default instead of an explicit NULL.
     * Numeric fields and the is_* values are always written.
     */
    public void insertSchool(School school)
    {
        ContentValues values=new ContentValues();
        values.put("id", school.getId());
        if(school.getSchoolName()!=null)
        values.put("school_name", school.getSchoolName());

        values.put("max_students", school.getMaxStudents());
        if(school.getAddress()!=null)
        values.put("address", school.getAddress());
        if(school.getPhone()!=null)
        values.put("phone", school.getPhone());

        if(school.getEmail()!=null)
        values.put("email", school.getEmail());

        if(school.getLogo()!=null)
        values.put("logo", school.getLogo());

        if(school.getSessionStartMonth()!=null)
        values.put("session_start_month", school.getSessionStartMonth());

        if(school.getSessionEndMonth()!=null)
        values.put("session_end_month", school.getSessionEndMonth());

        values.put("status", school.getStatus());

        values.put("is_android", school.getIsAndroid());
        values.put("is_meeting", school.getIsMeeting());
        values.put("is_payroll", school.getIsPayroll());
        values.put("is_messages", school.getIsMessages());
        values.put("is_support", school.getIsSupport());

        if(school.getCreatedAt()!=null)
            values.put("created_at", school.getCreatedAt());

        database.insert("schools", null, values);
    }

    /**
     * Stores one course row. getCourses and the course joins read its id and name.
     */
    public void insertCourse(SchoolEntry course)
    {
        ContentValues values=new ContentValues();
        values.put("id", course.getId());
        values.put("school_id", course.getSchoolId());
        values.put("name", course.getName());

        database.insert("aq_courses", null, values);
    }

    /**
     * Stores one employee row. getEmployeesByRole reads user_id and name back, filtered by
     * role_id.
     */
    public void insertEmployee(Employee employee)
    {
        ContentValues values=new ContentValues();
        values.put("id", employee.getId());
        values.put("school_id", employee.getSchoolId());
        values.put("user_id", employee.getUserId());
        values.put("role_id", employee.getRoleId());
        values.put("name", employee.getName());
        values.put("phone", employee.getPhone());
        values.put("email", employee.getEmail());
        values.put("gender", employee.getGender());

        values.put("designation_id", employee.getDesignationId());
        values.put("salary_grade_id", employee.getSalaryGradeId());
        values.put("salary_type", employee.getSalaryType());
        values.put("present_address", employee.getPresentAddress());
        values.put("blood_group", employee.getBloodGroup());
        values.put("photo", employee.getPhoto());
        values.put("resume", employee.getResume());
        values.put("facebook_url", employee.getFacebookUrl());
        values.put("linkedin_url", employee.getLinkedinUrl());
        values.put("other_info", employee.getOtherInfo());
        values.put("dob", employee.getDob());


        database.insert("employees", null, values);
    }

    /**
     * Inserts a teacher row. The address column here is named adresse, unlike address in
     * aq_students, so queries on the two tables must use different column names.
     */
    public void insertTeacher(User user)
    {
        ContentValues values=new ContentValues();
        values.put("id", user.getId());
        values.put("school_id", user.getSchoolId());
        values.put("user_id", user.getUserId());
        values.put("firstname", user.getFirstname());
        values.put("lastname", user.getLastname());
        values.put("birthdate", user.getBirthdate());
        values.put("adresse", user.getAdresse());
        values.put("mobile", user.getMobile());
        values.put("email",user.getEmail());
        values.put("sex",user.getSex());
        values.put("isJob",user.getIsJob());
        values.put("job", user.getJob());
        values.put("isMaried", user.getIsMaried());
        values.put("competence", user.getCompetence());
        values.put("levels", user.getLevels());
        values.put("course", user.getCourse());
        values.put("image", user.getImage());
        values.put("created_at", user.getCreatedAt());
        values.put("status", user.getStatus());

        database.insert("aq_teachers", null, values);
    }
    /**
     * Updates the teacher whose row id matches. created_at and status are not in the values, so
     * they keep what was stored before.
     */
    public void updateTeacher(User user)
    {
        String[] whereArgs={String.valueOf(user.getId())};
        ContentValues values=new ContentValues();
        values.put("school_id", user.getSchoolId());
        values.put("user_id", user.getUserId());
        values.put("firstname", user.getFirstname());
        values.put("lastname", user.getLastname());
        values.put("birthdate", user.getBirthdate());
        values.put("adresse", user.getAdresse());
        values.put("mobile", user.getMobile());
        values.put("email",user.getEmail());
        values.put("sex",user.getSex());
        values.put("isJob",user.getIsJob());
        values.put("job", user.getJob());
        values.put("isMaried", user.getIsMaried());
        values.put("competence", user.getCompetence());
        values.put("levels", user.getLevels());
        values.put("course", user.getCourse());
        values.put("image", user.getImage());

        database.update("aq_teachers", values, "id=?", whereArgs);
    }
    /**
     * Inserts a student row. The course column gets getCourseName here, while updateStudent writes
     * getCourse into the same column. mi9dar is not written on insert, only by updateStudent.
     */
    public void insertStudent(Student student)
    {
        ContentValues values=new ContentValues();
        values.put("id", student.getId());
        values.put("school_id", student.getSchoolId());
        values.put("user_id", student.getUserId());
        values.put("firstname", student.getFirstname());
        values.put("lastname", student.getLastname());
        values.put("birthdate", student.getBirthdate());

        values.put("placeBirth", student.getPlaceOfBirth());
        values.put("mobile", student.getMobile());
        values.put("address", student.getAddress());
        values.put("email",student.getEmail());
        values.put("sex",student.getSex());

        values.put("blood", student.getBlood());
        values.put("isSick",student.getIsSick());
        values.put("causeSick",student.getCauseSick());


        values.put("parentName", student.getParentName());
        values.put("parentType",student.getParentType());
        values.put("parentMobile",student.getParentMobile());
        values.put("parentEmail",student.getParentEmail());

        values.put("level",student.getLevel());

        values.put("course", student.getCourseName());
        values.put("course_id", student.getCourseId());
        values.put("riwaya", student.getRiwaya());
        values.put("studyLevel",student.getStudyLevel());
        values.put("studyYear",student.getStudyYear());
        values.put("schoolName",student.getSchoolName());
        values.put("image", student.getImage());
        values.put("created_at", student.getCreatedAt());
        values.put("status", student.getStatus());

        database.insert("aq_students", null, values);
    }

    /**
     * Replaces every listed column of the student with the matching id, including id itself and
     * mi9dar, which countStudentsAtMaxAmount and getStudent2 read.
     */
    public void updateStudent(Student student)
    {
        String[] whereArgs={String.valueOf(student.getId())};
        ContentValues values=new ContentValues();
        values.put("id", student.getId());
        values.put("school_id", student.getSchoolId());
        values.put("user_id", student.getUserId());
        values.put("firstname", student.getFirstname());
        values.put("lastname", student.getLastname());
        values.put("birthdate", student.getBirthdate());

        values.put("placeBirth", student.getPlaceOfBirth());
        values.put("mobile", student.getMobile());
        values.put("address", student.getAddress());
        values.put("email",student.getEmail());
        values.put("sex",student.getSex());

        values.put("blood", student.getBlood());
        values.put("isSick",student.getIsSick());
        values.put("causeSick",student.getCauseSick());


        values.put("parentName", student.getParentName());
        values.put("parentType",student.getParentType());
        values.put("parentMobile",student.getParentMobile());
        values.put("parentEmail",student.getParentEmail());

        values.put("level",student.getLevel());

        values.put("course", student.getCourse());
        values.put("course_id", student.getCourseId());
        values.put("mi9dar", student.getAmount());
        values.put("riwaya", student.getRiwaya());
        values.put("studyLevel",student.getStudyLevel());
        values.put("studyYear",student.getStudyYear());
        values.put("schoolName",student.getSchoolName());
        values.put("image", student.getImage());
        values.put("created_at", student.getCreatedAt());
        values.put("status", student.getStatus());

        database.update("aq_students", values, "id=?", whereArgs);
    }

    /**
     * Returns the user_id and name of employees with the given role. role_id is joined into the
     * SQL as a number.
     */
    public ArrayList<NamedItem> getEmployeesByRole(int role_id) {
        ArrayList<NamedItem> users =new ArrayList<>();
        String sql="SELECT user_id,name FROM employees s where role_id= "+role_id ;

        Cursor cursor=database.rawQuery(sql,null);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext())
        {
            NamedItem Item= new NamedItem();
            Item.setId(cursor.getInt(cursor.getColumnIndex("user_id")));
            Item.setName(cursor.getString(cursor.getColumnIndex("name")));
            users.add(Item);
        }

        cursor.close();
        return users;
    }

    /**
     * Loads one teacher by row id. When no row matches it returns an empty User rather than null.
     */
    public User getTeacher(int id)
    {
        User user=new User();

        String query="SELECT * FROM aq_teachers WHERE id like "+id;

        Cursor cursor=database.rawQuery(query,null);

        cursor.moveToFirst();
        if(!cursor.isAfterLast()){
            user.setId(cursor.getInt(cursor.getColumnIndex("id")));
            user.setSchoolId(cursor.getInt(cursor.getColumnIndex("school_id")));
            user.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
            user.setFirstname(cursor.getString(cursor.getColumnIndex("firstname")));
            user.setLastname(cursor.getString(cursor.getColumnIndex("lastname")));
            user.setBirthdate(cursor.getString(cursor.getColumnIndex("birthdate")));
            user.setAdresse(cursor.getString(cursor.getColumnIndex("adresse")));
            user.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            user.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            user.setSex(cursor.getString(cursor.getColumnIndex("sex")));
            user.setIsJob(cursor.getString(cursor.getColumnIndex("isJob")));
            user.setJob(cursor.getString(cursor.getColumnIndex("job")));
            user.setIsMaried(cursor.getString(cursor.getColumnIndex("isMaried")));
            user.setCompetence(cursor.getString(cursor.getColumnIndex("competence")));
            user.setLevels(cursor.getString(cursor.getColumnIndex("levels")));
            user.setCourse(cursor.getString(cursor.getColumnIndex("course")));
            user.setImage(cursor.getString(cursor.getColumnIndex("image")));
            user.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
            user.setStatus(cursor.getString(cursor.getColumnIndex("status")));
        }
        cursor.close();
        return user;
    }

    /**
     * Loads one student by row id, including mi9dar as the amount. When no row matches it returns
     * an empty Student rather than null.
     */
    public Student getStudent2(int id)
    {
        Student user=new Student();

        String query="SELECT * FROM aq_students WHERE id like "+id;

        Cursor cursor=database.rawQuery(query,null);

        cursor.moveToFirst();
        if(!cursor.isAfterLast()){
            user.setId(cursor.getInt(cursor.getColumnIndex("id")));
            user.setSchoolId(cursor.getInt(cursor.getColumnIndex("school_id")));
            user.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
            user.setFirstname(cursor.getString(cursor.getColumnIndex("firstname")));
            user.setLastname(cursor.getString(cursor.getColumnIndex("lastname")));
            user.setBirthdate(cursor.getString(cursor.getColumnIndex("birthdate")));
            user.setPlaceOfBirth(cursor.getString(cursor.getColumnIndex("placeBirth")));
            user.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            user.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            user.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            user.setSex(cursor.getString(cursor.getColumnIndex("sex")));

            user.setBlood(cursor.getString(cursor.getColumnIndex("blood")));
            user.setCauseSick(cursor.getString(cursor.getColumnIndex("causeSick")));
            user.setParentName(cursor.getString(cursor.getColumnIndex("parentName")));
            user.setParentType(cursor.getString(cursor.getColumnIndex("parentType")));
            user.setParentMobile(cursor.getString(cursor.getColumnIndex("parentMobile")));
            user.setParentEmail(cursor.getString(cursor.getColumnIndex("parentEmail")));
            user.setCourse(cursor.getString(cursor.getColumnIndex("course")));
            user.setCourseId(cursor.getInt(cursor.getColumnIndex("course_id")));

            user.setAmount(cursor.getInt(cursor.getColumnIndex("mi9dar")));

            user.setStudyLevel(cursor.getString(cursor.getColumnIndex("studyLevel")));
            user.setStudyYear(cursor.getString(cursor.getColumnIndex("studyYear")));
            user.setSchoolName(cursor.getString(cursor.getColumnIndex("schoolName")));

            user.setImage(cursor.getString(cursor.getColumnIndex("image")));
            user.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
            user.setStatus(cursor.getString(cursor.getColumnIndex("status")));

        }
        cursor.close();
        return user;
    }

    /**
     * Lists every student of a course together with their marks for one day. The day, month and
     * year conditions sit in the LEFT JOIN's ON clause, so they filter marks and not students. A
     * student with no mark that day still appears once with the mark columns NULL, and a student
     * with two marks that day appears twice.
     */
    public ArrayList<Recitation> getStudentsWithMarks(int day, String month, int year, int course_id)
    {
        ArrayList <Recitation> records=new ArrayList<>();
        // The student columns are aliased sid, cid and scid because A.* also has id, course_id and
        // school_id. Without the aliases, the getColumnIndex calls below could not tell them
        // apart, and "id" here refers to the mark's own id.
        String sql="select S.mobile,S.firstname,S.lastname,S.id as sid,S.course_id as cid,S.school_id as scid,S.image,A.* from aq_students as S left join aq_marks A  on A.student_id=S.id  and day="+day+" and month like ? and year="+year+" WHERE S.course_id like "+course_id;


        Cursor cursor=database.rawQuery(sql, new String[]{String.valueOf(month)});
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext()){
            Recitation  record=new Recitation();
            record.setFirstname(cursor.getString(cursor.getColumnIndex("firstname")));
            record.setLastname(cursor.getString(cursor.getColumnIndex("lastname")));
            record.setPhone(cursor.getString(cursor.getColumnIndex("mobile")));
            record.setStudentId(cursor.getInt(cursor.getColumnIndex("sid")));
            record.setCourseId(cursor.getInt(cursor.getColumnIndex("cid")));
            record.setSchoolId(cursor.getInt(cursor.getColumnIndex("scid")));
            record.setImage(cursor.getString(cursor.getColumnIndex("image")));
            record.setId(cursor.getInt(cursor.getColumnIndex("id")));
            record.setYear(cursor.getString(cursor.getColumnIndex("year")));
            record.setMonth(cursor.getString(cursor.getColumnIndex("month")));
            record.setDay(cursor.getString(cursor.getColumnIndex("day")));
            record.setYear(cursor.getString(cursor.getColumnIndex("year")));
            record.setType(cursor.getString(cursor.getColumnIndex("type")));
            record.setFromSura(cursor.getString(cursor.getColumnIndex("fromSura")));
            record.setFromAya(cursor.getString(cursor.getColumnIndex("fromAya")));
            record.setToSura(cursor.getString(cursor.getColumnIndex("toSura")));
            record.setToAya(cursor.getString(cursor.getColumnIndex("toAya")));
            record.setNbPage(cursor.getFloat(cursor.getColumnIndex("nb_page")));
            record.setMark(cursor.getString(cursor.getColumnIndex("mark")));
            record.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            record.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            record.setStatusSync(cursor.getInt(cursor.getColumnIndex("status_sync")));
            Log.d("beforedb","getStudent_id: "+record.getStudentId());
            Log.d("beforedb","getSchool_id: "+record.getSchoolId());
            Log.d("beforedb","getCourse_id: "+record.getCourseId());

            records.add(record);
        }
        cursor.close();
        return records;
    }

    /**
     * Returns one row per student of a course with that student's stored status for one day of the
     * month. The day picks the column name day_N, using Math.abs so -5 and 5 both read day_5, so
     * the value must be between 1 and 31 for the column to exist. day_status is null when the
     * student has no row for that month or the day was never set.
     */
    public ArrayList<AttendanceRecord> getAttendanceList2(int day,String month,int year,int course_id)
    {
        String field="day_"+Math.abs(day);
        Log.d("testdatabase","field:"+field);
        ArrayList <AttendanceRecord> records=new ArrayList<>();
        // The column name is joined into the SQL because SQL parameters cannot stand for
        // identifiers. month and year are bound and compared with LIKE, and GROUP BY S.id keeps a
        // single row for each student even if several attendance rows match.
        String sql="select S.firstname,S.lastname,S.id as student_id,S.course_id,S.image,A."+field+" as day_status from aq_students as S left join aq_student_attendances A  on A.student_id=S.id  and month like ? and year like ? WHERE S.course_id like "+course_id+" group by S.id ";

        Log.d("testdatabase","sql:"+sql);


        Cursor cursor=database.rawQuery(sql, new String[]{String.valueOf(month), String.valueOf(year)});
        for(cursor.moveToFirst();!cursor.isAfterLast();
            cursor.moveToNext()){
            AttendanceRecord  record=new AttendanceRecord();
            record.setFirstname(cursor.getString(cursor.getColumnIndex("firstname")));
            record.setLastname(cursor.getString(cursor.getColumnIndex("lastname")));
            record.setStudentId(cursor.getInt(cursor.getColumnIndex("student_id")));
            record.setCourseId(cursor.getInt(cursor.getColumnIndex("course_id")));
            record.setImage(cursor.getString(cursor.getColumnIndex("image")));
            // School, creator and status come from the session and constants, so the records are
            // ready to pass to saveAttendance after the day status changes.
            record.setSchoolId(MainActivity2.schoolId);
            record.setCreatedBy(String.valueOf(MainActivity2.teacherId));
            record.setStatus(1);
            record.setDayStatus(cursor.getString(cursor.getColumnIndex("day_status")));
            Log.d("testdatabase",record.getFirstname()+" "+record.getLastname()+":"+record.getDayStatus());
            records.add(record);
        }
        cursor.close();
        return records;
    }
    /**
     * Returns true when the named table has a row with this id. The loop only sets a flag, so one
     * match or several give the same result. The table name is joined into the SQL text.
     */
    public boolean exists(String table, int id)
    {
        boolean result=false;
        String query="SELECT * FROM "+table+" where id="+id;
        Cursor cursor=database.rawQuery(query,null);
        for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext())
        {
            result=true;
        }
        cursor.close();
        return result;
    }


}
