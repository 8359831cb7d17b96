/*
 * Switches the app language through the main screen's settings menu and checks the result both on
 * the periodic table screen and on an element's own screen. choose() opens the language dialog,
 * clicks the named entry, and returns the MainActivity started in place of the old one. showIron()
 * long-presses iron's cell and opens its element screen from the card. The test goes to Polish,
 * checks the stored choice and the Polish texts, then switches back to English.
 */
package com.bk.advance.chemik.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.activity.ElementTabActivity;
import com.bk.advance.chemik.activity.LoadingActivity;
import com.bk.advance.chemik.activity.MainActivity;
import com.bk.advance.chemik.widget.periodic.ElementPeriodicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilTest {

    @Test
    public void choosingPolishStoresItAndRestartsTheScreensInPolishAndEnglishBringsEnglishBack() {
        LoadingActivity start = TestApp.start();
        start.findViewById(R.id.balance_reactions).performClick();
        MainActivity main = choose(TestApp.next(start, MainActivity.class), "Polski");
        assertEquals(LanguageUtil.POLISH, LanguageUtil.getSelectedLanguage(main));
        assertEquals("Szukaj", text(main, R.id.search_icon));
        ElementTabActivity element = showIron(main);
        assertEquals("Żelazo", text(main, R.id.element_selected_ui_element_name));
        assertEquals("Liczba atomowa: 26", text(main, R.id.element_selected_ui_element_atomic));
        assertEquals("żelazo", text(element, R.id.element_info_element_name));
        // getString on the element screen shows that its resources, not only its views, now
        // resolve to Polish.
        assertEquals("Stan skupienia", element.getString(R.string.tabs_state));

        // main is reassigned because choosing a language starts a new MainActivity, and the old
        // one is not used afterwards.
        main = choose(main, "English");
        assertEquals(LanguageUtil.ENGLISH, LanguageUtil.getSelectedLanguage(main));
        element = showIron(main);
        assertEquals("Iron", text(main, R.id.element_selected_ui_element_name));
        assertEquals("iron", text(element, R.id.element_info_element_name));
    }

    /** Settings -> language -> the named entry; returns the main screen started again. */
    private static MainActivity choose(MainActivity main, String language) {
        TestApp.waitFor(() -> true);
        main.onMenuItemClick(new RoboMenuItem(R.id.settings_menu_language));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestApp.waitFor(() -> true);
        ArrayList<View> found = new ArrayList<>();
        dialog.getRecyclerView().findViewsWithText(found, language, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        MainActivity restarted = TestApp.next(main, MainActivity.class);
        TestApp.waitFor(() -> true);
        return restarted;
    }

    /** Long-presses Fe for its card, then opens its element screen from the card. */
    private static ElementTabActivity showIron(MainActivity main) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the views with the text Fe, then climbs to the ElementPeriodicView holding that
        // text, which takes the long press.
        main.findViewById(R.id.mendelieev_table).findViewsWithText(found, "Fe", View.FIND_VIEWS_WITH_TEXT);
        View cell = found.get(0);
        while (!(cell instanceof ElementPeriodicView)) {
            cell = (View) cell.getParent();
        }
        cell.performLongClick();
        // The long press shows the element card in MainActivity, and its more-info button opens
        // ElementTabActivity.
        main.findViewById(R.id.moreInfoButton).performClick();
        ElementTabActivity element = TestApp.next(main, ElementTabActivity.class);
        // The element screen's name view appears later, so the test waits for it before reading
        // texts.
        TestApp.waitFor(() -> element.findViewById(R.id.element_info_element_name) != null);
        return element;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
