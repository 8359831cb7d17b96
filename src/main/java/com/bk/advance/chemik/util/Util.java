/*
 * Static helpers for the rest of the app: shortening a two-number ratio by small primes,
 * converting between dp and pixels, building and comparing ordered sets of element ids, finding a
 * string resource id by name, and hiding the soft keyboard.
 */
package com.bk.advance.chemik.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import com.bk.advance.chemik.app.model.ComponentElement;

import java.util.LinkedHashSet;
import java.util.Set;

public class Util {

    public static int[] crossShorten(int[] numbers) {
        if (numbers.length != 2) {
            throw new IllegalArgumentException("Lengh should be 2 ");
        }
        // Each prime is tried once, largest first: {6, 9} becomes {2, 3}, while {4, 8} becomes {2,
        // 4}.
        int[] primals = new int[]{11, 7, 5, 3, 2};
        for (int primal : primals) {
            if (numbers[0] % primal == 0 && numbers[1] % primal == 0) {
                numbers[0] = numbers[0] / primal;
                numbers[1] = numbers[1] / primal;
            }
        }
        // The input array itself is changed and returned, not a copy.
        return numbers;
    }

    public static float dpToPixels(float dp, Context context) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // densityDpi over 160 gives the scale; at 480 dpi the scale is 3, so 10 dp becomes 30 px.
        float sc = display.densityDpi / 160.0f;
        float px = (dp * sc);
        return px;
    }

    public static boolean elementsEqual(Set<Integer> set, ComponentElement[] elements) {
        int i = 0;
        boolean ok = false;
        // Sizes must match first; two empty inputs give true.
        if (set.size() == elements.length) {
            boolean notEqual = false;
            for (Integer integer : set) {
                // Compares by position in iteration order, so the set must list ids in the same
                // order as the array; the Integer is unboxed, so values are compared rather than
                // references.
                if (integer == elements[i].getId()) {
                    i++;
                } else {
                    notEqual = true;
                    break;
                }
            }
            ok = !notEqual;
        }
        return ok;

    }

    public static float pixelsToDp(float px, Context context) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        float sc = display.densityDpi / 160.0f;
        // Inverse of dpToPixels: at 480 dpi, 30 px becomes 10 dp.
        float dp = (px / sc);
        return dp;
    }

    /**
     * Collects the element ids, keeping the order of the array
     *
     * @param elements
     *         array of elements
     *
     * @return ordered set of ids
     */
    public static Set<Integer> createSet(ComponentElement[] elements) {
        // A repeated id is kept only at its first position, so the set can end up smaller than the
        // array.
        Set<Integer> set = new LinkedHashSet<Integer>();
        for (ComponentElement element : elements) {
            set.add(element.getId());
        }
        return set;
    }

    public static int getNameResource(Context context, String nameFragment, int compoundId) {
        String fullName = context.getPackageName() + ":string/" + nameFragment + compoundId;
        // getIdentifier returns 0 when no resource has that name, which callers use as their
        // not-found check.
        return context.getResources().getIdentifier(fullName, null, null);
    }

    public static void hideKeyboard(Activity activity) {
        // Only acts when a view currently has focus
        if (activity != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null && inputManager != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                inputManager.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
