package com.belnorex.apps.ahlquran.spinner;

/**
 * Receives the picked text and its index. The dialog is dismissed right after this call.
 */
public interface ItemPickListener {
    /**
     * @param item Selected Item
     * @param position Position of the selected item
     */
    void onItemSelected(String item, int position);
}
