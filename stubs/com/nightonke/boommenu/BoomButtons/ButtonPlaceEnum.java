// Stand-in for BoomMenu 2.1.1 (not served by any registry here): only the members the app calls.
package com.nightonke.boommenu.BoomButtons;

public enum ButtonPlaceEnum {
    HAM_1, HAM_4
}
