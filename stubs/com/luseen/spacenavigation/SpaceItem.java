// Stand-in for SpaceNavigationView 1.6.0 (not served by any registry here): only the members the app calls.
package com.luseen.spacenavigation;

public class SpaceItem {
    final int id;
    final String name;
    final int icon;

    public SpaceItem(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
