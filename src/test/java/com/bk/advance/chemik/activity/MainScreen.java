package com.bk.advance.chemik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.widget.SearchBar;
import com.bk.advance.chemik.widget.periodic.ElementPeriodicView;
import com.bk.advance.chemik.widget.periodic.ImagePeriodicView;
import com.bk.advance.chemik.widget.periodic.NewHelperView;
import com.bk.advance.chemik.widget.periodic.SingleLineView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The main screen as the app starts it, driven the way a user does. */
public final class MainScreen {

    public final MainActivity activity;
    public final SearchBar bar;

    private MainScreen(MainActivity activity) {
        this.activity = activity;
        this.bar = (SearchBar) activity.findViewById(R.id.search_bar);
    }

    public static MainScreen start() {
        LoadingActivity start = TestApp.start();
        start.findViewById(R.id.balance_reactions).performClick();
        return new MainScreen(TestApp.next(start, MainActivity.class));
    }

    /** Taps the element cell showing this symbol. */
    public void tap(String symbol) {
        shown(R.id.mendelieev_table, ElementPeriodicView.class, symbol).performClick();
        TestApp.waitFor(() -> true);
    }

    public void longPress(String symbol) {
        shown(R.id.mendelieev_table, ElementPeriodicView.class, symbol).performLongClick();
    }

    /** Taps the helper card with this name once the lookup has shown it. */
    public void helper(String name) {
        shown(R.id.helpers_view, NewHelperView.class, name).performClick();
    }

    /** Taps "+" or the arrow above the table. */
    public void operation(String symbol) {
        shown(R.id.helpers_view, SingleLineView.class, symbol).performClick();
    }

    /** The backspace, balance and game buttons, in the order they are added to the table. */
    public View button(int index) {
        List<View> buttons = new ArrayList<>();
        collect(activity.findViewById(R.id.mendelieev_table), v -> v instanceof ImagePeriodicView, buttons);
        return buttons.get(index);
    }

    /** The formula bar's text, or "" while the bar shows its hint. */
    public String formula() {
        View view = activity.findViewById(R.id.search_bar_element_search_edit_text);
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String html = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", "").replaceAll("\\s+", " ").trim();
    }

    public void waitForFormula(String text) {
        TestApp.waitFor(() -> formula().equals(text));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the popup of a bar button and taps the item with this title. */
    public void menu(int button, String title) {
        activity.findViewById(button).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getTitle().toString().equals(title)) {
                shadowOf(list).performItemClick(i);
                TestApp.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Titles of the items the popup of a bar button shows. */
    public List<String> menuTitles(int button) {
        activity.findViewById(button).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((MenuItem) list.getItemAtPosition(i)).getTitle().toString());
        }
        return titles;
    }

    /** The screen this one started last, which must be of the given type (if one is given). */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (type != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Waits for a shown view of this type under the parent that holds a text equal to text. */
    public View shown(int parent, Class<?> type, String text) {
        View[] found = new View[1];
        TestApp.waitFor(() -> (found[0] = TestApp.find(activity.findViewById(parent), v -> type.isInstance(v) && v.isShown()
                && TestApp.find(v, t -> t instanceof TextView && text.equals(((TextView) t).getText().toString())) != null)) != null);
        return found[0];
    }

    private static void collect(View view, Predicate<View> test, List<View> found) {
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }
}
