/*
 * Fills the student row holder's course, name and logo fields from the row view and clears them on
 * unbind. ButterKnife.bind finds this class by its Target_ViewBinding name.
 */
package com.belnorex.apps.ahlquran.Students;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.apps.ahlquran.R;

public class StudentsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentsRecyclerAdapter.ViewHolder target;

  public StudentsRecyclerAdapter$ViewHolder_ViewBinding(StudentsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the row layout must
    // contain all three.
    target.course = Utils.findRequiredViewAsType(source, R.id.course, "field 'course'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.logo, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentsRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course = null;
    target.name = null;
    target.img = null;
  }
}
