// Stand-in for AndEngine GLES1's Sound (the engine is not served): no audio device, it keeps whether it plays.
package org.anddev.andengine.audio.sound;

public class Sound {
	private int mPlayCount;
	private boolean mPlaying;

	public void play() {
		this.mPlayCount++;
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}
}
