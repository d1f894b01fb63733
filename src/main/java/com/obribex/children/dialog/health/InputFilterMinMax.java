/*
 * Android InputFilter that lets an edit through only if the text it would produce parses as an
 * integer between the two bounds; otherwise it blocks the inserted characters.
 */
package com.obribex.children.dialog.health;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Note：限制输入范围
 */
public class InputFilterMinMax implements InputFilter {

    private int min, max;


    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Bounds given as strings are parsed right away, so non-numeric bounds throw
     * NumberFormatException from the constructor.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            // The candidate value is the current text with the new characters put at the edit
            // position, e.g. "1" then "5" checks 15.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString());
            // Returning null keeps the edit as typed; any parse failure, such as an empty or
            // too-long number, falls through to the empty replacement below.
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException ignored) {
        }
        return "";
    }


    private boolean isInRange(int a, int b, int c) {
        // Accepts the bounds in either order, e.g. (10, 1) still accepts 5 and rejects 11.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }




}
