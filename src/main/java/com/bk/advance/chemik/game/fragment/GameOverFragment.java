package com.bk.advance.chemik.game.fragment;

import com.bk.advance.chemik.app.IsView;

/**
 * The controls shown when a game ends.
 */
public interface GameOverFragment extends IsView {
}
