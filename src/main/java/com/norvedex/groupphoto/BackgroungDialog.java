/*
 * Fullscreen dialog of pattern buttons. Tapping one hands the drawable at the same index in the
 * ImagePattern array to the host activity through Backgroud, then closes the dialog. The patternid
 * array of button ids and the ImagePattern array must line up entry for entry.
 */
package com.norvedex.groupphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.example.interfaceClass.Backgroud;
import com.norvedex.Adpter.FreeGridSelectorAdpter;

public class BackgroungDialog extends Dialog {

	public Activity activity;
	public GridView gridView;
	public FreeGridSelectorAdpter GridAdp;
	Button back;

	Backgroud Infbackgrond;

	public BackgroungDialog(Activity a) {
		super(a, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.activity = a;
		// The cast requires the host activity to implement Backgroud; otherwise construction
		// throws ClassCastException.
		Infbackgrond = (Backgroud) a;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.patternlayout);

		// Each pattern button selects the background at the same index
		for (int i = 0; i < getContext().getResources().getIntArray(R.array.patternid).length; i++) {
			final int im=i;
			// The typed array is obtained and recycled within each pass, and only the button id at
			// index i is read from it.
			TypedArray patternid = getContext().getResources().obtainTypedArray(R.array.patternid);
			Button b1 = (Button) findViewById(patternid.getResourceId(i, 0));
			patternid.recycle();
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Read at click time with the captured index im, so ImagePattern needs at
					// least as many entries as patternid.
					TypedArray patterns = getContext().getResources().obtainTypedArray(R.array.ImagePattern);
					Infbackgrond
							.ImageBackGroungSelction(patterns
									.getResourceId(im, 0));
					patterns.recycle();
					dismiss();
				}
			});

		}
		
		
	}

}
