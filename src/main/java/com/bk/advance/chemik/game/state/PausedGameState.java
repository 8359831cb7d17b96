/*
 * Paused state: reports the game as stopped and the grid as not clickable.
 */
package com.bk.advance.chemik.game.state;

public class PausedGameState extends GameState
{
    @Override
    public boolean isGridClickable() {
        return false;
    }

    @Override
    public boolean isGameRunning() {
        return false;
    }
}
