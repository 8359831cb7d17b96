/*
 * Hosts the formula entry bar: it inflates the search_bar layout into itself, binds its views and
 * hands the formula view and hint to a FormulaManager, which holds the formula being edited. Edit
 * calls such as addElement, addOperation, deleteElement and clearFormula go to the manager. They
 * then update the presenter's metal toggle and selection and the visibility of the options button.
 * Clicking that button opens a popup whose menu depends on the manager's MenuState, and the
 * presenter handles item clicks. The edit calls dereference the presenter and helper observer, so
 * setPresenter and setHelpObserver must run first.
 */
package com.bk.advance.chemik.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.activity.MainActivity;
import com.bk.advance.chemik.activity.SearchActivity;
import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.app.MenuState;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.Equation;
import com.bk.advance.chemik.app.model.FormulaManager;
import com.bk.advance.chemik.app.model.Operation;
import com.bk.advance.chemik.app.model.OperationElement;
import com.bk.advance.chemik.interfaces.SearchActivityPresenter;
import com.bk.advance.chemik.util.Util;
import com.bk.advance.chemik.util.Separator;

import java.util.List;

public class SearchBar extends LinearLayout
        implements View.OnClickListener {

    @Bind(R.id.search_bar_element_search_edit_text)
    protected FormulaWebView searchEditText;

    @Bind(R.id.formula_menu)
    protected View formulaMenu;

    @Bind(R.id.search_icon)
    protected View searchIcon;

    @Bind(R.id.search_bar_hint)
    protected TextView formulaHint;

    /**
     * Passed to the manager on each edit; it stays null until setHelpObserver is called.
     */
    private MainActivity.HelperObserver helperObserver;
    /**
     * Created once in init from the bound formula view and hint; every query method here reads its
     * state.
     */
    private FormulaManager manager;
    /**
     * Item listener for both popup menus and the owner of the metal-enabled and selection state;
     * it stays null until setPresenter.
     */
    private SearchActivityPresenter presenter;
    /**
     * The layout is inflated with attachToRoot true, so this holds the SearchBar itself and
     * lookups through it search the bar's own children.
     */
    private View table;

    /**
     * Every constructor funnels into init, so the layout, bindings and manager exist however the
     * view is created.
     */
    public SearchBar(Context context) {
        super(context);
        init(context);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Always returns true; after the add, metals are re-enabled and the options button is synced
     * to the new menu state.
     */
    public boolean addElement(ElementUI element) {
        manager.addElement(element, helperObserver);
        enableMetalsStatus();
        updateFormulaOptionsState();
        return true;
    }

    public void addOperation(Operation operation) {
        manager.addOperation(new OperationElement(operation), helperObserver);
        presenter.clearSelection();
        // After an ADD when the formula holds only a metal element, metals are turned off in the
        // presenter, and this branch does not refresh the options button.
        if (operation == Operation.ADD && manager.isOnlyElementMetal()) {
            presenter.setMetalsEnabled(false);
        } else {
            enableMetalsStatus();
            updateFormulaOptionsState();
        }
    }

    /**
     * Calls setMetalsEnabled(true) only when the presenter reports that metals are off.
     */
    private void enableMetalsStatus() {
        if (!presenter.isMetalEnabled()) {
            presenter.setMetalsEnabled(true);
        }
    }

    public Operation[] avalibleOperations() {
        return manager.avalibleOperations();
    }

    public ComponentComposite getLastCompound() {
        return manager.getLastCompound();
    }

    public ComponentElement getLastElement() {
        return manager.getLastElement();
    }

    public MenuState getMenuState() {
        return manager.getMenuState();
    }

    /**
     * Puts the chosen helper compound into the manager and asks the observer to refresh
     * operations, so the observer must already be set.
     */
    public void onSelectCompoundFromHelpers(Component cmp) {
        manager.selectCompoundFromHelpers(cmp);
        helperObserver.updateOperations();
        updateFormulaOptionsState();
    }

    public void setHelpObserver(MainActivity.HelperObserver onHelperCame) {
        this.helperObserver = onHelperCame;
    }

    /**
     * ELEMENT, COMPOUND and EQUATION all show the options button; any other menu state hides it.
     */
    public void updateFormulaOptionsState() {
        switch (getMenuState()) {
            case ELEMENT:
                formulaMenu.setVisibility(VISIBLE);
                break;
            case COMPOUND:
                formulaMenu.setVisibility(VISIBLE);
                break;
            case EQUATION:
                formulaMenu.setVisibility(VISIBLE);
                break;
            default:
                formulaMenu.setVisibility(GONE);
                break;

        }
    }

    public void deleteElement() {
        manager.deleteObject(helperObserver);
        // Metals stay off when what remains is a lone metal joined only by ADD, the same condition
        // addOperation checks; otherwise they are re-enabled.
        if (manager.isOnlyElementMetal() && isOnlyOperationAdd()) {
            presenter.setMetalsEnabled(false);
        } else {
            enableMetalsStatus();
        }
        presenter.clearSelection();
        updateFormulaOptionsState();
    }

    private boolean isOnlyOperationAdd() {
        return manager.isOnlyOperationAdd();
    }

    /**
     * The order matters: binding must follow inflation so the fields are set, and the manager
     * needs the bound searchEditText and formulaHint.
     */
    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        table = inflater.inflate(R.layout.search_bar, this, true);
        ButterKnife.bind(this, table);
        manager = new FormulaManager(searchEditText, formulaHint);
        formulaMenu.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        // During construction presenter is still null, so this first settings popup gets a null
        // item listener; setPresenter runs it again with the real one.
        setupSettingsButton();
    }

    private void trackDeleteLongClicked() {
        TrackerHelper.trackCore("Formula cleared", "Formula cleared");

    }

    @Override
    public void onClick(View v) {
        // Both branches cast the context to Activity, so the bar must be created with an Activity
        // context.
        switch (v.getId()) {
            case R.id.formula_menu:
                onFormulaOptions();
                trackMenuButtonClicked();
                Util.hideKeyboard((Activity) getContext());
                break;
            case R.id.search_icon:
                SearchActivity.startForPickingCompound((Activity) getContext());
                break;
        }
    }

    private void trackMenuButtonClicked() {
        TrackerHelper.trackCore("Menu clicked",getMenuState().toString());
    }

    private void trackBalanceClicked() {
        TrackerHelper.trackCore("Balanced clicked",getMenuState().toString());
    }

    private void trackDeleteClicked() {
        TrackerHelper.trackCore("Delete clicked", "Delete clicked");
    }

    /**
     * Builds a new popup anchored to the options button on each call and picks the menu resource
     * from the current MenuState.
     */
    public void onFormulaOptions() {
        PopupMenu menu = new PopupMenu(getContext(), formulaMenu);
        menu.setOnMenuItemClickListener(presenter);
        switch (getMenuState()) {
            case ELEMENT:
                menu.getMenuInflater().inflate(R.menu.element_menu, menu.getMenu());
                break;
            case COMPOUND:
                inflateComponentMenu(menu);
                break;
            case EQUATION:
                menu.getMenuInflater().inflate(R.menu.equation_menu, menu.getMenu());
                break;
            default:
                menu.getMenuInflater().inflate(R.menu.none_menu, menu.getMenu());
                break;
        }
        menu.show();
    }

    /**
     * Starts from the full compound menu and hides items. Ion or new compounds lose the
     * structural, bond, type and oxidation items. Compounds judged longer than three elements lose
     * moles/concentration. The dissociation item is hidden in every case.
     */
    protected void inflateComponentMenu(PopupMenu menu) {
        menu.getMenuInflater().inflate(R.menu.compound_menu, menu.getMenu());
        ComponentComposite last = getLastCompound();
        if (Separator.isIonOrNewCompound(last)) {
            menu.getMenu().findItem(R.id.compound_menu_structural_info).setVisible(false);
            menu.getMenu().findItem(R.id.compound_bond_type).setVisible(false);
            menu.getMenu().findItem(R.id.compound_menu_type).setVisible(false);
            menu.getMenu().findItem(R.id.compound_menu_oxidation).setVisible(false);
        }
        if (Separator.isCompoundLongerThanThreeElements(last)) {
            menu.getMenu().findItem(R.id.compound_moles_concentration).setVisible(false);
        }

        menu.getMenu().findItem(R.id.compound_menu_disotiation).setVisible(false);
    }


    /**
     * Balances the manager's equation, logs the click with the current menu state and hides the
     * keyboard.
     */
    public void onBalance() {
        manager.balanceEquation();
        trackBalanceClicked();
        Util.hideKeyboard((Activity) getContext());
    }

    public Equation getEquation() {
        return manager.getEquation();
    }

    public boolean isEquationBalanced() {
        return manager.isEquationBalanced();
    }

    /**
     * Clears the manager's formula and the presenter selection, then passes null to the observer's
     * onShowHelpersPanel.
     */
    public void clearFormula() {
        manager.clearFormula();
        presenter.clearSelection();
        helperObserver.onShowHelpersPanel(null);
    }

    /**
     * Each call builds a new popup and replaces the settings view's click listener, so only the
     * latest menu is shown; the buy item is hidden when the show_ads resource is false.
     */
    private void setupSettingsButton() {
        View settings = table.findViewById(R.id.settings);
        PopupMenu menu = new PopupMenu(getContext(), settings);
        menu.setOnMenuItemClickListener(presenter);
        menu.getMenuInflater().inflate(R.menu.settings_menu, menu.getMenu());
        if (!getResources().getBoolean(R.bool.show_ads)) {
            menu.getMenu().findItem(R.id.settings_menu_buy).setVisible(false);
        }
        settings.setOnClickListener(v -> menu.show());
    }


    /**
     * Returns true in every case, so any code that checks isInEditMode on this view sees true.
     */
    @Override
    public boolean isInEditMode() {
        return true;
    }

    /**
     * Re-runs setupSettingsButton so the settings popup takes this presenter as its item listener.
     */
    public void setPresenter(SearchActivityPresenter presenter) {
        this.presenter = presenter;
        setupSettingsButton();
    }

    public void onDelete() {
        deleteElement();
        trackDeleteClicked();
        Util.hideKeyboard((Activity) getContext());
    }

    /**
     * Returns true and is logged as a long-click clear. It runs clearFormula, then clears the
     * manager and selection again, re-enables metals and refreshes the options button.
     */
    public boolean onClear() {
        clearFormula();
        manager.clearFormula();
        enableMetalsStatus();
        presenter.clearSelection();
        trackDeleteLongClicked();
        Util.hideKeyboard((Activity) getContext());
        updateFormulaOptionsState();
        return true;
    }

    public List<Integer> getLastCompoundsElements() {
        return manager.getLastComponentElements();
    }
}
