/*
 * Dialog with a seek bar. Each progress change is forwarded to the host activity through
 * SeekbarChange and also stored in the static myapplication.seekbar, so reopening the dialog
 * starts from the last value. While the user drags, the thumb switches between pressed and
 * unpressed drawables, and the close button dismisses the dialog.
 */
package com.norvedex.groupphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;

import com.example.mainapplication.myapplication;

public class CustomDialogClass extends Dialog implements
		android.view.View.OnClickListener,
		android.widget.SeekBar.OnSeekBarChangeListener {

	SeekbarChange seekbarInf;
	Context _mcontext;
	Button close;
	SeekBar seekbar;
	int position;
	myapplication myapp;

	public CustomDialogClass(Activity a) {
		super(a);
		_mcontext = a;
		// The cast requires the host activity to implement SeekbarChange.
		seekbarInf = (SeekbarChange) a;
		myapp = new myapplication();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.custom_dialog);

		close = (Button) findViewById(R.id.close);
		seekbar = (SeekBar) findViewById(R.id.seek_bar);
		// The saved value is applied before the listener is attached, so restoring it does not
		// call back into the activity.
		seekbar.setProgress(myapplication.seekbar);
		seekbar.setOnSeekBarChangeListener(this);
		close.setOnClickListener(this);

	}

	/**
	 * Receives the raw seek bar progress as its only argument.
	 */
	public interface SeekbarChange {
		public void seekbar(int identity);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// fromUser is ignored, so any change of progress is forwarded and saved.
		seekbarInf.seekbar(progress);
		myapplication.seekbar = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		// Pressed thumb while dragging; onStopTrackingTouch restores the unpressed one.
		seekbar.setThumb(_mcontext.getResources().getDrawable(
				R.drawable.volume_control));

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		seekbar.setThumb(_mcontext.getResources().getDrawable(
				R.drawable.volume_control_unpress));

	}

	@Override
	public void onClick(View v) {

		dismiss();
	}

}
