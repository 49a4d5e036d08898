package com.norvedex.groupphoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

/**
 * The launcher. It starts the grid collage, or picks several photos for the free collage.
 */
public class MainScreenActivity extends Activity implements View.OnClickListener {

	Button gridcollage_btn, freecollage_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreen);
		Init();
	}

	private void Init() {
		gridcollage_btn = (Button) findViewById(R.id.gridcollage_btn);
		freecollage_btn = (Button) findViewById(R.id.freecollage_btn);
		gridcollage_btn.setOnClickListener(this);
		freecollage_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gridcollage_btn:
			startActivity(new Intent(MainScreenActivity.this, Grid_Subgridselector.class));
			break;
		case R.id.freecollage_btn:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Several picked photos come as ClipData, a single one as the data Uri. FreeGridActivity gets
	 * the file paths of at most nine, as many as it lays out, in the "PH" extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			ClipData clip = data.getClipData();
			String[] paths;
			if (clip != null) {
				paths = new String[Math.min(clip.getItemCount(), 9)];
				for (int i = 0; i < paths.length; i++) {
					paths[i] = getPath(clip.getItemAt(i).getUri());
				}
			} else {
				paths = new String[] { getPath(data.getData()) };
			}
			startActivity(new Intent(MainScreenActivity.this, FreeGridActivity.class).putExtra("PH", paths));
		}
	}

	/**
	 * Turns a content Uri into a file path by reading the DATA column of the first row. Returns
	 * null when there is no cursor, no such column or no row.
	 */
	private String getPath(Uri uri) {
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null)
			return null;
		try {
			int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
		} finally {
			cursor.close();
		}
	}
}
