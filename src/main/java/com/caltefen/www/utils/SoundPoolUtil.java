package com.caltefen.www.utils;

import android.content.Context;
import android.media.SoundPool;

/**
 * Loops one sound (the alarm) until stopSound.
 */
public class SoundPoolUtil {

    private static SoundPoolUtil instance;
    private SoundPool mSoundPool;

    public static SoundPoolUtil getInstance() {
        if (instance == null) {
            instance = new SoundPoolUtil();
        }
        return instance;
    }

    /**
     * The sound starts once it has loaded and repeats until stopSound; a sound already playing is
     * stopped first.
     */
    public void playSound(Context context, int rawId) {
        // The old pool is released first, so at most one alarm sound is alive.
        stopSound();
        // One stream: a second play on this pool would cut off the first.
        mSoundPool = new SoundPool.Builder().setMaxStreams(1).build();
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Loop -1 repeats until the pool is released. Both volumes at 1 and rate 1 give
                // full volume at normal speed.
                soundPool.play(sampleId, 1, 1, 1, -1, 1);
            }
        });
        mSoundPool.load(context, rawId, 1);
    }

    /**
     * Releasing the pool stops the sound, and also one still loading; nothing playing is fine.
     */
    public void stopSound() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }
}
