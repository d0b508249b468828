/*
 * ButterKnife binding for PostRecyclerAdapter.ViewHolder. The constructor fills category, name and
 * img from the views with matching ids under source, and unbind sets them back to null.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.belnorex.apps.ahlquran.CandidateurJury;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.apps.ahlquran.R;

public class PostRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PostRecyclerAdapter.ViewHolder target;

    public PostRecyclerAdapter$ViewHolder_ViewBinding(PostRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;
        target.category = (TextView) Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.name = (TextView) Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.img = (ImageView) Utils.findRequiredViewAsType(source, R.id.logo, "field 'img'", ImageView.class);

    }

    @Override
    public void unbind() {
        PostRecyclerAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind call fails at the null check above.
        this.target = null;
        viewHolder.category = null;
        viewHolder.name = null;
        viewHolder.img = null;
    }
}
