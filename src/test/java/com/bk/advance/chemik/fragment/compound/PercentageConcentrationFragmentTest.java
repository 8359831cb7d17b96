/*
 * Opens the percentage concentration tab for H2SO4 the same way as the molar one and fills it
 * through TabScreens.calculate. Each call picks the unknown among substance mass, solution mass
 * and concentration, fills the rest and returns the last formula line or the latest toast. Mass
 * units are set by spinner position and persist across calls, so each expected result depends on
 * the units the earlier lines left selected.
 */
package com.bk.advance.chemik.fragment.compound;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.activity.CompoundTabActivity;
import com.bk.advance.chemik.activity.TabScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The percentage concentration tab of H2SO4: each unknown, the mass units, the messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {TabScreens.RealTabHost.class, TabScreens.RealTabSpec.class, TabScreens.BitmapSurfaceView.class})
public class PercentageConcentrationFragmentTest {

    // Shared by all calls within a test, so field text and unit choices carry over.
    private View page;

    @Before
    public void open() {
        CompoundTabActivity tabs = TabScreens.menu(TabScreens.sulfuricAcid(),
                R.id.compound_menu_percentage_concentration, CompoundTabActivity.class);
        page = TabScreens.page(tabs).getView();
    }

    /** Picks the unknown, fills substance mass, solution mass and concentration (null: left as is), calculates. */
    private String count(int mode, String substance, String solution, String concentration) {
        // The field ids follow the argument order; a null argument keeps the field's current text.
        return TabScreens.calculate(page, mode, new int[]{R.id.compound_percentage_substance_mass, R.id.compound_percentage_solution_mass, R.id.compound_percentage_concentration},
                new String[]{substance, solution, concentration}, R.id.compound_percentage_count_button, R.id.compound_percentage_formula_container);
    }

    // Selects by position only; the asserts show substance mass positions 0 as g and 1 as mg, and
    // solution mass position 2 as kg.
    private void unit(int spinner, int position) {
        ((Spinner) page.findViewById(spinner)).setSelection(position);
    }

    @Test
    public void eachUnknownInTheChosenUnits() {
        // The solution spinner is untouched here, and the 25 % shows it reads grams: 0.5 g in 2 g.
        unit(R.id.compound_percentage_substance_mass_unit, 1);
        // 500 mg in 2 g.
        assertEquals("Cp = 25%", count(R.id.compound_percentage_substance_conentration_mode, "500", "2", null));
        // The solution mass is now in kg while the substance mass is still in mg, so ms is printed
        // in mg.
        unit(R.id.compound_percentage_solution_mass_unit, 2);
        // 5 % of 2 kg is 100 g, that is 100000 mg.
        assertEquals("ms = 100000mg", count(R.id.compound_percentage_substance_mass_mode, null, "2", "5"));
        // The substance mass is back in g while the solution stays in kg, so mr prints in kg and
        // the last call reads 0.5 as kg.
        unit(R.id.compound_percentage_substance_mass_unit, 0);
        // 10 g at 4 % make 250 g of solution, that is 0.25 kg.
        assertEquals("mr = 0.25kg", count(R.id.compound_percentage_solution_mass_mode, "10", null, "4"));
        // Decimals: 5 g at 2.5 % make 200 g of solution; 5 g in 0.5 kg is 1 %.
        assertEquals("mr = 0.2kg", count(R.id.compound_percentage_solution_mass_mode, "5", null, "2.5"));
        // 5 g in 0.5 kg, that is 5 g in 500 g, gives 1 %.
        assertEquals("Cp = 1%", count(R.id.compound_percentage_substance_conentration_mode, "5", "0.5", null));
    }

    @Test
    public void missingOrZeroValuesAreReported() {
        assertEquals("Enter the concentration", count(R.id.compound_percentage_substance_mass_mode, null, "2", ""));
        assertEquals("Enter the concentration", count(R.id.compound_percentage_solution_mass_mode, "10", null, ""));
        // The solution mass here is the substance mass divided by the percentage, so a zero
        // concentration is reported rather than computed.
        assertEquals("The concentration cannot be zero", count(R.id.compound_percentage_solution_mass_mode, "10", null, "0"));
        // An empty substance mass is reported even though the concentration given is valid.
        assertEquals("Enter the mass of the substance", count(R.id.compound_percentage_solution_mass_mode, "", null, "4"));
    }
}
