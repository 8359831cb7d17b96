package com.bk.advance.chemik.app;

import android.support.v4.app.Fragment;

/**
 * A view of the game shown as a fragment and driven by its presenter.
 */
public interface IsView {

    Fragment asFragment();

    void setPresenter(Presenter presenter);
}
