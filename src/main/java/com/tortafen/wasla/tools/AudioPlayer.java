package com.tortafen.wasla.tools;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Holds at most one MediaPlayer at a time. play() releases any previous one before creating a new
 * one.
 */
public class AudioPlayer {

	//media player object for handling the music stream
	private  MediaPlayer mMediaPlayer;

	//Stops the current song, and cleans up all resources
	public  void stop()
	{
		if (mMediaPlayer != null)
		{
			mMediaPlayer.release();
			// Nulling after release makes any later stop() call do nothing, including the call
			// from the completion listener.
			mMediaPlayer = null;
		}
	}

	public  void play(Context c, int resource)
	{
		stop();
	
		mMediaPlayer = MediaPlayer.create(c, resource);

		
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				stop();
			}

		});
		//we're good to go...start the music
		mMediaPlayer.start();

		
	}
}
