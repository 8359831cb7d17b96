/*
 * Fragment with no content of its own: onCreateView returns null, so the fragment adds no view to
 * the screen that hosts it.
 */
package com.bk.advance.chemik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ElementMenu extends Fragment {

    private View root;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
