/*
 * Hosts one fragment at a time in R.id.container. The options menu adds one item per entry of the
 * sections array and uses the entry's index as the item id, so a menu tap hands that index
 * straight to showSection, which swaps in the gallery or the downloads list. A tapped download
 * arrives through onDwnldItemSelected and goes on the back stack, while section switches do not,
 * so Back from the viewer returns to the list.
 */
package com.solsavel.garba2new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * The launcher: shows one section at a time, the gallery (0) or the downloads (1), picked from
 * the options menu. A tapped download opens in DwnldIVFrag, and Back returns to the list.
 */
public class MainActivity extends FragmentActivity implements
		DownloadsFragment.OnDwnldItemSelectedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// After recreation the fragment manager restores the shown fragment itself, so adding one
		// here as well would put a second fragment in the container.
		if (savedInstanceState == null)
			showSection(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] sections = getResources().getStringArray(R.array.sections);
		for (int i = 0; i < sections.length; i++)
			menu.add(Menu.NONE, i, i, sections[i]);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		showSection(item.getItemId());
		return true;
	}

	void showSection(int number) {
		Fragment fragment;
		// Any number other than 1, such as 0, opens the gallery at its first image, and only this
		// branch sets the title here.
		if (number == 1) {
			fragment = new DownloadsFragment(number);
		} else {
			fragment = new ImageViewFragment();
			Bundle args = new Bundle();
			args.putInt(ImageViewFragment.ARG_POSITION, 0);
			fragment.setArguments(args);
			onSectionAttached(number);
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, fragment).commit();
	}

	public void onSectionAttached(int number) {
		setTitle(getResources().getStringArray(R.array.sections)[number]);
	}

	@Override
	public void onDwnldItemSelected(ArrayList<String> files, int position) {
		DwnldIVFrag fragment = new DwnldIVFrag();
		Bundle args = new Bundle();
		args.putString(DwnldIVFrag.ARG_FILE_NAME, files.get(position));
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, fragment).addToBackStack(null).commit();
	}
}
