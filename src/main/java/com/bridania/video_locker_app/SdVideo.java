/*
 * Lists the video files found anywhere on external storage outside the locker folder in a
 * multi-choice grid, and on Add sends the checked paths to Deshboard under "stringList".
 * findVideos fills myList before the adapter is built from it, and the click handler reads that
 * same list by grid position.
 */
package com.bridania.video_locker_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

public class SdVideo extends Activity {

	CustomGridViewAdapter customGridAdapter;
	GridView gridView;
	Button add;
	ArrayList<String> myList;
	/**
	 * Folder that findVideos skips; it is set before the first findVideos call so the walk can
	 * compare against it.
	 */
	private File locker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdvideo);
		gridView = (GridView) findViewById(R.id.videogrid);
		add = (Button) findViewById(R.id.btnadd);

		// ------videos on the sdcard, not those in the locker-----
		locker = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/gisvideolocker/gis");
		myList = new ArrayList<String>();
		findVideos(Environment.getExternalStorageDirectory());
		customGridAdapter = new CustomGridViewAdapter(getApplicationContext(),
				myList);
		gridView.setAdapter(customGridAdapter);
		gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> stringList = new ArrayList<String>();
				SparseBooleanArray checked = gridView.getCheckedItemPositions();
				// Grid positions equal myList indexes because the adapter shows that same list;
				// positions never touched read false.
				for (int i = 0; i < myList.size(); i++) {
					if (checked.get(i)) {
						stringList.add(myList.get(i));
					}
				}
				Intent intent = new Intent(getApplicationContext(),
						Deshboard.class);
				intent.putStringArrayListExtra("stringList", stringList);
				startActivity(intent);
				finish();
			}
		});
	}

	void findVideos(File dir) {
		// Returning here drops the locker's whole subtree, so videos already inside it are never
		// offered again.
		if (dir.equals(locker)) {
			return;
		}
		File list[] = dir.listFiles();
		// listFiles returns null for unreadable folders or on an I/O error, and such folders are
		// simply skipped.
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.length; i++) {
			String path = list[i].getPath();
			if (list[i].isDirectory()) {
				findVideos(list[i]);
			} else if (path.endsWith(".mp4") || path.endsWith(".3gp")
					|| path.endsWith(".avi") || path.endsWith(".wmv")) {
				myList.add(path);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent in2 = new Intent(getApplicationContext(), Deshboard.class);
		startActivity(in2);
		finish();
	}
}
