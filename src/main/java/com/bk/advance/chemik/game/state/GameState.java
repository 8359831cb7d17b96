/*
 * Keeps the score and the quick-answer streak, while subclasses decide only whether the game runs
 * and whether the grid takes clicks. score and quickRow are static, so every GameState instance,
 * paused or running, reads and changes the same values. currentElement belongs to each instance.
 */
package com.bk.advance.chemik.game.state;

import com.bk.advance.chemik.app.model.ComponentElement;

public abstract class GameState
{
    public static final int CORRECT_ANSWER_POINTS = 10;
    public static final int QUICK_ANSWER_POINTS = 30;
    public static final int QUICK_ANSWER_ROW_POINTS = 100;
    /**
     * isInRowBonusAvailiable turns true after the third incrementInRowBonusCount call since the
     * last reset.
     */
    private static final int ROW_TO_BONUS = 3;
    private static long score = 0;
    private static int quickRow = 0;
    private ComponentElement currentElement;

    public long getScore() { return score; }

    public void setScore(int score) { GameState.score = score; }

    public ComponentElement getCurrentElement() { return currentElement; }

    public void setCurrentElement(ComponentElement currentElement) { this.currentElement = currentElement; }

    /**
     * A correct answer followed by a quick bonus adds 10 + 30 = 40 points.
     */
    public void correctAnwserSelected() { score += CORRECT_ANSWER_POINTS; }

    public void bonusEarned() { score += QUICK_ANSWER_POINTS; }

    /**
     * The streak is cleared as well, so a new game starts at 0 points with no progress toward the
     * in-row bonus.
     */
    public void resetScore()
    {
        score = 0;
        resetInRowBonus();
    }

    public int getCorrectAnswerPoints() { return CORRECT_ANSWER_POINTS; }

    public int getQuickAnwserBonus() { return QUICK_ANSWER_POINTS; }

    public int getInRowBonus() { return QUICK_ANSWER_ROW_POINTS; }

    public abstract boolean isGameRunning();

    public abstract boolean isGridClickable();

    /**
     * Adds 100 points but leaves quickRow unchanged; resetting the streak is the caller's job.
     */
    public void inRowBonusEarned()
    {
        score += QUICK_ANSWER_ROW_POINTS;
    }

    public boolean isInRowBonusAvailiable()
    {
        return quickRow >= ROW_TO_BONUS;
    }

    public void incrementInRowBonusCount()
    {
        quickRow++;
    }

    public void resetInRowBonus()
    {
        quickRow = 0;
    }
}
