/*
 * Shows one downloaded image from the app's storage folder in a zoomable view and can set it as
 * the wallpaper after a confirmation dialog. The file name arrives in the fragment arguments.
 * onStart decodes that file into the bitmap field, and setWallpaper later hands this same bitmap
 * to the wallpaper manager. The wallpaper is therefore whatever was decoded on the most recent
 * start.
 */
package com.solsavel.garba2new;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;

public class DwnldIVFrag extends Fragment {
	TouchImageView imgv;
	String file_name;
	static final String ARG_FILE_NAME = "file_name";
	private static final int btn_right = 2;
	private ImageButton left_button, save_button, set_wall, right_button;
	private static final int btn_left = 1;
	private static int btn = 0;
	View rootView;
	int mCurrentPosition = -1;
	Bitmap bitmap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mCurrentPosition = savedInstanceState
					.getInt(DwnldIVFrag.ARG_FILE_NAME);
		}
		rootView = inflater.inflate(R.layout.fragment_d_imageview, container,
				false);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start; attaching the click listener again replaces the previous one.
		initListeners();
		Bundle args = getArguments();
		// Without arguments nothing is decoded and bitmap keeps its earlier value, which starts as
		// null.
		if (args != null) {
			file_name = args.getString(DwnldIVFrag.ARG_FILE_NAME);
			// Same folder the downloads list scans: the storage root, then the dir_name resource,
			// then the file name.
			String file_path = Environment.getExternalStorageDirectory()+ File.separator 
							   + getActivity().getString(R.string.dir_name)+ File.separator + file_name;
			// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
			bitmap = BitmapFactory.decodeFile(file_path);
			imgv = (TouchImageView) rootView.findViewById(R.id.image_disp);
			imgv.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private void initListeners() {
		set_wall = (ImageButton) rootView.findViewById(R.id.set_wall);
		set_wall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog_setwall();
			}
		});
	}

	public void dialog_setwall() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.dialog_setwall)
				.setPositiveButton(R.string.choice_yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								setWallpaper();
							}
						})
				.setNegativeButton(R.string.choice_no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						}).setTitle(R.string.wall);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	public void setWallpaper() {
		final WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(getActivity());
		// Any exception from setBitmap is caught and reported with a toast instead of ending the
		// activity.
		try {
			myWallpaperManager.setBitmap(bitmap);
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.wall_set), Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.err_wall_set),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns true only when the storage state is MEDIA_MOUNTED, meaning writable; otherwise it
	 * shows a toast and returns false.
	 */
	public boolean ExtMemAvailable() {
		boolean ext_accessible = false;
		if ((Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()))
				&& !(Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment
						.getExternalStorageState()))) {
			ext_accessible = true;
		} else {
			Toast.makeText(getActivity(), R.string.ext_storage_miss,
					Toast.LENGTH_SHORT).show();
		}
		return ext_accessible;
	}
}
