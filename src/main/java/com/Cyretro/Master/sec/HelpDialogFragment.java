/*
 * Shows a dialog with no title bar whose heading and HTML body come from the fragment arguments
 * "title" and "content". Callers such as P1Activity and P8Activity must put both keys in a Bundle
 * before calling show(), because onCreateView reads them directly.
 */
package com.Cyretro.Master.sec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.radian.master.sec.R;

@SuppressLint("ValidFragment")
public class HelpDialogFragment extends DialogFragment {

	Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_helpt, container,
				false);

		// Window features must be requested before the dialog's content view is set, and
		// DialogFragment sets that view only after onCreateView returns, so this call has to stay
		// here.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		TextView content = ((TextView) rootView.findViewById(R.id.txt_content));
		TextView title = ((TextView) rootView.findViewById(R.id.txt_title));
		String help = getArguments().getString("content");
		String helpTitle = getArguments().getString("title");
		// Html.fromHtml turns the markup in the help text into styled text, so the help string
		// resource can carry formatting.
		content.setText(Html.fromHtml(help));
		title.setText(helpTitle);

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

}
