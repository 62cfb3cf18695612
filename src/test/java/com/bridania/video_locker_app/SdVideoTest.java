/*
 * Follows the import flow from start to finish: Deshboard's folder button opens SdVideo, which
 * lists only videos outside the locker, and the checked paths return to Deshboard, whose loading
 * task moves them into gisvideolocker/gis.
 */
package com.bridania.video_locker_app;

import static com.bridania.video_locker_app.DeshboardTest.open;
import static com.bridania.video_locker_app.DeshboardTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SdVideoTest {

	@Test
	public void pickedVideosAreMovedIntoTheLocker() throws IOException {
		File a = put("DCIM/a.mp4");
		File b = put("Movies/trip/b.3gp");
		put("gisvideolocker/gis/in.mp4");
		put("DCIM/notes.txt");
		Deshboard deshboard = open(null);
		deshboard.folder.performClick();
		Intent pick = shadowOf(deshboard).getNextStartedActivity();
		assertEquals(SdVideo.class.getName(), pick.getComponent().getClassName());

		SdVideo sdVideo = Robolectric.buildActivity(SdVideo.class, pick).setup().get();
		// notes.txt has no video suffix and in.mp4 sits inside the locker, so only a and b are
		// listed; sets make the check independent of walk order.
		HashSet<String> both = new HashSet<String>(Arrays.asList(a.getPath(), b.getPath()));
		assertEquals(both, new HashSet<String>(sdVideo.myList));
		// Positions 0 and 1 are the only two entries, so both files are picked whatever order the
		// walk found them in.
		sdVideo.gridView.setItemChecked(0, true);
		sdVideo.gridView.setItemChecked(1, true);
		sdVideo.add.performClick();
		Intent picked = shadowOf(sdVideo).getNextStartedActivity();
		assertEquals(both, new HashSet<String>(picked.getStringArrayListExtra("stringList")));

		// the move is the loading task's work, not onCreate's
		ShadowPausedAsyncTask.overrideExecutor(work -> {});
		// With an executor that drops the task's work, setup alone must leave both files where
		// they were.
		Robolectric.buildActivity(Deshboard.class, picked).setup();
		assertTrue(a.exists() && b.exists());

		deshboard = open(picked);
		File gis = new File(Environment.getExternalStorageDirectory(), "gisvideolocker/gis");
		assertFalse(a.exists() || b.exists());
		assertTrue(new File(gis, "a.mp4").exists() && new File(gis, "b.3gp").exists());
		// The locker now holds in.mp4 plus the two moved files, hence three grid items.
		assertEquals(3, deshboard.gridView.getCount());
	}
}
