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
	 * their file paths in the "PH" extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			ClipData clip = data.getClipData();
			String[] paths;
			if (clip != null) {
				paths = new String[clip.getItemCount()];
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
	 * Turns a content Uri into a file path by reading the DATA column of the first row.
	 */
	private String getPath(Uri uri) {
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		try {
			cursor.moveToFirst();
			return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		} finally {
			cursor.close();
		}
	}
}
