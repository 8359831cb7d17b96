/*
 * Drives the app from the main screen into the element tab screen for oxygen and checks each of
 * its three tab pages. The test taps O on the periodic table, opens the atomic-information item of
 * the formula menu and waits until the tab pager has an adapter. It then checks the values on the
 * page it opened on, and clicks tab titles to reach the electronegativity and basic-info pages.
 * Each page is also saved as a picture named after the element and the tab.
 */
package com.bk.advance.chemik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.fragment.element.ElementAtomicInformation;
import com.bk.advance.chemik.fragment.element.ElementElectronegativityFragment;
import com.bk.advance.chemik.fragment.element.ElementInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric draw views for real, which the saved pictures depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {TabScreens.RealTabHost.class, TabScreens.RealTabSpec.class, TabScreens.BitmapSurfaceView.class})
public class ElementTabActivityTest {

    @Test
    public void oxygenMenuOpensItsTabsOnTheChosenOne() throws Exception {
        MainActivity main = TabScreens.main();
        TabScreens.tap(main, "O");
        ElementTabActivity tabs = TabScreens.menu(main, R.id.element_atomic_information, ElementTabActivity.class);
        // The page lookups below need the pager's adapter, which may not be set yet when the
        // activity is returned, so the test blocks here until it is.
        TestApp.waitFor(() -> ((ViewPager) tabs.findViewById(R.id.compound_tabs_viewpager)).getAdapter() != null);
        assertEquals("oxygen", tabs.getSupportActionBar().getTitle().toString().toLowerCase());

        // The menu item chosen decides the starting page: the atomic-information item opens on
        // that tab rather than on tab 0.
        assertTrue(TabScreens.page(tabs) instanceof ElementAtomicInformation);
        View atom = TabScreens.page(tabs).getView();
        assertEquals("8", TabScreens.text(atom, R.id.atom_info_element_protons));
        assertEquals("8", TabScreens.text(atom, R.id.atom_info_element_electrons));
        // Oxygen's 8 electrons sit in two shells, 2 and 6, which gives the 6 valence electrons
        // here and the 2 shells checked next.
        assertEquals("6", TabScreens.text(atom, R.id.atom_info_element_valence_electrons));
        assertEquals("2", TabScreens.text(atom, R.id.atom_info_element_valence_shels));
        TabScreens.save(tabs, "element_O_atomic_information");

        // A tap on a tab title turns the pager to its page.
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        // An always-true wait right after a click, the same pattern MainScreen.tap uses, gives the
        // page switch started by the click a turn to settle before the page is read.
        TestApp.waitFor(() -> true);
        assertTrue(TabScreens.page(tabs) instanceof ElementElectronegativityFragment);
        // The value is compared as the exact string 3.44, so any change in how electronegativity
        // is formatted fails here.
        assertEquals("3.44", TabScreens.text(TabScreens.page(tabs).getView(), R.id.elemement_electronegativity_value));
        TabScreens.save(tabs, "element_O_electronegativity");

        ((TabHost) tabs.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(0).performClick();
        TestApp.waitFor(() -> true);
        // Tab 0 holds the basic info and tab 1 the electronegativity, so this step also covers a
        // move to a lower tab index.
        assertTrue(TabScreens.page(tabs) instanceof ElementInfoFragment);
        View info = TabScreens.page(tabs).getView();
        assertEquals("O", TabScreens.text(info, R.id.element_info_symbol));
        assertEquals("8", TabScreens.text(info, R.id.element_info_element_atomic_no));
        assertEquals("Oxygenium", TabScreens.text(info, R.id.element_info_element_latin_name));
        TabScreens.save(tabs, "element_O_base_info");
    }
}
