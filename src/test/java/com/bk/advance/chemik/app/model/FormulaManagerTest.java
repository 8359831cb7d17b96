/*
 * Drives the main screen's formula bar in Robolectric, starting from the start screen. Each test
 * taps periodic-table cells, picks helper suggestions and operation buttons, and reads the
 * equation back from the search bar. The private helpers walk the view tree with a recursive find,
 * and formula() turns the bar's equation list into text such as "2H2 + O2 ➝ 2H2O". operation() and
 * balance() reset the recorded toasts before clicking, so expectToast can only match a message
 * raised by that click. A fresh main screen is opened before each test, so no test depends on
 * another.
 */
package com.bk.advance.chemik.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.activity.LoadingActivity;
import com.bk.advance.chemik.activity.MainActivity;
import com.bk.advance.chemik.activity.SearchActivity;
import com.bk.advance.chemik.db.ChemikServiceImpl;
import com.bk.advance.chemik.widget.SearchBar;
import com.bk.advance.chemik.widget.periodic.ElementPeriodicView;
import com.bk.advance.chemik.widget.periodic.ImagePeriodicView;
import com.bk.advance.chemik.widget.periodic.NewHelperView;
import com.bk.advance.chemik.widget.periodic.SingleLineView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The formula bar of the main screen: element taps, helpers, + and arrow, products, balancing. */
@RunWith(RobolectricTestRunner.class)
public class FormulaManagerTest {

    /**
     * Set by openMainScreen before each test and read by every helper below.
     */
    private MainActivity main;

    @Before
    public void openMainScreen() {
        LoadingActivity start = TestApp.start();
        // The balance-reactions button of the start screen starts MainActivity, which TestApp.next
        // returns.
        start.findViewById(R.id.balance_reactions).performClick();
        main = TestApp.next(start, MainActivity.class);
    }

    @Test
    public void tappingHThenOSuggestsWaterAndItsHelperPutsH2OInTheBar() {
        // tap only clicks cells; the helpers appear asynchronously, hence the wait that follows.
        tap("H");
        tap("O");
        List<String> names = new ArrayList<>();
        // helpers(names) refills the same list on each poll, so once the wait ends names holds the
        // last, non-empty set of shown helpers that the next line checks.
        TestApp.waitFor(() -> !helpers(names).isEmpty());
        assertEquals("[Hydrogen peroxide, Water]", names.toString());
        pick("Water");
        assertEquals("H2O", formula());
        // The first equation item is the picked Component; 361 is the id the database test also
        // finds when searching "water".
        assertEquals(361, ((Component) equation().get(0)).getComponentId());
    }

    @Test
    public void theArrowAddsTheOneKnownProductAndBalances() {
        enter("H", "Hydrogen");
        operation("+");
        enter("O", "Oxygen");
        operation("\u279d");
        expectToast(R.string.balance_succeed);
        assertEquals("2H2 + O2 \u279d 2H2O", formula());

        // A reversible reaction turns the arrow into a double one.
        clear();
        enter("N", "Nitrogen");
        operation("+");
        enter("H", "Hydrogen");
        operation("\u279d");
        expectToast(R.string.balance_succeed);
        assertEquals("N2 + 3H2 \u21c6 2NH3", formula());
    }

    @Test
    public void aReactionUnknownToTheDatabaseIsBalancedByHand() {
        enter("KMnO", "Potassium permanganate");
        operation("+");
        enter("HCl", "Hydrochloric acid");
        operation("\u279d");
        // With no known reaction the arrow stays in the bar, and the products are then entered by
        // hand after it.
        expectToast(R.string.reaction_not_found);
        enter("KCl", "Potassium chloride");
        operation("+");
        enter("MnCl", "Manganese(II) chloride");
        operation("+");
        enter("HO", "Water");
        operation("+");
        enter("Cl", "Chlorine");
        // The scale button, not the arrow, balances the sides entered by hand.
        balance();
        expectToast(R.string.balance_succeed);
        assertEquals("2KMnO4 + 16HCl \u279d 2KCl + 2MnCl2 + 8H2O + 5Cl2", formula());
    }

    @Test
    public void anIonicEquationBalancesChargeToo() {
        enter("Zn", "Zinc");
        operation("+");
        // A lone metal and + grey out the metals, so Cu2+ comes from the search screen.
        main.findViewById(R.id.search_icon).performClick();
        // The search screen is not run; its intent is checked here and answered directly further
        // down.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        Component copperIon = null;
        // Keeps the helper for "Cu" whose charge is 2; if several match, the last wins, and if
        // none does, copperIon stays null.
        for (Component c : ChemikServiceImpl.getInstance(main).findHelpers("Cu", 0)) {
            if (c.getElectricCharge() == 2) copperIon = c;
        }
        // Feeds the component back as SearchActivity's result under the "selectedComponent" extra.
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("selectedComponent", copperIon));
        operation("\u279d");
        expectToast(R.string.balance_succeed);
        assertEquals("Zn + Cu2+ \u279d Zn2+ + Cu", formula());
    }

    @Test
    public void severalProductSetsAreOfferedInADialog() {
        enter("C", "Carbon");
        operation("+");
        enter("O", "Oxygen");
        operation("\u279d");
        // The product dialog shows asynchronously; productList() returns null until then.
        TestApp.waitFor(() -> productList() != null);
        RecyclerView list = productList();
        assertEquals(2, list.getAdapter().getItemCount());
        // Product set 5 is CO2, set 6 CO.
        String chosen = list.getAdapter().getItemId(1) == 6 ? "2C + O2 \u279d 2CO" : "C + O2 \u279d CO2";
        // getChildAt(1) returns a view only because productList() laid the list out.
        list.getChildAt(1).performClick();
        expectToast(R.string.balance_succeed);
        assertEquals(chosen, formula());
    }

    @Test
    public void eachFaultOfTheFormulaHasItsOwnMessage() {
        enter("H", "Hydrogen");
        operation("+");
        enter("O", "Oxygen");
        balance();
        // Balancing with no arrow in the bar gives this message.
        expectToast(R.string.balance_no_result_symbol);

        clear();
        enter("H", "Hydrogen");
        operation("\u279d");
        expectToast(R.string.reaction_not_found);
        enter("H", "Hydrogen");
        balance();
        // With one component on each side of the arrow, balancing reports the missing plus
        // instead.
        expectToast(R.string.balance_no_plus_symbol);

        clear();
        enter("Fe", "Iron");
        operation("+");
        enter("HO", "Water");
        operation("\u279d");
        expectToast(R.string.reaction_not_found);
        enter("FeCl", "Iron(II) chloride");
        balance();
        // Fe and H2O on the left against FeCl2 on the right do not share the same elements, which
        // gets its own message.
        expectToast(R.string.balance_different_elements);
    }

    // --- driving the screen ---

    /** The list of the product choice dialog, laid out, or null while none is shown. */
    private static RecyclerView productList() {
        // Skips dialogs that are no longer showing and returns the first RecyclerView of the first
        // open dialog that has one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View root = dialog.getWindow().getDecorView();
            List<RecyclerView> lists = find(root, RecyclerView.class);
            if (dialog.isShowing() && !lists.isEmpty()) {
                // The width is fixed at 1000 and the height is at most 1000. A RecyclerView
                // creates its item views only during layout, so without this step getChildAt would
                // return null.
                root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, 1000, root.getMeasuredHeight());
                return lists.get(0);
            }
        }
        return null;
    }

    /** Taps the elements of a formula ("KMnO" = K, Mn, O) and picks the named helper. */
    private void enter(String symbols, String helper) {
        // The lookahead split cuts before each capital letter, so "KMnO" gives K, Mn, O and "HO"
        // gives H, O. Each symbol is tapped once, and subscripts come from the picked helper, not
        // from the taps.
        for (String symbol : symbols.split("(?=[A-Z])")) {
            tap(symbol);
        }
        // Polls until the named helper is among the shown ones; a helper that never shows keeps
        // this waiting.
        TestApp.waitFor(() -> helpers(new ArrayList<>()).contains(helper));
        pick(helper);
    }

    private void tap(String symbol) {
        // Takes the first cell with a text view reading exactly the symbol, so "H" never matches
        // "He" or "Hg".
        for (ElementPeriodicView cell : find(main.findViewById(R.id.mendelieev_table), ElementPeriodicView.class)) {
            if (hasText(cell, symbol)) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no cell " + symbol);
    }

    private List<String> helpers(List<String> names) {
        // Cleared first, so a list reused across polls holds only the current helpers.
        names.clear();
        for (NewHelperView view : find(main.findViewById(R.id.helpers_view), NewHelperView.class)) {
            // Hidden helper views stay in the tree, hence the isShown filter.
            if (view.isShown()) names.add(view.getComponent().getName());
        }
        return names;
    }

    private void pick(String name) {
        for (NewHelperView view : find(main.findViewById(R.id.helpers_view), NewHelperView.class)) {
            // An exact name match is required, and only the first match is clicked.
            if (view.isShown() && view.getComponent().getName().equals(name)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no helper " + name);
    }

    private void operation(String symbol) {
        for (SingleLineView view : find(main.findViewById(R.id.helpers_view), SingleLineView.class)) {
            if (view.isShown() && hasText(view, symbol)) {
                // Without this reset, a toast with the same text from an earlier step would
                // satisfy expectToast at once.
                ShadowToast.reset();
                view.performClick();
                return;
            }
        }
        throw new AssertionError("operation not offered: " + symbol);
    }

    private void balance() {
        for (ImagePeriodicView view : find(main.findViewById(R.id.mendelieev_table), ImagePeriodicView.class)) {
            ImageView image = find(view, ImageView.class).get(0);
            // The balance button is the table image cell whose drawable the Robolectric shadow
            // reports as created from scale_not_equal.
            if (shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.scale_not_equal) {
                ShadowToast.reset();
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no balance button");
    }

    private void clear() {
        for (ImagePeriodicView view : find(main.findViewById(R.id.mendelieev_table), ImagePeriodicView.class)) {
            ImageView image = find(view, ImageView.class).get(0);
            if (shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.ico_back) {
                // Every cell showing ico_back gets a long click, and the equation must be empty
                // afterwards or the assert fails.
                view.performLongClick();
            }
        }
        assertTrue(equation().isEmpty());
    }

    private void expectToast(int message) {
        String text = main.getString(message);
        // The expected text comes from main.getString, so it follows the test locale, and the wait
        // ends only on an exact match.
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<Object> equation() {
        return ((SearchBar) main.findViewById(R.id.search_bar)).getEquation().getEquation();
    }

    /** The bar as text: coefficients, formulas, ion charges and operations. */
    private String formula() {
        // For each component, the quantity is printed only when above 1, then the formula, then
        // the charge size and sign. For example, quantity 2, "H2", charge 0 gives "2H2", and
        // quantity 1, "Cu", charge 2 gives "Cu2+". Operations get a space on each side.
        StringBuilder text = new StringBuilder();
        for (Object item : equation()) {
            if (item instanceof Component) {
                Component c = (Component) item;
                int charge = c.getElectricCharge();
                text.append(c.getQuantity() > 1 ? c.getQuantity() : "").append(c.printSimplified())
                        .append(charge == 0 ? "" : Math.abs(charge) + (charge > 0 ? "+" : "-"));
            } else {
                text.append(' ').append(((OperationElement) item).getOperation().getSymbol()).append(' ');
            }
        }
        return text.toString();
    }

    private static boolean hasText(View view, String text) {
        for (TextView t : find(view, TextView.class)) {
            if (text.contentEquals(t.getText())) return true;
        }
        return false;
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order walk: each node comes before its children, and children come in index order,
        // so results follow layout order.
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
