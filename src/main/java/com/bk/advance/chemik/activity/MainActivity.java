/*
 * Runs the main screen, which is built from a periodic table grid, a formula search bar and a
 * helpers panel. A tap on an element adds it to the search bar. The search bar reports candidate
 * helpers through HelperObserver, and the helpers panel shows them. A picked helper, or a compound
 * returned from another screen, goes back into the search bar. Menu items read the last element,
 * the last compound or the balanced equation from the search bar and open a detail screen with an
 * "info" mode. Separately, each start schedules an interstitial ad that is shown only when ads are
 * enabled, the ad is loaded, and more than three minutes have passed since the last close time
 * stored in preferences.
 */
package com.bk.advance.chemik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.app.Helper;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.db.ChemikService;
import com.bk.advance.chemik.db.ChemikServiceImpl;
import com.bk.advance.chemik.interfaces.SearchActivityPresenter;
import com.bk.advance.chemik.util.GridSizeHelper;
import com.bk.advance.chemik.util.HelperSelectedObserver;
import com.bk.advance.chemik.util.PreferencesHelper;
import com.bk.advance.chemik.util.Sharer;
import com.bk.advance.chemik.util.Util;
import com.bk.advance.chemik.widget.HelpersLayout;
import com.bk.advance.chemik.widget.InstructionDialog;
import com.bk.advance.chemik.widget.LanguageSelectDialog;
import com.bk.advance.chemik.widget.PeriodicTable;
import com.bk.advance.chemik.widget.SearchBar;
import com.bk.advance.chemik.widget.SelectedElement;
import com.bk.advance.chemik.widget.periodic.ImagePeriodicView;
import com.bk.advance.chemik.widget.periodic.Params;
import com.bk.advance.chemik.widget.periodic.Themes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.Serializable;
import java.util.List;

/***
 * Main screen
 * <p>
 * Periodic table. Equation bar. Helpers view
 * Equation and compound manipulation
 * Handles click on periodic table. Handles helper clicks
 *
 */
public class MainActivity extends FragmentActivity implements HelperSelectedObserver, Serializable,
        SearchActivityPresenter {

    /**
     * Preference key under which the last ad-close time is stored, as epoch milliseconds, in the
     * "prefs" file.
     */
    private static final String LAST_AD_CLOSED = "last_ad_closed";
    private static final String PREFERENCES = "prefs";

    private static final long serialVersionUID = -2611784659488096882L;
    protected static final String ELEMENT_TAG = "element";
    public static final String SELECTED_COMPOUND_TAG = "COMPOUND";
    /**
     * Static flags that the lifecycle callbacks keep current: active is true between onResume and
     * onPause, and destroyed is true after onDestroy until the next onCreate.
     */
    public static boolean active = false;
    public static boolean destroyed = false;
    /**
     * Filled by ButterKnife.bind in onCreate, through MainActivity$$ViewBinder.
     */
    @Bind(R.id.periodic_container)
    protected ViewGroup periodicContainer;
    private PeriodicTable grid;
    private SearchBar searchBar;
    private HelpersLayout helpersView;

    private SelectedElement selectedElementLayout;


    /**
     * Stays null until the first delayed ad setup in onStart runs, and each later run replaces it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created together with the activity, so posted ad tasks run on the thread that constructed
     * it. onStop clears everything it holds.
     */
    private final Handler adHandler = new Handler();
    private ChemikService chemikService;
    /**
     * Pixel size of one grid cell, computed in calculateScreenSize. It must be set before the
     * helpers panel, the add button and the grid buttons are sized from it.
     */
    private int gridChildSize;


    /**
     * Callback from the search bar: onShowHelpersPanel passes the helpers that match the current
     * input, and updateOperations asks for operation helpers instead. setupSearchBar forwards both
     * to helpersView.
     */
    public interface HelperObserver {
        void onShowHelpersPanel(List<Helper> choices);

        void updateOperations();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.none_menu, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.element_base_info:
                showElementInfo(ElementTabActivity.ELEMENT_BASE_INFO);
                trackActivityMenuItemClicked(item, "Element");
                return true;
            case R.id.element_electronegativity:
                showElementInfo(ElementTabActivity.ELEMENT_ELECTRONEGATIVITY);
                trackActivityMenuItemClicked(item, "Element");
                return true;
            case R.id.element_atomic_information:
                showElementInfo(ElementTabActivity.ELEMENT_ATOMIC_INFORMATION);
                trackActivityMenuItemClicked(item, "Element");
                return true;

            case R.id.compound_menu_atomic_mass:
                showCompoundInfo(CompoundTabActivity.MODE_ATOMIC_MASS);
                trackActivityMenuItemClicked(item, "Component");
                return true;
            case R.id.compound_menu_structural_info:
                showCompoundInfo(CompoundTabActivity.MODE_STRUCTURAL);
                trackActivityMenuItemClicked(item, "Component");
                return true;
            case R.id.compound_menu_sumaric:
                showCompoundInfo(CompoundTabActivity.MODE_SUMARIC);
                trackActivityMenuItemClicked(item, "Component");
                return true;
            case R.id.compound_menu_disotiation:
                showCompoundInfo(CompoundTabActivity.MODE_DISOTIATION);
                trackActivityMenuItemClicked(item, "Component");
                return true;
            case R.id.compound_menu_oxidation:
                showCompoundInfo(CompoundTabActivity.MODE_OXIDATION);
                trackActivityMenuItemClicked(item, "Component");
                return true;
            case R.id.compound_menu_atomic_structure:
                showCompoundInfo(CompoundTabActivity.MODE_ATOMIC_STRUCTURE);
                trackActivityMenuItemClicked(item, "Component");
                return true;
            case R.id.compound_menu_type:
                showCompoundInfo(CompoundTabActivity.MODE_COMPOUND_TYPE);
                trackActivityMenuItemClicked(item, "Component");
                return true;
            case R.id.compound_menu_percentage_concentration:
                showCompoundInfo(CompoundTabActivity.MODE_PERCENTAGE_CONCENTRATION);
                trackActivityMenuItemClicked(item, "Component");
                return true;
            case R.id.compound_moles_concentration:
                showCompoundInfo(CompoundTabActivity.MODE_MOLES_CONCENTRATION);
                trackActivityMenuItemClicked(item, "Component");
                return true;
            case R.id.compound_bond_type:
                showCompoundInfo(CompoundTabActivity.MODE_BOND_TYPE);
                trackActivityMenuItemClicked(item, "Component");
                return true;
            case R.id.compound_numeric_ratio:
                showCompoundInfo(CompoundTabActivity.MODE_NUMERIC_RATIO);
                trackActivityMenuItemClicked(item, "Component");
                return true;


            case R.id.equation_menu_names:
                showEquationInfo(EquationtTabActivity.MODE_EQUATION_NAMES);
                trackActivityMenuItemClicked(item, "Equation");
                return true;
            case R.id.equation_jonic_menu:
                showEquationInfo(EquationtTabActivity.MODE_EQUATION_JONES);
                trackActivityMenuItemClicked(item, "Equation");
                return true;
            case R.id.equation_stechiometry_menu:
                showEquationInfo(EquationtTabActivity.MODE_STECHIOMETRIC);
                trackActivityMenuItemClicked(item, "Equation");
                return true;


            case R.id.settings_menu_language:
                LanguageSelectDialog languageDialog = new LanguageSelectDialog(this);
                languageDialog.show();
                return true;
            case R.id.settings_menu_help:
                showInstruction();
                return true;


            case R.id.settings_menu_buy:
                // The buy item opens the store page for this package name plus ".pro", and the
                // rate item opens the page for this package name itself.
                onVisitMarket(getPackageName() + ".pro");
                trackBuyRequested();
                return true;
            case R.id.settings_menu_rate:
                onVisitMarket(getPackageName());
                trackRateRequested();
                return true;
            case R.id.settings_menu_share:
                Sharer.share(this);
                trackShareRequested();
                return true;
            case R.id.menu:
                startActivity(new Intent(this, LoadingActivity.class));
                finish();
                return true;

            case R.id.settings_menu_add:
                TrackerHelper.trackCore("Add content clicked", "Context menu");
                startActivity(new Intent(MainActivity.this, WebViewActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void showInstruction() {
        InstructionDialog dlg = new InstructionDialog(MainActivity.this);
        dlg.show();
        trackHelpRequested();
    }

    /**
     * Logs the full resource name of the clicked item, looked up from its id.
     */
    private void trackActivityMenuItemClicked(MenuItem item, String category) {
        TrackerHelper.trackUtil("Menu option clicked",
                getResources().getResourceName(item.getItemId()));
    }

    private void trackAdShowed() {
        TrackerHelper.trackCore("Ad showed", "ad");
    }

    private void trackShareRequested() {
        TrackerHelper.trackUtil("Share requested", "Share");
    }

    private void trackRateRequested() {
        TrackerHelper.trackUtil("Rate requested", "Rate");
    }

    private void trackHelpRequested() {
        TrackerHelper.trackUtil("Help popup displayed", "Help");
    }

    private void trackBuyRequested() {
        TrackerHelper.trackUtil("Buy clicked from app", "Buy");
    }

    private void onVisitMarket(String appPackageName) {
        try {
            Intent ratingIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market" + "://details?id=" + appPackageName));
            ratingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(ratingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An unbalanced equation only shows a toast. Otherwise the equation is passed under "t" and
     * the mode under "info".
     */
    private void showEquationInfo(int info) {
        if (!searchBar.isEquationBalanced()) {
            Toast.makeText(MainActivity.this,
                    getResources().getString(R.string.equation_not_balanced),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(MainActivity.this, EquationtTabActivity.class);
        i.putExtra("t", searchBar.getEquation());
        i.putExtra("info", info);
        startActivity(i);
    }

    @Override
    public void selectCompound(Component c) {
        searchBar.onSelectCompoundFromHelpers(c);
    }

    /**
     * setupMendelievTable has to run first, because its calculateScreenSize sets gridChildSize,
     * which initHelpersView, setupAddButton and the Params of the three grid buttons all use.
     */
    private void init() {
        grid = (PeriodicTable) findViewById(R.id.mendelieev_table);
        searchBar = (SearchBar) findViewById(R.id.search_bar);
        searchBar.setPresenter(this);
        selectedElementLayout = (SelectedElement) findViewById(R.id.mendeleev_selected_element);
        // The selected-element panel stays hidden until the first long click on an element.
        selectedElementLayout.setVisibility(View.GONE);
        selectedElementLayout.setMoreButtonOnClick(v -> showElementInfo(ElementTabActivity.ELEMENT_BASE_INFO));

        setupMendelievTable();
        setupSearchBar();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        helpersView = (HelpersLayout) findViewById(R.id.helpers_view);
        helpersView.setObserver(this);
        helpersView.initHelpersView(gridChildSize, searchBar, grid.getPaddingLeft());
        setupAddButton();

        // clearFormula runs after the helpers panel is connected, so the empty-formula state can
        // be reported to an observer that is already wired.
        searchBar.clearFormula();
        chemikService = ChemikServiceImpl.getInstance(this);

        // The backspace, balance and game buttons are added to the grid itself as grid children,
        // placed by Params built from the cell size.
        Params backspaceParams = new Params(gridChildSize, 3, 1, 14, 0);

        ImagePeriodicView backspaceView = new ImagePeriodicView(
                R.drawable.ico_back, this,
                backspaceParams,
                Themes.Companion.getTheme("button"));
        backspaceView.setOnClickListener(v -> searchBar.onDelete());
        // A long click clears the whole formula, while a short click deletes only one step.
        backspaceView.setOnLongClickListener(v -> searchBar.onClear());
        grid.addView(backspaceView);
        Params balanceParams = new Params(gridChildSize, 2, 2, 16, 7);

        ImagePeriodicView balanceButton = new ImagePeriodicView(
                R.drawable.scale_not_equal, this,
                balanceParams,
                Themes.Companion.getTheme("button"));
        balanceButton.setOnClickListener(v -> searchBar.onBalance());
        grid.addView(balanceButton);

        Params gameParams = new Params(gridChildSize, 2, 2, 0, 7);
        ImagePeriodicView gameButton = new ImagePeriodicView(
                R.drawable.ic_start, this, gameParams,
                Themes.Companion.getTheme("button"));
        gameButton.setOnClickListener(v -> startActivity(new Intent(this, LoadingActivity.class)));
        grid.addView(gameButton);
    }

    /**
     * Sizes the add button to one cell high and places it at the top, 13 cells from the left minus
     * the grid's left padding. For example, with an 80 px cell and 10 px of padding the left
     * margin is 1040 − 10 = 1030 px.
     */
    private void setupAddButton() {
        View addButton = findViewById(R.id.add_compound);
        FrameLayout.LayoutParams addParamas = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                gridChildSize);
        addParamas.gravity = Gravity.TOP;
        addParamas.topMargin = gridChildSize * 0;
        addParamas.leftMargin = gridChildSize * 13;
        addParamas.leftMargin -= grid.getPaddingLeft();
        addParamas.gravity = Gravity.TOP;
        addButton.setLayoutParams(addParamas);
        addButton.setOnClickListener(v -> {
            TrackerHelper.trackCore("Add content clicked", "Helper not found button");
            startActivity(new Intent(MainActivity.this, WebViewActivity.class));
        });
    }

    /**
     * Returns whatever searchBar.addElement reports about accepting the element.
     */
    private boolean selectElement(ElementUI element) {
        return searchBar.addElement(element);
    }

    /**
     * The click handlers are registered before grid.init. A click marks the element, adds it to
     * the formula and hides the keyboard, and it is tracked only when the id is not 0. A long
     * click opens the details panel and is tracked only for ids above 0.
     */
    private void setupMendelievTable() {
        calculateScreenSize();
        grid.setOnClickHandler((element, view) -> {
            setSelection(element.getId());
            selectElement(element);
            Util.hideKeyboard(MainActivity.this);
            if (element.getId() != 0)
                TrackerHelper.trackCore("Element clicked", String.valueOf(element.getId()));
        });

        grid.setOnLongClickedHandler((element, view, color) -> {
            showElementSelectedDetails(element, color);
            if (element.getId() > 0)
                TrackerHelper.trackCore("Element long clicked", String.valueOf(element.getId()));
        });
        grid.init(MainActivity.this);
    }

    /**
     * The cell size comes from GridSizeHelper, using the display metrics with 56 dp reserved for
     * the top bar.
     */
    private void calculateScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        GridSizeHelper gridSizeHelper = new GridSizeHelper(this);
        double spaceUsedInTopBar = Util.dpToPixels(56, this);
        gridChildSize = gridSizeHelper
                .getGridRowSize(displayMetrics, spaceUsedInTopBar);
    }

    private void setupSearchBar() {
        searchBar.setHelpObserver(new HelperObserver() {
            @Override
            public void onShowHelpersPanel(List<Helper> possibleChoices) {
                helpersView.showHelpers(possibleChoices);
            }

            @Override
            public void updateOperations() {
                helpersView.showOperationsHelpers();
            }
        });
    }

    /**
     * Passes the search bar's last compound as a Serializable extra under SELECTED_COMPOUND_TAG,
     * together with the chosen mode under "info".
     */
    private void showCompoundInfo(int info) {
        Intent i = new Intent(MainActivity.this, CompoundTabActivity.class);
        Component compound = searchBar.getLastCompound();
        i.putExtra(SELECTED_COMPOUND_TAG, compound);
        i.putExtra("info", info);
        startActivity(i);
    }

    /**
     * Highlights the element with this id on the grid. The grid click handler and the long-click
     * details both call it.
     */
    public void setSelection(int selection) {
        grid.markSelection(selection);
    }

    @Override
    public void clearSelection() {
        grid.clearSelection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the static flag that onCreate resets.
        destroyed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        TrackerHelper.trackScreen("Search Activity");
        // The instruction dialog opens on start whenever PreferencesHelper.showInstruction says
        // so.
        if (PreferencesHelper.showInstruction(this)) {
            showInstruction();
        }

        // The ad setup runs 10000 ms (10 s) after each onStart, unless onStop comes first. Each
        // run creates a new InterstitialAd and replaces the previous one.
        adHandler.postDelayed(() -> {
            mInterstitialAd = new InterstitialAd(MainActivity.this);
            // Set the ad unit ID
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            // Starts loading the first ad before the listener is set. Once a load finishes,
            // onAdLoaded calls showAdIfReady.
            requestNewInterstitial();
            // Set the AdListener.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // After a close, the next ad is requested at once and the close time is saved,
                    // which restarts the three-minute wait in isTimeToShowAd.
                    requestNewInterstitial();
                    trackAdClosed(System.currentTimeMillis());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    System.out.println("Ad loaded");
                    showAdIfReady();
                }
            });
        }, 10000);
    }

    /**
     * With no stored close time (0), it stores now minus one minute and returns false, so the
     * first ad can show about two minutes later. Otherwise it returns true only when more than
     * 180000 ms have passed since the stored time. For example, a close at T allows an ad at T +
     * 180001 ms.
     */
    private boolean isTimeToShowAd() {
        SharedPreferences prefs = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        long lastTimeClosed = prefs.getLong(LAST_AD_CLOSED, 0);
        if (lastTimeClosed == 0) {
            trackAdClosed(System.currentTimeMillis() - 1 * 60 * 1000);
            return false;
        } else if ((System.currentTimeMillis() - lastTimeClosed) > (1000 * 60 * 3)) {
            return true;
        }

        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every pending callback, which cancels an ad setup that has not run
        // yet when the screen stops within 10 s of starting.
        adHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only the three known mode codes add the "info" extra. Any other value starts
     * ElementTabActivity with the element alone.
     */
    private void showElementInfo(int info) {
        ComponentElement el = searchBar.getLastElement();
        Intent i = new Intent(MainActivity.this, ElementTabActivity.class);
        i.putExtra(ELEMENT_TAG, el);

        switch (info) {
            case ElementTabActivity.ELEMENT_BASE_INFO:
                i.putExtra("info", info);
                break;
            case ElementTabActivity.ELEMENT_ELECTRONEGATIVITY:
                i.putExtra("info", info);
                break;
            case ElementTabActivity.ELEMENT_ATOMIC_INFORMATION:
                i.putExtra("info", info);
                break;
        }

        startActivity(i);
    }

    /**
     * Shows the panel with the element and the color passed from the long click, and marks the
     * same element on the grid.
     */
    private void showElementSelectedDetails(ElementUI element, int color) {
        selectedElementLayout.setVisibility(View.VISIBLE);
        selectedElementLayout.setElement(element, color);
        setSelection(element.getId());
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;

        // The fullscreen flag is set before setContentView so that the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Hardware acceleration is requested only on API 21 (Lollipop) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        setContentView(R.layout.main_activity);
        // Binding runs after setContentView, because the view lookup needs the inflated layout.
        ButterKnife.bind(this);
        init();
    }

    /**
     * isTimeToShowAd is evaluated even when ads are off or not loaded, so the first call still
     * seeds the stored close time. The show_ads resource value is logged on every call.
     */
    public void showAdIfReady() {
        boolean showAds = getResources().getBoolean(R.bool.show_ads);
        Log.e("Ads", "Show ads: " + String.valueOf(showAds));
        boolean isLoaded = mInterstitialAd.isLoaded();
        boolean isTime = isTimeToShowAd();
        if (showAds && isLoaded && isTime) {
            mInterstitialAd.show();
            trackAdShowed();
        }
    }

    /**
     * Writes the time with commit, which saves synchronously. The same key is used both for real
     * closes and for the first-run seed.
     */
    private void trackAdClosed(long time) {
        System.out.println("Ad closed");
        getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .edit().putLong(LAST_AD_CLOSED, time).commit();
    }

    /**
     * Requests a new ad with a default request. The result arrives later through the listener set
     * in onStart.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        System.out.println("Ad requested");
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void setMetalsEnabled(boolean enabled) {
        grid.setMetalsEnabled(enabled);
    }

    @Override
    public boolean isMetalEnabled() {
        return grid.isMetalEnabled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SearchActivity.PICK_COMPOUND:
                    Serializable c = intent
                            .getSerializableExtra("selectedComponent");
                    if (c != null)
                        selectCompound((Component) c);
                    break;
            }
        }
    }
}
