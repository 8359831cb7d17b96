/*
 * Checks the element generator built from the app's element list. At score 149, each pick must
 * come from a fixed set of eleven ids and must differ from the pick before it. At score 1000,
 * enough picks must reach all 118 ids.
 */
package com.bk.advance.chemik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bk.advance.chemik.util.ElementsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ElementGeneratorTest {

    @Test
    public void thePoolGrowsWithTheScoreToEveryElementAndNeverAsksTheSameTwiceInARow() {
        ElementGenerator generator = new ElementGenerator(new ElementsHelper(RuntimeEnvironment.getApplication()).getElements());
        // These are the only ids allowed at score 149. The generator's own thresholds are not
        // repeated here, so this list pins them.
        List<Integer> easy = Arrays.asList(1, 6, 8, 7, 16, 15, 20, 19, 11, 17, 12);
        int last = 0;
        for (int i = 0; i < 200; i++) {
            int id = generator.getRandomElement(149).getId();
            assertTrue(String.valueOf(id), easy.contains(id));
            assertNotEquals(last, id);
            last = id;
        }
        Set<Integer> asked = new HashSet<>();
        for (int i = 0; i < 3000; i++) {
            asked.add(generator.getRandomElement(1000).getId());
        }
        // asked keeps each id once, so 3000 draws must hit every one of the 118 ids at least once.
        assertEquals(118, asked.size());
    }
}
