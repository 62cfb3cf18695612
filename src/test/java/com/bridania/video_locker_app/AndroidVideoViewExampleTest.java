/*
 * Checks that tapping a locked video on Deshboard starts the player with the file's path in the
 * "s" extra, that the player loads and starts that path, and that back returns to Deshboard.
 */
package com.bridania.video_locker_app;

import static com.bridania.video_locker_app.DeshboardTest.open;
import static com.bridania.video_locker_app.DeshboardTest.put;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class AndroidVideoViewExampleTest {

	@Test
	public void tappedLockerVideoPlaysAndBackReturnsToDeshboard() throws IOException {
		String path = put("gisvideolocker/gis/clip.mp4.gis").getPath();
		Deshboard deshboard = open(null);
		// With a single file in the locker, the grid's first child is that file, so position 0
		// picks it.
		deshboard.gridView.performItemClick(deshboard.gridView.getChildAt(0), 0, 0);
		Intent play = shadowOf(deshboard).getNextStartedActivity();
		assertEquals(path, play.getStringExtra("s"));

		AndroidVideoViewExample player = Robolectric.buildActivity(AndroidVideoViewExample.class, play).setup().get();
		ShadowVideoView video = shadowOf(player.videoView);
		assertEquals(path, video.getVideoPath());
		// ShadowVideoView records the requested state without decoding the file, so the plain text
		// content written by put is enough.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		player.onBackPressed();
		assertEquals(Deshboard.class.getName(),
				shadowOf(player).getNextStartedActivity().getComponent().getClassName());
	}
}
