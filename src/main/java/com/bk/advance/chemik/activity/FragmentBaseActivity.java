/*
 * Base screen that pairs a list menu with one fragment container, both from the element_base_panel
 * layout. A subclass calls setupMenu with a string-array resource. A tap on a row passes its
 * position to the subclass's changeFragment, and setFragment swaps a fragment into the container.
 */
package com.bk.advance.chemik.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.interfaces.MenuItemClickedListener;

public abstract class FragmentBaseActivity extends ActionBarActivity implements MenuItemClickedListener {

	private ListView elementMenu;
	private ActionBar actionBar;
	private ArrayAdapter<String> menuAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.element_base_panel);
		actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
		elementMenu = (ListView) findViewById(R.id.element_base_menu);
	}
	
	


	/**
	 * replace removes whatever fragment the container holds, so at most one fragment added through
	 * here shows at a time.
	 */
	protected void setFragment(final Fragment fragment) {
    	FragmentManager mgr = getSupportFragmentManager();
    	FragmentTransaction trans = mgr.beginTransaction();
    	trans.replace(R.id.element_fragment_container, fragment);
    	trans.commit();
    }
	
	/**
	 * Must run after onCreate, which looks up the menu ListView this method fills.
	 */
	protected void setupMenu(final int valuesArray) {
		menuAdapter = new ArrayAdapter<String>(this, R.layout.menu_list_item, R.id.menu_list_item_text);
		elementMenu.setAdapter(menuAdapter);
		for (String string : getResources().getStringArray(valuesArray)) {
			menuAdapter.add(string);
		}
		elementMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				changeFragment(position);
			}
		});
		menuAdapter.notifyDataSetChanged();
	}




	/**
	 * position is the zero-based index of the tapped entry in the string array passed to
	 * setupMenu.
	 */
	protected abstract void changeFragment(int position);
}
