/*
 * Lazily creates one paused and one running state on first request and returns that same object on
 * every later call. Because GameState keeps score and streak in static fields, switching states
 * keeps both.
 */
package com.bk.advance.chemik.game.state;

public class GameStateFactory
{
    private static PausedGameState pausedInstance = null;
    private static RunningGameState runningInstance = null;

    public static GameState getPausedGameState()
    {
        if(pausedInstance == null)
        {
            pausedInstance = new PausedGameState();
        }

        return pausedInstance;
    }

    public static GameState getRunningGameState()
    {
        if(runningInstance == null)
        {
            runningInstance = new RunningGameState();
        }

        return runningInstance;
    }
}
