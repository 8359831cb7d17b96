/*
 * Shows one element's details on three swipeable pages tied to tabs. onCreate reads the
 * ComponentElement from the intent and asks ChemikService for its ElementInfo through a callback.
 * Only onSuccess stores the result and calls init, which builds the title, pager and tabs, so on
 * failure the screen is left without them. Tab labels come from the element_menu string array and
 * are matched to the fragment list by position. Tab selection and page swipes keep each other in
 * step, and each page shown is reported to TrackerHelper.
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
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.ElementInfo;
import com.bk.advance.chemik.db.ChemikService;
import com.bk.advance.chemik.db.ChemikServiceImpl;
import com.bk.advance.chemik.fragment.element.ElementAtomicInformation;
import com.bk.advance.chemik.fragment.element.ElementElectronegativityFragment;
import com.bk.advance.chemik.fragment.element.ElementInfoFragment;
import com.bk.advance.chemik.util.PagerAdapter;

import java.util.Arrays;
import java.util.List;

public class ElementTabActivity extends ActionBarActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    public static final String ELEMENT_NAME = "element";
    public static final String ELEMENT_MODE = "info";
    /**
     * These values are positions in both menuItems and fragments, and the mode extra holds one of
     * them.
     */
    public static final int ELEMENT_BASE_INFO = 0;
    public static final int ELEMENT_ELECTRONEGATIVITY = 1;
    public static final int ELEMENT_ATOMIC_INFORMATION = 2;

    private List<String> menuItems;
    private TabHost tabHost;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * It stays null until the lookup succeeds. init and setupViewPager read it.
     */
    private ElementInfo elementInfo;
    private ChemikService dao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrollable_tabhost);
        final ComponentElement element = (ComponentElement) getIntent()
                .getExtras().getSerializable(ELEMENT_NAME);
        dao = ChemikServiceImpl.getInstance(this);
        // init touches views, so this callback has to arrive on the main thread.
        dao.findElementInfo(element.getId(), new ChemikService.AsyncCallback<ElementInfo>() {
            @Override
            public void onSuccess(ElementInfo result) {
                elementInfo = result;
                init();
            }

            @Override
            public void onFailure(Throwable ex) {
                ex.printStackTrace();
            }
        });

    }

    protected void init(){
        getSupportActionBar().setTitle(elementInfo.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // getInt yields 0 when the extra is missing, which opens the base info tab.
        final int mode = getIntent().getExtras().getInt(ELEMENT_MODE);
        setupViewPager();
        // The array's entries must match the three fragments in count and order, because both are
        // indexed by the same position.
        menuItems = Arrays.asList(getResources().getStringArray(R.array.element_menu));
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setOnTabChangedListener(this);
        tabHost.setup();
        addTabs(mode);

    }

    private void setupViewPager(){
        // The cast makes Arrays.asList infer List<Fragment> rather than a narrower common type.
        fragments = Arrays.asList((Fragment) ElementInfoFragment.newInstance(elementInfo),
                ElementElectronegativityFragment.newInstance(elementInfo),
                ElementAtomicInformation.newInstance(elementInfo));
        viewPager = (ViewPager) findViewById(R.id.compound_tabs_viewpager);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments);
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
        for (String item : menuItems) {
            createTab(item);
        }
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
        }
        // mode is used as a list index, so a value outside the label list's range throws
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
     * Replaces whatever fragment the tabcontent container holds with the given one and commits the
     * change.
     */
    protected void setFragment(final Fragment fragment) {
        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction trans = mgr.beginTransaction();
        trans.replace(android.R.id.tabcontent, fragment);
        trans.commit();
    }



    @Override
    public void onTabChanged(String tabName) {
        // indexOf returns the first match, so two tabs with the same label would both lead to the
        // same page.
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
        // Setting the tab fires onTabChanged, which requests the page already showing, so the pair
        // does not loop.
        tabHost.setCurrentTab(position);
        TrackerHelper.trackScreen(fragments.get(position).getClass().getName());
    }
}
