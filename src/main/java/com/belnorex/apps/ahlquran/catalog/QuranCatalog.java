/*
 * Builds the fixed lists of reciters and surahs that the app offers, and configures and shows a
 * one-button modal alert. Each list method makes a new ArrayList of QuranItem entries from
 * hard-coded pairs of a short code and an Arabic display label, in a fixed order. The two list
 * methods share no state, so they can be called in any order and as often as needed. The dialog
 * helper applies every setting to the builder it is given and then shows it, so all configuration
 * must come before the show call.
 */
package com.belnorex.apps.ahlquran.catalog;

import android.content.Context;
import android.view.View;

import com.belnorex.apps.ahlquran.R;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.util.ArrayList;

/**
 * Holds only static members and keeps no fields, so every call works from literals and the
 * arguments it is passed.
 */
public class QuranCatalog {
    /**
     * Returns a new list of 31 reciter entries on every call, so a caller may sort, filter or add
     * to its copy without changing what the next caller gets.
     */
    public static ArrayList<QuranItem> getReciters() {
        // A local list and new items are made on every call rather than kept in a static field,
        // which costs some allocation each time but leaves no shared list to protect.
        ArrayList<QuranItem> quranItems = new ArrayList<QuranItem>();
        // The first argument is a short code and the second an Arabic display label; position in
        // the list is the only ordering, so an index into this list stays valid only while entries
        // are neither added nor moved.
        quranItems.add(new QuranItem("qari", "القارئ ياسين"));
        quranItems.add(new QuranItem("minsh", "المنشاوي"));
        quranItems.add(new QuranItem("minsh_mjwd", "المنشاوي المصحف المجود"));
        quranItems.add(new QuranItem("shatri", "الشاطري"));
        quranItems.add(new QuranItem("yasser", "الدوسري"));
        quranItems.add(new QuranItem("hthfi", "الحذيفي"));
        quranItems.add(new QuranItem("ajm", "العجمي"));
        quranItems.add(new QuranItem("s_gmd", "الغامدي"));
        quranItems.add(new QuranItem("shur", "الشريم"));
        quranItems.add(new QuranItem("afs", "العفاسي"));
        quranItems.add(new QuranItem("basit_warsh", "عبدالباسط ورش"));
        quranItems.add(new QuranItem("basit_mjwd", "عبدالباسط المجود"));
        quranItems.add(new QuranItem("basit", "عبدالباسط"));
        quranItems.add(new QuranItem("sds", "السديس"));
        quranItems.add(new QuranItem("a_jbr", "علي جابر"));
        quranItems.add(new QuranItem("frs_a", "فارس عباد"));
        quranItems.add(new QuranItem("maher", "المعيقلي"));
        quranItems.add(new QuranItem("abkr", "إدريس أبكر"));
        quranItems.add(new QuranItem("aloosi", "عبد الرحمان العوسي"));
        quranItems.add(new QuranItem("koshi", "الكوشي"));
        quranItems.add(new QuranItem("mohna", " خالد المهنا"));
        quranItems.add(new QuranItem("s_bud", "البديري"));
        quranItems.add(new QuranItem("a_klb", "الكلباني"));
        quranItems.add(new QuranItem("bsfr", "بصفر"));
        quranItems.add(new QuranItem("jhn", "الجهني"));
        quranItems.add(new QuranItem("ayyub", "محمد أيوب"));
        quranItems.add(new QuranItem("tblawi", "الطبلاوي"));
        quranItems.add(new QuranItem("mrifai", "الرفاعي"));
        quranItems.add(new QuranItem("husr", "الحصري"));
        quranItems.add(new QuranItem("bna_mjwd", "علي البنا"));
        quranItems.add(new QuranItem("qtm", "القطامي"));

        // Nothing is validated, so duplicate codes would pass through unchanged; every code here
        // is distinct.
        return quranItems;
    }

    /**
     * Returns a new list of all 114 surahs in order, where the code is the surah number
     * zero-padded to three digits, so index i holds code i+1, for example index 0 holds "001" and
     * index 113 holds "114".
     */
    public static ArrayList<QuranItem> getSurahs() {
        ArrayList<QuranItem> quranItems = new ArrayList<QuranItem>();
        // The first two entries use the three-argument constructor, passing the label twice; all
        // later entries use the two-argument form.
        quranItems.add(new QuranItem("001", "الفاتحه", "الفاتحه"));
        quranItems.add(new QuranItem("002", "البقره", "البقره"));
        // From here on the two-argument constructor is used, the same form getReciters uses for
        // every entry.
        quranItems.add(new QuranItem("003", "آل عمران"));
        quranItems.add(new QuranItem("004", "النساء"));
        quranItems.add(new QuranItem("005", "المائده"));
        quranItems.add(new QuranItem("006", "الانعام"));
        quranItems.add(new QuranItem("007", "الأعراف"));
        quranItems.add(new QuranItem("008", "الأنفال"));
        quranItems.add(new QuranItem("009", "التوبه"));
        quranItems.add(new QuranItem("010", "يونس"));
        quranItems.add(new QuranItem("011", "هود"));
        quranItems.add(new QuranItem("012", "يوسف"));
        quranItems.add(new QuranItem("013", "الرعد"));
        quranItems.add(new QuranItem("014", "إبراهيم"));
        quranItems.add(new QuranItem("015", "الحجر"));
        quranItems.add(new QuranItem("016", "النحل"));
        quranItems.add(new QuranItem("017", "الإسراء"));
        quranItems.add(new QuranItem("018", "الكهف"));
        quranItems.add(new QuranItem("019", "مريم"));
        quranItems.add(new QuranItem("020", "طه"));
        quranItems.add(new QuranItem("021", "الأنبياء"));
        quranItems.add(new QuranItem("022", "الحج"));
        quranItems.add(new QuranItem("023", "المؤمنون"));
        quranItems.add(new QuranItem("024", "النور"));
        quranItems.add(new QuranItem("025", "الفرقان"));
        quranItems.add(new QuranItem("026", "الشعراء"));
        quranItems.add(new QuranItem("027", "النمل"));
        quranItems.add(new QuranItem("028", "القصص"));
        quranItems.add(new QuranItem("029", "العنكبوت"));
        quranItems.add(new QuranItem("030", "الروم"));
        quranItems.add(new QuranItem("031", "لقمان"));
        quranItems.add(new QuranItem("032", "السجدة"));
        quranItems.add(new QuranItem("033", "الأحزاب"));
        quranItems.add(new QuranItem("034", "سبأ"));
        quranItems.add(new QuranItem("035", "فاطر"));
        quranItems.add(new QuranItem("036", "يس"));
        quranItems.add(new QuranItem("037", "الصافات"));
        quranItems.add(new QuranItem("038", "ص"));
        quranItems.add(new QuranItem("039", "الزمر"));
        quranItems.add(new QuranItem("040", "غافر"));
        quranItems.add(new QuranItem("041", "فصلت"));
        quranItems.add(new QuranItem("042", "الشورى"));
        quranItems.add(new QuranItem("043", "الزخرف"));
        quranItems.add(new QuranItem("044", "الدخان"));
        quranItems.add(new QuranItem("045", "الجاثية"));
        quranItems.add(new QuranItem("046", "الأحقاف"));
        quranItems.add(new QuranItem("047", "محمد"));
        quranItems.add(new QuranItem("048", "الفتح"));
        quranItems.add(new QuranItem("049", "الحجرات"));
        quranItems.add(new QuranItem("050", "ق"));
        quranItems.add(new QuranItem("051", "الذاريات"));
        quranItems.add(new QuranItem("052", "الطور"));
        quranItems.add(new QuranItem("053", "النجم"));
        quranItems.add(new QuranItem("054", "القمر"));
        quranItems.add(new QuranItem("055", "الرحمن"));
        quranItems.add(new QuranItem("056", "الواقعه"));
        quranItems.add(new QuranItem("057", "الحديد"));
        quranItems.add(new QuranItem("058", "المجادلة"));
        quranItems.add(new QuranItem("059", "الحشر"));
        quranItems.add(new QuranItem("060", "الممتحنة"));
        quranItems.add(new QuranItem("061", "الصف"));
        quranItems.add(new QuranItem("062", "الجمعة"));
        quranItems.add(new QuranItem("063", "المنافقون"));
        quranItems.add(new QuranItem("064", "التغابن"));
        quranItems.add(new QuranItem("065", "الطلاق"));
        quranItems.add(new QuranItem("066", "التحريم"));
        quranItems.add(new QuranItem("067", "الملك"));
        quranItems.add(new QuranItem("068", "القلم"));
        quranItems.add(new QuranItem("069", "الحاقه"));
        quranItems.add(new QuranItem("070", "المعارج"));
        quranItems.add(new QuranItem("071", "نوح"));
        quranItems.add(new QuranItem("072", "الجن"));
        quranItems.add(new QuranItem("073", "المزمل"));
        quranItems.add(new QuranItem("074", "المدثر"));
        quranItems.add(new QuranItem("075", "القيامه"));
        quranItems.add(new QuranItem("076", "الإنسان"));
        quranItems.add(new QuranItem("077", "المرسلات"));
        quranItems.add(new QuranItem("078", "النبأ"));
        quranItems.add(new QuranItem("079", "النازعات"));
        quranItems.add(new QuranItem("080", "عبس"));
        quranItems.add(new QuranItem("081", "التكوير"));
        quranItems.add(new QuranItem("082", "الإنفطار"));
        quranItems.add(new QuranItem("083", "المطففين"));
        quranItems.add(new QuranItem("084", "الإنشقاق"));
        quranItems.add(new QuranItem("085", "البروج"));
        quranItems.add(new QuranItem("086", "الطارق"));
        quranItems.add(new QuranItem("087", "الأعلى"));
        quranItems.add(new QuranItem("088", "الغاشية"));
        quranItems.add(new QuranItem("089", "الفجر"));
        quranItems.add(new QuranItem("090", "البلد"));
        quranItems.add(new QuranItem("091", "الشمس"));
        quranItems.add(new QuranItem("092", "الليل"));
        quranItems.add(new QuranItem("093", "الضحى"));
        quranItems.add(new QuranItem("094", "الشرح"));
        quranItems.add(new QuranItem("095", "التين"));
        quranItems.add(new QuranItem("096", "العلق"));
        quranItems.add(new QuranItem("097", "القدر"));
        quranItems.add(new QuranItem("098", "البينة"));
        quranItems.add(new QuranItem("099", "الزلزلة"));
        quranItems.add(new QuranItem("100", "العاديات"));
        quranItems.add(new QuranItem("101", "القارعة"));
        quranItems.add(new QuranItem("102", "التكاثر"));
        quranItems.add(new QuranItem("103", "العصر"));
        quranItems.add(new QuranItem("104", "الهمزه"));
        quranItems.add(new QuranItem("105", "الفيل"));
        quranItems.add(new QuranItem("106", "قريش"));
        quranItems.add(new QuranItem("107", "الماعون"));
        quranItems.add(new QuranItem("108", "الكوثر"));
        quranItems.add(new QuranItem("109", "الكافرون"));
        quranItems.add(new QuranItem("110", "النصر"));
        quranItems.add(new QuranItem("111", "المسد"));
        quranItems.add(new QuranItem("112", "الإخلاص"));
        quranItems.add(new QuranItem("113", "الفلق"));
        // The last entry is "114"; the list size therefore equals the highest code, and a code can
        // be turned back into an index by parsing it and subtracting one.
        quranItems.add(new QuranItem("114", "الناس"));

        // The list is returned as a mutable ArrayList, so callers that change it change only their
        // own copy.
        return quranItems;

    }

    /**
     * Mutates the given builder in place before showing it, so a builder reused across calls keeps
     * these settings; the caller supplies the content view, which becomes the dialog body.
     */
    public static void showAlertDialog(Context ctx, NiftyDialogBuilder alertDialog, View customAlertDialogView) {
        alertDialog.withTitle("تنبيه");
        // The colour comes from the app's colorPrimary resource through the context, so ctx must
        // not be null and must be able to reach app resources.
        alertDialog.withDialogColor(ctx.getResources().getColor(R.color.colorPrimary));
        // The message is set to null so that the custom view set below is the only body content.
        alertDialog.withMessage(null);
        // With touches outside disabled, this code leaves the button as the only way it offers to
        // close the dialog.
        alertDialog.isCancelableOnTouchOutside(false);
        // The builder takes the context together with the view when attaching it, so the view and
        // ctx should belong to the same screen.
        alertDialog.setCustomView(customAlertDialogView, ctx);
        // Only one button is configured, and its label is a fixed Arabic string.
        alertDialog.withButton1Text("إيقاف");
        // the button listener closes the dialog it is given
        alertDialog.setButton1Click(new DismissClickListener(alertDialog));
        // 200 is passed to the builder's duration setting, which NiftyDialogBuilder uses for the
        // length of its show effect.
        alertDialog.withDuration(200);
        // show is called last so that the title, colour, view, button and duration are all in
        // place before the dialog appears.
        alertDialog.show();
    }
}
