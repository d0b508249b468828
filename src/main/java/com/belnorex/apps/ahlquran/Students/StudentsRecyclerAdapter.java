/*
 * Displays a list of students as rows. Binding a row loads a photo with Glide and fills in the
 * name and course, and clicking a row opens a StudentInfoFragment that carries the student's
 * fields as arguments. The adapter works on the caller's own list: replace, add and clear change
 * it in place, and onBindViewHolder hands each position to the holder's setPosition. A loading row
 * type exists for the last position when showLoading is true; while it is false, every row is a
 * student row.
 */
package com.belnorex.apps.ahlquran.Students;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.PositionViewHolder;
import com.belnorex.apps.ahlquran.model.Student;

import java.util.List;

public class StudentsRecyclerAdapter extends RecyclerView.Adapter<PositionViewHolder> {

    /**
     * Stored by reference from the constructor, so the caller sees every change these methods
     * make.
     */
    private List<Student> students;
    /**
     * Used as the Glide context for row images.
     */
    private Context context;

    /**
     * Student row; ButterKnife fills the three view fields in the constructor.
     */
    public class ViewHolder extends PositionViewHolder {
        @BindView(R.id.course)
        TextView course;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.logo)
        ImageView img;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void onPositionSet() {

        }

        /**
         * Binds the student at this adapter position. Views are recycled, so a null or empty field
         * clears the text the previous row put there.
         */
        @Override
        public void setPosition(int position) {
            super.setPosition(position);

            // The position must index the current list, and the row captures this student for its
            // click.
            final Student student = students.get(position);


            // A non-empty image name is appended to a base URL taken from the system property,
            // which has a built-in default. Otherwise the bundled logo is loaded, so a recycled
            // row does not keep an earlier photo.
            if (student.getImage() != null && !student.getImage().isEmpty()) {
                Glide.with(context)
                        .load(System.getProperty("ahlquran.student_list_images_url", "https://school-platform.example/platform/assets/images//students/") + student.getImage())
                        .into(img);
            } else {
                Glide.with(context).load(R.drawable.logo).into(img);
            }
            // The name is set only when both parts are present; otherwise it is cleared.
            if (student.getFirstname() != null && student.getLastname() != null) {
                name.setText(student.getFirstname() + " " + student.getLastname());

            } else {
                name.setText("");
            }
            if (student.getCourse() != null&&!student.getCourse().isEmpty()) {
                course.setText(student.getCourse());
            } else {
                course.setText("");
            }


            // A new listener is set on every bind, replacing the one left from the row's previous
            // student.
            itemView.setOnClickListener(view -> {

                Fragment fragment = new StudentInfoFragment();
                Bundle bundle = new Bundle();
                // If any getter throws, the remaining keys are skipped and the fragment still
                // opens with whatever was already put. Key strings such as "plaecBirth" and
                // "adresse" must match what reads these arguments.
                try {
                    bundle.putInt("id", student.getId());
                    bundle.putString("firstname", student.getFirstname());
                    bundle.putString("lastname", student.getLastname());

                    bundle.putString("image", student.getImage());
                    bundle.putString("mobile", student.getMobile());
                    bundle.putString("dob", student.getBirthdate());
                    bundle.putString("sex", student.getSex());
                    bundle.putString("isSick", student.getIsSick());
                    bundle.putString("causeSick", student.getCauseSick());
                    bundle.putString("plaecBirth", student.getPlaceOfBirth());
                    bundle.putString("adresse", student.getAddress());
                    bundle.putString("email", student.getEmail());
                    bundle.putString("blood", student.getBlood());

                    bundle.putString("plaecBirth", student.getPlaceOfBirth());
                    bundle.putString("parentType", student.getParentType());
                    bundle.putString("parentName", student.getParentName());
                    bundle.putString("parentMobile", student.getParentMobile());
                    bundle.putString("parentEmail", student.getParentEmail());
                    bundle.putString("level", student.getLevel());
                    bundle.putString("course", student.getCourse());


                    bundle.putInt("courseid", student.getCourseId());
                    bundle.putInt("user_id", student.getUserId());
                    bundle.putString("riwaya", student.getRiwaya());
                    bundle.putString("levelStudy", student.getStudyLevel());
                    bundle.putString("studyYear", student.getStudyYear());
                    bundle.putString("schoolName", student.getSchoolName());



                } catch (Exception e) {

                }

                // The arguments must be attached before the transaction commits, so the new
                // fragment has them when it is created.
                fragment.setArguments(bundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.myContainer, fragment);
                // Adding to the back stack lets Back return to this list.
                transaction.addToBackStack("tag");
                transaction.commit();
            });

        }

    }

    /**
     * Row for the loading type; it binds nothing.
     */
    public class LoadingViewHolder extends PositionViewHolder {
        LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @Override
        protected void onPositionSet() {

        }
    }

    String currentPass;

    /**
     * The fragment manager given here runs the transaction that each row click starts.
     */
    public StudentsRecyclerAdapter(List<Student> students, Context context, FragmentManager fragmentManager, String currentPass) {
        this.students = students;
        this.currentPass = currentPass;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return students == null ? 0 : students.size();
    }

    @Override
    public void onBindViewHolder(PositionViewHolder holder, int position) {

        holder.setPosition(position);

    }

    /**
     * Unlike addStudents and clearStudents, it does not call notifyDataSetChanged. Passing the
     * adapter's own list clears that list before copying, which leaves it empty.
     */
    public void replaceStudents(List<Student> newStudents) {
        students.clear();
        students.addAll(newStudents);
    }

    private boolean showLoading = false;

    @Override
    public int getItemViewType(int position) {
        // With showLoading true and ten students, position 9 gets type 0 and is drawn as the
        // loading row, while positions 0 to 8 get type 1.
        return (showLoading && position == students.size() - 1) ? 0 : 1;
    }

    @Override
    public PositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new LoadingViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_loading, parent, false));
            case 1:
                return new StudentsRecyclerAdapter.ViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item_student, parent, false));
            // getItemViewType only returns 0 or 1, so this branch is not reached.
            default:
                return null;
        }
    }

    public void addStudents(List<Student> newStudents) {
        students.addAll(newStudents);
        // Notifies a full data change so every row is bound again.
        notifyDataSetChanged();
    }
    public void clearStudents() {
        students.clear();
        notifyDataSetChanged();
    }
    FragmentManager fragmentManager;

}
