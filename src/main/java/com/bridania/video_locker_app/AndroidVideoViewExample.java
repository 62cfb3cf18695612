/*
 * Plays the video whose path arrives in the "s" extra, with standard playback controls, starting
 * it at once; pressing back opens Deshboard again and closes the player.
 */
package com.bridania.video_locker_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class AndroidVideoViewExample extends Activity {
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoview);
		videoView = (VideoView) findViewById(R.id.videoview);
		videoView.setMediaController(new MediaController(this));
		// a locked ".gis" file plays too: the player reads the content
		videoView.setVideoPath(getIntent().getStringExtra("s"));
		videoView.start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back starts Deshboard afresh instead of relying on the back stack, and finish() removes
		// the player.
		Intent in2 = new Intent(getApplicationContext(), Deshboard.class);
		startActivity(in2);
		finish();
	}
}
