/*
 * Static helpers for a Quran memorization app on Android: fixed lookup tables for surah names,
 * numbers and verse counts, reciter audio folders keyed by riwaya, and choice lists returned as
 * KeyValueData. calculateProgress is the one path that chains several helpers: it resolves names
 * through getSurahNumber and getSurahVerseCount, reads line positions from QuranDatabase and
 * rounds the result through roundTo. The keys that getRiwayaList hands out are the same strings
 * getReciterList switches on, so the two lists must change together. The remaining methods wrap
 * platform or library calls: connectivity checks, link opening, dialogs, tutorial targets,
 * ExoPlayer sources, bitmap encoding, date formatting and file deletion. The only shared state is
 * the pair of public static link fields read by getFacebookLink.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.download.MushafInfo;
import com.belnorex.apps.ahlquran.model.KeyValueData;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no instance state: every method is static, and each lookup map is rebuilt inside its
 * method on every call, so calls do not depend on one another or on their order.
 */
public class NetworkUtils {
    /**
     * Web address of the page. It is the fallback link when the app is absent, and it is also the
     * href wrapped inside the modal deep link. It is public and mutable, so a caller may replace
     * it before getFacebookLink runs.
     */
    public static String facebookUrl = "https://m.facebook.com/examplepage";
    /**
     * Used only in the branch for installed apps below the version threshold, where it is appended
     * after the page scheme.
     */
    public static String facebookPageId = "YOUR_FACEBOOK_PAGE_ID";

    /**
     * Chooses a deep link for the installed Facebook app when there is one, otherwise the web
     * address. With the app at a version code of 3002850 or higher, the result is the facewebmodal
     * link carrying facebookUrl as href. Below that threshold, it is the page link built from
     * facebookPageId. With the app absent, getPackageInfo throws NameNotFoundException and the
     * plain web address comes back. The returned string can be passed straight to openUrl.
     */
    public static String getFacebookLink(Context context) {
        String link = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.facebook.katana", 0);
            // versionCode is compared as a plain int, and an app exactly at the threshold takes
            // the modal branch.
            if (info.versionCode >= 3002850) {
                link = "fb://facewebmodal/f?href=" + facebookUrl;
            } else {
                link = "fb://page/" + facebookPageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An app that is not installed lands here, so this method itself never fails for a
            // missing app.
            link = facebookUrl;
        }
        return link;

    }

    /**
     * Fires an ACTION_VIEW intent so the system picks a handler by URI scheme: web links go to a
     * browser, and app-scheme links go to any app that registers for them. Nothing is caught, so a
     * URI with no handler makes startActivity throw ActivityNotFoundException to the caller.
     */
    public static void openUrl(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);

    }

    /**
     * Returns the reciters for one riwaya key as KeyValueData of display name, folder URL ending
     * in a slash, and short id. The keys "warsh", "tajwid" and "warshdz" share one two-entry list,
     * "asbahani" has a single entry, and "hafs2" has the long list. Any other key yields an empty
     * list, and a null key throws NullPointerException from the string switch.
     */
    public static ArrayList<KeyValueData> getReciterList(String riwaya) {
        ArrayList<KeyValueData> list = new ArrayList<>();
        // The base address is read from a system property with a built-in default. Folder names
        // are concatenated directly after it, so any value set for the property needs its own
        // trailing slash to produce valid folder paths.
        String everyayah = System.getProperty("ahlquran.everyayah_url", "https://everyayah.com/data/");
        switch (riwaya) {
            // These three labels fall through to the same entries, so the tajwid mushaf from
            // getRiwayaList plays the same reciters as the warsh keys.
            case "warsh":
            case "tajwid":
            case "warshdz":
                list.add(new KeyValueData("القارئ ياسين الجزائري - ورش",
                        everyayah + "warsh/warsh_yassin_al_jazaery_64kbps/", "yassin_al_jazaery"));
                list.add(new KeyValueData("إبراهيم الدوسري - ورش",
                        everyayah + "warsh/warsh_ibrahim_aldosary_128kbps/", "ibrahim_aldosary"));

                break;
            case "asbahani":
                // This entry reads its own property instead of the shared base, so it can point at
                // a different host from every other reciter.
                list.add(new KeyValueData("محمد عبد الكريم",
                        System.getProperty("ahlquran.audio_url", "https://audio.example/uploads/mp3/") + "warsh_abdelkarim/", "warsh_abdelkarim"));

                break;
            // This is the key getRiwayaList gives its second mushaf. Entries appear to the user in
            // the order they are added here.
            case "hafs2":
                list.add(new KeyValueData("ياسر الدوسري",
                        everyayah + "Yasser_Ad-Dussary_128kbps/", "Dussary"));
                list.add(new KeyValueData("المنشاوي المجود",
                        everyayah + "Minshawy_Mujawwad_192kbps/", "Minshawy_Mujawwad"));
                list.add(new KeyValueData("المنشاوي المرتل",
                        everyayah + "Minshawy_Murattal_128kbps/", "Minshawy_Murattal"));
                list.add(new KeyValueData("أبو بكر الشاطري",
                        everyayah + "Abu_Bakr_Ash-Shaatree_128kbps/", "Ash-Shaatree"));
                list.add(new KeyValueData("أحمد بن علي العجمي",
                        everyayah + "ahmed_ibn_ali_al_ajamy_128kbps/", "al_ajamy"));
                list.add(new KeyValueData("العفاسي",
                        everyayah + "Alafasy_64kbps/", "Alafasy"));
                list.add(new KeyValueData("عبد الرحمان السديس",
                        everyayah + "Abdurrahmaan_As-Sudais_128kbps/", "As-Sudais"));
                list.add(new KeyValueData("علي جابر",
                        everyayah + "Ali_Jaber_64kbps/", "Ali_Jaber"));

                list.add(new KeyValueData("سعد الغامدي",
                        everyayah + "Ghamadi_40kbps/", "Ghamadi"));

                list.add(new KeyValueData("الحذيفي",
                        everyayah + "Hudhaify_128kbps/", "Hudhaify"));

                list.add(new KeyValueData("الحصري",
                        everyayah + "Husary_128kbps/", "Husary"));

                list.add(new KeyValueData("الحصري المعلم",
                        everyayah + "Husary_Muallim_128kbps/", "Husary_Muallim"));

                list.add(new KeyValueData("الحصري المجود",
                        everyayah + "Husary_128kbps_Mujawwad/", "Husary_Mujawwad"));

                list.add(new KeyValueData("ماهر المعيقلي",
                        everyayah + "Maher_AlMuaiqly_64kbps/", "AlMuaiqly"));

                list.add(new KeyValueData("عبد الباسط مجود - حفص",
                        everyayah + "Abdul_Basit_Mujawwad_128kbps/", "Abdul_Basit_Mujawwad"));

                list.add(new KeyValueData("عبد الباسط مرتل",
                        everyayah + "Abdul_Basit_Murattal_64kbps/", "Abdul_Basit_Murattal_"));

                list.add(new KeyValueData("عبد الله بصفر",
                        everyayah + "Abdullah_Basfar_64kbps/", "Abdullah_Basfar"));
                list.add(new KeyValueData("أيمن سويد",
                        everyayah + "Ayman_Sowaid_64kbps/", "Ayman_Sowaid"));
                list.add(new KeyValueData("فارس عباد",
                        everyayah + "Fares_Abbad_64kbps/", "Fares_Abbad"));
                list.add(new KeyValueData("هاني الرفاعي",
                        everyayah + "Hani_Rifai_64kbps/", "Hani_Rifai"));
                list.add(new KeyValueData("خليفة الطنيجي",
                        everyayah + "khalefa_al_tunaiji_64kbps/", "al_tunaiji"));
                list.add(new KeyValueData("محمود علي البنا",
                        everyayah + "mahmoud_ali_al_banna_32kbps/", "ali_al_banna"));
                list.add(new KeyValueData("محمد الطبلاوي",
                        everyayah + "Mohammad_al_Tablaway_64kbps/", "al_Tablaway"));
                list.add(new KeyValueData("محمد عبد الكريم",
                        everyayah + "Muhammad_AbdulKareem_128kbps/", "Muhammad_AbdulKareem"));

                list.add(new KeyValueData("محمد أيوب",
                        everyayah + "Muhammad_Ayyoub_64kbps/", "Muhammad_Ayyoub"));
                list.add(new KeyValueData("ناصر القطامي",
                        everyayah + "Nasser_Alqatami_128kbps/", "asser_Alqatami"));

                list.add(new KeyValueData("صلاح البدير",
                        everyayah + "Salah_Al_Budair_128kbps/", "Al_Budair"));

                list.add(new KeyValueData("إبراهيم الشريم",
                        everyayah + "Saood_ash-Shuraym_128kbps/", "ash-Shuraym"));
                list.add(new KeyValueData("ياسر سلامة",
                        everyayah + "Yaser_Salamah_128kbps/", "Salamah"));


                break;
        }
        // A new list is built on every call, so callers may sort or modify it without affecting
        // later calls.
        return list;
    }

    /**
     * Maps a full surah name, including the common prefix word every key starts with, to its
     * number from 1 to 114. Matching is exact, so the bare names produced by getSurahList return 0
     * unless the prefix is added. An unknown name returns 0, and so does null, because HashMap
     * accepts a null lookup and answers null.
     */
    public static int getSurahNumber(String surah) {
        Map<String, Integer> surahMap = new HashMap<String, Integer>();
        surahMap.put("سورة الفاتحة", 1);
        surahMap.put("سورة البقرة", 2);
        surahMap.put("سورة آل عمران", 3);
        surahMap.put("سورة النساء", 4);
        surahMap.put("سورة المائدة", 5);
        surahMap.put("سورة الأنعام", 6);
        surahMap.put("سورة الأعراف", 7);
        surahMap.put("سورة الأنفال", 8);
        surahMap.put("سورة التوبة", 9);
        surahMap.put("سورة يونس", 10);
        surahMap.put("سورة هود", 11);
        surahMap.put("سورة يوسف", 12);
        surahMap.put("سورة الرعد", 13);
        surahMap.put("سورة إبراهيم", 14);
        surahMap.put("سورة الحجر", 15);
        surahMap.put("سورة النحل", 16);
        surahMap.put("سورة الإسراء", 17);
        surahMap.put("سورة الكهف", 18);
        surahMap.put("سورة مريم", 19);
        surahMap.put("سورة طه", 20);
        surahMap.put("سورة الأنبياء", 21);
        surahMap.put("سورة الحج", 22);
        surahMap.put("سورة المؤمنون", 23);
        surahMap.put("سورة النور", 24);
        surahMap.put("سورة الفرقان", 25);
        surahMap.put("سورة الشعراء", 26);
        surahMap.put("سورة النمل", 27);
        surahMap.put("سورة القصص", 28);
        surahMap.put("سورة العنكبوت", 29);
        surahMap.put("سورة الروم", 30);
        surahMap.put("سورة لقمان", 31);
        surahMap.put("سورة السجدة", 32);
        surahMap.put("سورة الأحزاب", 33);
        surahMap.put("سورة سبأ", 34);
        surahMap.put("سورة فاطر", 35);
        surahMap.put("سورة يس", 36);
        surahMap.put("سورة الصافات", 37);
        surahMap.put("سورة ص", 38);
        surahMap.put("سورة الزمر", 39);
        surahMap.put("سورة غافر", 40);
        surahMap.put("سورة فصلت", 41);
        surahMap.put("سورة الشورى", 42);
        surahMap.put("سورة الزخرف", 43);
        surahMap.put("سورة الدخان", 44);
        surahMap.put("سورة الجاثية", 45);
        surahMap.put("سورة الأحقاف", 46);
        surahMap.put("سورة محمد", 47);
        surahMap.put("سورة الفتح", 48);
        surahMap.put("سورة الحجرات", 49);
        surahMap.put("سورة ق", 50);
        surahMap.put("سورة الذاريات", 51);
        surahMap.put("سورة الطور", 52);
        surahMap.put("سورة النجم", 53);
        surahMap.put("سورة القمر", 54);
        surahMap.put("سورة الرحمن", 55);
        surahMap.put("سورة الواقعة", 56);
        surahMap.put("سورة الحديد", 57);
        surahMap.put("سورة المجادلة", 58);
        surahMap.put("سورة الحشر", 59);
        surahMap.put("سورة الممتحنة", 60);
        surahMap.put("سورة الصف", 61);
        surahMap.put("سورة الجمعة", 62);
        surahMap.put("سورة المنافقون", 63);
        surahMap.put("سورة التغابن", 64);
        surahMap.put("سورة الطلاق", 65);
        surahMap.put("سورة التحريم", 66);
        surahMap.put("سورة الملك", 67);
        surahMap.put("سورة القلم", 68);
        surahMap.put("سورة الحاقة", 69);
        surahMap.put("سورة المعارج", 70);
        surahMap.put("سورة نوح", 71);
        surahMap.put("سورة الجن", 72);
        surahMap.put("سورة المزمل", 73);
        surahMap.put("سورة المدثر", 74);
        surahMap.put("سورة القيامة", 75);
        surahMap.put("سورة الإنسان", 76);
        surahMap.put("سورة المرسلات", 77);
        surahMap.put("سورة النبأ", 78);
        surahMap.put("سورة النازعات", 79);
        surahMap.put("سورة عبس", 80);
        surahMap.put("سورة التكوير", 81);
        surahMap.put("سورة الإنفطار", 82);
        surahMap.put("سورة المطففين", 83);
        surahMap.put("سورة الانشقاق", 84);
        surahMap.put("سورة البروج", 85);
        surahMap.put("سورة الطارق", 86);
        surahMap.put("سورة الأعلى", 87);
        surahMap.put("سورة الغاشية", 88);
        surahMap.put("سورة الفجر", 89);
        surahMap.put("سورة البلد", 90);
        surahMap.put("سورة الشمس", 91);
        surahMap.put("سورة الليل", 92);
        surahMap.put("سورة الضحى", 93);
        surahMap.put("سورة الشرح", 94);
        surahMap.put("سورة التين", 95);
        surahMap.put("سورة العلق", 96);
        surahMap.put("سورة القدر", 97);
        surahMap.put("سورة البينة", 98);
        surahMap.put("سورة الزلزلة", 99);
        surahMap.put("سورة العاديات", 100);
        surahMap.put("سورة القارعة", 101);
        surahMap.put("سورة التكاثر", 102);
        surahMap.put("سورة العصر", 103);
        surahMap.put("سورة الهمزة", 104);
        surahMap.put("سورة الفيل", 105);
        surahMap.put("سورة قريش", 106);
        surahMap.put("سورة الماعون", 107);
        surahMap.put("سورة الكوثر", 108);
        surahMap.put("سورة الكافرون", 109);
        surahMap.put("سورة النصر", 110);
        surahMap.put("سورة المسد", 111);
        surahMap.put("سورة الإخلاص", 112);
        surahMap.put("سورة الفلق", 113);
        surahMap.put("سورة الناس", 114);


        // The explicit null check matters because unboxing a null Integer into the int return
        // would throw NullPointerException.
        return surahMap.get(surah) == null ? 0 : surahMap.get(surah);
    }

    /**
     * Returns the MD5 digest of message as 32 lowercase hex characters. message.getBytes() uses
     * the platform default charset, so identical text hashes identically only under the same
     * charset. A null message throws NullPointerException. The empty string is returned only when
     * MD5 is unavailable.
     */
    public static String md5Hash(String message) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask widens the signed byte to the range 0 to 255. Without it, byte -1 would
                // print as ffffffff instead of ff.
                String hex = Integer.toHexString(b & 0xFF);
                while (hex.length() < 2) hex = "0" + hex;
                // After padding, each byte contributes exactly two characters: 0x0a prints as "a"
                // and is padded to "0a", so 16 digest bytes always give 32 characters.
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only after NoSuchAlgorithmException has been caught and logged.
        return "";
    }

    /**
     * Lists all 114 surahs in numeric order as KeyValueData of number and bare name. The names
     * here carry no prefix, unlike the map keys in getSurahNumber, getSurahVerseCount and
     * getSurahName, so they cannot be fed to those methods unchanged.
     */
    public static ArrayList<KeyValueData> getSurahList() {
        ArrayList<KeyValueData> surahList = new ArrayList<>();
        surahList.add(new KeyValueData(1, "الفاتحة"));
        surahList.add(new KeyValueData(2, "البقرة"));
        surahList.add(new KeyValueData(3, "آل عمران"));
        surahList.add(new KeyValueData(4, "النساء"));
        surahList.add(new KeyValueData(5, "المائدة"));
        surahList.add(new KeyValueData(6, "الأنعام"));
        surahList.add(new KeyValueData(7, "الأعراف"));
        surahList.add(new KeyValueData(8, "الأنفال"));
        surahList.add(new KeyValueData(9, "التوبة"));
        surahList.add(new KeyValueData(10, "يونس"));
        surahList.add(new KeyValueData(11, "هود"));
        surahList.add(new KeyValueData(12, "يوسف"));
        surahList.add(new KeyValueData(13, "الرعد"));
        surahList.add(new KeyValueData(14, "إبراهيم"));
        surahList.add(new KeyValueData(15, "الحجر"));
        surahList.add(new KeyValueData(16, "النحل"));
        surahList.add(new KeyValueData(17, "الإسراء"));
        surahList.add(new KeyValueData(18, "الكهف"));
        surahList.add(new KeyValueData(19, "مريم"));
        surahList.add(new KeyValueData(20, "طه"));
        surahList.add(new KeyValueData(21, "الأنبياء"));
        surahList.add(new KeyValueData(22, "الحج"));
        surahList.add(new KeyValueData(23, "المؤمنون"));
        surahList.add(new KeyValueData(24, "النور"));
        surahList.add(new KeyValueData(25, "الفرقان"));
        surahList.add(new KeyValueData(26, "الشعراء"));
        surahList.add(new KeyValueData(27, "النمل"));
        surahList.add(new KeyValueData(28, "القصص"));
        surahList.add(new KeyValueData(29, "العنكبوت"));
        surahList.add(new KeyValueData(30, "الروم"));
        surahList.add(new KeyValueData(31, "لقمان"));
        surahList.add(new KeyValueData(32, "السجدة"));
        surahList.add(new KeyValueData(33, "الأحزاب"));
        surahList.add(new KeyValueData(34, "سبأ"));
        surahList.add(new KeyValueData(35, "فاطر"));
        surahList.add(new KeyValueData(36, "يس"));
        surahList.add(new KeyValueData(37, "الصافات"));
        surahList.add(new KeyValueData(38, "ص"));
        surahList.add(new KeyValueData(39, "الزمر"));
        surahList.add(new KeyValueData(40, "غافر"));
        surahList.add(new KeyValueData(41, "فصلت"));
        surahList.add(new KeyValueData(42, "الشورى"));
        surahList.add(new KeyValueData(43, "الزخرف"));
        surahList.add(new KeyValueData(44, "الدخان"));
        surahList.add(new KeyValueData(45, "الجاثية"));
        surahList.add(new KeyValueData(46, "الأحقاف"));
        surahList.add(new KeyValueData(47, "محمد"));
        surahList.add(new KeyValueData(48, "الفتح"));
        surahList.add(new KeyValueData(49, "الحجرات"));
        surahList.add(new KeyValueData(50, "ق"));
        surahList.add(new KeyValueData(51, "الذاريات"));
        surahList.add(new KeyValueData(52, "الطور"));
        surahList.add(new KeyValueData(53, "النجم"));
        surahList.add(new KeyValueData(54, "القمر"));
        surahList.add(new KeyValueData(55, "الرحمن"));
        surahList.add(new KeyValueData(56, "الواقعة"));
        surahList.add(new KeyValueData(57, "الحديد"));
        surahList.add(new KeyValueData(58, "المجادلة"));
        surahList.add(new KeyValueData(59, "الحشر"));
        surahList.add(new KeyValueData(60, "الممتحنة"));
        surahList.add(new KeyValueData(61, "الصف"));
        surahList.add(new KeyValueData(62, "الجمعة"));
        surahList.add(new KeyValueData(63, "المنافقون"));
        surahList.add(new KeyValueData(64, "التغابن"));
        surahList.add(new KeyValueData(65, "الطلاق"));
        surahList.add(new KeyValueData(66, "التحريم"));
        surahList.add(new KeyValueData(67, "الملك"));
        surahList.add(new KeyValueData(68, "القلم"));
        surahList.add(new KeyValueData(69, "الحاقة"));
        surahList.add(new KeyValueData(70, "المعارج"));
        surahList.add(new KeyValueData(71, "نوح"));
        surahList.add(new KeyValueData(72, "الجن"));
        surahList.add(new KeyValueData(73, "المزمل"));
        surahList.add(new KeyValueData(74, "المدثر"));
        surahList.add(new KeyValueData(75, "القيامة"));
        surahList.add(new KeyValueData(76, "الإنسان"));
        surahList.add(new KeyValueData(77, "المرسلات"));
        surahList.add(new KeyValueData(78, "النبأ"));
        surahList.add(new KeyValueData(79, "النازعات"));
        surahList.add(new KeyValueData(80, "عبس"));
        surahList.add(new KeyValueData(81, "التكوير"));
        surahList.add(new KeyValueData(82, "الإنفطار"));
        surahList.add(new KeyValueData(83, "المطففين"));
        surahList.add(new KeyValueData(84, "الانشقاق"));
        surahList.add(new KeyValueData(85, "البروج"));
        surahList.add(new KeyValueData(86, "الطارق"));
        surahList.add(new KeyValueData(87, "الأعلى"));
        surahList.add(new KeyValueData(88, "الغاشية"));
        surahList.add(new KeyValueData(89, "الفجر"));
        surahList.add(new KeyValueData(90, "البلد"));
        surahList.add(new KeyValueData(91, "الشمس"));
        surahList.add(new KeyValueData(92, "الليل"));
        surahList.add(new KeyValueData(93, "الضحى"));
        surahList.add(new KeyValueData(94, "الشرح"));
        surahList.add(new KeyValueData(95, "التين"));
        surahList.add(new KeyValueData(96, "العلق"));
        surahList.add(new KeyValueData(97, "القدر"));
        surahList.add(new KeyValueData(98, "البينة"));
        surahList.add(new KeyValueData(99, "الزلزلة"));
        surahList.add(new KeyValueData(100, "العاديات"));
        surahList.add(new KeyValueData(101, "القارعة"));
        surahList.add(new KeyValueData(102, "التكاثر"));
        surahList.add(new KeyValueData(103, "العصر"));
        surahList.add(new KeyValueData(104, "الهمزة"));
        surahList.add(new KeyValueData(105, "الفيل"));
        surahList.add(new KeyValueData(106, "قريش"));
        surahList.add(new KeyValueData(107, "الماعون"));
        surahList.add(new KeyValueData(108, "الكوثر"));
        surahList.add(new KeyValueData(109, "الكافرون"));
        surahList.add(new KeyValueData(110, "النصر"));
        surahList.add(new KeyValueData(111, "المسد"));
        surahList.add(new KeyValueData(112, "الإخلاص"));
        surahList.add(new KeyValueData(113, "الفلق"));
        surahList.add(new KeyValueData(114, "الناس"));

        return surahList;
    }

    /**
     * Returns the memorization session kinds in display order. Each entry uses one string as both
     * key and value, so the stored value is also the text shown.
     */
    public static ArrayList<KeyValueData> getMemorizationTypes() {

        ArrayList<KeyValueData> memtypes = new ArrayList<>();
        memtypes.add(new KeyValueData("حفظ", "حفظ"));
        memtypes.add(new KeyValueData("مراجعة", "مراجعة"));
        memtypes.add(new KeyValueData("تلقين", "تلقين"));
        memtypes.add(new KeyValueData("حصيلة الأسبوع", "حصيلة الأسبوع"));
        memtypes.add(new KeyValueData("حصيلة الشهر", "حصيلة الشهر"));
        return memtypes;
    }

    /**
     * Returns the family relation choices in display order, again with key equal to value.
     */
    public static ArrayList<KeyValueData> getFamilyRelations() {
        ArrayList<KeyValueData> parentsTypes = new ArrayList<>();
        parentsTypes.add(new KeyValueData("الأب", "الأب"));
        parentsTypes.add(new KeyValueData("الأم", "الأم"));
        parentsTypes.add(new KeyValueData("الأخ/الأخت", "الأخ/الأخت"));
        parentsTypes.add(new KeyValueData("العم/العمة", "العم/العمة"));
        parentsTypes.add(new KeyValueData("الخال/الخالة", "الخال/الخالة"));
        parentsTypes.add(new KeyValueData("الجد/الجدة", "الجد/الجدة"));
        return parentsTypes;
    }

    /**
     * Returns true when an active network exists and is connected or still connecting. A
     * connecting state already counts as available, so a request sent at once may still fail. When
     * there is no active network, getActiveNetworkInfo returns null, and the null check turns that
     * into false.
     */
    public static boolean isNetworkAvailable(Context context) {
        // This platform call requires the ACCESS_NETWORK_STATE permission to be declared in the
        // manifest.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds, but does not show, a TapTargetView highlight for the view with id itemId, searched
     * under view. The caller must hand the result to TapTargetView or a sequence to display it.
     * The font asset is loaded again on every call.
     */
    public static com.getkeepsafe.taptargetview.TapTarget showTutorialTarget(Context context, View view, int itemId, String title, String desc, int outerRadius) {
        // createFromAsset throws a RuntimeException if this asset path is missing from the
        // package.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");

        com.getkeepsafe.taptargetview.TapTarget target = com.getkeepsafe.taptargetview.TapTarget.forView(view.findViewById(itemId), title, desc);

        // The colour setters receive resource ids, which the library resolves when it draws.
        target.outerCircleColor(R.color.colorPrimary);
        target.outerCircleAlpha(0.88f);
        target.targetCircleColor(R.color.white);
        target.titleTextSize(25);
        target.titleTextColor(R.color.white);
        target.descriptionTextSize(20);
        target.descriptionTextColor(R.color.white);
        target.descriptionTextAlpha(0.80f);
        // Despite its name, the outerRadius argument sets the radius of the inner target circle,
        // not the outer circle.
        target.targetRadius(outerRadius);
        target.textColor(R.color.white);
        target.textTypeface(typeface);
        target.dimColor(R.color.black);
        target.drawShadow(true);
        // With cancelable(false), tapping outside does not dismiss the highlight, so the user has
        // to tap the target itself.
        target.cancelable(false);
        target.tintTarget(true);


        return target;
    }

    /**
     * Returns the verse count for a full surah name, using the same key spelling as
     * getSurahNumber. An unknown or null name falls back to 286, which is also the value stored
     * for the second key, so callers cannot tell a bad name from that surah. calculateProgress
     * uses this count to expand the whole-surah marker at the end of a range.
     */
    public static int getSurahVerseCount(String surah) {
        Map<String, Integer> verseCountMap = new HashMap<String, Integer>();

        verseCountMap.put("سورة الفاتحة", 7);
        verseCountMap.put("سورة البقرة", 286);
        verseCountMap.put("سورة آل عمران", 200);
        verseCountMap.put("سورة النساء", 176);
        verseCountMap.put("سورة المائدة", 120);
        verseCountMap.put("سورة الأنعام", 165);
        verseCountMap.put("سورة الأعراف", 206);
        verseCountMap.put("سورة الأنفال", 75);
        verseCountMap.put("سورة التوبة", 129);
        verseCountMap.put("سورة يونس", 109);
        verseCountMap.put("سورة هود", 123);
        verseCountMap.put("سورة يوسف", 111);
        verseCountMap.put("سورة الرعد", 43);
        verseCountMap.put("سورة إبراهيم", 52);
        verseCountMap.put("سورة الحجر", 99);
        verseCountMap.put("سورة النحل", 128);
        verseCountMap.put("سورة الإسراء", 111);
        verseCountMap.put("سورة الكهف", 110);
        verseCountMap.put("سورة مريم", 98);
        verseCountMap.put("سورة طه", 135);
        verseCountMap.put("سورة الأنبياء", 112);
        verseCountMap.put("سورة الحج", 78);
        verseCountMap.put("سورة المؤمنون", 118);
        verseCountMap.put("سورة النور", 64);
        verseCountMap.put("سورة الفرقان", 77);
        verseCountMap.put("سورة الشعراء", 227);
        verseCountMap.put("سورة النمل", 93);
        verseCountMap.put("سورة القصص", 88);
        verseCountMap.put("سورة العنكبوت", 69);
        verseCountMap.put("سورة الروم", 60);
        verseCountMap.put("سورة لقمان", 34);
        verseCountMap.put("سورة السجدة", 30);
        verseCountMap.put("سورة الأحزاب", 73);
        verseCountMap.put("سورة سبأ", 54);
        verseCountMap.put("سورة فاطر", 45);
        verseCountMap.put("سورة يس", 83);
        verseCountMap.put("سورة الصافات", 182);
        verseCountMap.put("سورة ص", 88);
        verseCountMap.put("سورة الزمر", 75);
        verseCountMap.put("سورة غافر", 85);
        verseCountMap.put("سورة فصلت", 54);
        verseCountMap.put("سورة الشورى", 53);
        verseCountMap.put("سورة الزخرف", 89);
        verseCountMap.put("سورة الدخان", 59);
        verseCountMap.put("سورة الجاثية", 37);
        verseCountMap.put("سورة الأحقاف", 35);
        verseCountMap.put("سورة محمد", 38);
        verseCountMap.put("سورة الفتح", 29);
        verseCountMap.put("سورة الحجرات", 18);
        verseCountMap.put("سورة ق", 45);
        verseCountMap.put("سورة الذاريات", 60);
        verseCountMap.put("سورة الطور", 49);
        verseCountMap.put("سورة النجم", 62);
        verseCountMap.put("سورة القمر", 55);
        verseCountMap.put("سورة الرحمن", 78);
        verseCountMap.put("سورة الواقعة", 96);
        verseCountMap.put("سورة الحديد", 29);
        verseCountMap.put("سورة المجادلة", 22);
        verseCountMap.put("سورة الحشر", 24);
        verseCountMap.put("سورة الممتحنة", 13);
        verseCountMap.put("سورة الصف", 14);
        verseCountMap.put("سورة الجمعة", 11);
        verseCountMap.put("سورة المنافقون", 11);
        verseCountMap.put("سورة التغابن", 18);
        verseCountMap.put("سورة الطلاق", 12);
        verseCountMap.put("سورة التحريم", 12);
        verseCountMap.put("سورة الملك", 30);
        verseCountMap.put("سورة القلم", 52);
        verseCountMap.put("سورة الحاقة", 52);
        verseCountMap.put("سورة المعارج", 44);
        verseCountMap.put("سورة نوح", 28);
        verseCountMap.put("سورة الجن", 28);
        verseCountMap.put("سورة المزمل", 20);
        verseCountMap.put("سورة المدثر", 56);
        verseCountMap.put("سورة القيامة", 40);
        verseCountMap.put("سورة الإنسان", 31);
        verseCountMap.put("سورة المرسلات", 50);
        verseCountMap.put("سورة النبأ",40);
        verseCountMap.put("سورة النازعات", 46);
        verseCountMap.put("سورة عبس", 42);
        verseCountMap.put("سورة التكوير", 29);
        verseCountMap.put("سورة الإنفطار", 19);
        verseCountMap.put("سورة المطففين", 36);
        verseCountMap.put("سورة الانشقاق", 25);
        verseCountMap.put("سورة البروج", 22);
        verseCountMap.put("سورة الطارق", 17);
        verseCountMap.put("سورة الأعلى", 19);
        verseCountMap.put("سورة الغاشية", 26);
        verseCountMap.put("سورة الفجر", 30);
        verseCountMap.put("سورة البلد", 20);
        verseCountMap.put("سورة الشمس", 15);
        verseCountMap.put("سورة الليل", 21);
        verseCountMap.put("سورة الضحى", 11);
        verseCountMap.put("سورة الشرح", 8);
        verseCountMap.put("سورة التين", 8);
        verseCountMap.put("سورة العلق", 19);
        verseCountMap.put("سورة القدر", 5);
        verseCountMap.put("سورة البينة", 8);
        verseCountMap.put("سورة الزلزلة", 8);
        verseCountMap.put("سورة العاديات", 11);
        verseCountMap.put("سورة القارعة", 11);
        verseCountMap.put("سورة التكاثر", 8);
        verseCountMap.put("سورة العصر", 3);
        verseCountMap.put("سورة الهمزة", 9);
        verseCountMap.put("سورة الفيل", 5);
        verseCountMap.put("سورة قريش", 4);
        verseCountMap.put("سورة الماعون", 7);
        verseCountMap.put("سورة الكوثر", 3);
        verseCountMap.put("سورة الكافرون", 6);
        verseCountMap.put("سورة النصر", 3);
        verseCountMap.put("سورة المسد", 5);
        verseCountMap.put("سورة الإخلاص", 4);
        verseCountMap.put("سورة الفلق", 5);
        verseCountMap.put("سورة الناس", 6);


        // The value is unboxed only after the null check, for the same reason as in
        // getSurahNumber.
        return verseCountMap.get(surah) != null ? verseCountMap.get(surah) : 286;
    }

    /**
     * Returns the level choices in display order, with key equal to value, for use in a picker.
     */
    public static ArrayList<KeyValueData> getLevelList() {
        ArrayList<KeyValueData> levelList = new ArrayList<>();
        levelList.add(new KeyValueData("تحضيري", "تحضيري"));
        levelList.add(new KeyValueData("إبتدائي", "إبتدائي"));
        levelList.add(new KeyValueData("متوسط", "متوسط"));
        levelList.add(new KeyValueData("ثانوي", "ثانوي"));
        levelList.add(new KeyValueData("جامعي", "جامعي"));
        levelList.add(new KeyValueData("ثانوي", "ثانوي"));
        levelList.add(new KeyValueData("عامل", "عامل"));
        levelList.add(new KeyValueData("آخر", "آخر"));


        return levelList;
    }

    /**
     * Parses day, month and year with the pattern d-M-yyyy and reformats the date as weekday, day,
     * month name and year in the Algerian Arabic locale. The nu-latn extension keeps the digits
     * Latin. For example, ("5", "3", "2021") parses to 5 March 2021 and prints its weekday, 5, the
     * month name and 2021. SimpleDateFormat is lenient by default, so ("32", "1", "2021") rolls
     * over to 1 February 2021. Unparseable input, such as a non-numeric day, returns the empty
     * string.
     */
    public static String formatArabicDate(String day, String month, String year) {
        Date inputDate;
        String formattedArabicDate = "";
        String dateFormatString = day + "-" + month + "-" + year;
        SimpleDateFormat inputDateFormatter = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);
        // New formatters are created on every call. SimpleDateFormat is not thread-safe, so local
        // instances keep concurrent calls from interfering with each other.
        SimpleDateFormat outputDateFormatter = new SimpleDateFormat("EEEE d MMMM yyyy", Locale.forLanguageTag("ar-DZ-nu-latn"));
        try {
            inputDate = inputDateFormatter.parse(dateFormatString);
            formattedArabicDate = outputDateFormatter.format(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return formattedArabicDate;
    }

    /**
     * Integer overload: the numbers are joined into the same text and parsed again, so its
     * results, rollover included, match the String version.
     */
    public static String formatArabicDate(int day, int month, int year) {
        Date inputDate;
        String formattedArabicDate = "";
        String dateFormatString = day + "-" + month + "-" + year;
        SimpleDateFormat inputDateFormatter = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);
        SimpleDateFormat outputDateFormatter = new SimpleDateFormat("EEEE d MMMM yyyy", Locale.forLanguageTag("ar-DZ-nu-latn"));
        try {
            inputDate = inputDateFormatter.parse(dateFormatString);
            formattedArabicDate = outputDateFormatter.format(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return formattedArabicDate;
    }

    /**
     * Rounds to at most two decimals by formatting the value as text and parsing it back.
     * DecimalFormat rounds HALF_EVEN by default, and the # digits drop trailing zeros. For
     * example, 1.234 becomes 1.23, 2.5 stays 2.5, and 0.125, which is exact in binary, becomes
     * 0.12 rather than 0.13.
     */
    public static double roundTwoDecimals(double d) {
        // Fixed symbols so the formatted text can always be parsed back by Double.valueOf
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }

    /**
     * Returns the three mushaf choices in display order. Each MushafInfo receives a display name,
     * a key, 604 and "jpg". The key is the string getReciterList switches on.
     */
    public static ArrayList<MushafInfo> getRiwayaList() {
        ArrayList<MushafInfo> riwayaList = new ArrayList<>();

        riwayaList.add(new MushafInfo("ورش عن طريق الأزرق", "tajwid", 604, "jpg"));
        riwayaList.add(new MushafInfo("حفص عن عاصم", "hafs2", 604, "jpg"));
        riwayaList.add(new MushafInfo("ورش عن طريق الأصبهاني", "asbahani", 604, "jpg"));



        return riwayaList;
    }

    /**
     * Wraps uri in a progressive ExoPlayer source, meant for a single plain media file rather than
     * an adaptive stream. DefaultDataSourceFactory reads file, asset, content and http(s) URIs and
     * sends the given string as its user agent. The caller still has to give the source to a
     * player and prepare it.
     */
    public static MediaSource buildMediaSource(Uri uri, Context context) {

        com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory =
                new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context, "exoplayer-codelab");
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
    }

    /**
     * Builds a loading dialog in the app font that cannot be cancelled, with the given title and
     * centred text. It is returned unshown. Back presses and outside taps do not close it, so the
     * caller must show it and later dismiss it.
     */
    public static MaterialDialog buildLoadingDialog(Context context, String title) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        // progress(true, 100, false) selects the indeterminate spinner, so the maximum of 100 is
        // never displayed and no min/max labels appear.
        return new MaterialDialog.Builder(context)
                .content(context.getString(R.string.now_loading))
                .title(title)
                .cancelable(false)
                .typeface(typeface, typeface)
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .itemsColor(context.getResources().getColor(R.color.colorPrimary))
                .widgetColor(context.getResources().getColor(R.color.colorPrimary))
                .progress(true, 100, false)
                .build();
    }

    /**
     * Rounds to the given number of decimal places by scaling up, rounding half up with
     * Math.round, and scaling back down. For example, roundTo(3.14159, 2) uses a factor of 100:
     * 314.159 rounds to 314, giving 3.14. roundTo(2.675, 2) gives 2.67, because 2.675 * 100 is
     * 267.49999999999997 in double arithmetic. Negative places throw IllegalArgumentException.
     */
    public static double roundTo(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // Math.pow returns a double. Casting it to long saturates at Long.MAX_VALUE for places
        // above 18, and Math.round saturates the same way when the scaled value exceeds the long
        // range.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        // The division happens in double, so the result is the closest double to the decimal, not
        // an exact decimal; 0.1 is an example.
        return (double) tmp / factor;
    }

    // Counts the lines between two (surah, aya) positions and expresses them in units of 15 lines
    public static float calculateProgress(Context context, String from_sura_number, String from_aya_number, String to_sura_number, String to_aya_number) {

        // Despite the parameter names, the sura arguments are full surah names, because they go
        // through getSurahNumber and getSurahVerseCount; unknown names resolve to 0 and 286. The
        // aya arguments must be decimal strings or the whole-surah marker, otherwise
        // Integer.parseInt throws NumberFormatException.
        String from_sura_name = from_sura_number;
        String from_aya = from_aya_number;
        String to_sura_name = to_sura_number;
        String to_aya = to_aya_number;

        int from_sura = NetworkUtils.getSurahNumber(from_sura_name);
        int to_sura = NetworkUtils.getSurahNumber(to_sura_name);


        // Puts the earlier surah first. Name, aya and number are swapped together so they stay
        // paired. Only surah numbers are compared, so within a single surah the ayas are kept in
        // the order given.
        if (from_sura > to_sura) {
            String temp_sura = from_sura_name;
            from_sura_name = to_sura_name;
            to_sura_name = temp_sura;

            String temp_num = from_aya;
            from_aya = to_aya;
            to_aya = temp_num;

            int temp_sura_num = from_sura;
            from_sura = to_sura;
            to_sura = temp_sura_num;

        }

        // Read after the swap so the count belongs to the surah that ends the range.
        int aya_size = NetworkUtils.getSurahVerseCount(to_sura_name);

        // The marker word expands to verse 1 at the start of the range and to the last verse of
        // the ending surah at the end. For example, a whole-surah end in a surah with 7 verses
        // becomes "7".
        from_aya = from_aya.equals("كاملة") ? "1" : from_aya;
        to_aya = to_aya.equals("كاملة") ? String.valueOf(aya_size) : to_aya;


        // The database is opened for these queries and closed again before the result is returned.
        QuranDatabase database = QuranDatabase.getInstance(context);
        database.open();

        // One less than the id of the starting aya's row gives the row just before it. Using that
        // row as the baseline means the starting aya's own lines count toward the range.
        int prevLineId = database.getSurahLine(from_sura, Integer.parseInt(from_aya)).getId() - 1;

        // No row has id 0. When the range starts at row 1, row 1 itself becomes the baseline, so
        // its own lines are not counted.
        double startLine = database.getSurahLine((prevLineId == 0 ? 1 : prevLineId)).getNbLineMushaf();

        // Subtracting the baseline from the end row's line value gives the number of lines in the
        // range, rounded to a whole number.
        double totalLines = Math.round(database.getSurahLine(to_sura, Integer.parseInt(to_aya)).getNbLineMushaf() - startLine);

        // For example, a baseline of 40 and an end of 70 give 30 lines, and 30 / 15 = 2.0.
        // Thirty-seven lines give 2.4666..., which roundTo turns into 2.47.
        float memorizedHezb = (float) NetworkUtils.roundTo(totalLines / 15, 2);

        database.close();

        return memorizedHezb;
    }

    /**
     * Reverse of getSurahNumber: scans the same table for the entry whose number equals sur_num
     * and returns its full prefixed name. The numbers are unique, so at most one entry matches and
     * HashMap iteration order has no effect on the result. Numbers outside 1 to 114 return the
     * empty string.
     */
    public static String getSurahName(int sur_num) {
        Map<String, Integer> surahMap = new HashMap<String, Integer>();


        surahMap.put("سورة الفاتحة", 1);
        surahMap.put("سورة البقرة", 2);
        surahMap.put("سورة آل عمران", 3);
        surahMap.put("سورة النساء", 4);
        surahMap.put("سورة المائدة", 5);
        surahMap.put("سورة الأنعام", 6);
        surahMap.put("سورة الأعراف", 7);
        surahMap.put("سورة الأنفال", 8);
        surahMap.put("سورة التوبة", 9);
        surahMap.put("سورة يونس", 10);
        surahMap.put("سورة هود", 11);
        surahMap.put("سورة يوسف", 12);
        surahMap.put("سورة الرعد", 13);
        surahMap.put("سورة إبراهيم", 14);
        surahMap.put("سورة الحجر", 15);
        surahMap.put("سورة النحل", 16);
        surahMap.put("سورة الإسراء", 17);
        surahMap.put("سورة الكهف", 18);
        surahMap.put("سورة مريم", 19);
        surahMap.put("سورة طه", 20);
        surahMap.put("سورة الأنبياء", 21);
        surahMap.put("سورة الحج", 22);
        surahMap.put("سورة المؤمنون", 23);
        surahMap.put("سورة النور", 24);
        surahMap.put("سورة الفرقان", 25);
        surahMap.put("سورة الشعراء", 26);
        surahMap.put("سورة النمل", 27);
        surahMap.put("سورة القصص", 28);
        surahMap.put("سورة العنكبوت", 29);
        surahMap.put("سورة الروم", 30);
        surahMap.put("سورة لقمان", 31);
        surahMap.put("سورة السجدة", 32);
        surahMap.put("سورة الأحزاب", 33);
        surahMap.put("سورة سبأ", 34);
        surahMap.put("سورة فاطر", 35);
        surahMap.put("سورة يس", 36);
        surahMap.put("سورة الصافات", 37);
        surahMap.put("سورة ص", 38);
        surahMap.put("سورة الزمر", 39);
        surahMap.put("سورة غافر", 40);
        surahMap.put("سورة فصلت", 41);
        surahMap.put("سورة الشورى", 42);
        surahMap.put("سورة الزخرف", 43);
        surahMap.put("سورة الدخان", 44);
        surahMap.put("سورة الجاثية", 45);
        surahMap.put("سورة الأحقاف", 46);
        surahMap.put("سورة محمد", 47);
        surahMap.put("سورة الفتح", 48);
        surahMap.put("سورة الحجرات", 49);
        surahMap.put("سورة ق", 50);
        surahMap.put("سورة الذاريات", 51);
        surahMap.put("سورة الطور", 52);
        surahMap.put("سورة النجم", 53);
        surahMap.put("سورة القمر", 54);
        surahMap.put("سورة الرحمن", 55);
        surahMap.put("سورة الواقعة", 56);
        surahMap.put("سورة الحديد", 57);
        surahMap.put("سورة المجادلة", 58);
        surahMap.put("سورة الحشر", 59);
        surahMap.put("سورة الممتحنة", 60);
        surahMap.put("سورة الصف", 61);
        surahMap.put("سورة الجمعة", 62);
        surahMap.put("سورة المنافقون", 63);
        surahMap.put("سورة التغابن", 64);
        surahMap.put("سورة الطلاق", 65);
        surahMap.put("سورة التحريم", 66);
        surahMap.put("سورة الملك", 67);
        surahMap.put("سورة القلم", 68);
        surahMap.put("سورة الحاقة", 69);
        surahMap.put("سورة المعارج", 70);
        surahMap.put("سورة نوح", 71);
        surahMap.put("سورة الجن", 72);
        surahMap.put("سورة المزمل", 73);
        surahMap.put("سورة المدثر", 74);
        surahMap.put("سورة القيامة", 75);
        surahMap.put("سورة الإنسان", 76);
        surahMap.put("سورة المرسلات", 77);
        surahMap.put("سورة النبأ", 78);
        surahMap.put("سورة النازعات", 79);
        surahMap.put("سورة عبس", 80);
        surahMap.put("سورة التكوير", 81);
        surahMap.put("سورة الإنفطار", 82);
        surahMap.put("سورة المطففين", 83);
        surahMap.put("سورة الانشقاق", 84);
        surahMap.put("سورة البروج", 85);
        surahMap.put("سورة الطارق", 86);
        surahMap.put("سورة الأعلى", 87);
        surahMap.put("سورة الغاشية", 88);
        surahMap.put("سورة الفجر", 89);
        surahMap.put("سورة البلد", 90);
        surahMap.put("سورة الشمس", 91);
        surahMap.put("سورة الليل", 92);
        surahMap.put("سورة الضحى", 93);
        surahMap.put("سورة الشرح", 94);
        surahMap.put("سورة التين", 95);
        surahMap.put("سورة العلق", 96);
        surahMap.put("سورة القدر", 97);
        surahMap.put("سورة البينة", 98);
        surahMap.put("سورة الزلزلة", 99);
        surahMap.put("سورة العاديات", 100);
        surahMap.put("سورة القارعة", 101);
        surahMap.put("سورة التكاثر", 102);
        surahMap.put("سورة العصر", 103);
        surahMap.put("سورة الهمزة", 104);
        surahMap.put("سورة الفيل", 105);
        surahMap.put("سورة قريش", 106);
        surahMap.put("سورة الماعون", 107);
        surahMap.put("سورة الكوثر", 108);
        surahMap.put("سورة الكافرون", 109);
        surahMap.put("سورة النصر", 110);
        surahMap.put("سورة المسد", 111);
        surahMap.put("سورة الإخلاص", 112);
        surahMap.put("سورة الفلق", 113);
        surahMap.put("سورة الناس", 114);

        for (Map.Entry<String, Integer> stringIntegerEntry : surahMap.entrySet()) {
            // getValue() returns an Integer, and comparing it with the int parameter unboxes it,
            // so the values are compared, not object references.
            if (stringIntegerEntry.getValue() == sur_num) {
                return stringIntegerEntry.getKey();
            }
        }


        return "";
    }

    /**
     * Parses the markup with Html.fromHtml and returns only its text: tags are dropped, entities
     * such as &amp; are decoded, and block tags such as paragraphs become line breaks.
     */
    public static String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }

    /**
     * Returns 19 count choices, 1 to 10 and then tens up to 100. Keys and values are strings, so
     * callers must parse them to use them as numbers.
     */
    public static ArrayList<KeyValueData> getCountOptions() {
        ArrayList<KeyValueData> countOptions = new ArrayList<>();
        countOptions.add(new KeyValueData("1", "1"));
        countOptions.add(new KeyValueData("2", "2"));
        countOptions.add(new KeyValueData("3", "3"));
        countOptions.add(new KeyValueData("4", "4"));
        countOptions.add(new KeyValueData("5", "5"));
        countOptions.add(new KeyValueData("6", "6"));
        countOptions.add(new KeyValueData("7", "7"));
        countOptions.add(new KeyValueData("8", "8"));
        countOptions.add(new KeyValueData("9", "9"));
        countOptions.add(new KeyValueData("10", "10"));
        countOptions.add(new KeyValueData("20", "20"));
        countOptions.add(new KeyValueData("30", "30"));
        countOptions.add(new KeyValueData("40", "40"));
        countOptions.add(new KeyValueData("50", "50"));
        countOptions.add(new KeyValueData("60", "60"));
        countOptions.add(new KeyValueData("70", "70"));
        countOptions.add(new KeyValueData("80", "80"));
        countOptions.add(new KeyValueData("90", "90"));
        countOptions.add(new KeyValueData("100", "100"));
        return countOptions;
    }

    /**
     * Returns the two gender choices in display order, with key equal to value.
     */
    public static ArrayList<KeyValueData> getGenderList() {
        ArrayList<KeyValueData> genderList = new ArrayList<>();
        genderList.add(new KeyValueData("ذكر", "ذكر"));
        genderList.add(new KeyValueData("أنثى", "أنثى"));
        return genderList;
    }

    /**
     * Returns the eight blood groups, with key equal to value.
     */
    public static ArrayList<KeyValueData> getBloodTypes() {
        ArrayList<KeyValueData> typeList = new ArrayList<>();
        typeList.add(new KeyValueData("A+", "A+"));
        typeList.add(new KeyValueData("A-", "A-"));
        typeList.add(new KeyValueData("B+", "B+"));
        typeList.add(new KeyValueData("B-", "B-"));
        typeList.add(new KeyValueData("AB+", "AB+"));
        typeList.add(new KeyValueData("AB-", "AB-"));
        typeList.add(new KeyValueData("O+", "O+"));
        typeList.add(new KeyValueData("O-", "O-"));
        return typeList;
    }

    /**
     * Returns Base64 text of a JPEG made from the image. The image is scaled to exactly 450 by 300
     * pixels, ignoring aspect ratio, and compressed at quality 20. If scaling throws, the original
     * bitmap is compressed at its own size. Base64.DEFAULT inserts a newline every 76 characters,
     * so the text contains line breaks that any decoder has to accept.
     */
    public static String encodeBitmapToBase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            immagex = Bitmap.createScaledBitmap(immagex, 450, 300, true);
        } catch (Exception e) {

        }
        // Compressing into an in-memory stream needs no I/O handling, and the stream's bytes are
        // read right after.
        immagex.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }

    /**
     * When the path exists, deletes the file or directory tree by running rm -r in a separate
     * process; a missing path does nothing. Runtime.exec starts the process and returns without
     * waiting for it, so the path may still exist when this method returns. The exit status and
     * any output are never read.
     */
    public static void deletePath(String path) {
        File f = new File(path);
        if (f.exists()) {
            // Path passed as a single argument so spaces cannot split it into several targets
            String[] cmd = {"rm", "-r", path};
            Runtime run = Runtime.getRuntime();
            try {
                run.exec(cmd);
            } catch (IOException e) {
            }
        }
    }
    /**
     * Deletes depth-first, removing children before their parent, because File.delete removes only
     * empty directories. The return value reports only whether fileOrDirectory itself was removed.
     * If any child cannot be deleted, the parent stays non-empty and the method returns false. A
     * plain file is deleted directly.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        return fileOrDirectory.delete();
    }

}
