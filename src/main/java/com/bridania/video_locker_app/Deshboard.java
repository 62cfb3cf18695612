/*
 * Shows the files in gisvideolocker/gis on external storage as a multi-select grid and moves
 * checked files in and out of hiding. On start, an AsyncTask first moves every path passed in the
 * "stringList" extra into the gis folder, then lists that folder into myList and binds a
 * CustomGridViewAdapter. MultiChoiceModeListener keeps checkedVideos in step with the checked
 * cells. Hide copies checked plain videos to name plus .gis in the gis folder and deletes the
 * originals. Show copies checked .gis files, minus that suffix, into gisvideolocker/videos. Both
 * reload the grid, and tapping a cell opens the player with its path.
 */
package com.bridania.video_locker_app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class Deshboard extends Activity {

	CustomGridViewAdapter customGridAdapter;
	GridView gridView;
	ArrayList<String> stringlist;
	Bitmap bitMapImg;
	Button hide, show, folder;
	private Animation animFadeIn;
	Context context;
	private File file;
	/**
	 * myList holds the paths shown in the grid in cell order; checkedVideos holds the paths of
	 * checked cells, added and removed by MultiChoiceModeListener.
	 */
	ArrayList<String> myList, checkedVideos;
	ArrayList<Integer> checkedPositions;
	static int count = 0;
	String filepath, namesArr[];

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deshboard);

		// ------show hide video-----------
		folder = (Button) findViewById(R.id.btnfolder);
		loadApps();
		context = getApplicationContext();
		show = (Button) findViewById(R.id.btnshow);
		hide = (Button) findViewById(R.id.btnhide);
		gridView = (GridView) findViewById(R.id.videogrid);
		stringlist = new ArrayList<String>();
		// Enables modal multi-select; the show and hide handlers switch to CHOICE_MODE_NONE and
		// call this again to restore it.
		multigriditemchoose();

		// ------setMultiChoiceModeListener-----
		gridView.setMultiChoiceModeListener(new MultiChoiceModeListener());

		// ----onitemclick------
		animFadeIn = AnimationUtils.loadAnimation(this, R.drawable.buttonanim);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes myList, the same list the adapter reads, so the path
				// matches the tapped cell; the player receives it under the extra "s".
				String s = myList.get(position);

				Intent intent = new Intent(getApplicationContext(),
						AndroidVideoViewExample.class);
				intent.putExtra("s", s);
				startActivity(intent);
				finish();
			}
		});

		// If creating the root folder throws, onCreate returns before the lists, the loading task
		// and the button listeners are set up.
		File sdcardFolder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/gisvideolocker");
		try {
			if (!sdcardFolder.exists()) {
				sdcardFolder.mkdir();
			}
		} catch (Exception e1) {
			Log.e("row", "sdcard access error");
			return;
		}

		// The three lists are created before the log line, so they exist even when the
		// "stringList" extra is absent; in that case stringlist is null, size() throws and is
		// swallowed here, and saveVideos later catches the same failure.
		try {
			stringlist = getIntent().getStringArrayListExtra("stringList");
			myList = new ArrayList<String>();
			checkedPositions = new ArrayList<Integer>();
			checkedVideos = new ArrayList<String>();
			Log.d("asc", "a1  " + stringlist.size());
		} catch (Exception e) {

		}
		// --- Async Task ----
		new AsyncCaller().execute();
		folder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				folder.startAnimation(animFadeIn);
				Intent myIntent = new Intent(getApplicationContext(),
						SdVideo.class);
				startActivity(myIntent);
				finish();
			}
		});

		show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Leaves modal multi-select before moving files; checkedVideos changes only
					// through the listener and the clear() below, so it still holds the selection.
					gridView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
					show.startAnimation(animFadeIn);
					File sd = new File(
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/gisvideolocker/videos");
					try {
						if (!sd.exists()) {
							sd.mkdirs();
						}
					} catch (Exception e) {
						Log.e("row", "sdcard access error");
						return;
					}

					if (sd.canWrite()) {

						// Only checked paths ending in .gis are restored; other paths are skipped
						// silently.
						for (int i = 0; i < checkedVideos.size(); i++) {
							if (checkedVideos.get(i).endsWith(".gis")) {
								// For ".../gisvideolocker/gis/clip.mp4.gis" the name is
								// "clip.mp4.gis", and the destination below becomes
								// videos/clip.mp4.
								String currentVideoPath = checkedVideos.get(i);

								// file name without the directory
								String currentVideoName = currentVideoPath
										.substring(currentVideoPath
												.lastIndexOf("/") + 1);

								System.out.println("(sd.canWrite()) = "
										+ sd.canWrite());
								// drop the trailing ".gis" to restore the original name
								String destinationVideoPath = "/"
										+ currentVideoName.substring(0,
												currentVideoName.length() - ".gis".length());
								File source = new File(checkedVideos.get(i));
								File destination = new File(sd,
										destinationVideoPath);

								if (source.exists()) {
									// The original is deleted only after copyFile returns; if the
									// copy throws, the outer catch skips the delete, the remaining
									// files and the toast.
									copyFile(source, destination);

									new File(checkedVideos.get(i)).delete();
									// Asks the media scanner to index the restored file so gallery
									// apps can list it.
									sendBroadcast(new Intent(
											Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
													.fromFile(destination)));

									for (int j = 0; j < checkedVideos.size(); j++) {
										myList.remove(checkedVideos.get(j));
									}

									// myList is cleared and refilled from the gis folder by
									// showhidevideo, which also binds a fresh adapter; this
									// repeats after every moved file.
									myList.clear();
									showhidevideo();
									customGridAdapter.notifyDataSetChanged();
									multigriditemchoose();

								}
							}
						}

					} else {

						Toast.makeText(getApplicationContext(),
								"SDCARD Not writable.", Toast.LENGTH_LONG)
								.show();

					}
					// The custom toast shows whenever the loop ends without an exception, even if
					// no checked path ended in .gis.
					checkedVideos.clear();
					multigriditemchoose();

					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.unlockedvideotoast, null);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast
							.setGravity(Gravity.CENTER, 0, 0);
					customtoast.setDuration(Toast.LENGTH_SHORT);

					customtoast.show();

				} catch (Exception e) {
					System.out.println("Error :" + e.getMessage());
				}

			}
		});

		hide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					gridView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
					hide.startAnimation(animFadeIn);
					File sd = new File(
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/gisvideolocker/gis");
					try {
						if (!sd.exists()) {
							sd.mkdir();
						}
					} catch (Exception e) {
						Log.e("row", "sdcard access error");
						return;
					}

					if (sd.canWrite()) {

						// Only plain video extensions are hidden; a path already ending in .gis is
						// skipped.
						for (int i = 0; i < checkedVideos.size(); i++) {
							if (checkedVideos.get(i).endsWith(".mp4")
									|| checkedVideos.get(i).endsWith(".3gp")
									|| checkedVideos.get(i).endsWith(".avi")
									|| checkedVideos.get(i).endsWith(".wmv")) {

								// For ".../gis/clip.mp4" the destination is gis/clip.mp4.gis, a
								// new name in the same folder, so copying then deleting the source
								// amounts to a rename.
								String currentVideoPath = checkedVideos.get(i);

								// file name without the directory
								String currentVideoName = currentVideoPath
										.substring(currentVideoPath
												.lastIndexOf("/") + 1);

								System.out.println("(sd.canWrite()) = "
										+ sd.canWrite());
								String destinationVideoPath = "/"
										+ currentVideoName + ".gis";// path to
																	// move
																	// file
								File source = new File(checkedVideos.get(i));
								File destination = new File(sd,
										destinationVideoPath);

								if (source.exists()) {
									copyFile(source, destination);

									new File(checkedVideos.get(i)).delete();
								
									myList.clear();
									showhidevideo();
									customGridAdapter.notifyDataSetChanged();
									multigriditemchoose();

								}
							}
						}

					} else {

						Toast.makeText(getApplicationContext(),
								"SDCARD Not writable.", Toast.LENGTH_LONG)
								.show();

					}
					// As in show, the selection is cleared and the toast appears even when nothing
					// moved.
					checkedVideos.clear();
					multigriditemchoose();

					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.customtoaststartrecording, null);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast
							.setGravity(Gravity.CENTER, 0, 0);
					customtoast.setDuration(Toast.LENGTH_SHORT);

					customtoast.show();

				} catch (Exception e) {
					System.out.println("Error :" + e.getMessage());
				}

			}
		});

	}

	/**
	 * Runs on the AsyncCaller background thread, which is why its toasts are posted with
	 * runOnUiThread. Moves each path in stringlist into the gis folder under its own name, for
	 * example "/DCIM/a.mp4" to gis/a.mp4, by copying and then deleting.
	 */
	void saveVideos() {

		try {
			File sd = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/gisvideolocker/gis");
			try {
				if (!sd.exists()) {
					sd.mkdirs();
				}
			} catch (Exception e) {
				Log.e("row", "sdcard access error");
				return;
			}

			if (sd.canWrite()) {
				Log.d("asc", "a2  " + stringlist.size());
				for (int i = 0; i < stringlist.size(); i++) {
					Log.d("asc", "a3  " + stringlist.size());

					String currentVideoPath = stringlist.get(i);

					// file name without the directory
					String currentVideoName = currentVideoPath
							.substring(currentVideoPath.lastIndexOf("/") + 1);

					System.out.println("(sd.canWrite()) = " + sd.canWrite());
					String destinationVideoPath = "/" + currentVideoName;// path
																			// to
																			// move
																			// file
					File source = new File(stringlist.get(i));
					File destination = new File(sd, destinationVideoPath);

					// Missing source paths are skipped, but the success toast below is still
					// posted.
					if (source.exists()) {
						copyFile(source, destination);

						new File(stringlist.get(i)).delete();
						Log.d("asc", "a4  " + stringlist.size());

					}
				}

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(),
								"Move file successful  ", Toast.LENGTH_SHORT).show();
					}
				});

			} else {

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(),
								"SDCARD Not writable.", Toast.LENGTH_LONG).show();
					}
				});

			}

		} catch (Exception e) {
			System.out.println("Error :" + e.getMessage());
		}

	}

	/**
	 * Copies the whole source in one channel transfer into a destination that FileOutputStream
	 * creates or truncates; the finally block closes both channels even when the transfer throws.
	 */
	void copyFile(File source, File destination) throws IOException {
		FileChannel src = new FileInputStream(source)
				.getChannel();
		FileChannel dst = new FileOutputStream(destination)
				.getChannel();

		try {
			dst.transferFrom(src, 0, src.size());
		} finally {
			src.close();
			dst.close();
		}
	}

	/**
	 * Appends every entry of the gis folder to myList, so callers clear it first. listFiles()
	 * returns null when the folder is missing or unreadable, and the loop then throws to the
	 * caller's catch. Builds and binds a new adapter over myList on every call.
	 */
	public void showhidevideo() {
		String root_sd = Environment.getExternalStorageDirectory().toString();
		file = new File(root_sd + "/gisvideolocker/gis");
		File list[] = file.listFiles();

		for (int i = 0; i < list.length; i++) {
			myList.add(list[i].getPath());
			Log.d("asc", "" + list[i].getPath());
		}
		if (myList.size() > 0) {
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.toastshow, null);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.CENTER, 0, 0);
			customtoast.setDuration(Toast.LENGTH_SHORT);
			customtoast.show();
		}
		customGridAdapter = new CustomGridViewAdapter(getApplicationContext(),
				myList);

		gridView.setAdapter(customGridAdapter);
	}

	private void loadApps() {
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	// --- checked item multiselect
	public void multigriditemchoose() {
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
	}

	// ---------Async Task-----------

	private class AsyncCaller extends AsyncTask<Void, Void, Void> {
		/**
		 * Created along with the task, which execute() starts from onCreate on the UI thread.
		 */
		ProgressDialog pdLoading = new ProgressDialog(Deshboard.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// this method will be running on UI thread
			pdLoading.setTitle("Please Wait..");
			pdLoading.setMessage("\tLoading...");
			pdLoading.setCancelable(false);
			pdLoading.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// this method will be running on background thread so don't update
			// UI from here

			try {
				// saveVideos must finish before the listing so that the files it just moved are
				// included; a null listFiles() or other exception is swallowed, leaving myList
				// with whatever was added.
				saveVideos();

				file = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/gisvideolocker/gis");

				File list[] = file.listFiles();

				for (int i = 0; i < list.length; i++) {

					myList.add(list[i].getPath());
					Log.d("kel", "fffffff " + list[i].getPath());

				}
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// this method will be running on UI thread

			customGridAdapter = new CustomGridViewAdapter(
					getApplicationContext(), myList);
			// The adapter is bound only here, after the background listing, so the grid stays
			// empty while the dialog shows.
			gridView.setAdapter(customGridAdapter);

			pdLoading.dismiss();

			if (myList.size() > 0) {
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.toastshow,
						null);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.CENTER, 0, 0);
				customtoast.setDuration(Toast.LENGTH_SHORT);
				customtoast.show();
			}

		}

	}

	// ---checked item selection---
	public class MultiChoiceModeListener implements
			AbsListView.MultiChoiceModeListener {

		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {

			// Returning true starts the action mode; no menu items are inflated, so it only shows
			// the selection count.
			mode.setTitle("Select Items");
			mode.setSubtitle("One item selected");
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return true;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return true;
		}

		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public void onDestroyActionMode(ActionMode mode) {

		}

		/**
		 * position indexes myList, the adapter's list, and remove(Object) on checkedVideos drops
		 * the first equal path. Integer.valueOf makes checkedPositions remove the value, not an
		 * index: with [3, 7], unchecking 7 removes the 7, whereas remove(7) would throw.
		 */
		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public void onItemCheckedStateChanged(ActionMode mode, int position,
				long id, boolean checked) {

			if (checked) {
				checkedVideos.add(myList.get(position));
				checkedPositions.add(position);
			} else {
				checkedVideos.remove(myList.get(position));
				checkedPositions.remove(Integer.valueOf(position));
			}

			// The subtitle follows the grid's own checked count, for example 3 gives "3 items
			// selected"; both cases show the same toast.
			int selectCount = gridView.getCheckedItemCount();
			switch (selectCount) {
			case 1:
				mode.setSubtitle("One item selected");

				Toast.makeText(Deshboard.this, "VIDEO SELECTED ",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				mode.setSubtitle("" + selectCount + " items selected");

				Toast.makeText(Deshboard.this, "VIDEO SELECTED ",
						Toast.LENGTH_SHORT).show();
				break;
			}

		}

	}

}
