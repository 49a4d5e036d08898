/*
 * Two-step layout picker inside a ViewAnimator that flips between a main page of six images (2 to
 * 7) and a grid page. Tapping main image N fills the grid with the Constant.sublayout_N
 * thumbnails, stores N in flag and flips to the grid; the back button flips back. Tapping a grid
 * cell takes the layout resource at the same position in Sub_Layout_setter_N and starts
 * SpiltLayout with that id and N. The six typed arrays are obtained in onCreate and recycled in
 * onDestroy.
 */
package com.norvedex.groupphoto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.example.constant.Constant;
import com.example.fliper.AnimationFactory;
import com.example.utils.RemoveView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norvedex.Adpter.SubGridLayoutSelectorAdpter;

public class Grid_Subgridselector extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	GridView GridLayout;
	Intent intent;
	Button backbtn;
	ImageView imageview_2, imageview_3, imageview_4, imageview_5, imageview_6,
			imageview_7;
	SubGridLayoutSelectorAdpter GridAdp;
	TypedArray SubLayout2, SubLayout3, SubLayout4, SubLayout5, SubLayout6,
			SubLayout7;
	/**
	 * -1 until a main image is tapped; onItemClick does nothing for any value other than 2 to 7.
	 */
	int flag = -1;
	ViewAnimator viewAnimator;
	View maingrid, subgrid;

	private AdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_subgrid);

		mAdView = (AdView) findViewById(R.id.adViewbottam);
		mAdView.setAdListener(new ToastAdListener(this));
		mAdView.loadAd(new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("52BF52043675016677731B07BAA50233").build());

		// Kept for the activity's lifetime because onItemClick reads them on every tap; onDestroy
		// recycles them.
		SubLayout2 = getResources().obtainTypedArray(R.array.Sub_Layout_setter_2);
		SubLayout3 = getResources().obtainTypedArray(R.array.Sub_Layout_setter_3);
		SubLayout4 = getResources().obtainTypedArray(R.array.Sub_Layout_setter_4);
		SubLayout5 = getResources().obtainTypedArray(R.array.Sub_Layout_setter_5);
		SubLayout6 = getResources().obtainTypedArray(R.array.Sub_Layout_setter_6);
		SubLayout7 = getResources().obtainTypedArray(R.array.Sub_Layout_setter_7);

		Init();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Recycled before super.onDestroy, once no more item clicks can arrive.
		SubLayout2.recycle();
		SubLayout3.recycle();
		SubLayout4.recycle();
		SubLayout5.recycle();
		SubLayout6.recycle();
		SubLayout7.recycle();
		super.onDestroy();
	}

	private void Init() {
		viewAnimator = (ViewAnimator) findViewById(R.id.viewFlipper);
		maingrid = findViewById(R.id.mainGrid);
		subgrid = findViewById(R.id.subGrid);
		GridLayout = (GridView) findViewById(R.id.GridLayout);

		imageview_2 = (ImageView) findViewById(R.id.imageview_2);
		imageview_3 = (ImageView) findViewById(R.id.imageview_3);
		imageview_4 = (ImageView) findViewById(R.id.imageview_4);
		imageview_5 = (ImageView) findViewById(R.id.imageview_5);
		imageview_6 = (ImageView) findViewById(R.id.imageview_6);
		imageview_7 = (ImageView) findViewById(R.id.imageview_7);

		backbtn = (Button) findViewById(R.id.backbtn);

		// Set here and set again each time onClick attaches a new adapter.
		GridLayout.setOnItemClickListener(this);

		imageview_2.setOnClickListener(this);
		imageview_3.setOnClickListener(this);
		imageview_4.setOnClickListener(this);
		imageview_5.setOnClickListener(this);
		imageview_6.setOnClickListener(this);
		imageview_7.setOnClickListener(this);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imageview_2:

			GridAdp = new SubGridLayoutSelectorAdpter(this, Constant.sublayout_2);

			flag = 2;

			break;
		case R.id.imageview_3:

			GridAdp = new SubGridLayoutSelectorAdpter(this, Constant.sublayout_3);

			flag = 3;

			break;
		case R.id.imageview_4:

			GridAdp = new SubGridLayoutSelectorAdpter(this, Constant.sublayout_4);
			flag = 4;

			break;
		case R.id.imageview_5:

			GridAdp = new SubGridLayoutSelectorAdpter(this, Constant.sublayout_5);
			flag = 5;
			break;
		case R.id.imageview_6:

			GridAdp = new SubGridLayoutSelectorAdpter(this, Constant.sublayout_6);
			flag = 6;

			break;
		case R.id.imageview_7:

			GridAdp = new SubGridLayoutSelectorAdpter(this, Constant.sublayout_7);
			flag = 7;
			break;
		default:
			break;
		}

		// For an unmatched id, GridAdp keeps its previous adapter, which is null before the first
		// match.
		GridLayout.setAdapter(GridAdp);

		GridLayout.setOnItemClickListener(this);
		// The same LEFT_RIGHT flip is used in both directions, so each call toggles the page.
		AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The thumbnails in Constant.sublayout_N and the entries of Sub_Layout_setter_N must share
		// order and length, because one position indexes both. For example, tapping the third cell
		// after imageview_4 reads index 2 of SubLayout4.
		switch (flag) {

		case 2:
			// Only the 2 and 7 cases run RemoveView on the R.id.mains view before launching
			// SpiltLayout.
			new RemoveView().execute(findViewById(R.id.mains));
			intent = new Intent(Grid_Subgridselector.this, SpiltLayout.class);

			// getResourceId returns 0 when the array has no resource at that position.
			intent.putExtra(Constant.maingridpostion, SubLayout2.getResourceId(position, 0));
			intent.putExtra(Constant.subgridpostion, 2);
			startActivity(intent);
			break;
		case 3:

			intent = new Intent(Grid_Subgridselector.this, SpiltLayout.class);

			intent.putExtra(Constant.maingridpostion, SubLayout3.getResourceId(position, 0));
			intent.putExtra(Constant.subgridpostion, 3);
			startActivity(intent);

			break;
		case 4:

			intent = new Intent(Grid_Subgridselector.this, SpiltLayout.class);

			intent.putExtra(Constant.maingridpostion, SubLayout4.getResourceId(position, 0));
			intent.putExtra(Constant.subgridpostion, 4);
			startActivity(intent);
			break;
		case 5:

			intent = new Intent(Grid_Subgridselector.this, SpiltLayout.class);

			intent.putExtra(Constant.maingridpostion, SubLayout5.getResourceId(position, 0));
			intent.putExtra(Constant.subgridpostion, 5);
			startActivity(intent);
			break;
		case 6:

			intent = new Intent(Grid_Subgridselector.this, SpiltLayout.class);

			intent.putExtra(Constant.maingridpostion, SubLayout6.getResourceId(position, 0));
			intent.putExtra(Constant.subgridpostion, 6);
			startActivity(intent);
			break;
		case 7:
			
			new RemoveView().execute(findViewById(R.id.mains));
			intent = new Intent(Grid_Subgridselector.this, SpiltLayout.class);

			intent.putExtra(Constant.maingridpostion, SubLayout7.getResourceId(position, 0));
			intent.putExtra(Constant.subgridpostion, 7);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
