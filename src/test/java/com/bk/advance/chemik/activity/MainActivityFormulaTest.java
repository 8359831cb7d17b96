/*
 * Exercises the formula bar of the main screen through MainScreen: tapping elements, picking
 * helper cards and operators, and reading the bar's text. The tests build equations, balance them
 * with the arrow or the balance button, and check the toast that reports success or the reason for
 * failure. They also undo with backspace and pick a compound from the More dialog of helper cards.
 */
package com.bk.advance.chemik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.app.MenuState;
import com.bk.advance.chemik.widget.periodic.NewHelperView;
import com.bk.advance.chemik.widget.periodic.SingleLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityFormulaTest {

    @Test
    public void tappedElementsPlusAndTheArrowGiveTheBalancedEquationThatBackspaceUndoes() {
        MainScreen main = MainScreen.start();
        main.tap("H");
        main.helper("Hydrogen");
        // Picking the Hydrogen card puts the molecule H2 in the bar, and the text appears only
        // after a delay, hence the wait.
        main.waitForFormula("H2");
        main.operation("+");
        main.tap("O");
        main.waitForFormula("H2 + O2");
        main.operation("\u279d");
        // The arrow closes the left side and triggers balancing, which adds the product H2O and
        // the coefficients 2, 1, 2.
        main.waitForFormula("2H2 + O2 \u279d 2H2O");
        assertEquals(main.activity.getString(R.string.balance_succeed), MainScreen.toast());
        assertTrue(main.bar.isEquationBalanced());

        // Button 0 is backspace. One click removes the last symbol, so the product H2O becomes H2,
        // the coefficients go, and the equation is no longer balanced.
        main.button(0).performClick();
        assertEquals("H2 + O2 \u279d H2", main.formula());
        assertFalse(main.bar.isEquationBalanced());
        // A long press clears the whole bar, after which it shows its example hint and leaves
        // every menu state.
        main.button(0).performLongClick();
        assertEquals("", main.formula());
        assertTrue(((TextView) main.activity.findViewById(R.id.search_bar_hint)).getText().toString()
                .startsWith(main.activity.getString(R.string.example, "")));
        assertEquals(MenuState.NONE, main.bar.getMenuState());
    }

    @Test
    public void balanceButtonSaysWhyNotUntilTheProductsAreThereThenBalances() {
        MainScreen main = MainScreen.start();
        // Button 1 is the balance button. It is clicked at several stages to get a different reply
        // each time.
        View balance = main.button(1);
        main.tap("Zn");
        main.helper("Zinc");
        balance.performClick();
        // With only one element in the bar, balancing fails with the no-result toast.
        assertEquals(main.activity.getString(R.string.balance_no_result_symbol), MainScreen.toast());
        main.operation("+");
        main.tap("O");
        main.operation("\u279d");
        // No known reaction is found for Zn + O2, so the bar keeps the arrow with nothing after
        // it.
        TestApp.waitFor(() -> main.activity.getString(R.string.reaction_not_found).equals(MainScreen.toast()));
        assertEquals("Zn + O2 \u279d", main.formula());
        balance.performClick();
        // Now that the arrow is there, balance reports the missing products instead of the earlier
        // reason.
        assertEquals(main.activity.getString(R.string.balance_no_products), MainScreen.toast());

        main.tap("Zn");
        main.tap("O");
        main.helper("Zinc oxide");
        balance.performClick();
        // Once ZnO is on the right, balancing yields 2Zn + O2 ➝ 2ZnO, with two Zn and two O on
        // each side.
        assertEquals("2Zn + O2 \u279d 2ZnO", main.formula());
        assertEquals(main.activity.getString(R.string.balance_succeed), MainScreen.toast());
    }

    @Test
    public void twoHelperCardsShowAndTheMoreDialogListsEveryCompound() {
        MainScreen main = MainScreen.start();
        main.tap("C");
        main.tap("O");
        // Tapping C then O offers both carbon oxides as helper cards.
        main.shown(R.id.helpers_view, NewHelperView.class, "Carbon monoxide");
        main.shown(R.id.helpers_view, NewHelperView.class, "Carbon dioxide");
        View more = (View) main.shown(R.id.helpers_view, SingleLineView.class, "More").getParent();
        // The More row carries a count, and 3 matches the three items the dialog lists below.
        assertNotNull(TestApp.find(more, v -> v instanceof TextView && "3".equals(((TextView) v).getText().toString())));
        more.performClick();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView)
                TestApp.find(dialog.getWindow().getDecorView(), v -> v instanceof android.support.v7.widget.RecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows are laid out after the adapter already reports its count, so the test waits for a
        // child before clicking the first row.
        TestApp.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Choosing a row closes the dialog and sets the bar to that compound, CO here, in the
        // compound menu state.
        assertFalse(dialog.isShowing());
        assertEquals("CO", main.formula());
        assertEquals(MenuState.COMPOUND, main.bar.getMenuState());
        // "+" empties the helpers, and the More button with them.
        main.operation("+");
        main.waitForFormula("CO +");
        // The view was found before the "+", so this checks that the same More row has left the
        // screen.
        assertFalse(more.isShown());
    }
}
