/*
 * Balances two equations on the main screen and checks the three tabs of the equation screen for
 * each: formula names, ionic form, and moles with masses. Each test builds its equation by tapping
 * elements and picking formulas or operators, then waits for the bar to report the equation
 * balanced. It then opens the screen from a formula-menu item and checks which page it starts on.
 * The page helper switches to a tab by index, saves a picture and reads the texts under one view,
 * so the tabs can be visited in any order.
 */
package com.bk.advance.chemik.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.app.MenuState;
import com.bk.advance.chemik.fragment.equation.EquationJonicFragment;
import com.bk.advance.chemik.fragment.equation.EquationMoleReagentsFragment;
import com.bk.advance.chemik.fragment.equation.EquationNamesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The equation tabs (names, ionic form, stoichiometry) of two equations balanced on the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {TabScreens.RealTabHost.class, TabScreens.RealTabSpec.class, TabScreens.BitmapSurfaceView.class})
public class EquationTabActivityTest {

    // The tests use index 0 for names, 1 for the ionic form and 2 for stoichiometry. The texts are
    // read only after the switch and the save, so they come from the page now in front.
    private static List<String> page(EquationtTabActivity tabs, int page, int id, String picture) throws Exception {
        TabScreens.show(tabs, page);
        TabScreens.save(tabs, picture);
        return TabScreens.texts(TabScreens.page(tabs).getView().findViewById(id));
    }

    // Picking the arrow starts balancing, and the result is not ready at once, so the helper waits
    // for the bar's balanced flag instead of checking it directly.
    private static void arrowAndBalance(MainActivity main) {
        TabScreens.pick(main, "\u279d");
        TestApp.waitFor(() -> TabScreens.bar(main).isEquationBalanced());
    }

    @Test
    public void hydrogenBurning() throws Exception {
        MainActivity main = TabScreens.main();
        TabScreens.tap(main, "H");
        TabScreens.pick(main, "H2");
        TabScreens.pick(main, "+");
        TabScreens.tap(main, "O");
        TabScreens.pick(main, "O2");
        arrowAndBalance(main);
        EquationtTabActivity tabs = TabScreens.menu(main, R.id.equation_stechiometry_menu, EquationtTabActivity.class);
        // The stoichiometry menu item opens the screen on the mole page, not on tab 0.
        assertEquals(EquationMoleReagentsFragment.class, TabScreens.page(tabs).getClass());

        // For 2H2 + O2 ➝ 2H2O each mass is moles times molar mass. That gives 2 × 2.016 ≈ 4.03 g
        // of hydrogen, 1 × 32.00 g of oxygen and 2 × 18.015 ≈ 36.03 g of water.
        assertEquals(Arrays.asList("H2: 2 mol, 4.03 g", "O2: 1 mol, 32.00 g", "H2O: 2 mol, 36.03 g"),
                page(tabs, 2, R.id.equation_mole_reagents_list, "equation_H2_O2_stoichiometry"));
        assertEquals(Arrays.asList("Hydrogen", "+", "Oxygen", "\u279d", "Water"),
                page(tabs, 0, R.id.equation_names_formula_names, "equation_H2_O2_names"));
        // Neither side dissociates: the ionic form keeps the three formulas.
        assertEquals(5, page(tabs, 1, R.id.equation_jonic_jones, "equation_H2_O2_ionic").size());
    }

    @Test
    public void neutralisation() throws Exception {
        MainActivity main = TabScreens.main();
        TabScreens.tap(main, "Na", "O", "H");
        // Three taps in a row build one compound, so the test waits for the compound menu state
        // before adding "+".
        TestApp.waitFor(() -> TabScreens.bar(main).getMenuState() == MenuState.COMPOUND);
        TabScreens.pick(main, "+");
        TabScreens.tap(main, "H", "O", "S");
        // After tapping H, O and S, the sulfuric acid formula is picked from the offered choices
        // rather than typed.
        TabScreens.pick(main, "H2SO4");
        arrowAndBalance(main);
        EquationtTabActivity tabs = TabScreens.menu(main, R.id.equation_jonic_menu, EquationtTabActivity.class);
        assertEquals(EquationJonicFragment.class, TabScreens.page(tabs).getClass());

        // The texts are joined with no separator, so coefficients, formulas and charges run
        // together exactly as the view lays them out. NaOH, H2SO4 and Na2SO4 appear as ions, and
        // water stays whole.
        assertEquals("2Na++2OH-+2H++SO42-\u279d2Na++SO42-+2H\u00a02O",
                String.join("", page(tabs, 1, R.id.equation_jonic_jones, "equation_neutralisation_ionic")));
        assertEquals(Arrays.asList("Sodium hydroxide", "+", "Sulfuric acid", "\u279d", "Sodium sulfate", "+", "Water"),
                page(tabs, 0, R.id.equation_names_formula_names, "equation_neutralisation_names"));
        // The balanced equation is 2NaOH + H2SO4 ➝ Na2SO4 + 2H2O. This gives 2 × 39.997 ≈ 79.99 g
        // of NaOH, 98.07 g of acid, 142.04 g of salt and 2 × 18.015 ≈ 36.03 g of water.
        assertEquals(Arrays.asList("NaOH: 2 mol, 79.99 g", "H2SO4: 1 mol, 98.07 g", "Na2SO4: 1 mol, 142.04 g", "H2O: 2 mol, 36.03 g"),
                page(tabs, 2, R.id.equation_mole_reagents_list, "equation_neutralisation_stoichiometry"));
    }
}
