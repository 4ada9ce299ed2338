/*
 * Lists the names of files in the app's folder on external storage and passes a tapped row back to
 * the host activity. The list is rebuilt from the folder on every start, so files saved since the
 * last visit appear. The host must implement OnDwnldItemSelectedListener and be a MainActivity,
 * because onAttach casts it to both.
 */
package com.solsavel.garba2new;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class DownloadsFragment extends Fragment {
	/**
	 * Section index reported to the host's onSectionAttached; stays 0 when the no-argument
	 * constructor is used.
	 */
	int selected_frag;
	/**
	 * File names from the latest scan. The click handler passes this same list, so an index always
	 * matches the row shown.
	 */
	ArrayList<String> dList;
	OnDwnldItemSelectedListener mCallback;
	ListView listView;
	View rootView;

	public interface OnDwnldItemSelectedListener {
		public void onDwnldItemSelected(ArrayList<String> files, int position);
	}

	public DownloadsFragment() {
	}

	public DownloadsFragment(int position) {
		selected_frag = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_downloads, container,
				false);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mCallback = (OnDwnldItemSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnDwnldItemSelectedListener");
		}
		((MainActivity) activity).onSectionAttached(selected_frag);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Scanning here, after the views exist, refreshes the list every time the fragment returns
		// to the screen.
		list_Files();
	}

	public void list_Files() {
		try {
			String path = Environment.getExternalStorageDirectory()
					+ File.separator + getActivity().getString(R.string.dir_name);
			File f = new File(path);
			if (f.exists()) {
				File file[] = f.listFiles();
				dList = new ArrayList<String>();
				// Only a non-empty folder gets the path header and a click listener; an empty
				// folder shows the no-downloads text with an empty adapter.
				if (file.length > 0) {
					for (int i = 0; i < file.length; i++)
						dList.add(file[i].getName());
					TextView tv_path = (TextView) getActivity().findViewById(R.id.tv_path);
					tv_path.setText(path + " :");
					ListAdapter adapter = new ListAdapter(getActivity(), dList);
					listView = (ListView) getActivity().findViewById(R.id.list);
					listView.setAdapter(adapter);
					setListener();
				} else {
					TextView tv_path = (TextView) getActivity().findViewById(R.id.tv_path);
					tv_path.setText(R.string.no_dwnld);
					listView = (ListView) getActivity().findViewById(R.id.list);
					listView.setAdapter(new ListAdapter(getActivity(), dList));
				}
			} else {
				TextView tv_path = (TextView) getActivity().findViewById(R.id.tv_path);
				tv_path.setText(R.string.no_dwnld);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mCallback.onDwnldItemSelected(dList, position);
			}
		});
	}
}
