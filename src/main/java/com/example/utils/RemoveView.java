package com.example.utils;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

/**
 * Executed with a view group; removes all of its children on the UI thread.
 */
public class RemoveView extends AsyncTask<View, Integer, View> {

	@Override
	protected View doInBackground(View... views) {
		return views[0];
	}

	@Override
	protected void onPostExecute(View view) {
		((ViewGroup) view).removeAllViews();
	}
}
