package com.caltefen.www.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.caltefen.www.R;

/**
 * Plays the bundled silent clip over and over, which keeps the app playing audio while the login
 * screen holds the Bluetooth link; it makes no sound.
 */
public class MediaPlayerUtil {

    private MediaPlayer mMediaPlayer;

    public MediaPlayerUtil(Context context) {
        mMediaPlayer = MediaPlayer.create(context, R.raw.silence);
    }

    public void loopPlay() {
        // This only sets looping; play() must still be called to start the clip.
        mMediaPlayer.setLooping(true);
    }

    public void play() {
        mMediaPlayer.start();
    }

    public void release() {
        // A released player cannot play again, so a new MediaPlayerUtil is needed.
        mMediaPlayer.release();
    }
}
