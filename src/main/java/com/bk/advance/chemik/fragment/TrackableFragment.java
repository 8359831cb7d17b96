/*
 * Base class of the compound fragments; its onAttach only forwards to Fragment.
 */
package com.bk.advance.chemik.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class TrackableFragment extends Fragment{

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
