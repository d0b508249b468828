/*
 * Opens ImagesFragment for a tapped chapter. It passes the chapter's id and title as arguments and
 * swaps the new fragment into the activity's container through the adapter's fragment manager.
 */
package com.belnorex.apps.ahlquran.Gallery;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Chapter;

class GalleryItemClickListener implements View.OnClickListener {

    final Chapter item;
    final GalleryAdapter adapter;

    GalleryItemClickListener(GalleryAdapter adapter, Chapter item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        Fragment fragment = new ImagesFragment();
        FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
        // These keys must match the ones ImagesFragment reads. "is_showcase" is not set, so that
        // fragment reads false.
        bundle.putInt("gallery_id", this.item.getId());
        bundle.putString("gallery_title", this.item.getTitle());
        fragment.setArguments(bundle);
        transaction.replace(R.id.myContainer, fragment);
        // Adding the transaction to the back stack makes Back return to the gallery grid.
        transaction.addToBackStack("tag");
        transaction.commit();
    }
}
