package com.example.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Executed on the UI thread with a view group; removes all of its children. It is no AsyncTask,
 * so that execute(findViewById(...)) binds here and not to AsyncTask's static execute(Runnable).
 */
public class RemoveView {

	public void execute(View view) {
		((ViewGroup) view).removeAllViews();
	}
}
