/*
 * Shows a collage of the photos held in myapplication.bitmaps and lets the user edit, rearrange
 * and save it. The launching intent's extras pick a photo count, and that count picks one of six
 * layout managers. The extras also give the resource that is inflated into a square frame. Button
 * taps and dialog callbacks forward to whichever layout manager is active. An image pick goes out
 * through demension(), comes back in onActivityResult and is decoded by Loader. Saver captures the
 * frame and writes it to external storage.
 */
package com.norvedex.groupphoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.doctor.image.FileCache;
import com.doctor.image.MemoryCache;
import com.doctor.image.Utils;
import com.example.View.layout1;
import com.example.View.layout2;
import com.example.View.layout3;
import com.example.View.layout4;
import com.example.View.layout5;
import com.example.View.layout6;
import com.example.constant.Constant;
import com.example.interfaceClass.Backgroud;
import com.example.interfaceClass.FilterPhoto;
import com.example.interfaceClass.Imagedimension;
import com.example.interfaceClass.LayoutManager;
import com.example.mainapplication.myapplication;
import com.example.utils.ImageUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvedex.Adpter.SubGridLayoutSelectorAdpter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Serves as the callback target for the background, filter, seekbar and dimension interfaces, and
 * nearly every callback only passes its value on to layoutmanager.
 */
public class SpiltLayout extends Activity implements Backgroud, View.OnClickListener, FilterPhoto, CustomDialogClass.SeekbarChange, Imagedimension {

	/**
	 * Holds the active collage layout, which each Layout_N_View replaces. It stays null unless the
	 * extras name a photo count from 2 to 7.
	 */
	private LayoutManager layoutmanager = null;
	private LayoutInflater inflater = null;

	/**
	 * Loader's background thread writes the last decoded image here, and onPostExecute on the UI
	 * thread clears it again.
	 */
	Bitmap bitmaps = null;
	int flag = -1;

	GridView GridLayout;
	LinearLayout Liner_bottam_line;

	// Seekbar
	SeekBar seek_bar;

	Button txt_btn;
	Button picture_btn;
	Button grid_btn;
	Button Filterbtn;
	Button Savebtn;

	FrameLayout framelayout;
	View frameView;

	Bundle bundle;

	private InterstitialAd mInterstitial;
	myapplication myapp;

	int portion_opacity;

	HashMap<Integer, TypedArray> createLayout = null;

	Intent intent;

	FileCache fileCache;

	MemoryCache memoryCache = new MemoryCache();

	SubGridLayoutSelectorAdpter GridAdp;

	private AdView mAdView;

	Gallery gallery;

	ImageView im = null;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupphoto);
		myapp = new myapplication();
		// Resets the shared seekbar value to 0 each time this screen is created.
		myapplication.seekbar = 0;
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// Create an ad.
		mAdView = (AdView) findViewById(R.id.adView);
		// Loaded at creation so it is ready when Saver shows it after a save.
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.initersital));
		// Create ad request.
		mInterstitial.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.build());

		// Set the AdListener.
		mAdView.setAdListener(new ToastAdListener(this));

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		// Start loading the ad.
		mAdView.loadAd(adRequest);
		Init();

	}

	private void Init() {
		txt_btn = (Button) findViewById(R.id.txt_btn);

		fileCache = new FileCache(this);

		gallery = (Gallery) findViewById(R.id.gallery);

		picture_btn = (Button) findViewById(R.id.picture_btn);
		picture_btn.setOnClickListener(this);

		framelayout = (FrameLayout) findViewById(R.id.gp_mainlayout);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Uses the screen width for both sides, so a 1080-pixel-wide screen gives a 1080x1080
		// frame.
		RelativeLayout.LayoutParams layoutparam = new RelativeLayout.LayoutParams(dm.widthPixels, dm.widthPixels);
		framelayout.setLayoutParams(layoutparam);

		Filterbtn = (Button) findViewById(R.id.filter_btn);
		Filterbtn.setOnClickListener(this);
		txt_btn.setOnClickListener(this);

		Savebtn = (Button) findViewById(R.id.save_btn);
		Savebtn.setOnClickListener(this);

		grid_btn = (Button) findViewById(R.id.grid_btn);
		grid_btn.setOnClickListener(this);
		// Runs last because the layout methods need framelayout and inflater, which are set above.
		bundle();

	}

	private void bundle() {

		bundle = getIntent().getExtras();

		if (bundle != null) {
			// The count maps to a layout class, so 4 selects Layout_3_View, layout3 and background
			// pettern27. A missing key or any value outside 2 to 7 reaches default, and no layout
			// is built.
			int photoCount = bundle.getInt(Constant.subgridpostion);

			switch (photoCount) {
			case 2:
				// The main grid position extra is used directly as the layout resource to inflate.
				Layout_1_View(myapplication.bitmaps, bundle.getInt(Constant.maingridpostion));
				break;

			case 3:
				Layout_2_View(myapplication.bitmaps, bundle.getInt(Constant.maingridpostion));
				break;

			case 4:
				Layout_3_View(myapplication.bitmaps, bundle.getInt(Constant.maingridpostion));
				break;

			case 5:
				Layout_4_View(myapplication.bitmaps, bundle.getInt(Constant.maingridpostion));
				break;

			case 6:
				Layout_5_View(myapplication.bitmaps, bundle.getInt(Constant.maingridpostion));
				break;
			case 7:
				Layout_6_View(myapplication.bitmaps, bundle.getInt(Constant.maingridpostion));
				break;

			default:
				break;
			}
		}

	}

	private void BackgroundView(int View) {
		// The BackgroundView is built with this activity, the mode and the gallery, and no
		// reference to it is kept here.
		new com.example.View.BackgroundView(this, View, gallery);
	}

	/**
	 * Clears the frame, inflates the given resource into it and then builds the manager with the
	 * photos and a default background. The next five methods differ only in the manager class and
	 * the background drawable.
	 */
	private void Layout_1_View(Bitmap[] bitMap, int Layout) {
		framelayout.removeAllViews();
		frameView = inflater.inflate(Layout, null);
		framelayout.addView(frameView);
		layoutmanager = new layout1(this, bitMap);
		layoutmanager.SetBackgroundTheme(R.drawable.pettern34);
	}

	private void Layout_2_View(Bitmap[] bitMap, int Layout) {
		framelayout.removeAllViews();
		frameView = inflater.inflate(Layout, null);
		framelayout.addView(frameView);
		layoutmanager = new layout2(this, bitMap);
		layoutmanager.SetBackgroundTheme(R.drawable.pettern5);

	}

	private void Layout_3_View(Bitmap[] bitMap, int Layout) {
		framelayout.removeAllViews();
		frameView = inflater.inflate(Layout, null);
		framelayout.addView(frameView);
		layoutmanager = new layout3(this, bitMap);
		layoutmanager.SetBackgroundTheme(R.drawable.pettern27);

	}

	private void Layout_4_View(Bitmap[] bitMap, int Layout) {
		framelayout.removeAllViews();
		frameView = inflater.inflate(Layout, null);
		framelayout.addView(frameView);
		layoutmanager = new layout4(this, bitMap);
		layoutmanager.SetBackgroundTheme(R.drawable.pettern23);
	}

	private void Layout_5_View(Bitmap[] bitMap, int Layout) {
		framelayout.removeAllViews();
		frameView = inflater.inflate(Layout, null);
		framelayout.addView(frameView);
		layoutmanager = new layout5(this, bitMap);
		layoutmanager.SetBackgroundTheme(R.drawable.pettern6);

	}

	private void Layout_6_View(Bitmap[] bitMap, int Layout) {
		framelayout.removeAllViews();
		frameView = inflater.inflate(Layout, null);
		framelayout.addView(frameView);
		layoutmanager = new layout6(this, bitMap);
		layoutmanager.SetBackgroundTheme(R.drawable.pettern28);

	}

	/**
	 * Decodes a picked image off the UI thread. It tries the memory cache first, then a file-cache
	 * copy, and finally copies the original into the file cache and decodes that copy.
	 */
	public class Loader extends AsyncTask<Intent, Integer, Bitmap> {

		@Override
		protected Bitmap doInBackground(Intent... data) {
			Uri selectedImageUri = data[0].getData();
			// Returns null when the Uri has no readable path, and onPostExecute then does nothing.
			String selectedImagePath = getPath(selectedImageUri);
			if (selectedImagePath != null) {
				bitmaps = memoryCache.get(selectedImagePath);
				if (bitmaps != null) {
					return bitmaps;
				} else {
					// The file cache maps the source path to its own file, so the decode here
					// succeeds only when an earlier pick already copied it.
					File f = fileCache.getFile(selectedImagePath);
					bitmaps = ImageUtils.decodeFile(f);
					if (bitmaps != null) {
						memoryCache.put(selectedImagePath, bitmaps);
						return bitmaps;
					} else {
						FileInputStream inStream;
						try {
							// If the copy or the second decode fails, the IOException is printed
							// and the method falls through to return null.
							inStream = new FileInputStream(selectedImagePath);
							OutputStream osm = new FileOutputStream(f);
							Utils.CopyStream(inStream, osm);
							inStream.close();
							osm.close();
							bitmaps = ImageUtils.decodeFile(f);
							if (bitmaps != null) {
								memoryCache.put(selectedImagePath, bitmaps);
								return bitmaps;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if (result != null) {
				// Here result and the bitmaps field refer to the same bitmap. It is recycled after
				// the handoff, and the field is reset so the next pick starts from null.
				layoutmanager.SetBitmapPhoto(result);
				bitmaps.recycle();
				bitmaps = null;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any successful result is treated as an image pick.
		if (resultCode == RESULT_OK) {
			new Loader().execute(data);
		}
	}

	/**
	 * Turns a content Uri into a file path by reading the DATA column of the first row. Returns
	 * null when there is no cursor, no such column or no row.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		// managedQuery leaves the cursor to the activity to manage, so it is not closed here.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor == null)
			return null;
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst())
			return null;
		return cursor.getString(column_index);
	}

	/**
	 * Captures the frame as a bitmap on the UI thread and writes it in the background under the
	 * Grouper folder on external storage. It shows a blocking progress dialog while it works, then
	 * the interstitial ad, and says so when nothing could be written.
	 */
	public class Saver extends AsyncTask<Integer, Integer, Integer> {

		ProgressDialog pDialog;
		Bitmap picture;

		private Saver() {
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The interstitial is tied to dismissing a dialog that is still showing.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
				mInterstitial.show();
			}
			// Disabling the cache also recycles its bitmap, once the file is written.
			framelayout.setDrawingCacheEnabled(false);
			// A non-null result can only be the -1 returned on an exception.
			if (result != null)
				Toast.makeText(SpiltLayout.this, "Image not saved", Toast.LENGTH_LONG).show();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SpiltLayout.this);
			pDialog.setMessage("Loading Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
			// The capture happens here on the UI thread because doInBackground only reads picture.
			framelayout.setDrawingCacheEnabled(true);
			framelayout.buildDrawingCache();
			picture = framelayout.getDrawingCache();
		}

		@Override
		protected Integer doInBackground(Integer... position) {
			try {
				// The folder sits at the root of external storage, and mkdir results are ignored,
				// so an existing folder is fine.
				File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Grouper");
				folder.mkdir();
				if (folder.exists())
					folder.mkdir();

				// Any exception from here on, including one from a null picture, makes the task
				// return -1.
				File savedFile = ImageUtils.saveBitmapToFile(folder.getAbsolutePath(), picture);

				// From KITKAT on, only the new file is scanned. Older versions get a mount
				// broadcast for the whole storage root.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(savedFile);
					mediaScanIntent.setData(contentUri);
					sendBroadcast(mediaScanIntent);
				} else
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
							+ Environment.getExternalStorageDirectory())));
			} catch (Exception e) {
				return -1;
			}

			// Returns null when the picture was written and -1 when it was not. onPostExecute
			// runs either way and dismisses the dialog.
			return null;
		}

	}

	@Override
	public void ImageBackGroungSelction(int BackgroungResource) {

		layoutmanager.SetBackgroundTheme(BackgroungResource);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Stores the current photo icons in the shared static field so the selector screen can
		// reuse them, then finishes this activity.
		case R.id.grid_btn:
			gallery.setVisibility(View.GONE);
			myapplication.bitmaps = layoutmanager.GetPhotoIcons();
			startActivity(new Intent(SpiltLayout.this, Grid_Subgridselector.class));
			finish();
			break;

		case R.id.filter_btn:
			gallery.setVisibility(View.VISIBLE);
			// The gallery is made visible before BackgroundView fills it in filter mode.
			BackgroundView(Constant.Filter);
			break;

		case R.id.txt_btn:
			gallery.setVisibility(View.GONE);
			// This activity implements CustomDialogClass.SeekbarChange, so the dialog's changes
			// come back through a callback on it.
			new CustomDialogClass(SpiltLayout.this).show();
			break;

		case R.id.picture_btn:
			gallery.setVisibility(View.GONE);
			// A background chosen in this dialog comes back through ImageBackGroungSelction.
			new BackgroungDialog(SpiltLayout.this).show();
			break;

		case R.id.save_btn:
			gallery.setVisibility(View.GONE);
			// Started with no arguments, and doInBackground reads none.
			new Saver().execute();
			break;

		}
	}

	@Override
	public void ImageFilerSelction(int position) {
		// Like the callbacks below, this passes its value on to layoutmanager and throws
		// NullPointerException when no layout was built.
		layoutmanager.ImageFilerSelction(position);
	}

	@Override
	public void setModifyView(int[] pixels, int w, int h, ImageView View) {

	}

	@Override
	public void SetFiler(Bitmap bitmap) {
		layoutmanager.SetFilterBitmap(bitmap);

	}

	@Override
	public void seekbar(int prog) {
		layoutmanager.SeekBorder(prog);

	}

	@Override
	public void demension() {
		// The pick returns with request code 1 to onActivityResult, which starts Loader on the
		// chosen image.
		intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

}
