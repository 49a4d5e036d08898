/*
 * Runs a BitmapFilter style on a bitmap in the background and shows a progress dialog while it
 * works. The finished bitmap goes to the Context, which is cast to FilterPhoto. The filter
 * position comes from the constructor. The varargs passed to execute are not read.
 */
package com.example.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.example.interfaceClass.FilterPhoto;
import com.konka.imagefilter.api.BitmapFilter;

public class MasterFilterActivity2 extends AsyncTask<Integer, Integer, Bitmap> {
	Bitmap mFilterBitmap = null;
	Bitmap bitmap;
	Context _mconetext;
	ProgressDialog pDialog;
	int positions;
	int styleNo;
	FilterPhoto filter;

	public MasterFilterActivity2(Integer pos, Bitmap mFilter, Context mcontext) {
		_mconetext = mcontext;
		positions = pos;
		mFilterBitmap = mFilter;
		// The Context must implement FilterPhoto, or this cast throws ClassCastException.
		filter = (FilterPhoto) mcontext;

	}

	@Override
	protected Bitmap doInBackground(Integer... position) {

		// Positions 0 to 11 map to style pos+1, and position 12 maps to 14, so style 13 is never
		// used. Any other position leaves styleNo at its Java default of 0.
		switch (positions) {

		case 0:
			styleNo = 1;

			break;
		case 1:
			styleNo = 2;

			break;
		case 2:
			styleNo = 3;

			break;
		case 3:
			styleNo = 4;

			break;
		case 4:
			styleNo = 5;

			break;
		case 5:
			styleNo = 6;

			break;
		case 6:
			styleNo = 7;

			break;
		case 7:
			styleNo = 8;

			break;
		case 8:
			styleNo = 9;

			break;
		case 9:
			styleNo = 10;

			break;
		case 10:
			styleNo = 11;

			break;
		case 11:
			styleNo = 12;

			break;
		case 12:
			styleNo = 14;

			break;
		}

		bitmap = BitmapFilter.changeStyle(mFilterBitmap, styleNo);
		return bitmap;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		pDialog = new ProgressDialog(_mconetext);
		pDialog.setMessage("Loading Please wait...");
		pDialog.show();

	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// The result reaches FilterPhoto only if the dialog is still showing. Any exception thrown
		// by SetFiler is reported with a toast.
		if ((pDialog != null) && (pDialog.isShowing())) {
			pDialog.dismiss();
			try {
				filter.SetFiler(result);

			} catch (Exception e) {

				Toast.makeText(_mconetext, "Filter failed", Toast.LENGTH_LONG).show();
			}
		}

	}
}
