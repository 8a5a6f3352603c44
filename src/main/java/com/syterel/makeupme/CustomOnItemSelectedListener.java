/*
 * Shows a short toast with the text of whichever spinner item is selected; clearing the selection
 * does nothing.
 */
package com.syterel.makeupme;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Toast;

/**
 * Tells the user which look was picked in Details' spinner.
 */
public class CustomOnItemSelectedListener implements OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The toast uses the item's toString, so selecting "Office" shows "You picked: Office".
		Toast.makeText(parent.getContext(), "You picked: " + parent.getItemAtPosition(pos).toString(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
