package com.belnorex.apps.ahlquran;

import com.luseen.spacenavigation.r;

class NavigationCallback implements r {
    final MainActivity2 activity;

    NavigationCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, String s) {
    }

    @Override
    public void a() {
    }
}
