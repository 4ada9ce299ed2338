package com.solsavel.garba2new;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows one row for each downloaded file name.
 */
public class ListAdapter extends ArrayAdapter<String> {

	public ListAdapter(Context context, ArrayList<String> files) {
		super(context, android.R.layout.simple_list_item_1, files);
	}
}
