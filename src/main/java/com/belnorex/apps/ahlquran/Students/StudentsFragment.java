/*
 * Shows the students of one halqa in a two-column grid, read from the local QuranDatabase. On
 * every resume it resets the paging fields and clears the adapter. It then looks up the course for
 * MainActivity2.teacherId and, only if that course has a name, loads its students. showHalqaPicker
 * lists courses in a dialog, and its selection listener gets a position-to-course map. The search,
 * toggle, refresh and scroll listeners each receive this fragment so they can reach its
 * package-private fields and methods.
 */
package com.belnorex.apps.ahlquran.Students;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.belnorex.apps.ahlquran.model.Student;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentsFragment extends Fragment {

    //Context
    protected Context context;
    /**
     * Set from getActivity() in onCreate, before onCreateView runs, so bindViews can hand it to
     * the adapter and the loading dialog.
     */
    private Context activity;


    private RecyclerView recyclerView;
    StudentsRecyclerAdapter adapter;
    SearchView searchView;
    Button courseFilterButton;
    ImageButton searchButton;
    String query;
    MaterialDialog loadingDialog;
    ArrayList<Student> students;
    NamedItem selectedHalqa = new NamedItem();
    /**
     * Stays 0 until loadSelectedHalqa finds a course with a non-empty name.
     */
    int selectedHalqaId = 0;
    Typeface typeface;
    String title = "قائمة الطلبة";
    /**
     * page, offset and loading are paging state that onResume puts back to 1, 0 and false each
     * time the fragment returns.
     */
    int page = 1;
    boolean loading = false;
    private int pageSize = 100;
    boolean  finished = false;
    GridLayoutManager layoutManager;
    int offset = 0;

    public StudentsFragment() {
        // Required empty public constructor
    }

    public static StudentsFragment newInstance() {
        StudentsFragment fragment = new StudentsFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_students,
                container, false);

        Bundle args = getArguments();
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // titleView is a static field of MainActivity2, so the host's title changes even though
        // this fragment does not own that view.
        MainActivity2.titleView.setText(title);
        super.onResume();
        offset = 0;
        page = 1;
        loading = false;
        // Clearing first means a course with no name, which loads nothing, leaves an empty grid
        // instead of the previous list.
        adapter.clearStudents();
        loadSelectedHalqa();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    private void bindViews(View view) {
        // Loaded once per view creation and reused for both the title and the items of the halqa
        // picker dialog.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        TextView choiceText = (TextView) view.findViewById(R.id.Choice_txt);

        searchView = (SearchView) view.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchButton = (ImageButton) view.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new SearchToggleListener(this));

        courseFilterButton = (Button) view.findViewById(R.id.btn_filter_course);
        courseFilterButton.setOnClickListener(new RefreshClickListener(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.listeRecycler);
        recyclerView.setHasFixedSize(true);
        // Two columns, and the same manager instance is passed to the scroll listener so it reads
        // the positions of this grid.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StudentsRecyclerAdapter(new ArrayList<Student>(), activity, getFragmentManager(), query);
        recyclerView.setAdapter(adapter);
        loadingDialog = DialogHelper.createLoadingDialog(activity, "جاري جلب البيانات");


        recyclerView.addOnScrollListener(new StudentsScrollListener  (this, layoutManager));
    }

    /**
     * Replaces the grid contents with the students of selectedHalqaId: it clears the adapter,
     * stores the list in the students field and adds it back. Package-private so the listeners can
     * trigger a reload.
     */
    final void loadStudents(){
        QuranDatabase database = QuranDatabase.getInstance(getContext());
        database.open();
        adapter.clearStudents();
        students = database.getStudentsOfCourse(selectedHalqaId);
        adapter.addStudents(students);
        database.close();
    }

    private void loadSelectedHalqa() {
        QuranDatabase database = QuranDatabase.getInstance(getContext());
        database.open();
        // The course is looked up by teacherId, so which halqa shows by default depends on the
        // logged-in teacher.
        selectedHalqa = database.getCourse(MainActivity2.teacherId);
        // On a null or empty name, selectedHalqaId and the button text keep their earlier values
        // and no students are loaded.
        if(selectedHalqa.getName()!=null && !selectedHalqa.getName().isEmpty()) {
            selectedHalqaId = selectedHalqa.getId();
            courseFilterButton.setText(selectedHalqa.getName());
            loadStudents();
        }
        database.close();
    }

    final void showHalqaPicker(){
        QuranDatabase database = QuranDatabase.getInstance(activity);
        database.open();
        ArrayList<NamedItem> halqat = new ArrayList<NamedItem>();
        // The admin check comes first, so an admin who is also a teacher sees every course; if
        // both ids are 0 the list stays empty and the dialog shows no items.
        if(MainActivity2.adminId!=0){
            halqat = database.getCourses();
        }else if(MainActivity2.teacherId!=0){
            halqat = database.getTeacherCourses(MainActivity2.teacherId);
        }
        database.close();

        List<String> names = new ArrayList<String>();
        // Positions are 0..n-1 in the same order as names, so the item tapped at index 2 maps to
        // the third course returned by the database.
        Map<Integer, NamedItem> idsPos = new HashMap<Integer, NamedItem>();
        int pos=0;
        for (NamedItem halqa : halqat) {
            names.add(halqa.getName());
            idsPos.put(pos, halqa);
            pos++;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext()).title("اختر حلقة")
                .items(names.toArray(new String[0]))
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .typeface(typeface, typeface)
                .itemsCallback(new MaterialListSelectionListener(this, idsPos));
        // Because the dialog is cancelable, it can be dismissed without choosing, and the current
        // halqa then stays selected.
        builder.show();
    }
}
