/*
 * Follows a search from the main screen and back. The search icon starts SearchActivity for a
 * result with request code 100. The test builds that activity from the captured intent, types
 * queries and waits for the list to fill page by page. It then clicks a compound and hands the
 * result intent back to the main screen with receiveResult.
 */
package com.bk.advance.chemik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.app.MenuState;
import com.bk.advance.chemik.app.model.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySearchTest {

    @Test
    public void searchFindsPageByPageAndTheTappedCompoundReturnsToTheFormulaBar() {
        MainScreen main = MainScreen.start();
        main.activity.findViewById(R.id.search_icon).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main.activity).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request.intent).setup().get();
        EditText text = (EditText) search.findViewById(R.id.search_activity_text);
        ListView list = (ListView) search.findViewById(R.id.search_activity_list);

        text.setText("O");
        // "O" fills a first page of ten rows. Selecting row 9, the last of them, makes the list
        // load the next ten, for 20.
        TestApp.waitFor(() -> list.getCount() == 10);
        assertEquals("Oxygen", ((Component) list.getItemAtPosition(0)).getName());
        list.setSelection(9);
        TestApp.waitFor(() -> list.getCount() == 20);

        text.setText("H2O");
        // H2O narrows the results below one page. Water's row is found by name because its
        // position in the list is not fixed.
        TestApp.waitFor(() -> list.getCount() > 0 && list.getCount() < 10);
        int water = 0;
        while (!"Water".equals(((Component) list.getItemAtPosition(water)).getName())) {
            water++;
        }
        shadowOf(list).performItemClick(water);
        // Clicking a row ends the search with RESULT_OK and a result intent, which is what the
        // main screen then receives.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        shadowOf(main.activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("H2O", main.formula());
        assertEquals(MenuState.COMPOUND, main.bar.getMenuState());
    }
}
