/*
 * Forwards ViewPager page selections to ImageSliderFragment.updateCounter so the counter follows
 * swipes. The scroll callbacks do nothing.
 */
package com.belnorex.apps.ahlquran.Gallery;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageSliderFragment slider;

    PageChangeListener(ImageSliderFragment slider) {
        this.slider = slider;
    }

    @Override
    public void onPageSelected(int position) {
        // position is the 0-based index of the newly selected page.
        slider.updateCounter(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
