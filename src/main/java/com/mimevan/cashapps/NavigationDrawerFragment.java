/*
 * Builds a plain white ListView of MainActivity.titles as the drawer's content. A tap closes the
 * drawer, if one is joined, and reports the row position unchanged to the host activity. setUp
 * must run once the activity's views exist; it joins the drawer layout and the action bar's home
 * button, which onOptionsItemSelected then uses to open or close the drawer.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The drawer: a list of MainActivity.titles. A tap closes the drawer and hands the position to
 * the activity, which must implement NavigationDrawerCallbacks.
 */
public class NavigationDrawerFragment extends Fragment {

	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	private NavigationDrawerCallbacks mCallbacks;
	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;
	/**
	 * Package-visible so tests can click its rows.
	 */
	ListView mDrawerListView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException when the activity does not implement
		// NavigationDrawerCallbacks.
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar's home button toggles the drawer, see onOptionsItemSelected.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mDrawerListView = new ListView(getActivity());
		mDrawerListView.setBackgroundColor(Color.WHITE);
		mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_activated_1, MainActivity.titles));
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Before setUp there is no layout to close, but the position still goes to the
				// activity.
				if (mDrawerLayout != null)
					mDrawerLayout.closeDrawer(mFragmentContainerView);
				mCallbacks.onNavigationDrawerItemSelected(position);
			}
		});
		return mDrawerListView;
	}

	public boolean isDrawerOpen() {
		// Returns false until setUp has joined a layout.
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * Joins this fragment, found by fragmentId in the activity, to the drawer layout.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// The view that is opened and closed is this fragment's own container in the activity,
		// looked up by id.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home with a joined layout toggles the drawer and consumes the event; any other item, or
		// home before setUp, goes to super.
		if (item.getItemId() == android.R.id.home && mDrawerLayout != null) {
			if (isDrawerOpen())
				mDrawerLayout.closeDrawer(mFragmentContainerView);
			else
				mDrawerLayout.openDrawer(mFragmentContainerView);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
