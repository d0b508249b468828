/*
 * Opens a brand's link when its row is tapped, handing the adapter's context and the brand's link
 * to NetworkUtils.openUrl.
 */
package com.belnorex.apps.ahlquran.brands;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.data.model.response.Section;

class BrandClickListener implements View.OnClickListener {
    final BrandsAdapter adapter;
    final Section brand;

    BrandClickListener(BrandsAdapter adapter, Section brand) {
        this.adapter = adapter;
        this.brand = brand;
    }

    @Override
    public void onClick(View view) {
        // The adapter attaches this listener only when the brand's link is non-null.
        NetworkUtils.openUrl(adapter.context, brand.getLink());
    }
}
