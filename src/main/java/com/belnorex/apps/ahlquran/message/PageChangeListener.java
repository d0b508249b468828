/*
 * Receives ViewPager page-change callbacks on behalf of a MessagesFragment. Each callback body is
 * empty, so selecting a page, scrolling or a change in scroll state causes no action here.
 */
package com.belnorex.apps.ahlquran.message;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MessagesFragment owner;

    PageChangeListener(MessagesFragment messagesFragment) {
        this.owner = messagesFragment;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }
}
