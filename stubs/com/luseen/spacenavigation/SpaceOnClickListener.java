// Stand-in for SpaceNavigationView 1.6.0 (not served by any registry here): only the members the app calls.
package com.luseen.spacenavigation;

public interface SpaceOnClickListener {
    void onCentreButtonClick();

    void onItemClick(int itemIndex, String itemName);

    void onItemReselected(int itemIndex, String itemName);
}
