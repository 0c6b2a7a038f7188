package com.Cyretro.Master.sec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.g;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.radian.master.sec.R;

/**
 * Shows a help dialog built from a "title" string and an HTML "content" string passed in its
 * arguments.
 */
@SuppressLint("ValidFragment")
public class HelpDialogFragment extends g {

	Activity activity;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_helpt, container,
				false);

		// Window features must be requested before content is added, so this runs while the view
		// is built.
		c().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		TextView content = ((TextView) rootView.findViewById(R.id.txt_content));
		TextView title = ((TextView) rootView.findViewById(R.id.txt_title));
		String help = j().getString("content");
		String helpTitle = j().getString("title");
		content.setText(Html.fromHtml(help));
		title.setText(helpTitle);

		return rootView;
	}

	@Override
	public void a(Activity activity) {
		super.a(activity);
		this.activity = activity;
	}

}
