/*
 * Holds one student's attendance for one month of a course as a Gson-mapped record with 31 day
 * slots tied to the JSON keys day_1 to day_31. Student, course, school, academic year, month and
 * year fields sit beside those slots. The getDay method turns a day number into the matching slot,
 * so callers can loop over a month instead of calling 31 separate getters. The named getDayN and
 * setDayN methods and getDay all read and write the same fields, so a value stored with setDayN is
 * what getDay(N) returns afterwards. Keys missing from the JSON leave ints at 0 and strings null.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

/**
 * A mutable holder with no validation. All fields are private and Gson writes them by reflection,
 * so fields with no setter here, such as id, academicYearId and courseName, are still filled from
 * JSON.
 */
public class Attendance {
    /**
     * There is no setter for id, so an instance created with the default constructor keeps 0
     * unless Gson fills it.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("student_id")
    private int studentId;
    /**
     * Month is kept as text while year is an int, so building or comparing dates needs a
     * conversion. The string format is whatever the JSON holds.
     */
    @SerializedName("month")
    private String month;
    @SerializedName("year")
    private int year;
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("academic_year_id")
    private int academicYearId;
    @SerializedName("school_id")
    private int schoolId;
    /**
     * A numeric status code copied from the JSON. This class gives the values no meaning and does
     * not check them.
     */
    @SerializedName("status")
    private int status;
    /**
     * It is written by setCreatedBy, but no method here reads it back. It leaves the object only
     * through Gson serialization.
     */
    @SerializedName("created_by")
    private int createdBy;
    /**
     * This display name comes with courseId, but the two are never cross-checked. Changing the id
     * through setCourseId leaves this name as it was.
     */
    @SerializedName("course_name")
    private String courseName;
    /**
     * The first of 31 per-day slots, day_1 to day_31. Each holds the raw string for that calendar
     * day, or null when the key was absent. Nothing here ties the number of slots to the month's
     * real length, so slots past the end of the month keep whatever was given.
     */
    @SerializedName("day_1")
    private String day1;
    @SerializedName("day_2")
    private String day2;
    @SerializedName("day_3")
    private String day3;
    @SerializedName("day_4")
    private String day4;
    @SerializedName("day_5")
    private String day5;
    @SerializedName("day_6")
    private String day6;
    @SerializedName("day_7")
    private String day7;
    @SerializedName("day_8")
    private String day8;
    @SerializedName("day_9")
    private String day9;
    @SerializedName("day_10")
    private String day10;
    @SerializedName("day_11")
    private String day11;
    @SerializedName("day_12")
    private String day12;
    @SerializedName("day_13")
    private String day13;
    @SerializedName("day_14")
    private String day14;
    @SerializedName("day_15")
    private String day15;
    @SerializedName("day_16")
    private String day16;
    @SerializedName("day_17")
    private String day17;
    @SerializedName("day_18")
    private String day18;
    @SerializedName("day_19")
    private String day19;
    @SerializedName("day_20")
    private String day20;
    @SerializedName("day_21")
    private String day21;
    @SerializedName("day_22")
    private String day22;
    @SerializedName("day_23")
    private String day23;
    @SerializedName("day_24")
    private String day24;
    @SerializedName("day_25")
    private String day25;
    @SerializedName("day_26")
    private String day26;
    @SerializedName("day_27")
    private String day27;
    @SerializedName("day_28")
    private String day28;
    @SerializedName("day_29")
    private String day29;
    /**
     * The day_30 and day_31 slots exist on every record whatever the month. On a short month,
     * getDay(31) returns whatever this field holds, which is null when the key was absent.
     */
    @SerializedName("day_30")
    private String day30;
    @SerializedName("day_31")
    private String day31;

    public String getDay30() {
        return day30;
    }

    public String getDay31() {
        return day31;
    }

    public String getDay4() {
        return day4;
    }

    public String getDay5() {
        return day5;
    }

    public String getDay6() {
        return day6;
    }

    public String getDay7() {
        return day7;
    }

    public String getDay8() {
        return day8;
    }

    public String getDay9() {
        return day9;
    }

    public int getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getStatus() {
        return status;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getYear() {
        return year;
    }

    public int getAcademicYearId() {
        return academicYearId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDay1() {
        return day1;
    }

    public String getDay10() {
        return day10;
    }

    public String getDay11() {
        return day11;
    }

    public String getDay12() {
        return day12;
    }

    public String getDay13() {
        return day13;
    }

    public String getDay14() {
        return day14;
    }

    public String getDay15() {
        return day15;
    }

    public String getDay16() {
        return day16;
    }

    public String getDay17() {
        return day17;
    }

    public String getDay18() {
        return day18;
    }

    public String getDay19() {
        return day19;
    }

    public String getDay2() {
        return day2;
    }

    public String getDay20() {
        return day20;
    }

    public String getDay21() {
        return day21;
    }

    public String getDay22() {
        return day22;
    }

    public String getDay23() {
        return day23;
    }

    public String getDay24() {
        return day24;
    }

    public String getDay25() {
        return day25;
    }

    public String getDay26() {
        return day26;
    }

    public String getDay27() {
        return day27;
    }

    public String getDay28() {
        return day28;
    }

    public String getDay29() {
        return day29;
    }

    public String getDay3() {
        return day3;
    }

    /**
     * Maps a 1-based day number to its slot: getDay(1) returns day1 and getDay(15) returns day15.
     * Any pos outside 1 to 31, such as 0 or 32, matches no case and returns null. That is the same
     * result as a slot that exists but is null, so callers cannot tell the two cases apart.
     */
    public String getDay(int pos) {

        // Starts as null so that an unmatched pos passes through the switch and is returned as is.
        String day = null;

        // Each case ends with break. Dropping one would fall through and overwrite day with the
        // next slot; for example, pos 3 would then return day4.
        switch (pos) {
            case 1:
                day = day1;
                break;
            case 2:
                day = day2;
                break;
            case 3:
                day = day3;
                break;
            case 4:
                day = day4;
                break;
            case 5:
                day = day5;
                break;
            case 6:
                day = day6;
                break;
            case 7:
                day = day7;
                break;
            case 8:
                day = day8;
                break;
            case 9:
                day = day9;
                break;
            case 10:
                day = day10;
                break;
            case 11:
                day = day11;
                break;
            case 12:
                day = day12;
                break;
            case 13:
                day = day13;
                break;
            case 14:
                day = day14;
                break;
            case 15:
                day = day15;
                break;
            case 16:
                day = day16;
                break;
            case 17:
                day = day17;
                break;
            case 18:
                day = day18;
                break;
            case 19:
                day = day19;
                break;
            case 20:
                day = day20;
                break;
            case 21:
                day = day21;
                break;
            case 22:
                day = day22;
                break;
            case 23:
                day = day23;
                break;
            case 24:
                day = day24;
                break;
            case 25:
                day = day25;
                break;
            case 26:
                day = day26;
                break;
            case 27:
                day = day27;
                break;
            case 28:
                day = day28;
                break;
            case 29:
                day = day29;
                break;
            case 30:
                day = day30;
                break;
            case 31:
                day = day31;
                break;


        }
        // Returned without trimming or a default, so a caller looping pos from 1 to 31 must handle
        // null on any day.
        return day;
    }

    /**
     * Changes only the id. courseName is not refreshed to match.
     */
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * Sets the field that no method in this class reads back.
     */
    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setDay12(String day12) {
        this.day12 = day12;
    }

    public void setDay13(String day13) {
        this.day13 = day13;
    }

    public void setDay14(String day14) {
        this.day14 = day14;
    }

    public void setDay15(String day15) {
        this.day15 = day15;
    }

    /**
     * Each day setter replaces one slot, and the new value is what both getDay1 and getDay(1)
     * return afterwards. Null is accepted and empties the slot.
     */
    public void setDay1(String day1) {
        this.day1 = day1;
    }

    public void setDay10(String day10) {
        this.day10 = day10;
    }

    public void setDay11(String day11) {
        this.day11 = day11;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Accepts any int, with no check against a set of known codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setDay5(String day5) {
        this.day5 = day5;
    }

    public void setDay6(String day6) {
        this.day6 = day6;
    }

    public void setDay7(String day7) {
        this.day7 = day7;
    }

    public void setDay8(String day8) {
        this.day8 = day8;
    }

    public void setDay9(String day9) {
        this.day9 = day9;
    }

    /**
     * Takes the month as a string with no format check, unlike setYear, which takes an int.
     */
    public void setMonth(String month) {
        this.month = month;
    }

    public void setDay16(String day16) {
        this.day16 = day16;
    }

    public void setDay17(String day17) {
        this.day17 = day17;
    }

    public void setDay18(String day18) {
        this.day18 = day18;
    }

    public void setDay19(String day19) {
        this.day19 = day19;
    }

    public void setDay2(String day2) {
        this.day2 = day2;
    }

    public void setDay20(String day20) {
        this.day20 = day20;
    }

    public void setDay21(String day21) {
        this.day21 = day21;
    }

    public void setDay22(String day22) {
        this.day22 = day22;
    }

    public void setDay23(String day23) {
        this.day23 = day23;
    }

    public void setDay24(String day24) {
        this.day24 = day24;
    }

    public void setDay25(String day25) {
        this.day25 = day25;
    }

    public void setDay26(String day26) {
        this.day26 = day26;
    }

    public void setDay27(String day27) {
        this.day27 = day27;
    }

    public void setDay28(String day28) {
        this.day28 = day28;
    }

    public void setDay29(String day29) {
        this.day29 = day29;
    }

    public void setDay3(String day3) {
        this.day3 = day3;
    }

    public void setDay30(String day30) {
        this.day30 = day30;
    }

    public void setDay31(String day31) {
        this.day31 = day31;
    }

    public void setDay4(String day4) {
        this.day4 = day4;
    }
}
