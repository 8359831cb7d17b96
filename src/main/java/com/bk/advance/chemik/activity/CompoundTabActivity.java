/*
 * Shows the ComponentComposite passed in the intent as swipeable pages tied to a row of tabs.
 * setupViewPager picks the info pages that apply to the compound. It stores each page and its tab
 * label in two TreeMaps keyed by the same MODE_ constant, so both iterate in ascending mode order
 * and a tab's index equals its page's index. Selecting a tab moves the pager to the index of the
 * tab's label. Swiping a page moves the tab and reports the page's fragment class to
 * TrackerHelper. The mode extra chooses the first tab shown.
 */
package com.bk.advance.chemik.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.fragment.compound.AtomicMassFragment;
import com.bk.advance.chemik.fragment.compound.AtomicStructureFragment;
import com.bk.advance.chemik.fragment.compound.CompoundBondTypeFragment;
import com.bk.advance.chemik.fragment.compound.CompoundStructureFragment;
import com.bk.advance.chemik.fragment.compound.CompoundTypeFragment;
import com.bk.advance.chemik.fragment.compound.MolesConcentrationFragment;
import com.bk.advance.chemik.fragment.compound.NumericRatioFragment;
import com.bk.advance.chemik.fragment.compound.OxidationFragment;
import com.bk.advance.chemik.fragment.compound.PercentageConcentrationFragment;
import com.bk.advance.chemik.fragment.compound.SumaricStructureFragment;
import com.bk.advance.chemik.util.PagerAdapter;
import com.bk.advance.chemik.util.Separator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CompoundTabActivity extends AppCompatActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
	/**
	 * Each mode is a key in both fragments and menuItems. Page and tab order follow these numbers,
	 * not the order of the put calls.
	 */
	public static final int MODE_ATOMIC_MASS = 0;
	public static final int MODE_STRUCTURAL = 1;
	public static final int MODE_SUMARIC = 2;
	public static final int MODE_DISOTIATION = 3;
	public static final int MODE_OXIDATION = 4;
	public static final int MODE_NUMERIC_RATIO = 5;
	public static final int MODE_ATOMIC_STRUCTURE = 6;
	public static final int MODE_COMPOUND_TYPE = 7;
	public static final int MODE_PERCENTAGE_CONCENTRATION = 8;
	public static final int MODE_MOLES_CONCENTRATION = 9;
	public static final int MODE_BOND_TYPE = 10;
	
	
    public static final String COMPOUND_INFO_MODE = "info";
    public static final String COMPOUND_NAME = "name";
    
    private TabHost tabHost;
	private ComponentComposite compound;
    
	private ViewPager viewPager;
    
    /**
     * Its keys must match those of menuItems, or tab and page indexes drift apart.
     */
    private Map<Integer, Fragment> fragments;
    private Map<Integer, String> menuItems;
    
    /**
     * Holds the values of fragments in ascending mode order. onPageSelected reads the current
     * page's fragment from here by position.
     */
    private List<Fragment> allFragments;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrollable_tabhost);
        // The launching intent must carry a ComponentComposite under "COMPOUND", or the cast or
        // the getName call fails.
        compound = (ComponentComposite) getIntent().getExtras().getSerializable("COMPOUND");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(compound.getName());
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Bundle.getInt returns 0 when the key is absent, so a missing mode opens the atomic mass
        // tab.
        final int mode = getIntent().getExtras().getInt(COMPOUND_INFO_MODE);
        // It is created before setupViewPager, which fills it alongside the fragments.
        menuItems = new TreeMap<Integer, String>();
        setupViewPager();
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setOnTabChangedListener(this);
    	// setup() has to run before tabs are added to a TabHost that was found by id.
    	tabHost.setup();
        addTabs(mode);
    }
    
    private void setupViewPager() {
    	fragments = new TreeMap<Integer, Fragment>();
	    fragments.put(MODE_ATOMIC_MASS, AtomicMassFragment.newInstance(compound));
	    menuItems.put(MODE_ATOMIC_MASS, getString(R.string.compound_menu_atomic_mass));
	    fragments.put(MODE_NUMERIC_RATIO, NumericRatioFragment.newInstance(compound));
	    menuItems.put(MODE_NUMERIC_RATIO, getString(R.string.compound_menu_numeric_ratio));
	    fragments.put(MODE_ATOMIC_STRUCTURE, AtomicStructureFragment.newInstance(compound));
	    menuItems.put(MODE_ATOMIC_STRUCTURE, getString(R.string.compound_menu_atomic_structure));
	    fragments.put(MODE_PERCENTAGE_CONCENTRATION, PercentageConcentrationFragment.newInstance(compound));
	    menuItems.put(MODE_PERCENTAGE_CONCENTRATION, getString(R.string.compound_menu_concentration));
	    fragments.put(MODE_SUMARIC, SumaricStructureFragment.newInstance(compound));
	    menuItems.put(MODE_SUMARIC, getString(R.string.compound_menu_sumaric));
	    // Ions and new compounds get no structure, bond type, compound type or oxidation pages.
	    if (!Separator.isIonOrNewCompound(compound)) {
			fragments.put(MODE_STRUCTURAL, CompoundStructureFragment.newInstance(compound));
			menuItems.put(MODE_STRUCTURAL, getString(R.string.compound_menu_structure));
			fragments.put(MODE_BOND_TYPE, CompoundBondTypeFragment.newInstance(compound));
			menuItems.put(MODE_BOND_TYPE, getString(R.string.compound_menu_bond_type));
			fragments.put(MODE_COMPOUND_TYPE, CompoundTypeFragment.newInstance(compound));
			menuItems.put(MODE_COMPOUND_TYPE, getString(R.string.compound_menu_type));
			fragments.put(MODE_OXIDATION, OxidationFragment.newInstance(compound));
			menuItems.put(MODE_OXIDATION, getString(R.string.compound_menu_oxidation));					
		}
	    if(!Separator.isCompoundLongerThanThreeElements(compound)) {
	    	fragments.put(MODE_MOLES_CONCENTRATION, MolesConcentrationFragment.newInstance(compound));
	    	menuItems.put(MODE_MOLES_CONCENTRATION, getString(R.string.compound_menu_moles));		    	
	    }
	    // For example, an ion longer than three elements has modes 0, 2, 5, 6 and 8. These give
	    // positions 0 to 4, so the numeric ratio page sits at position 2.
	    allFragments = new ArrayList<Fragment>(fragments.values());
	    PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(),allFragments);
        viewPager = (ViewPager) findViewById(R.id.compound_tabs_viewpager);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }
   
    @Override
	protected void onStart() {
		super.onStart();
		
	}
	@Override
     protected void onStop() {
          super.onStop();
          
     }
     
     @Override
	public boolean onOptionsItemSelected(MenuItem item) {
      boolean result = false;

      switch (item.getItemId()) {
          case android.R.id.home:
              finish();
              result = true;
              break;
          default:
              result = super.onOptionsItemSelected(item);
      }

      return result;
	}

	private void addTabs(int mode) {
		for (String item : menuItems.values()) {
			createTab(item);
		}
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
		}
		// Tabs are tagged with their labels, so this selects the tab whose label belongs to the
		// requested mode.
		tabHost.setCurrentTabByTag(menuItems.get(mode));
    }
    
    private void createTab(String menuItem) {
        // The label is also the tab tag, and onTabChanged maps it back to a position, so labels
        // need to be distinct.
        final TabHost.TabSpec tab = tabHost.newTabSpec(menuItem);
        tabHost.setCurrentTab(-3);
        // Every tab returns the shared tabcontent view. The visible content comes from the
        // ViewPager.
        tab.setContent(new TabHost.TabContentFactory() {
    		@Override
    		public View createTabContent(String anything) {
    			return findViewById(android.R.id.tabcontent);
    		}
        });
        tab.setIndicator(createTabView(menuItem));
		tabHost.addTab(tab);
    }
    
    private View createTabView(final String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.tabhost_tab_bg, null);
        TextView tv = (TextView) view.findViewById(R.id.tabhost_tab_text);
        tv.setText(text);
        return view;
    }


	@Override
	public void onTabChanged(String tabName) {
		// Every tab switch resets this activity's compound quantity to 1 before the page changes.
		compound.setQuantity(1);
		List<String> tabNames = new ArrayList<String>(menuItems.values());
		// The index follows ascending mode order, which matches the page order in allFragments.
		int position = tabNames.indexOf(tabName);
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int page, float offset, int offsetPx) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// This fires onTabChanged, which asks for the same page. The pager and the tab host skip
		// requests for the position they already show, so the two calls do not loop.
		tabHost.setCurrentTab(position);
		TrackerHelper.trackScreen(allFragments.get(position).getClass().getName());
	}

}
