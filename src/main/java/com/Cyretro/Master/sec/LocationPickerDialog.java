/*
 * Lets the user pick one stored location from a list. Picking a location loads its ports from
 * LocationDatabase, makes it the shared current location in UssdCodes.location, and saves its id
 * as the last location in SettingsStore. It also enables the StateNotifier singleton, whose
 * listener the host activities register in onResume.
 */
package com.Cyretro.Master.sec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Cyretro.Master.adapter.ItemAdapter;
import com.Cyretro.Master.database.LocationDatabase;
import com.Cyretro.Master.state.StateNotifier;
import com.Cyretro.Master.model.Location;
import com.Cyretro.Master.preferences.SettingsStore;
import com.Cyretro.Master.sms.UssdCodes;
import com.radian.master.sec.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class LocationPickerDialog extends DialogFragment {
	ArrayList<Location> locations;
	private ItemAdapter adapter;
	Activity activity;
	LocationDatabase dao;
	SettingsStore settings;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder bd = new AlertDialog.Builder(getActivity());

		dao = new LocationDatabase(getActivity());
		// The list is read once, when the dialog is built. The adapter shows this same list, so
		// the click position indexes straight into it.
		locations = dao.getAllLocations();
		// Uses the activity stored by onAttach, which runs before onCreateDialog.
		settings = new SettingsStore(activity);
		adapter = new ItemAdapter(getActivity().getApplicationContext(),
				R.layout.item_select_location, locations);

		ListView listView = new ListView(getActivity());

		listView.setAdapter(adapter);
		listView.setItemsCanFocus(false);
		listView.setFocusableInTouchMode(false);
		listView.setFocusable(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Locations from getAllLocations carry no ports, so they are fetched by the
				// location's id at the moment it is selected.
				UssdCodes.location = locations.get(position);
				UssdCodes.location.setPorts(dao.getPorts(locations.get(position).getId()));
				// Saves the chosen id so the last selection can be restored. P1Activity writes -1
				// here when that location is deleted.
				settings.setLastLocation(locations.get(position).getId());
				StateNotifier.getInstance().setEnabled(true);
				dismiss();
			}
		});

		bd.setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u0644 \u0647\u0627").setView(listView)
				.setMessage("\u0645\u062d\u0644 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");

		AlertDialog alertDialog = bd.create();
		alertDialog.show();

		return alertDialog;
	}

}
