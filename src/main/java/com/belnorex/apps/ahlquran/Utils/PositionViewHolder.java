/*
 * View holder base that stores a position set by the caller and then runs the subclass hook
 * onPositionSet.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PositionViewHolder extends RecyclerView.ViewHolder {
    private int position;

    public PositionViewHolder(View itemView) {
        super(itemView);
    }

    public void setPosition(int position) {
        // The field is stored before the hook runs.
        this.position = position;
        onPositionSet();
    }

    protected abstract void onPositionSet();
}
