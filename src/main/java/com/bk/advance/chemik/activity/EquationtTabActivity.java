/*
 * Shows one Equation, passed under the "t" extra, on three swipeable pages: names, ionic form and
 * mole reagents. Tab labels come from the equation_menu string array and line up by position with
 * the fragment list and with the MODE_ constants. Unlike the element screen, everything is built
 * synchronously in onCreate. Tab selection and page swipes keep each other in step, and
 * TrackerHelper records each page shown.
 */
package com.bk.advance.chemik.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.app.model.Equation;
import com.bk.advance.chemik.fragment.equation.EquationJonicFragment;
import com.bk.advance.chemik.fragment.equation.EquationNamesFragment;
import com.bk.advance.chemik.fragment.equation.EquationMoleReagentsFragment;
import com.bk.advance.chemik.util.PagerAdapter;

import java.util.Arrays;
import java.util.List;

public class EquationtTabActivity extends ActionBarActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
	/**
	 * These are positions in both menuItems and fragments. The mode extra picks one of them as the
	 * starting tab.
	 */
	public static final int MODE_EQUATION_NAMES = 0;
	public static final int MODE_EQUATION_JONES = 1;
	public static final int MODE_STECHIOMETRIC = 2;
    public static final String EQUATION_INFO_MODE = "info";
    public static final String EQUATION_NAME = "name";
    public static final String EQUATION_TAG = "t";
    
    private TabHost tabHost;
	private Equation equation;
    
	private ViewPager viewPager;
    
    private List<Fragment> fragments;
    private List<String> menuItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrollable_tabhost);
        // The intent must carry a serializable Equation under EQUATION_TAG, or the cast fails.
        equation = (Equation) getIntent().getExtras().getSerializable(EQUATION_TAG);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.equation_title));
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // A missing extra reads as 0, so the names tab opens.
        final int mode = getIntent().getExtras().getInt(EQUATION_INFO_MODE);
        // Loaded before setupViewPager and addTabs. Its entries must match the three fragments in
        // count and order.
        menuItems = Arrays.asList(getResources().getStringArray(R.array.equation_menu));
	    setupViewPager();
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setOnTabChangedListener(this);
    	tabHost.setup();
        addTabs(mode);
    }
    
    private void setupViewPager() {
	    // Casting the first element lets Arrays.asList produce a List<Fragment>.
	    fragments = Arrays.asList((Fragment) EquationNamesFragment.newInstance(equation),
	    		EquationJonicFragment.newInstance(equation),
	    		EquationMoleReagentsFragment.newInstance(equation));
	    PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        viewPager = (ViewPager) findViewById(R.id.compound_tabs_viewpager);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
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
    
    @Override
 	protected void onStart() {
 		super.onStart();
 		
 	}
 	@Override
      protected void onStop() {
           super.onStop();
           
      }

	private void addTabs(int mode) {
		for (String item : menuItems) {
			createTab(item);
		}
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
		}
		// mode indexes the label list, so it has to be a valid index or get throws
		// IndexOutOfBoundsException.
		tabHost.setCurrentTabByTag(menuItems.get(mode));
    }
    
    private void createTab(String menuItem) {
        final TabHost.TabSpec tab = tabHost.newTabSpec(menuItem);
        tabHost.setCurrentTab(-3);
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

    /**
     * Swaps the given fragment into the tabcontent container in one committed transaction.
     */
    protected void setFragment(final Fragment fragment) {
    	FragmentManager mgr = getSupportFragmentManager();
    	FragmentTransaction trans = mgr.beginTransaction();
    	trans.replace(android.R.id.tabcontent, fragment);
    	trans.commit();
    }
	
	@Override
	public void onTabChanged(String tabName) {
		// Converts the tab's label back to its position. With duplicate labels, indexOf returns
		// the first one.
		int position = menuItems.indexOf(tabName);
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
		// Keeps the tab row on the swiped page. The resulting onTabChanged asks for the page
		// already shown, which the pager ignores.
		tabHost.setCurrentTab(position);
		TrackerHelper.trackScreen(fragments.get(position).getClass().getName());
	}

}
