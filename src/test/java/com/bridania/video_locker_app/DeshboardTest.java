/*
 * Tests Deshboard's locker grid against real files in Robolectric's external storage. put creates
 * the files and open starts the activity with its background loading run inline, so each test sees
 * the loaded grid at once. The tests cover the lock and unlock marks for names ending in ".gis",
 * how hide and show rename or move the checked videos, and that unchecked ones stay where they
 * are.
 */
package com.bridania.video_locker_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DeshboardTest {

	/** A real file in the phone's storage, holding its own path. */
	static File put(String path) throws IOException {
		// The content is the file's own relative path, so a test can later check by content that a
		// moved file is the same one.
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), path.getBytes());
		return file;
	}

	/** Deshboard started by intent (null: as after login), its AsyncCaller run where it is started. */
	static Deshboard open(Intent intent) {
		// Running AsyncTask work through Runnable::run does each task's background step on the
		// calling thread during setup; idling the main looper then runs whatever the task posts
		// back to the main thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Deshboard deshboard = Robolectric.buildActivity(Deshboard.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return deshboard;
	}

	@Test
	public void gridShowsTheLockerWithLockAndUnlockMarks() throws IOException {
		File clip = put("gisvideolocker/gis/clip.mp4");
		File old = put("gisvideolocker/gis/old.mp4.gis");
		Deshboard deshboard = open(null);
		assertTrue(deshboard.myList.contains(clip.getPath()) && deshboard.myList.contains(old.getPath()));
		// Both files in the gis folder are listed, locked or not, and the grid lays out one child
		// per entry.
		assertEquals(2, deshboard.gridView.getChildCount());
		for (int i = 0; i < 2; i++) {
			boolean locked = deshboard.myList.get(i).endsWith(".gis");
			View cell = deshboard.gridView.getChildAt(i);
			assertEquals(locked ? View.VISIBLE : View.INVISIBLE, cell.findViewById(R.id.imglock).getVisibility());
			assertEquals(locked ? View.INVISIBLE : View.VISIBLE, cell.findViewById(R.id.imgunlock).getVisibility());
		}
		// a cell scrolled away and reused for the other video shows that video's mark
		View reused = deshboard.customGridAdapter.getView(1, deshboard.gridView.getChildAt(0), deshboard.gridView);
		assertEquals(deshboard.myList.get(1).endsWith(".gis") ? View.VISIBLE : View.INVISIBLE,
				reused.findViewById(R.id.imglock).getVisibility());
	}

	@Test
	public void hideLocksAndShowUnlocksThePickedVideos() throws IOException {
		File clip = put("gisvideolocker/gis/clip.mp4");
		File old = put("gisvideolocker/gis/old.mp4.gis");
		Deshboard deshboard = open(null);

		deshboard.hide.performClick();
		// With nothing checked, the first hide click only switches the grid to multi-select, which
		// the later clicks rely on.
		assertEquals(AbsListView.CHOICE_MODE_MULTIPLE_MODAL, deshboard.gridView.getChoiceMode());

		deshboard.gridView.setItemChecked(deshboard.myList.indexOf(clip.getPath()), true);
		deshboard.hide.performClick();
		assertFalse(clip.exists());
		// Hiding renames the file in place by appending ".gis".
		assertTrue(new File(clip.getPath() + ".gis").exists());

		deshboard.gridView.setItemChecked(deshboard.myList.indexOf(old.getPath()), true);
		deshboard.show.performClick();
		assertFalse(old.exists());
		File back = new File(Environment.getExternalStorageDirectory(), "gisvideolocker/videos/old.mp4");
		// Showing strips ".gis" and moves the file to gisvideolocker/videos with its bytes
		// unchanged.
		assertArrayEquals("gisvideolocker/gis/old.mp4.gis".getBytes(), Files.readAllBytes(back.toPath()));
	}

	@Test
	public void videosUnpickedOrAlreadyActedOnAreLeftAlone() throws IOException {
		File clip = put("gisvideolocker/gis/clip.mp4");
		File old = put("gisvideolocker/gis/old.mp4.gis");
		Deshboard deshboard = open(null);
		deshboard.gridView.setItemChecked(deshboard.myList.indexOf(clip.getPath()), true);
		deshboard.gridView.setItemChecked(deshboard.myList.indexOf(clip.getPath()), false);
		deshboard.gridView.setItemChecked(deshboard.myList.indexOf(old.getPath()), true);
		deshboard.hide.performClick();
		deshboard.show.performClick();
		// Neither file is renamed or moved: clip was unchecked again, and old, though checked,
		// survives both the hide and the show click.
		assertTrue(clip.exists() && old.exists());
	}
}
