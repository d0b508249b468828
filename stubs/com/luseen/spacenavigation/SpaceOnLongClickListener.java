// Stand-in for SpaceNavigationView 1.6.0 (not served by any registry here): only the members the app calls.
package com.luseen.spacenavigation;

public interface SpaceOnLongClickListener {
    void onCentreButtonLongClick();

    void onItemLongClick(int itemIndex, String itemName);
}
