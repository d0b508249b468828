/*
 * Builds the home dashboard: a news slider, a date label and a grid of cards whose taps all go
 * through one onClick to the matching feature screen. News is first fetched from the server by
 * loadNews. NewsCallback then refills the local news table and calls loadLocalNews, which fills
 * the slider and clears the static newsPending flag, so later views read only the database. Static
 * state on MainActivity2 picks the layout and decides whether any card may open, based on sync
 * state, subscription status and app permission. It also decides which screen each role reaches.
 * Every navigation replaces the content of R.id.myContainer and pushes a back-stack entry.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Students.StudentInfoFragment;
import com.belnorex.apps.ahlquran.Students.StudentsFragment;
import com.belnorex.apps.ahlquran.Utils.AutoResizeTextView;
import com.belnorex.apps.ahlquran.Utils.DataUpdater;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.Videos.VideosFragment;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.fragments.AdminInfoFragment;
import com.belnorex.apps.ahlquran.attendance.AttendanceFragment;
import com.belnorex.apps.ahlquran.download.ContentFragment;
import com.belnorex.apps.ahlquran.data.model.response.Article;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.followup.FollowupFragment;
import com.belnorex.apps.ahlquran.meeting.MeetingsFragment;
import com.belnorex.apps.ahlquran.message.MessagesFragment;
import com.belnorex.apps.ahlquran.report.ReportFragment;
import com.belnorex.apps.ahlquran.slider.NewsItem;
import com.belnorex.apps.ahlquran.slider.SliderAdapter;
import com.belnorex.apps.ahlquran.teacher.TeacherInfoFragment;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.IndicatorView.draw.data.RtlMode;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Process-wide flag, true until loadLocalNews has filled the slider once. A recreated fragment
     * then skips the network fetch and shows the cached news. A server response with no body
     * leaves it true.
     */
    public static boolean newsPending = true;
    public static ArrayList<Article> news = null;
    /**
     * Static so that NewsCallback's later call to loadLocalNews can reach an adapter. Each
     * onCreateView replaces it with a new adapter bound to the new slider, so results always land
     * in the most recently created view.
     */
    public static SliderAdapter sliderAdapter;

    ApiInterface api;
    Context context;
    Typeface font;
    AutoResizeTextView dateLabel;
    Context ctx;
    QuranDatabase database;
    SliderView slider;
    CardView studentsCard;
    CardView libraryCard;
    CardView profileCard;
    CardView messageCard;
    CardView equranCard;
    CardView examCard;
    CardView markCard;
    CardView attendanceCard;
    CardView reportCard;

    /**
     * Written into the activity's shared title view in onResume.
     */
    String title = "الواجهة الرئيسية";


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    // method to load the recorded news to the silder
    final void loadLocalNews() {

        this.database.open();
        ArrayList<Article> news = new ArrayList<>();
        // Reads cached articles from the shared database with getNews(5); the empty list created
        // on the line above is simply replaced by this result.
        news = this.database.getNews(5);

        List<NewsItem> newsItems = new ArrayList<>();
        // Each cached Article becomes one slide: the title, the page description as content, the
        // view count as position, and the image path built below.
        for (Article article : news) {
            NewsItem newsItem = new NewsItem();
            newsItem.setTitle(article.getTitle());
            newsItem.setContent(article.getPageDescription());
            newsItem.setPosition(article.getNbViews());
            // The image base comes from the ahlquran.news_slider_url system property, or the
            // built-in base when it is unset. The article's image name is appended unchanged: for
            // image a.jpg with no property set, the path is the built-in base followed by a.jpg.
            newsItem.setPath(System.getProperty("ahlquran.news_slider_url", "https://platform-host.example/platform/assets/uploads/news/") + article.getImage());
            newsItems.add(newsItem);
        }

        // Hands the whole list to the adapter at once; an empty cache gives the slider no items.
        sliderAdapter.setItems(newsItems);
        // Cleared only here, after the cache has been read, so every later onCreateView takes the
        // local path instead of calling loadNews.
        newsPending = false;
    }

    @Override
    public void onClick(View view) {
        // Three gates run, in this order, before any card is honoured. The first: until the first
        // data sync has filled the database, any tap starts a sync instead. As a result,
        // schoolStatus and schoolInfo are only read once databaseFilled is true.
        if (!MainActivity2.databaseFilled) {
            new DataUpdater(ctx, true, new HomeSyncListener(this)).startSync();
        } else if (MainActivity2.schoolStatus == 0) {
            showRewardDialog(
                    ctx,
                    "انتهت صلاحية استخدام النظام ",
                    "يرجى التواصل مع إدارة نظام أهل القرآن لطلب النسخة الكاملة أو لتجديد الاشتراك :213000000000 ",
                    R.drawable.ic_lock);
        } else if (MainActivity2.schoolInfo.getIsAndroid() == 0) {
            // A school whose info has isAndroid equal to 0 gets the same lock dialog with a
            // different message.
            showRewardDialog(
                    ctx,
                    "تنبيه ",
                    "مدرستكم لا تملك صلاحية لاستخدام التطبيق ",
                    R.drawable.ic_lock);
        } else {
            // Only after all three gates does the tapped view's id choose a destination; the ids
            // are those of the cards wired in onCreateView.
            FragmentManager fragmentManager = getFragmentManager();
            switch (view.getId()) {
                case R.id.attendance /*2131296331*/:
                    // Users with neither a teacher nor an admin id reach the videos screen from
                    // this card, the same screen the library card opens.
                    if (MainActivity2.teacherId == 0 && MainActivity2.adminId == 0) {
                        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                        beginTransaction.replace( R.id.myContainer, VideosFragment.newInstance());
                        // Pushing a back-stack entry lets Back return to this home screen; every
                        // branch uses the same entry name.
                        beginTransaction.addToBackStack("التسجيل");
                        beginTransaction.commit();
                        return;
                    }
                    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    beginTransaction.replace( R.id.myContainer, AttendanceFragment.newInstance());
                    beginTransaction.addToBackStack("التسجيل");
                    beginTransaction.commit();
                    return;
                case R.id.equran /*2131296363*/:
                    // Meetings need both the school's meeting feature (isMeeting equal to 1) and a
                    // live connection. The feature check runs first, so a school without the
                    // feature sees the lock dialog even when offline.
                    if (MainActivity2.schoolInfo.getIsMeeting() == 1) {
                        if (NetworkUtils.isNetworkAvailable(ctx)) {
                            FragmentTransaction beginTransaction2 = fragmentManager.beginTransaction();
                            beginTransaction2.replace( R.id.myContainer, MeetingsFragment.newInstance());
                            beginTransaction2.addToBackStack("التسجيل");
                            beginTransaction2.commit();
                            return;
                        }
                        DialogHelper.showRewardDialog(ctx, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
                        return;
                    }
                    DialogHelper.showRewardDialog(ctx, "تنبيه", "هذه الميزة ليست متوفرة في حساب المدرسة", R.drawable.ic_lock);
                    return;
                case R.id.exam /*2131296367*/:
                    FragmentTransaction beginTransaction4 = fragmentManager.beginTransaction();
                    beginTransaction4.replace(R.id.myContainer, ContentFragment.newInstance());
                    beginTransaction4.addToBackStack("التسجيل");
                    beginTransaction4.commit();
                    return;
                case R.id.library /*2131296385*/:
                    FragmentTransaction beginTransaction5 = fragmentManager.beginTransaction();
                    beginTransaction5.replace( R.id.myContainer, VideosFragment.newInstance());
                    beginTransaction5.addToBackStack("التسجيل");
                    beginTransaction5.commit();
                    return;
                case R.id.mark /*2131296397*/:
                    // Follow-up opens for teachers and admins; anyone else gets an informational
                    // dialog with the refresh icon instead.
                    if (MainActivity2.teacherId != 0 || MainActivity2.adminId != 0) {
                        FragmentTransaction beginTransaction3 = fragmentManager.beginTransaction();
                        beginTransaction3.replace( R.id.myContainer, FollowupFragment.newInstance());
                        beginTransaction3.addToBackStack("التسجيل");
                        beginTransaction3.commit();
                        return;
                    }
                    DialogHelper.showRewardDialog(ctx, "تنبيه", "هذه الميزة ستكون متوفرة في النسخ القادمة", R.drawable.ic_refresh);
                    return;
                case R.id.message /*2131296407*/:
                    // Messages depend only on the school's isMessages flag, not on the user's
                    // role.
                    if (MainActivity2.schoolInfo.getIsMessages() == 1) {
                        FragmentTransaction beginTransaction6 = fragmentManager.beginTransaction();
                        beginTransaction6.replace( R.id.myContainer, MessagesFragment.newInstance());
                        beginTransaction6.addToBackStack("التسجيل");
                        beginTransaction6.commit();
                    } else {
                        DialogHelper.showRewardDialog(ctx, "تنبيه", "هذه الميزة ليست متوفرة في حساب المدرسة", R.drawable.ic_lock);
                    }

                    return;
                case R.id.profile /*2131296461*/:
                    // The profile card checks roles in order: teacher, then student, then admin.
                    // The first non-zero id wins, and when all three ids are 0 the tap does
                    // nothing.
                    if (MainActivity2.teacherId != 0) {
                        FragmentTransaction beginTransaction7 = fragmentManager.beginTransaction();
                        beginTransaction7.replace( R.id.myContainer, TeacherInfoFragment.newInstance(true));
                        beginTransaction7.addToBackStack("التسجيل");
                        beginTransaction7.commit();
                        return;
                    } else if (MainActivity2.studentId != 0) {
                        FragmentTransaction beginTransaction8 = fragmentManager.beginTransaction();
                        beginTransaction8.replace( R.id.myContainer, StudentInfoFragment.newInstance(true));
                        beginTransaction8.addToBackStack("التسجيل");
                        beginTransaction8.commit();
                        return;
                    } else if (MainActivity2.adminId != 0) {
                        FragmentTransaction beginTransaction9 = fragmentManager.beginTransaction();
                        beginTransaction9.replace( R.id.myContainer, AdminInfoFragment.newInstance(false));
                        beginTransaction9.addToBackStack("التسجيل");
                        beginTransaction9.commit();
                        return;
                    } else {
                        return;
                    }
                case R.id.report /*2131296467*/:
                    FragmentTransaction beginTransaction10 = fragmentManager.beginTransaction();
                    beginTransaction10.replace( R.id.myContainer, ReportFragment.newInstance());
                    beginTransaction10.addToBackStack("التسجيل");
                    beginTransaction10.commit();
                    return;
                case R.id.students /*2131296494*/:
                    // The students card is for teachers and admins only; for anyone else the tap
                    // is ignored without any dialog.
                    if (MainActivity2.teacherId == 0 && MainActivity2.adminId == 0) {

                        return;
                    }
                    FragmentTransaction beginTransaction11 = fragmentManager.beginTransaction();
                    beginTransaction11.replace( R.id.myContainer, StudentsFragment.newInstance());
                    beginTransaction11.addToBackStack("التسجيل");
                    beginTransaction11.commit();
                    return;
                // A view id that matches no card is ignored.
                default:
                    return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        // Teachers and admins get the full layout, everyone else the student layout.
        if (MainActivity2.teacherId != 0 || MainActivity2.adminId != 0) {
            rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_home_page_student, container, false);
        }

        // ctx and context hold the same root-view context; onClick and the dialogs use ctx.
        this.ctx = rootView.getContext();
        this.context = rootView.getContext();
        // The database and the Retrofit API must be ready before the news load further down,
        // because loadNews, NewsCallback and loadLocalNews use them.
        this.database = QuranDatabase.getInstance(getContext());
        this.api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // Resets the static news list to an empty list each time the view is created.
        this.news = new ArrayList<>();
        this.slider = rootView.findViewById(R.id.imageSlider);

        // initialize slider
        sliderAdapter = new SliderAdapter(this.ctx, getActivity(), getFragmentManager());
        // The adapter created just above must be attached, and stored in the static field, before
        // loadNews or loadLocalNews runs, since both paths end in sliderAdapter.setItems.
        slider.setSliderAdapter(sliderAdapter);
        slider.setIndicatorAnimation(IndicatorAnimations.WORM);
        slider.setSliderTransformAnimation(SliderAnimations.VERTICALFLIPTRANSFORMATION);
        slider.setAutoCycleDirection(1);
        slider.setIndicatorSelectedColor(this.ctx.getResources().getColor(R.color.colorPrimary));
        slider.setIndicatorUnselectedColor(this.ctx.getResources().getColor(R.color.colorSecondary));
        // Mirrors the indicator for right-to-left display; with a four-second interval set, the
        // slides advance on their own once startAutoCycle runs.
        slider.setIndicatorRtlMode(RtlMode.On);
        slider.setScrollTimeInSec(4); //set scroll delay in seconds :


        slider.startAutoCycle();

        // The first creation in the process fetches from the server. That fetch is asynchronous,
        // so the slider stays empty until NewsCallback calls loadLocalNews. Later creations show
        // the database cache at once.
        if (newsPending) {
            loadNews();

        } else {
            loadLocalNews();
        }


        this.font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        // Every card shares this fragment as its listener, so onClick tells them apart only by
        // view id.
        this.profileCard = rootView.findViewById(R.id.profile);
        this.profileCard.setOnClickListener(this);

        this.studentsCard = rootView.findViewById(R.id.students);
        this.studentsCard.setOnClickListener(this);


        this.markCard = rootView.findViewById(R.id.mark);
        this.markCard.setOnClickListener(this);

        this.reportCard = rootView.findViewById(R.id.report);
        this.reportCard.setOnClickListener(this);

        this.libraryCard = rootView.findViewById(R.id.library);
        this.libraryCard.setOnClickListener(this);

        this.messageCard = rootView.findViewById(R.id.message);
        this.messageCard.setOnClickListener(this);

        this.equranCard = rootView.findViewById(R.id.equran);
        this.equranCard.setOnClickListener(this);

        this.attendanceCard = rootView.findViewById(R.id.attendance);
        this.attendanceCard.setOnClickListener(this);
        this.examCard = rootView.findViewById(R.id.exam);
        this.examCard.setOnClickListener(this);

        // format the current date
        this.dateLabel = rootView.findViewById(R.id.label_date);
        // The label shows today's date from a Gregorian calendar, and the formatter below is
        // explicitly set to use that calendar.
        GregorianCalendar calendar = new GregorianCalendar();
        com.github.msarhan.ummalqura.calendar.UmmalquraCalendar hijriCalendar = new com.github.msarhan.ummalqura.calendar.UmmalquraCalendar();
        hijriCalendar.setTime(calendar.getTime());
        // The language tag asks for Arabic in the Algeria region with the Latin numbering system,
        // so digits print as 0-9 while weekday and month names stay in Arabic.
        Locale locale = Locale.forLanguageTag("ar-DZ-nu-latn");
        SimpleDateFormat dateFormatter = new SimpleDateFormat("", locale);
        dateFormatter.setCalendar(calendar);
        // EEEE gives the full weekday name, dd a two-digit day, MMMM the full month name and y the
        // year; on the fifth of a month the day prints as 05.
        dateFormatter.applyPattern("EEEE dd MMMM y");
        String hijriDate = dateFormatter.format(calendar.getTime());
        // A fixed suffix is appended after a space before the text is shown.
        dateLabel.setText(hijriDate + " م");

        return rootView;
    }

    // Ajouter le titre du fragment d'acceuil
    @Override
    public void onResume() {
        // Runs every time this fragment becomes visible again, including after Back from a
        // sub-screen, so the shared title view is reset to this screen's title.
        MainActivity2.titleView.setText(title);
        super.onResume();
    }

    public void loadNews() {
        try {
            // Enqueues an asynchronous request for the latest news of the current school and user;
            // NewsCallback handles both success and failure. Only an exception thrown while
            // building or enqueuing the call reaches the catch, which falls back to the cached
            // news.
            api.getLastNews(MainActivity2.schoolId, MainActivity2.userId).enqueue(new NewsCallback(this));
        } catch (Exception ex) {
            loadLocalNews();
        }

    }

    /**
     * Shows a modal holding an icon and a message in the Hacen font inside a custom layout. The
     * library's own message is set to null so only the custom layout carries text. The dialog
     * closes on a tap outside it, or through its single button, whose handler is a
     * DismissClickListener bound to this dialog.
     */
    public void showRewardDialog(Context context, String title, String message, int icon) {
        LayoutInflater material_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View material_layout = material_inflater.inflate(R.layout.reward_dialogue, null, false);
        TextView dialog_text = (TextView) material_layout.findViewById(R.id.text_succes);
        ImageView imageView = (ImageView) material_layout.findViewById(R.id.image_icon);
        imageView.setImageResource(icon);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        dialog_text.setTypeface(font);
        dialog_text.setText(message);
        com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder materialDialog = com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder.getInstance(context);
        materialDialog.withTitle(title);
        materialDialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        materialDialog.withMessage(null);
        materialDialog.isCancelableOnTouchOutside(true);
        materialDialog.setCustomView(material_layout, context);
        materialDialog.withButton1Text("إغلاق");
        materialDialog.setButton1Click( new DismissClickListener(this, materialDialog));
        materialDialog.withDuration(100);
        materialDialog.withEffect(com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype.Shake);
        materialDialog.show();
    }
}
