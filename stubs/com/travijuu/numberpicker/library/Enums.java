// Stand-in for NumberPicker 1.0.7 (com.travijuu, not served by any registry here): only the members the app calls.
package com.travijuu.numberpicker.library;

public class Enums {
    public enum ActionEnum {
        INCREMENT, DECREMENT, MANUAL
    }
}
