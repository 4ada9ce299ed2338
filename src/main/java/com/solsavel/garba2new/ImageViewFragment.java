/*
 * Shows the bundled wallpapers from Lists.images_full in a zoomable view. The buttons step back or
 * forward through them, save the current image to external storage, or set it as the wallpaper.
 * All state is the position field: it is read from the arguments on start, the arrow buttons move
 * it with wrap-around, and the save and wallpaper actions use it to pick the resource. An
 * interstitial ad is also requested on each start.
 */
package com.solsavel.garba2new;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageViewFragment extends Fragment {
	TouchImageView imgv;
	/**
	 * Index into Lists.images_full. The arrow handlers keep it between 0 and length-1.
	 */
	int position;
	static final String ARG_POSITION = "position";
	private static final int btn_right = 2;
	private ImageButton left_button, save_button, set_wall, right_button;
	private static final int btn_left = 1;
	private static int btn = 0;
	private InterstitialAd interstitial;
	View rootView;
	int mCurrentPosition = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mCurrentPosition = savedInstanceState
					.getInt(ImageViewFragment.ARG_POSITION);
		}
		rootView = inflater.inflate(R.layout.fragment_imageview, container,
				false);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		initListeners();
		Bundle args = getArguments();
		// The arguments choose the starting image, and the image view is looked up only in this
		// branch.
		if (args != null) {
			position = args.getInt(ImageViewFragment.ARG_POSITION);
			imgv = (TouchImageView) rootView.findViewById(R.id.image_disp);
			imgv.setImageResource(Lists.images_full[position]);
		}
		// A new interstitial is created and starts loading every time the fragment starts.
		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId(getString(R.string.inter_ad_unit_id));
		AdRequest adRequest_INTER = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest_INTER);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private void initListeners() {
		right_button = (ImageButton) rootView.findViewById(R.id.right_button);
		right_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				right_btn_click();
			}
		});
		left_button = (ImageButton) rootView.findViewById(R.id.left_button);
		left_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				left_btn_click();
			}
		});
		save_button = (ImageButton) rootView.findViewById(R.id.save_button);
		save_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The save dialog opens only when storage is writable; otherwise ExtMemAvailable
				// has already shown a toast.
				if (ExtMemAvailable())
					dialog_copyImage();
			}
		});
		set_wall = (ImageButton) rootView.findViewById(R.id.set_wall);
		set_wall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog_setwall();
			}
		});
	}

	public void right_btn_click() {
		// Wraps forward. With 3 images, position 2 goes to 0 instead of 3.
		if (position + 1 == Lists.images_full.length) {
			position = 0;
		} else { 
			position++;
		}
		// Zoom is reset before the image is swapped, so the next image does not keep the previous
		// scale and pan.
		imgv.resetZoom();
		imgv.setImageResource(Lists.images_full[position]);
	}

	public void left_btn_click() {
		// Wraps backward. With 3 images, position 0 goes to 2.
		if (position == 0) {
			position = Lists.images_full.length - 1;
		} else {
			position--;
		}
		imgv.resetZoom();
		imgv.setImageResource(Lists.images_full[position]);
	}

	public void dialog_copyImage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.dialog_save_image)
				.setPositiveButton(R.string.choice_yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								copyImageToSD();
							}
						})
				.setNegativeButton(R.string.choice_no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						}).setTitle(R.string.save);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	private void copyImageToSD() {
		try {
			String StorageDirectory = Environment
					.getExternalStorageDirectory().toString()
					+File.separator+ getActivity().getString(R.string.dir_name);
			File file = new File(StorageDirectory);
			// Creates the folder and any missing parents. If the folder still cannot be made,
			// opening the stream below throws and the error toast is shown.
			file.mkdirs();
			FileOutputStream outStream = new FileOutputStream(file.getPath()
					+ File.separator + "image" + position + ".JPEG");
			InputStream in = getResources().openRawResource(
					Lists.images_full[position]);
			try {
				// Copies the raw resource in 1024-byte chunks until read stops returning bytes.
				byte[] buff = new byte[1024];
				int read = 0;
				while ((read = in.read(buff)) > 0) {
					outStream.write(buff, 0, read);
				}
			} finally {
				in.close();
				outStream.close();
			}
			Toast.makeText(
					getActivity(),
					getActivity().getString(R.string.saved)+File.separator
							+ getActivity().getString(R.string.dir_name),
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.err_saved),
					Toast.LENGTH_SHORT).show();
		}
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
		try {
			// Sets the wallpaper straight from the drawable resource at the current position, not
			// from the zoomed view.
			myWallpaperManager.setResource(Lists.images_full[position]);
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
