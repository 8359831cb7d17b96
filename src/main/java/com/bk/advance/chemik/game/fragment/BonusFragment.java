package com.bk.advance.chemik.game.fragment;

import com.bk.advance.chemik.app.IsView;

/**
 * The strip above the board that shows points and bonuses as they are won.
 */
public interface BonusFragment extends IsView {

    void showScoreAnimation(int correctAnswerPoints);

    void showBonusAnimation(int quickAnwserBonus, int gameColor);

    void showBonusText(String string, int color);
}
