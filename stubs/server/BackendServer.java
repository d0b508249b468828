// A stand-in for the school's web backend (the app's API, the contest video upload and the files the app
// downloads), for runs and tests. It binds 127.0.0.1 only, keeps its tables in memory (loaded from a JSON
// seed file: table name -> array of row objects) and computes every reply from its rows and the request.
// URL layout: /api/<endpoint> (e.g. /api/login.php), POST .../fileUpload.php (multipart, stored under
// filesDir/uploads/), GET /files/<path> (static files from filesDir).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** course_id of a meeting held for all courses of a school. */
    private static final long ALL_COURSES = 123456789L;
    /** The school's subscription: always 0 unless setSchoolFlag was called. */
    private static final List<String> SCHOOL_FLAGS = List.of("status", "is_android", "is_meeting", "is_messages");
    /** Profile fields a client may not change through a profile update. */
    private static final Set<String> LOCKED = Set.of("id", "user_id", "school_id", "role_id", "password", "image_string",
            "message", "status", "course_id", "course_name", "created_at");
    private static final List<String> GRADE_KEYS = List.of("c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "note");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private interface Api {
        Object answer(Map<String, String> p, Object body) throws IOException;
    }

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> flags = new HashMap<>();
    private final Map<String, Api> routes = new HashMap<>();
    private final File filesDir;
    private final HttpServer http;

    private BackendServer(int port, File seedJson, File filesDir) throws IOException {
        this.filesDir = filesDir;
        load(seedJson);
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port, File seedJson, File filesDir) {
        try {
            return new BackendServer(port, seedJson, filesDir);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The only way to set a school's status, is_android, is_meeting or is_messages. */
    public synchronized void setSchoolFlag(int schoolId, String column, int value) {
        if (!SCHOOL_FLAGS.contains(column)) throw new IllegalArgumentException("not a school flag: " + column);
        flags.put(schoolId + "/" + column, value);
    }

    /** A copy of a table's rows, for tests to check what the app sent. */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows(name)) out.add(new LinkedHashMap<>(row));
        return out;
    }

    public static void main(String[] args) {
        BackendServer s = start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        System.out.println("backend stand-in at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // Lists: path, table, filters ("param" or "param:column", comma separated).
        list("employees/getEmployees.php", "employees", "school_id");
        list("teachers/getTeachers.php", "teachers", "school_id");
        list("students/getStudentsAllDB.php", "students", "school_id");
        list("students/getSingleStudentsDB.php", "students", "student_id:id");
        list("courses/getCoursesAll.php", "courses", "school_id");
        list("attendance/getStudentAttendancesAllDB.php", "attendance", "school_id");
        list("attendance/getSingleStudentAttendancesDB.php", "attendance", "student_id");
        list("marks/getStudentMarksAllDB.php", "marks", "school_id");
        list("marks/getSingleStudentMarksDB.php", "marks", "student_id");
        list("getGrades.php", "grades", "school_id");
        list("rewards/getRewards.php", "rewards", "school_id");
        list("meetings/getMeetingsAdmin.php", "meetings", "school_id");
        list("messages/getMessages.php", "messages", "user_id:owner_id");
        list("messages/getMessageById.php", "messages", "message_id:id,user_id:owner_id");
        list("messages/getReplies.php", "replies", "message_id");
        list("help/getHelps.php", "helps", "type");
        // Single rows with message "existe", or {} when absent (the app then stops).
        one("admins/getAdminInfos.php", "employees", "user_id");
        one("teachers/getTeacherInfos.php", "teachers", "user_id");
        one("students/getStudentInfos.php", "students", "user_id");
        // Lists scoped to a teacher's courses (course_teachers.id_teacher = teacher id).
        scoped("courses/getCourses.php", "courses", "id");
        scoped("students/getStudentsDB.php", "students", "course_id");
        scoped("attendance/getStudentAttendancesDB.php", "attendance", "course_id");
        scoped("marks/getStudentMarksDB.php", "marks", "course_id");
        // Updates: where filters, then sets ("param", "param:column" or "column=constant"); Succes / Failed.
        update("updateOnesignalUser.php", "users", "user_id:id", "onesignal_id");
        update("meetings/setMeetingStatus.php", "meetings", "id_meeting:id", "status");
        update("messages/setMessageView.php", "messages", "message_id:id,user_id:owner_id", "is_read=1");
        update("messages/setMessageFavorite.php", "messages", "message_id:id,user_id:owner_id", "status:is_favorite");
        update("cancel_candidateur.php", "candidatures", "id_candidateur:id", "status=cancelled");
        update("favorite_candidateur.php", "candidatures", "id_candidateur:id", "favorite=1");
        delete("marks/deleteMark.php", "marks", "id");

        // Custom answers.
        routes.put("login.php", (p, b) -> login(p));
        routes.put("getSchoolInfos.php", (p, b) -> school(p));
        routes.put("getSettings.php", (p, b) -> rows("app_settings").isEmpty() ? Map.of() : view("app_settings", rows("app_settings").get(0)));
        routes.put("admins/updateAdminInfos2.php", (p, b) -> profile("employees", "photo", map(b)));
        routes.put("teachers/updateTeacherInfos2.php", (p, b) -> profile("teachers", "image", map(b)));
        routes.put("students/updateStudentInfos2.php", (p, b) -> profile("students", "image", map(b)));
        routes.put("courses/getAllCoursesTeachers.php", (p, b) -> views("course_teachers",
                ct -> eq(field("courses", ct.get("id_course"), "school_id"), p.get("school_id"))));
        routes.put("attendance/addAttendance.php", (p, b) -> addAttendance(b));
        routes.put("attendance/addAttendanceBulk.php", (p, b) -> addAttendanceBulk(b));
        routes.put("marks/addSingleMark.php", (p, b) -> msg("Succes", addMark(map(b)).get("id")));
        routes.put("marks/addMarksBulk.php", (p, b) -> {
            for (Object m : list(b)) addMark(map(m));
            return msg("Succes", 0);
        });
        routes.put("meetings/getMeetingsTeacher2.php", (p, b) -> views("meetings", m -> eq(m.get("teacher_id"), p.get("teacher_id"))
                || eq(m.get("school_id"), p.get("school_id")) && eq(m.get("course_id"), ALL_COURSES)));
        routes.put("meetings/getMeetingsStudent2.php", (p, b) -> meetingsOfUser(p.get("student_id")));
        routes.put("meetings/addMeetingF.php", (p, b) -> addMeeting(map(b)));
        routes.put("meetings/getMeetingsStudentsLists.php", (p, b) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : find("meeting_users", p, "id_meeting:meeting_id")) out.add(msg(personName(u.get("user_id")), u.get("user_id")));
            return out;
        });
        routes.put("meetings/delete_meeting.php", (p, b) -> {
            rows("meeting_users").removeIf(u -> eq(u.get("meeting_id"), p.get("id_meeting")));
            return msg(rows("meetings").removeIf(m -> eq(m.get("id"), p.get("id_meeting"))) ? "Succes" : "Failed", 0);
        });
        routes.put("messages/getAllReplies.php", (p, b) -> {
            Set<String> mine = new HashSet<>();
            for (Map<String, Object> m : find("messages", p, "user_id:owner_id")) mine.add(str(m.get("id")));
            return views("replies", r -> mine.contains(str(r.get("message_id"))));
        });
        routes.put("messages/addMessage.php", (p, b) -> addMessage(map(b)));
        routes.put("messages/addReply.php", (p, b) -> addReply(map(b)));
        routes.put("getLastNews.php", (p, b) -> {
            List<Map<String, Object>> news = views("news", n -> eq(n.get("school_id"), p.get("school_id")));
            news.sort(Comparator.comparingDouble((Map<String, Object> n) -> num(n.get("id"))).reversed());
            return news;
        });

        // Contest: candidates, juries, submissions, evaluations.
        routes.put("login_candidat.php", (p, b) -> contestLogin("candidates", p));
        routes.put("login_jury.php", (p, b) -> contestLogin("juries", p));
        routes.put("addCandidat.php", (p, b) -> addCandidate(p));
        routes.put("getCoins.php", (p, b) -> msg(str(orElse(field("candidates", p.get("id_candidat"), "coins"), 0)), p.get("id_candidat")));
        routes.put("addCoins.php", (p, b) -> msg(addCoins("candidates", p.get("id_candidat"), 1) ? "Succes" : "Failed", p.get("id_candidat")));
        routes.put("referral.php", (p, b) -> msg(setAll(find("candidates", p, "user_referrer:id"), "referred_by", val(p.get("refereed_by"))), 0));
        routes.put("getUserReferral.php", (p, b) -> picks(find("candidates", p, "id_candidat:referred_by"), "first_name", "last_name"));
        routes.put("getUserRanking.php", (p, b) -> {
            List<Map<String, Object>> all = new ArrayList<>(rows("candidates"));
            all.sort(Comparator.comparingDouble((Map<String, Object> c) -> num(c.get("coins"))).reversed());
            return picks(all, "first_name", "last_name", "coins");
        });
        routes.put("getCandidateurLevels.php", (p, b) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : submissions(p)) out.add(entry(c));
            out.sort(Comparator.comparingDouble(c -> num(c.get("level"))));
            return out;
        });
        routes.put("getCandidateur.php", (p, b) -> {
            List<Map<String, Object>> hit = submissions(p);
            return hit.isEmpty() ? Map.of("message_add", "not_existe") : entry(hit.get(0));
        });
        routes.put("addCandidateur.php", (p, b) -> addSubmission(p));
        routes.put("getEvaluationCandidat.php", (p, b) -> grades(find("evaluations", p, "id_candidat,level")));
        routes.put("getEvaluationJury.php", (p, b) -> grades(find("evaluations", p, "id_candidateur,id_jury")));
        routes.put("getCandidateurJury.php", (p, b) -> juryList(p, false, false));
        routes.put("getCandidateurJuryRated.php", (p, b) -> juryList(p, true, false));
        routes.put("getCandidateurA.php", (p, b) -> juryList(p, null, false));
        routes.put("getCandidateurZ.php", (p, b) -> juryList(p, null, true));
        routes.put("testEvaluation.php", (p, b) -> {
            Map<String, Object> c = byCol("candidatures", "id", p.get("id_candidateur"));
            Map<String, Object> v = c == null ? new LinkedHashMap<>() : entry(c);
            v.put("message_add", find("evaluations", p, "id_candidateur,id_jury").isEmpty() ? "not_existe" : "existe");
            return v;
        });
        routes.put("evaluate.php", (p, b) -> evaluate(p));

        // Quiz answers: one row per participant (candidate, or jury when is_jury = 1), quiz and question.
        routes.put("getQuizStatus.php", (p, b) -> quizStatus(p, 0));
        routes.put("getQuizStatusJury.php", (p, b) -> quizStatus(p, 1));
        routes.put("addQuizReponse.php", (p, b) -> addQuizAnswer(p, 0));
        routes.put("addQuizReponseJury.php", (p, b) -> addQuizAnswer(p, 1));
        routes.put("getQuizCandidatStatus.php", (p, b) -> {
            Map<Long, Map<String, Object>> byQuiz = new TreeMap<>();
            for (Map<String, Object> a : rows("quiz_answers")) {
                if (!eq(a.get("participant_id"), p.get("id_candidat")) || num(a.get("is_jury")) != 0) continue;
                Map<String, Object> q = byQuiz.computeIfAbsent((long) num(a.get("id_quiz")),
                        k -> new LinkedHashMap<>(Map.of("id_quiz", k, "cpt", 0L, "coins", 0L)));
                q.put("cpt", (long) num(q.get("cpt")) + 1);
                q.put("coins", (long) num(q.get("coins")) + (long) num(a.get("point")));
            }
            return new ArrayList<>(byQuiz.values());
        });
    }

    private void list(String path, String table, String filters) {
        routes.put(path, (p, b) -> views(table, r -> matches(r, p, filters)));
    }

    private void one(String path, String table, String filters) {
        routes.put(path, (p, b) -> {
            List<Map<String, Object>> hit = find(table, p, filters);
            if (hit.isEmpty()) return Map.of();
            Map<String, Object> v = view(table, hit.get(0));
            v.put("message", "existe");
            return v;
        });
    }

    private void scoped(String path, String table, String courseColumn) {
        routes.put(path, (p, b) -> {
            Set<String> courses = new HashSet<>();
            for (Map<String, Object> ct : find("course_teachers", p, "teacher_id:id_teacher")) courses.add(str(ct.get("id_course")));
            return views(table, r -> courses.contains(str(r.get(courseColumn))));
        });
    }

    private void update(String path, String table, String filters, String sets) {
        routes.put(path, (p, b) -> {
            List<Map<String, Object>> hit = find(table, p, filters);
            for (String set : sets.split(",")) {
                String[] kv = set.split("=");
                String[] pc = set.split(":");
                if (kv.length == 2) setAll(hit, kv[0], val(kv[1]));
                else if (p.get(pc[0]) != null) setAll(hit, pc[pc.length - 1], val(p.get(pc[0])));
            }
            return msg(hit.isEmpty() ? "Failed" : "Succes", 0);
        });
    }

    private void delete(String path, String table, String filters) {
        routes.put(path, (p, b) -> msg(rows(table).removeIf(r -> matches(r, p, filters)) ? "Succes" : "Failed", 0));
    }

    // ---------------------------------------------------------------- custom answers

    private Object login(Map<String, String> p) {
        Map<String, Object> u = byCol("users", "username", p.get("username"));
        if (u == null || !same(u.get("password_md5"), p.get("password")))
            return Map.of("message", "not_existe");
        Map<String, Object> v = pick(u, "id", "role_id", "school_id", "role", "username");
        v.put("message", "existe");
        v.put("password", str(u.get("password_md5")).toLowerCase());
        return v;
    }

    private Object school(Map<String, String> p) {
        Map<String, Object> s = byCol("schools", "id", p.get("school_id"));
        if (s == null) return Map.of();
        Map<String, Object> v = view("schools", s);
        for (String f : SCHOOL_FLAGS) v.put(f, flags.getOrDefault(str(s.get("id")) + "/" + f, 0));
        return v;
    }

    /** Profile update: body = the edited row with id, user_id, password (md5 or "no") and image_string. */
    private Object profile(String table, String photoColumn, Map<String, Object> in) throws IOException {
        Map<String, Object> row = byCol(table, "id", in.get("id"));
        if (row == null) return Map.of("message", "Failed", "status", "Failed");
        in.forEach((k, v) -> {
            if (v != null && !LOCKED.contains(k)) row.put(k, v);
        });
        String password = str(in.get("password"));
        Map<String, Object> user = byCol("users", "id", row.get("user_id"));
        if (user != null && password != null && !password.isEmpty() && !password.equals("no")) user.put("password_md5", password.toLowerCase());
        String image = str(in.get("image_string"));
        if (image != null && !image.isBlank()) {
            String name = table + "_" + str(row.get("id")) + "_" + System.currentTimeMillis() + ".jpg";
            save(Base64.getMimeDecoder().decode(image), name);
            row.put(photoColumn, name);
        }
        Map<String, Object> v = view(table, row);
        v.put("message", "Succes");
        if (!row.containsKey("status")) v.put("status", "Succes");
        return v;
    }

    /** One course's records for one day; answers the JSON string "Succes_<id>" the attendance screen splits. */
    private Object addAttendance(Object body) {
        Object id = null;
        for (Object o : list(body)) {
            Map<String, Object> r = map(o);
            if (blank(r.get("day"))) continue;
            Map<String, Object> row = monthRow(r);
            row.put("day_" + Integer.parseInt(str(r.get("day")).trim()), r.get("day_status"));
            id = row.get("id");
        }
        return id == null ? "Failed" : "Succes_" + str(id);
    }

    /** Whole-month rows: the non-null day_N values merge into the row for (student, course, year, month). */
    private Object addAttendanceBulk(Object body) {
        Object id = 0;
        for (Object o : list(body)) {
            Map<String, Object> r = map(o);
            Map<String, Object> row = monthRow(r);
            for (int d = 1; d <= 31; d++) if (r.get("day_" + d) != null) row.put("day_" + d, r.get("day_" + d));
            id = row.get("id");
        }
        return msg("Succes", id);
    }

    private Map<String, Object> monthRow(Map<String, Object> r) {
        String month = pad2(str(r.get("month")));
        Object year = val(str(r.get("year")));
        for (Map<String, Object> row : rows("attendance")) {
            if (eq(row.get("student_id"), r.get("student_id")) && eq(row.get("course_id"), r.get("course_id"))
                    && eq(row.get("year"), year) && eq(row.get("month"), month)) return row;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : List.of("school_id", "academic_year_id", "student_id", "course_id", "created_by")) row.put(k, val(str(r.get(k))));
        if (row.get("academic_year_id") == null) row.put("academic_year_id", field("schools", r.get("school_id"), "academic_year_id"));
        row.put("year", year);
        row.put("month", month);
        row.put("status", 1L);
        return insert("attendance", row);
    }

    /** The client's id means nothing here; a missing month or year is today's. */
    private Map<String, Object> addMark(Map<String, Object> mark) {
        Map<String, Object> row = new LinkedHashMap<>(mark);
        row.remove("id");
        row.remove("status_sync");
        LocalDate today = LocalDate.now();
        row.put("month", row.get("month") == null ? pad2(String.valueOf(today.getMonthValue())) : pad2(str(row.get("month"))));
        row.putIfAbsent("year", String.valueOf(today.getYear()));
        return insert("marks", row);
    }

    /** A student's meetings, asked by user id: the rooms they were added to and their school's all-course rooms. */
    private Object meetingsOfUser(String userId) {
        Map<String, Object> student = byCol("students", "user_id", userId);
        return views("meetings", m -> rows("meeting_users").stream().anyMatch(u -> eq(u.get("meeting_id"), m.get("id")) && eq(u.get("user_id"), userId))
                || student != null && eq(m.get("school_id"), student.get("school_id")) && eq(m.get("course_id"), ALL_COURSES));
    }

    private Object addMeeting(Map<String, Object> in) {
        if (blank(in.get("name"))) return msg("Failed", 0);
        for (Map<String, Object> m : rows("meetings")) {
            if (eq(m.get("school_id"), in.get("school_id")) && eq(m.get("course_id"), in.get("course_id")) && eq(m.get("name"), in.get("name"))
                    && eq(m.get("time"), in.get("time")) && eq(m.get("days"), in.get("days"))) return msg("duplicate", m.get("id"));
        }
        Map<String, Object> m = pick(in, "school_id", "admin_id", "teacher_id", "course_id", "name", "time", "days");
        m.put("status", "close");
        m.put("date", LocalDate.now().toString());
        m.put("created_at", now());
        insert("meetings", m);
        for (Object user : list(in.get("students_ids"))) insert("meeting_users", new LinkedHashMap<>(Map.of("meeting_id", m.get("id"), "user_id", user)));
        return msg("Succes", m.get("id"));
    }

    /** Per receiver, one copy owned by the receiver and one owned by the sender; both carry the receiver copy's id as message_id. */
    private Object addMessage(Map<String, Object> in) {
        List<Object> receivers = list(in.get("receivers_ids"));
        Object sender = in.get("sender_id");
        if (receivers.isEmpty() || blank(in.get("subject")) && blank(in.get("body"))) return msg("Failed", 0);
        for (Map<String, Object> m : rows("messages")) {
            if (eq(m.get("owner_id"), sender) && eq(m.get("sender_id"), sender) && eq(m.get("subject"), in.get("subject"))
                    && eq(m.get("body"), in.get("body"))) return msg("duplicate", m.get("id"));
        }
        Object last = 0;
        for (Object receiver : receivers) {
            Object group = null;
            for (Object owner : List.of(receiver, sender)) {
                Map<String, Object> m = pick(in, "school_id", "academic_year_id", "sender_id", "subject", "body");
                m.put("message_id", group);
                m.put("owner_id", owner);
                m.put("receiver_id", receiver);
                m.put("role_id", in.get("sender_role_id"));
                m.put("attachment", "");
                m.put("name", in.get("sender_name"));
                m.put("image", in.get("sender_image_path"));
                m.putAll(Map.of("status", 1L, "is_read", eq(owner, sender) ? 1L : 0L, "is_favorite", 0L, "is_trash", 0L, "is_draft", 0L));
                stamp(m, sender);
                insert("messages", m);
                if (group == null) m.put("message_id", group = m.get("id"));
                last = m.get("id");
            }
        }
        return msg("Succes", last);
    }

    /** A reply is stored under every copy of the message; the answer carries the id under the asked copy. */
    private Object addReply(Map<String, Object> in) {
        Map<String, Object> asked = byCol("messages", "id", in.get("message_id"));
        if (asked == null || blank(in.get("body"))) return msg("Failed", 0);
        Object sender = in.get("sender_id");
        Object id = 0;
        for (Map<String, Object> copy : rows("messages")) {
            if (!eq(copy.get("message_id"), asked.get("message_id"))) continue;
            Map<String, Object> r = pick(in, "sender_id", "receiver_id", "body");
            r.put("message_id", copy.get("id"));
            r.put("name", in.get("sender_name"));
            r.put("image", in.get("sender_image_path"));
            r.put("status", 1L);
            r.put("is_read", eq(copy.get("owner_id"), sender) ? 1L : 0L);
            stamp(r, sender);
            insert("replies", r);
            if (copy == asked) id = r.get("id");
            if (!eq(copy.get("owner_id"), sender)) copy.put("is_read", 0L);
        }
        return msg("Succes", id);
    }

    private Object contestLogin(String table, Map<String, String> p) {
        for (Map<String, Object> r : rows(table)) {
            if (same(r.get("email"), p.get("email")) && same(r.get("password_md5"), p.get("password"))) {
                Map<String, Object> v = view(table, r);
                v.put("message_add", "existe");
                return v;
            }
        }
        return Map.of("message_add", "not_existe");
    }

    private Object addCandidate(Map<String, String> p) {
        if (blank(p.get("email")) || blank(p.get("password"))) return Map.of("message_add", "Failed");
        for (Map<String, Object> c : rows("candidates")) if (same(c.get("email"), p.get("email"))) return Map.of("message_add", "duplicate");
        Map<String, Object> c = new LinkedHashMap<>();
        p.forEach((k, v) -> {
            if (!k.equals("password")) c.put(k, val(v));
        });
        c.put("password_md5", p.get("password").toLowerCase());
        c.put("coins", 0L);
        c.put("referred_by", 0L);
        Map<String, Object> v = view("candidates", insert("candidates", c));
        v.put("message_add", "Succes");
        return v;
    }

    private boolean addCoins(String table, Object id, long coins) {
        Map<String, Object> r = byCol(table, "id", id);
        if (r != null) r.put("coins", (long) num(r.get("coins")) + coins);
        return r != null;
    }

    private List<Map<String, Object>> submissions(Map<String, String> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : rows("candidatures")) {
            if (eq(c.get("id_candidat"), p.get("id_candidat")) && (p.get("level") == null || eq(c.get("level"), p.get("level")))
                    && !"cancelled".equals(c.get("status"))) out.add(c);
        }
        return out;
    }

    /** The file itself came before through fileUpload.php; image = Base64 JPEG thumbnail. */
    private Object addSubmission(Map<String, String> p) throws IOException {
        if (!submissions(p).isEmpty()) return Map.of("message_add", "existe");
        if (blank(p.get("video_link"))) return Map.of("message_add", "Failed");
        Map<String, Object> c = new LinkedHashMap<>();
        for (String k : List.of("id_candidat", "level", "ma9ta3", "riwaya", "video_link")) c.put(k, val(p.get(k)));
        c.put("level_id", c.get("level"));
        c.putAll(Map.of("thumb", "", "hosted_link", "", "qualifier", 0L, "favorite", 0L, "status", "active", "otp", "", "playback_info", ""));
        c.put("created_at", now());
        insert("candidatures", c);
        if (!blank(p.get("image"))) {
            String name = "thumb_" + str(c.get("id")) + ".jpg";
            save(Base64.getMimeDecoder().decode(p.get("image")), name);
            c.put("thumb", name);
        }
        Map<String, Object> v = entry(c);
        v.put("message_add", "Succes");
        return v;
    }

    /** A submission as VideoLesson and CandidateVideo read it (file names become /files/uploads/ URLs). */
    private Map<String, Object> entry(Map<String, Object> c) {
        Map<String, Object> v = view("candidatures", c);
        Map<String, Object> who = byCol("candidates", "id", c.get("id_candidat"));
        if (who != null) {
            v.putAll(pick(who, "first_name", "last_name", "willaya"));
            v.put("catergory", str(who.get("categorie_id")));
        }
        v.put("thumb", url(c.get("thumb")));
        v.put("hosted_link", url(blank(c.get("hosted_link")) ? c.get("video_link") : c.get("hosted_link")));
        v.put("playbackInfo", c.get("playback_info"));
        v.put("message_add", "existe");
        return v;
    }

    /** The video SDK's metadata of the submission whose otp the spec (URL-safe Base64) holds; DASH, DRM when drm = 1. */
    private synchronized Map<String, Object> videoMeta(String spec) {
        Map<String, Object> c = byCol("candidatures", "otp", new String(Base64.getUrlDecoder().decode(spec), StandardCharsets.UTF_8));
        if (c == null || blank(c.get("otp"))) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", c.get("ma9ta3"));
        m.put("description", c.get("riwaya"));
        m.put("duration", "3");
        m.put("techs", List.of("dash"));
        m.put("sources", Map.of("dash", str(c.get("hosted_link")).endsWith(".mpd") ? url(c.get("hosted_link")) : baseUrl() + "files/videos/" + (num(c.get("drm")) == 1 ? "clip-drm.mpd" : "clip.mpd")));
        m.put("licenseUrl", baseUrl() + "api/licence/wv");
        if (num(c.get("drm")) == 1) m.put("drm", Map.of("scheme", "widevine"));
        return m;
    }

    /** rated: null = every active submission of the level, else only those (not) evaluated by jury_id; paged. */
    private Object juryList(Map<String, String> p, Boolean rated, boolean newestFirst) {
        List<Map<String, Object>> hit = new ArrayList<>();
        for (Map<String, Object> c : rows("candidatures")) {
            if (!eq(c.get("level"), p.get("level")) || "cancelled".equals(c.get("status"))) continue;
            boolean done = rows("evaluations").stream().anyMatch(e -> eq(e.get("id_candidateur"), c.get("id")) && eq(e.get("id_jury"), p.get("jury_id")));
            if (rated == null || rated == done) hit.add(c);
        }
        if (newestFirst) hit.sort(Comparator.comparingDouble((Map<String, Object> c) -> num(c.get("id"))).reversed());
        int offset = (int) num(orElse(p.get("offset"), 0));
        int limit = (int) num(orElse(p.get("limit"), hit.size()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = offset; i < Math.min(hit.size(), offset + limit); i++) out.add(entry(hit.get(i)));
        return out;
    }

    private Object evaluate(Map<String, String> p) {
        if (!find("evaluations", p, "id_candidateur,id_jury").isEmpty()) return msg("duplicate", 0);
        if (byCol("candidatures", "id", p.get("id_candidateur")) == null) return msg("Failed", 0);
        Map<String, Object> e = new LinkedHashMap<>();
        for (String k : List.of("id_candidat", "id_candidateur", "id_jury", "level", "level_id")) e.put(k, val(p.get(k)));
        for (String k : GRADE_KEYS) e.put(k, num(orElse(p.get(k), 0)));
        return msg("Succes", insert("evaluations", e).get("id"));
    }

    /** The mean of the juries' grades, or zeros when none has rated yet. */
    private static Map<String, Object> grades(List<Map<String, Object>> evaluations) {
        Map<String, Object> g = new LinkedHashMap<>();
        for (String k : GRADE_KEYS) {
            double sum = 0;
            for (Map<String, Object> e : evaluations) sum += num(e.get(k));
            g.put(k, evaluations.isEmpty() ? 0.0 : sum / evaluations.size());
        }
        return g;
    }

    private Object quizStatus(Map<String, String> p, int jury) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : find("quiz_answers", p, "id_candidat:participant_id,id_quiz")) {
            if (num(a.get("is_jury")) == jury) out.add(pick(a, "id_question", "point", "reponse_index"));
        }
        out.sort(Comparator.comparingDouble(a -> num(a.get("id_question"))));
        for (Map<String, Object> a : out) a.put("message", "existe");
        return out;
    }

    /** A first answer counts its point towards the participant's coins; a repeated one is "duplicate". */
    private Object addQuizAnswer(Map<String, String> p, int jury) {
        String status = "duplicate";
        boolean repeated = find("quiz_answers", p, "id_candidat:participant_id,id_quiz,id_question").stream()
                .anyMatch(a -> num(a.get("is_jury")) == jury);
        if (!repeated) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("participant_id", val(p.get("id_candidat")));
            a.put("is_jury", (long) jury);
            for (String k : List.of("id_quiz", "id_question", "point", "reponse_index")) a.put(k, val(p.get(k)));
            insert("quiz_answers", a);
            addCoins(jury == 1 ? "juries" : "candidates", p.get("id_candidat"), (long) num(orElse(p.get("point"), 0)));
            status = "Succes";
        }
        Map<String, Object> v = new LinkedHashMap<>(Map.of("status", status, "message", status));
        v.put("point", val(p.get("point")));
        v.put("reponse_index", val(p.get("reponse_index")));
        return v;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/meta/")) {
                Object meta = videoMeta(path.substring("/files/meta/".length()));
                send(ex, meta == null ? 404 : 200, "application/json; charset=utf-8", meta == null ? "{\"message\":\"unknown video\"}" : GSON.toJson(meta));
                return;
            }
            if (path.equals("/api/licence")) {
                // A licence server stand-in: it never grants a licence.
                send(ex, 403, "application/json", "{\"message\":\"licence refused\"}");
                return;
            }
            if (path.startsWith("/files/") && !path.endsWith("/fileUpload.php")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.endsWith("/fileUpload.php")) {
                send(ex, 200, "text/plain; charset=utf-8", upload(type, raw));
                return;
            }
            Api api = path.startsWith("/api/") ? routes.get(path.substring("/api/".length())) : null;
            if (api == null) {
                System.err.println("[backend] no endpoint " + ex.getRequestMethod() + " " + path);
                send(ex, 404, "application/json", "{\"message\":\"unknown endpoint\"}");
                return;
            }
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            Object body = null;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(text, p);
            } else if (text.startsWith("{") || text.startsWith("[")) {
                body = norm(GSON.fromJson(text, Object.class));
                if (body instanceof Map<?, ?> m) m.forEach((k, v) -> {
                    if (v != null && !(v instanceof Map) && !(v instanceof List)) p.putIfAbsent(String.valueOf(k), str(v));
                });
            }
            String reply;
            synchronized (this) {
                reply = GSON.toJson(api.answer(p, body));
            }
            send(ex, 200, "application/json; charset=utf-8", reply);
        } catch (Exception e) {
            System.err.println("[backend] " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Multipart field "image" = the file, kept under its client name in filesDir/uploads/. */
    private String upload(String type, byte[] body) throws IOException {
        int b = type.indexOf("boundary=");
        if (b < 0) return "Upload failed";
        byte[] delimiter = ("--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delimiter, 0), next; at >= 0; at = next) {
            next = indexOf(body, delimiter, at + delimiter.length);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || head < 0 || head > next) break;
            Matcher m = PART_NAME.matcher(new String(body, at, head - at, StandardCharsets.UTF_8));
            if (m.find() && m.group(1).equals("image") && !blank(m.group(2))) {
                String name = new File(m.group(2).replace('\\', '/')).getName();
                byte[] data = java.util.Arrays.copyOfRange(body, head + 4, next - 2);
                synchronized (this) {
                    save(data, name);
                    insert("uploads", new LinkedHashMap<>(Map.of("name", name, "path", "uploads/" + name, "size", (long) data.length)));
                }
                return "File uploaded successfully";
            }
        }
        return "Upload failed";
    }

    private void serveFile(HttpExchange ex, String relative) throws IOException {
        Path root = filesDir.toPath().toAbsolutePath().normalize();
        Path file = root.resolve(relative).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        String type = Files.probeContentType(file);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(200, head ? -1 : Files.size(file));
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void form(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eqAt = pair.indexOf('=');
            String k = URLDecoder.decode(eqAt < 0 ? pair : pair.substring(0, eqAt), StandardCharsets.UTF_8);
            into.put(k, eqAt < 0 ? "" : URLDecoder.decode(pair.substring(eqAt + 1), StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void save(byte[] data, String name) throws IOException {
        Path dir = filesDir.toPath().resolve("uploads");
        Files.createDirectories(dir);
        Files.write(dir.resolve(name), data);
    }

    private String url(Object file) {
        String f = str(file);
        return blank(f) ? "" : f.startsWith("http") ? f : baseUrl() + "files/uploads/" + f;
    }

    // ---------------------------------------------------------------- tables

    private void load(File seedJson) throws IOException {
        Map<String, List<Object>> seed;
        try (Reader in = Files.newBufferedReader(seedJson.toPath(), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, new TypeToken<Map<String, List<Object>>>() { }.getType());
        }
        if (seed == null) return;
        seed.forEach((table, list) -> {
            for (Object row : list) rows(table).add(map(norm(row)));
            for (Map<String, Object> row : rows(table)) if (row.get("id") == null) row.put("id", nextId(table));
        });
        for (Map<String, Object> s : rows("schools")) SCHOOL_FLAGS.forEach(s::remove);
    }

    private List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private Map<String, Object> insert(String table, Map<String, Object> row) {
        if (row.get("id") == null || num(row.get("id")) == 0) {
            Map<String, Object> rest = new LinkedHashMap<>(row);
            rest.remove("id");
            row.clear();
            row.put("id", nextId(table));
            row.putAll(rest);
        }
        rows(table).add(row);
        return row;
    }

    private long nextId(String table) {
        long max = 0;
        for (Map<String, Object> r : rows(table)) max = Math.max(max, (long) num(r.get("id")));
        return max + 1;
    }

    private List<Map<String, Object>> find(String table, Map<String, String> p, String filters) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows(table)) if (matches(r, p, filters)) out.add(r);
        return out;
    }

    /** Every filter "param" or "param:column" must be given and equal the row's value. */
    private static boolean matches(Map<String, Object> row, Map<String, String> p, String filters) {
        for (String f : filters.split(",")) {
            String[] pc = f.split(":");
            if (p.get(pc[0]) == null || !eq(row.get(pc[pc.length - 1]), p.get(pc[0]))) return false;
        }
        return true;
    }

    private List<Map<String, Object>> views(String table, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows(table)) if (which.test(r)) out.add(view(table, r));
        return out;
    }

    /** A row as sent: no password hash, and course_name joined from courses. */
    private Map<String, Object> view(String table, Map<String, Object> row) {
        Map<String, Object> v = new LinkedHashMap<>(row);
        v.remove("password_md5");
        if (row.containsKey("course_id") && !table.equals("courses")) {
            v.put("course_name", eq(row.get("course_id"), ALL_COURSES) ? "جميع الحلقات" : orElse(field("courses", row.get("course_id"), "name"), ""));
        }
        return v;
    }

    private Map<String, Object> byCol(String table, String column, Object value) {
        for (Map<String, Object> r : rows(table)) if (eq(r.get(column), value)) return r;
        return null;
    }

    private Object field(String table, Object id, String column) {
        Map<String, Object> r = byCol(table, "id", id);
        return r == null ? null : r.get(column);
    }

    private String personName(Object userId) {
        Map<String, Object> r = orElse(byCol("students", "user_id", userId), byCol("teachers", "user_id", userId));
        if (r != null) return (orElse(str(r.get("firstname")), "") + " " + orElse(str(r.get("lastname")), "")).trim();
        Map<String, Object> e = byCol("employees", "user_id", userId);
        return e == null ? "" : orElse(str(e.get("name")), "");
    }

    private static String setAll(List<Map<String, Object>> rows, String column, Object value) {
        for (Map<String, Object> r : rows) r.put(column, value);
        return rows.isEmpty() ? "Failed" : "Succes";
    }

    private static void stamp(Map<String, Object> row, Object by) {
        String now = now();
        row.put("created_by", by);
        row.put("created_at", now);
        row.put("modified_by", by);
        row.put("modified_at", now);
    }

    // ---------------------------------------------------------------- values

    private static Map<String, Object> msg(String message, Object id) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", val(str(orElse(id, 0))));
        m.put("message", message);
        return m;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, row.get(k));
        return out;
    }

    private static List<Map<String, Object>> picks(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(pick(r, keys));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : List.of();
    }

    /** JSON numbers arrive as doubles: whole ones become longs, so ids compare and print as integers. */
    private static Object norm(Object o) {
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put(String.valueOf(k), norm(v)));
            return out;
        }
        if (o instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object x : l) out.add(norm(x));
            return out;
        }
        return o;
    }

    /** A request value as stored: whole numbers without a leading zero become longs, the rest stays text. */
    private static Object val(String s) {
        return s != null && s.matches("-?(0|[1-9]\\d{0,17})") ? (Object) Long.parseLong(s) : s;
    }

    private static String str(Object o) {
        return o == null ? null : String.valueOf(norm(o));
    }

    private static boolean eq(Object a, Object b) {
        return a != null && b != null && str(a).equals(str(b));
    }

    private static boolean same(Object a, String b) {
        return a != null && b != null && a.toString().equalsIgnoreCase(b);
    }

    private static double num(Object o) {
        try {
            return o instanceof Number n ? n.doubleValue() : o == null ? 0 : Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static <T> T orElse(T value, T fallback) {
        return value == null ? fallback : value;
    }

    private static boolean blank(Object o) {
        return o == null || o.toString().isBlank();
    }

    private static String pad2(String month) {
        return month != null && month.trim().length() == 1 ? "0" + month.trim() : month;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
