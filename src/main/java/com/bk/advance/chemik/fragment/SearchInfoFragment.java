/*
 * Builds one centred hint text whose size comes from the arguments set by newInstance.
 */
package com.bk.advance.chemik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bk.advance.chemik.R;

/**
 * Shown in place of the helper cards while there are none: how to find a compound.
 */
public class SearchInfoFragment extends Fragment {

    /**
     * The size travels in the arguments bundle, so a fragment the framework recreates gets the
     * same value; create it only through newInstance.
     */
    private static final String TEXT_SIZE = "textSize";

    public static SearchInfoFragment newInstance(float textSize) {
        SearchInfoFragment fragment = new SearchInfoFragment();
        Bundle args = new Bundle();
        args.putFloat(TEXT_SIZE, textSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView hint = new TextView(getActivity());
        hint.setText(R.string.search_info);
        hint.setGravity(Gravity.CENTER);
        // The stored value is read as raw pixels rather than sp, so callers pass a size that is
        // already scaled.
        hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, getArguments().getFloat(TEXT_SIZE));
        return hint;
    }
}
