package com.bk.advance.chemik.game.fragment;

import com.bk.advance.chemik.app.IsView;

/**
 * The controls shown before a game starts.
 */
public interface MainMenuFragment extends IsView {
}
