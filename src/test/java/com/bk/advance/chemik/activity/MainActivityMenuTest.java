/*
 * Checks the formula menu and the element card of the main screen. The formula menu changes with
 * what the bar holds: an element, a compound or an equation. Each item starts the matching tab
 * screen with the element, compound or equation as an extra, plus an "info" number for the tab to
 * open. An unbalanced equation starts no screen and shows a toast instead. A long press on a table
 * cell shows a card with the element's name, number and mass, whose buttons open the element
 * screen or close the card.
 */
package com.bk.advance.chemik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.Equation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {

    @Test
    public void formulaMenuOfEachStateOpensItsTabScreenAtTheChosenTab() {
        MainScreen main = MainScreen.start();
        MainActivity activity = main.activity;
        // While the bar is empty, the formula menu button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.formula_menu).getVisibility());

        main.tap("H");
        main.helper("Hydrogen");
        // For a single element the menu lists exactly the element_menu string array, in the same
        // order.
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.element_menu)),
                main.menuTitles(R.id.formula_menu));
        main.menu(R.id.formula_menu, activity.getString(R.string.element_menu_electronegativity));
        Intent element = MainScreen.started(activity, ElementTabActivity.class);
        assertEquals(1, ((ComponentElement) element.getSerializableExtra("element")).getId());
        // Hydrogen has id 1, and the electronegativity item asks for tab 1, the same index the
        // element tab test clicks to reach that page.
        assertEquals(1, element.getIntExtra("info", -1));

        // A long press on backspace clears the bar, so each new formula starts from empty.
        main.button(0).performLongClick();
        main.tap("C");
        main.tap("O");
        main.helper("Carbon dioxide");
        main.menu(R.id.formula_menu, activity.getString(R.string.compound_menu_numeric_ratio));
        Intent compound = MainScreen.started(activity, CompoundTabActivity.class);
        assertEquals("Carbon dioxide", ((ComponentComposite) compound.getSerializableExtra("COMPOUND")).getName());
        // The numeric-ratio item asks the compound screen for tab 5.
        assertEquals(5, compound.getIntExtra("info", -1));

        main.operation("+");
        main.tap("O");
        main.operation("\u279d");
        // CO2 + O2 has no known reaction, so the arrow leaves the equation unbalanced.
        TestApp.waitFor(() -> activity.getString(R.string.reaction_not_found).equals(MainScreen.toast()));
        assertEquals("CO2 + O2 \u279d", main.formula());
        main.menu(R.id.formula_menu, activity.getString(R.string.equation_menu_stechiometry));
        assertEquals(activity.getString(R.string.equation_not_balanced), MainScreen.toast());
        // The stoichiometry item is refused while the equation is unbalanced: a toast shows and no
        // screen starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        main.button(0).performLongClick();
        main.tap("H");
        main.helper("Hydrogen");
        main.operation("+");
        main.tap("O");
        main.operation("\u279d");
        main.waitForFormula("2H2 + O2 \u279d 2H2O");
        main.menu(R.id.formula_menu, activity.getString(R.string.equation_menu_stechiometry));
        Intent equation = MainScreen.started(activity, EquationtTabActivity.class);
        // The five items are three formulas, the "+" and the arrow. Info 2 is the stoichiometry
        // tab, the same index the equation tab test uses for that page.
        assertEquals(5, ((Equation) equation.getSerializableExtra("t")).getEquation().size());
        assertEquals(2, equation.getIntExtra("info", -1));
    }

    @Test
    public void longPressShowsTheElementCardWhoseMoreOpensTheElementScreen() {
        MainScreen main = MainScreen.start();
        View card = main.activity.findViewById(R.id.mendeleev_selected_element);
        main.longPress("Fe");
        assertTrue(card.isShown());
        assertEquals("Iron", text(card, R.id.element_selected_ui_element_name));
        assertEquals("Atomic number: 26", text(card, R.id.element_selected_ui_element_atomic));
        assertEquals("Atomic mass: 55.845", text(card, R.id.element_selected_ui_element_mass));

        card.findViewById(R.id.moreInfoButton).performClick();
        Intent element = MainScreen.started(main.activity, ElementTabActivity.class);
        // Iron's id equals its atomic number, 26, and the card's More button asks for tab 0.
        assertEquals(26, ((ComponentElement) element.getSerializableExtra("element")).getId());
        assertEquals(0, element.getIntExtra("info", -1));
        card.findViewById(R.id.close_info_button).performClick();
        assertFalse(card.isShown());
    }

    /**
     * Returns the text of the TextView with this id under parent. A wrong id fails the test with a
     * null or cast error.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
