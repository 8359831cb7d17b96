/*
 * Element tile view type, adding no methods beyond IsView.
 */
package com.bk.advance.chemik.game.fragment;

import com.bk.advance.chemik.app.IsView;

public interface ElementFragment extends IsView {

}
