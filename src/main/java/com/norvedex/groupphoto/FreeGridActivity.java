/*
 * Hosts a PhotoView editing surface that loads the photos named in the "PH" extra, applies filters
 * and backgrounds, and saves the composite to external storage. onCreate loads a banner and an
 * interstitial ad. Init then wires the buttons and starts Loader, which hands the photo paths to
 * the PhotoView. Background choices come back from BackgroungDialog through
 * ImageBackGroungSelction, and filter results return through SetFiler. Saver captures the view's
 * drawing cache on the UI thread before writing it in the background.
 */
package com.norvedex.groupphoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.View.BackgroundView;
import com.example.constant.Constant;
import com.example.interfaceClass.Backgroud;
import com.example.interfaceClass.FilterPhoto;
import com.example.multitouch.PhotoView;
import com.example.utils.ImageUtils;
import com.example.utils.MasterFilterActivity2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class FreeGridActivity extends Activity implements View.OnClickListener,
		FilterPhoto, Backgroud {

	public PhotoView mContent;
	Intent i;
	Button filter_btn, Savebtn, ImageLoadbtn, Backgroundbtn;
	/**
	 * Stays 0 in the shown code; Loader returns it as its result.
	 */
	int Flag = 0;
	Gallery gallery;

	private AdView mAdView;
	/**
	 * Loaded in onCreate and shown from Saver.onPreExecute while a save runs.
	 */
	private InterstitialAd mInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progresslayout);

		mAdView = (AdView) findViewById(R.id.adView);

		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(
				R.string.initersital));
		// Create ad request.
		mInterstitial.loadAd(new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("52BF52043675016677731B07BAA50233").build());

		mAdView.setAdListener(new ToastAdListener(this));
		mAdView.loadAd(new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("52BF52043675016677731B07BAA50233").build());

		Init();
	}

	// Converts dp to pixels
	private float pxFromDp(final float dp) {
		// For example, at density 2.0 a value of 75 dp gives 150 px.
		return dp * getResources().getDisplayMetrics().density;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	private void BackgroundView(int View) {

		// Each call builds a new BackgroundView from this activity, a Constant type and the
		// gallery.
		new BackgroundView(this, View, gallery);
	}

	private void Init() {

		filter_btn = (Button) findViewById(R.id.filter_btn);
		gallery = (Gallery) findViewById(R.id.gallery);
		mContent = (PhotoView) findViewById(R.id.app);

		// Measures with unspecified constraints, because 0 is MeasureSpec.UNSPECIFIED.
		mContent.measure(0, 0);
		// Initial background drawable, before the user picks another from BackgroungDialog.
		mContent.setback(R.drawable.pettern);

		Savebtn = (Button) findViewById(R.id.SaveImage);
		Backgroundbtn = (Button) findViewById(R.id.backgroud);
		Savebtn.setOnClickListener(this);
		Backgroundbtn.setOnClickListener(this);
		ImageLoadbtn = (Button) findViewById(R.id.ImageLoad);
		ImageLoadbtn.setOnClickListener(this);

		filter_btn.setOnClickListener(this);
		// Started last because it uses mContent, which must already be bound.
		new Loader().execute();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.filter_btn:
			gallery.setVisibility(View.VISIBLE);
			BackgroundView(Constant.Filter);
			break;
		case R.id.ImageLoad:
			startActivity(new Intent(FreeGridActivity.this,
					MainScreenActivity.class));
			break;
		case R.id.backgroud:
			gallery.setVisibility(View.GONE);
			// The dialog calls ImageBackGroungSelction on this activity, which implements
			// Backgroud.
			BackgroungDialog FB = new BackgroungDialog(this);
			FB.show();

			break;
		case R.id.SaveImage:

			gallery.setVisibility(View.GONE);
			new Saver().execute();
			break;

		default:
			break;
		}

	}

	/**
	 * Captures the PhotoView's drawing cache on the UI thread and writes it in the background into
	 * a "Grouper" folder on external storage. It then asks the media scanner to index the result.
	 */
	private class Saver extends AsyncTask<Integer, Integer, Integer> {

		ProgressDialog pDialog;
		Bitmap picture;

		@Override
		protected Integer doInBackground(Integer... params) {
			try {
				File folder = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath(),
						"Grouper");
				folder.mkdir();

				if (folder.exists()) {
					folder.mkdir();
				}

				// The returned file is what the KitKat-and-later branch hands to the media
				// scanner.
				File savedFile = ImageUtils.saveBitmapToFile(folder.getAbsolutePath(),
						picture);

				// From KitKat on, the saved file is scanned with ACTION_MEDIA_SCANNER_SCAN_FILE.
				// Older versions broadcast ACTION_MEDIA_MOUNTED for the whole storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(savedFile);
					mediaScanIntent.setData(contentUri);
					sendBroadcast(mediaScanIntent);
				} else {
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
							Uri.parse("file://"
									+ Environment
											.getExternalStorageDirectory())));
				}
			} catch (Exception e) {
				// Any exception, including a failed folder or write, yields -1, which
				// onPostExecute reports with a toast.
				return -1;
			}
			// Reached only when the picture was written; a failure returns -1 above.
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (pDialog != null) {
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}
			// Disabling the cache recycles its bitmap, once the file is written; it is not used
			// again here.
			mContent.setDrawingCacheEnabled(false);
			if (result != null)
				Toast.makeText(FreeGridActivity.this, "Image not saved", Toast.LENGTH_LONG).show();

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(FreeGridActivity.this);
			pDialog.setMessage("Loading   Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
			// The cache is built here on the UI thread, so the background step only writes the
			// bitmap it produced.
			mContent.setDrawingCacheEnabled(true);
			mContent.buildDrawingCache();
			picture = mContent.getDrawingCache();
			mInterstitial.show();

		}
	}

	@Override
	public void ImageBackGroungSelction(int backgroundResource) {

		System.gc();
		mContent.setbackgorud(backgroundResource);
	}

	@Override
	public void ImageFilerSelction(int GetFilterId) {
		System.gc();

		// A null image means no photo has been loaded into the view yet.
		if (mContent.getImg() == null) {
			Toast.makeText(this, "Select photo  first", Toast.LENGTH_LONG).show();
			return;
		}
		// Filters the current image's bitmap; the filtered bitmap comes back through SetFiler.
		new MasterFilterActivity2(GetFilterId, mContent.getImg().getbitmap(),
				this).execute();

	}

	@Override
	public void setModifyView(int[] pixels, int width,
			int height, ImageView view) {

	}

	@Override
	public void SetFiler(Bitmap bitmap) {
		mContent.setBitmap(bitmap);
	}

	/**
	 * Same asset loading as the free-grid adapter, but uses this activity's resources directly.
	 */
	public Drawable getAssetImage(String filename) throws IOException {
		AssetManager assets = getResources().getAssets();
		InputStream buffer = new BufferedInputStream(
				assets.open("images/" + filename));
		Bitmap bitmap = BitmapFactory.decodeStream(buffer);
		buffer.close();
		return new BitmapDrawable(getResources(), bitmap);
	}

	private class Loader extends AsyncTask<Integer, Integer, Integer> {

		ProgressDialog pDialog;

		@Override
		protected Integer doInBackground(Integer... params) {

			// The "PH" extra must be a String array of photo paths; without extras nothing is
			// loaded.
			Bundle bundle = getIntent().getExtras();

			if (bundle != null) {
				String[] all_path = (String[]) bundle.get("PH");
				// The last argument adds 75, 45 and 70 dp, 190 dp in all; at density 2.0 that is
				// 380 px.
				mContent.init(
						FreeGridActivity.this,
						new ArrayList<String>(Arrays.asList(all_path)),
						pxFromDp(75) + pxFromDp(45) + pxFromDp(70));
			}
			return Flag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (pDialog != null) {
				if (pDialog.isShowing()) {
					pDialog.dismiss();
					// pDialog is always created in onPreExecute, so the view is redrawn with the
					// loaded photos once the dialog closes.
					mContent.invalidate();
				}
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(FreeGridActivity.this);
			pDialog.setMessage("Loading   Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}
	}

}
