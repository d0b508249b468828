// Stand-in for BoomMenu 2.1.1 (not served by any registry here): only the members the app calls.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    HAM_1, HAM_4
}
