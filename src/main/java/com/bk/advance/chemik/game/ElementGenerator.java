/*
 * Chooses which element the player must find next, drawing ids from difficulty pools that widen as
 * the score grows. The constructor re-indexes the supplied elements by their own id.
 * getRandomElement then maps the score to a Level, gets the id table for that level from
 * prepareCache, and draws at random until the id differs from the one returned last time. It
 * stores that id in lastId for the next call.
 */
package com.bk.advance.chemik.game;

import android.util.SparseArray;

import com.bk.advance.chemik.app.model.ComponentElement;

import java.util.Random;

public class ElementGenerator {
    private Integer[] cache;
    private int currentCacheLengh;
    private int lastId;
    private SparseArray<ComponentElement> elementsById = new SparseArray<>();
    private Integer[] EASY = new Integer[]{1, 6, 8, 7, 16, 15, 20, 19, 11, 17, 12};
    private Integer[] MEDIUM = new Integer[]{2, 10, 18, 9, 35, 53, 3, 4, 13, 14, 24, 25, 26, 27, 28, 29, 30, 82, 84, 48, 5, 79, 47};
    private Integer[] HARD = new Integer[]{78, 80, 50, 34, 51, 56, 38, 37, 55, 88, 87, 86, 54, 36, 22, 23, 21, 31, 32, 33, 49, 52, 81, 83, 85, 46, 92};
    private Integer[] NIGHTMARE = new Integer[]{39, 40, 41, 42, 43, 44, 45, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 89, 90, 91, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118};

    /**
     * Only keys 0 to 179 of the given array are read, matching the grid's cell positions; any
     * element stored under a higher key is skipped.
     */
    public ElementGenerator(SparseArray<? extends ComponentElement> elements) {
        for (int i = 0; i < 180; i++) {
            ComponentElement element = elements.get(i);
            if (element != null) {
                elementsById.put(element.getId(), element);
            }
        }
    }

    public ComponentElement getRandomElement(long score) {
        Random random = new Random();
        final Level level = evaluateLevel(score);
        Integer[] table = prepareCache(level);
        int id;
        // Redraws while the id equals the previous pick, so the same element never comes up twice
        // in a row. lastId starts at 0, which no pool contains, so the first draw is always
        // accepted.
        do {
            id = table[random.nextInt(table.length)];
        } while (id == lastId);

        ComponentElement element = elementsById.get(id);
        // Every id in the pools must exist in elementsById; otherwise the draw fails with this
        // exception.
        if (element == null) {
            throw new IllegalStateException(String.format("Element %d is null!!", id));
        }
        lastId = id;
        return element;
    }

    /**
     * Levels are cumulative: Medium draws from EASY plus MEDIUM, Hard adds HARD, and Nightmare
     * adds all four pools, so easy ids stay possible at every score.
     */
    private Integer[] prepareCache(Level myLevel) {
        Integer[] result;
        switch (myLevel) {
            case Easy:
                result = EASY;
                break;
            case Medium:
                result = GameUtils.concatAll(EASY, MEDIUM);
                break;
            case Hard:
                result = GameUtils.concatAll(EASY, MEDIUM, HARD);
                break;
            case Nightmare:
                result = GameUtils.concatAll(EASY, MEDIUM, HARD, NIGHTMARE);
                break;
            // Only reached if Level gains a constant that has no case above.
            default:
                throw new IllegalArgumentException(String.format("Level %s not supported yet", myLevel.toString()));
        }
        return result;
    }

    /**
     * Upper bounds are exclusive: a score of 149 is Easy, 150 is Medium, 450 is Hard and 1000 or
     * more is Nightmare.
     */
    private Level evaluateLevel(long score) {
        Level level;
        if (score < 150) {
            level = Level.Easy;
        } else if (score < 450) {
            level = Level.Medium;
        } else if (score < 1000) {
            level = Level.Hard;
        } else {
            level = Level.Nightmare;
        }
        return level;
    }

    enum Level {
        Easy, Medium, Hard, Nightmare;
    }
}
