/*
 * Builds a changed copy of the stub seed, starts AppDriver on it as an already signed-in teacher
 * or student, syncs, and opens ReportFragment. Each test then walks one report in order: report
 * button, the two-date range from january, the course, and for some reports the student. The
 * figures are read from the chart library's data objects rather than from drawn pixels, turned
 * into "label=y" strings and compared as a single list string. seen prints the whole screen when a
 * text is missing, so a failure shows what was on display.
 */
package com.belnorex.apps.ahlquran.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belnorex.apps.ahlquran.AppDriver;
import com.belnorex.apps.ahlquran.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Jobs 19-25: the report buttons and each report's figures from the synced rows, for January 2025.
 * Besides the seed's rows, Yusuf (student 1) has two more January sessions, both absences (so 2 of
 * his 5 sessions), a 2-page memorisation on 11 January, and a March absence and 5-page
 * memorisation that the range leaves out.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Assigned in start, which every test calls first.
     */
    AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * idKey chooses which id the signed-in session carries, teacher_id or student_id; id is that
     * record's id and userId is the users row, 2 for the teacher and 3 for the student here.
     */
    private void start(String idKey, int id, int userId) throws Exception {
        Map<String, List<Map<String, Object>>> seed;
        try (FileReader in = new FileReader("stubs/server/seed.json")) {
            seed = new Gson().fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        }
        // The first attendance row is taken as student 1's January row; two more absences are
        // added to it.
        Map<String, Object> january = seed.get("attendance").get(0);
        january.put("day_12", "A");
        january.put("day_18", "A");
        // The March row and March mark fall outside the January range, so every figure must leave
        // them out.
        seed.get("attendance").add(row("id", 4, "school_id", 1, "academic_year_id", 1, "student_id", 1, "course_id", 1, "year", 2025, "month", "03", "day_3", "A", "status", 1));
        seed.get("marks").add(mark(3, "11", "01", 2));
        seed.get("marks").add(mark(4, "2", "03", 5));
        // The edited seed goes to a temporary file, so stubs/server/seed.json itself is not
        // changed.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        try (FileWriter out = new FileWriter(file)) {
            new Gson().toJson(seed, out);
        }
        app = new AppDriver(file);
        app.signedIn(idKey, id, userId);
        app.start();
        app.click("refresh_button");
        app.click("تحديث");
        app.open("report.ReportFragment");
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Arguments alternate key and value; an odd count throws on kv[i + 1], and the
        // LinkedHashMap keeps the keys in the order given.
        for (int i = 0; i < kv.length; i += 2) row.put((String) kv[i], kv[i + 1]);
        return row;
    }

    private static Map<String, Object> mark(int id, String day, String month, double pages) {
        // The day is parsed to an int while the month stays text, and nb_page is a double, so 2
        // pages are stored as 2.0.
        return row("id", id, "school_id", 1, "academic_year_id", 1, "student_id", 1, "course_id", 1, "type", "حفظ", "fromSura", "سورة الملك",
                "fromAya", "15", "toSura", "سورة الملك", "toAya", "30", "nb_page", pages, "mark", "10.0", "remark", "ممتاز", "year", "2025",
                "month", month, "day", Integer.parseInt(day), "status", 1, "created_by", 2);
    }

    private void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // The month is zero-based here as well, so 0 is January.
        picker.onDayOfMonthSelected(year, month, day);
        app.click("mdtp_ok");
    }

    /** Picks 1 to 31 January 2025 from the report's date button. */
    private void january() {
        // One button press leads to two picks, the start day and then the end day; pickDate looks
        // the dialog up by tag each time, so the second call finds the dialog shown for the end
        // day.
        app.click("btn_date");
        pickDate(2025, 0, 1);
        pickDate(2025, 0, 31);
    }

    /** Each entry of the chart's first data set as "data=y" (or "label=y" for a pie). */
    private List<String> figures(int chartId) {
        Chart<?> chart = (Chart<?>) app.activity.findViewById(chartId);
        // The chart must be visible before its data is read, and only the first data set is read.
        assertEquals(View.VISIBLE, chart.getVisibility());
        ChartData<?> data = chart.getData();
        List<String> out = new ArrayList<>();
        for (Object e : ((DataSet<?>) data.getDataSets().get(0)).getValues()) {
            // Pie entries give their label, while other entries give the object attached to them;
            // getY is a float, so a count of 2 prints as "2.0".
            Object label = e instanceof PieEntry ? ((PieEntry) e).getLabel() : ((Entry) e).getData();
            out.add(label + "=" + ((Entry) e).getY());
        }
        return out;
    }

    private boolean seen(String text) {
        String screen = app.screen();
        if (!screen.contains(text)) System.out.println(screen);
        return screen.contains(text);
    }

    @Test
    public void absenceTotalsPerStudentOfACourse() throws Exception {
        start("teacher_id", 1, 2);
        assertTrue(seen("تقرير الحفظ"));
        app.click("تقرير الغياب الاجمالي");
        january();
        app.click("حلقة أبي بكر");
        // Student 1 has the two added absences, 2.0; the other student has one, 1.0.
        assertEquals("[يوسف الطالب=2.0, عمر بن علي=1.0]", figures(R.id.chartAll).toString());
        assertTrue(seen("من 2025-01-01 إلى 2025-01-31"));
    }

    @Test
    public void attendanceOfOneStudentAndOfAllStudents() throws Exception {
        start("teacher_id", 1, 2);
        app.click("تقرير الحضور والغياب");
        january();
        app.click("حلقة أبي بكر");
        app.click("يوسف الطالب");
        Chart<?> chart = (Chart<?>) app.activity.findViewById(R.id.chart);
        List<String> bars = new ArrayList<>();
        for (Object set : chart.getData().getDataSets())
            bars.add(((DataSet<?>) set).getLabel().trim() + "=" + ((DataSet<?>) set).getValues().get(0).getY());
        // Student 1's 5 sessions split as 2 present, 2 absent and 1 late.
        assertEquals("[الحضور=2.0, الغياب=2.0, التأخرات=1.0]", bars.toString());
        app.click("btn_student");
        app.click("جميع الطلاب");
        assertEquals("[يوسف الطالب=2.0, عمر بن علي=1.0]", figures(R.id.chartAll).toString());
    }

    @Test
    public void pagesMemorisedPerStudent() throws Exception {
        start("teacher_id", 1, 2);
        app.click("تقرير الحفظ");
        january();
        app.click("حلقة أبي بكر");
        // Student 1's 3.5 pages are the seed's 1.5 plus the 2 added on the 11th; the 5 pages in
        // March are excluded.
        assertEquals("[يوسف الطالب=3.5, عمر بن علي=0.0]", figures(R.id.chart).toString());
    }

    @Test
    public void progressOfOneStudentPerSession() throws Exception {
        start("teacher_id", 1, 2);
        app.click("منحنى تطور الحفظ");
        january();
        app.click("حلقة أبي بكر");
        app.click("يوسف الطالب");
        List<String> line = figures(R.id.chart);
        assertEquals(2, line.size());
        // The two sessions appear in date order: the seed's 1.5 pages, then the added 2.0.
        assertTrue(line.toString(), line.get(0).endsWith("=1.5") && line.get(1).endsWith("=2.0"));
    }

    @Test
    public void eachCurveKeepsItsTypeAndOneLeftWhileLoadingDoesNotCrash() throws Exception {
        start("teacher_id", 1, 2);
        FragmentManager fragments = ((FragmentActivity) app.activity).getSupportFragmentManager();
        app.click("منحنى تطور الحفظ");
        january();
        app.click("حلقة أبي بكر");
        app.click("يوسف الطالب");
        ((ReportFragment2) app.fragment()).loadReport();
        fragments.popBackStackImmediate();
        app.idle();
        assertTrue(app.fragment() instanceof ReportFragment);
        app.click("منحنى تطور الحفظ");
        app.open("report.ReportFragment");
        app.click("منحنى تطور المراجعة");
        fragments.popBackStackImmediate();
        fragments.popBackStackImmediate();
        // After two pops the memorisation-curve label must be on screen; the expected text keeps
        // the double space it is displayed with.
        assertTrue(seen("منحنى تطور  الحفظ"));
    }

    @Test
    public void archiveListsTheMarksInTheRange() throws Exception {
        start("teacher_id", 1, 2);
        app.click("أرشيف المتابعة");
        january();
        app.click("حلقة أبي بكر");
        app.click("يوسف الطالب");
        // The added mark appears with its weekday and month names.
        assertTrue(seen("السبت 11 جانفي 2025"));
        // the 4 January row below it and nothing from March
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) app.activity.findViewById(R.id.listeRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void halqaSummary() throws Exception {
        start("teacher_id", 1, 2);
        app.click("التقرير الإجمالي للحلقة");
        january();
        app.click("حلقة أبي بكر");
        // The course summary counts students, teacher, course and pages memorised and reviewed, in
        // that order.
        assertEquals("[طلاب=2.0, معلم=1.0, حلقة=1.0, صفحة حفظ=3.0, صفحة مراجعة=1.0]", figures(R.id.chart).toString());
    }

    @Test
    public void studentSeesOnlyTheStudentButtonsAndTheirOwnSummary() throws Exception {
        start("student_id", 1, 3);
        // A student sees neither of the two course report buttons checked here.
        assertFalse(seen("تقرير الحفظ"));
        assertFalse(seen("تقرير المراجعة"));
        app.click("التقرير الإجمالي");
        // The student's summary shows no course choice, and the range is picked straight away.
        assertFalse(seen("الحلقة"));
        january();
        // Student 1's own figures are the same 2, 2 and 1 sessions as above, plus 3.0 pages
        // memorised.
        assertEquals("[حضور=2.0, غياب=2.0, تأخر=1.0, صفحة حفظ=3.0]", figures(R.id.chart).toString());
    }
}
