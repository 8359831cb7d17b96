/*
 * Checks the launch screen once TestApp.start returns: the progress bar stands at 100 and the
 * action panel shows its three buttons.
 */
package com.bk.advance.chemik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void launcherStartsTheStartScreenWithItsButtonsOnceTheDatabaseIsCopied() {
        LoadingActivity activity = TestApp.start();
        View panel = activity.findViewById(R.id.action_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        // isShown is true only when the view and every one of its parents are visible, so this
        // proves each button can actually be seen.
        for (int id : new int[] {R.id.play_game, R.id.balance_reactions, R.id.contribute}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }
}
