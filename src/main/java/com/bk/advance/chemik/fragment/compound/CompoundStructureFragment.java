/*
 * Hosts a CompoundStructurePanel for the compound inside a white, full-size LinearLayout.
 * onCreateView builds the panel but returns the root empty. onResume clears the root and attaches
 * the panel, so the panel is added afresh on each resume.
 */
package com.bk.advance.chemik.fragment.compound;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bk.advance.chemik.activity.app.structure.CompoundStructurePanel;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.fragment.TrackableFragment;

public class CompoundStructureFragment extends TrackableFragment {

    private CompoundStructurePanel cPanel;
    private ComponentComposite compound;

    private LinearLayout rootLayout;

    public static Fragment newInstance(ComponentComposite compound) {
        Fragment fragment = new CompoundStructureFragment();

        Bundle args = new Bundle();
        args.putSerializable("name", compound);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootLayout = new LinearLayout(getActivity());
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.WHITE);

        if (getArguments() != null) {
            compound = (ComponentComposite) getArguments().getSerializable("name");
        }

        cPanel = new CompoundStructurePanel(getActivity(), compound);

        cPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Puts the panel's surface above the window and makes it transparent, so pixels it leaves
        // undrawn show the white root.
        cPanel.setZOrderOnTop(true);
        cPanel.getHolder().setFormat(PixelFormat.TRANSPARENT);

        // Keeps this fragment instance and its fields across activity re-creation such as
        // rotation.
        setRetainInstance(true);

        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Removing first avoids adding the panel twice, which fails because a view can have only
        // one parent.
        rootLayout.removeAllViews();
        rootLayout.addView(cPanel);
    }
}
