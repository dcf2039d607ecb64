/*
 * Shows the static about layout; the options-menu callback returns true without adding any items,
 * so the menu stays empty.
 */
package com.dalritor.oilwear;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * 关于界面
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
