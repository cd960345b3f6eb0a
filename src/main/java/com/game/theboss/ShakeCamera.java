package com.game.theboss;

import java.util.Random;

import org.anddev.andengine.engine.camera.Camera;

/**
 * A camera that can shake: for the given seconds each frame moves the view by a random offset of up to the given
 * intensity in pixels, then the view goes back to where it was.
 */
public class ShakeCamera extends Camera {
	private final Random mRandom = new Random();
	private boolean mShaking = false;
	private float mDuration;
	private float mIntensity;
	private float mSecondsElapsed;
	private float mRestCenterX;
	private float mRestCenterY;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(float pDuration, float pIntensity) {
		// A shake during a shake goes on from the same resting place.
		if (!mShaking) {
			mRestCenterX = getCenterX();
			mRestCenterY = getCenterY();
		}
		mShaking = true;
		mDuration = pDuration;
		mIntensity = pIntensity;
		mSecondsElapsed = 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mShaking) {
			mSecondsElapsed += pSecondsElapsed;
			if (mSecondsElapsed < mDuration) {
				setCenter(mRestCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
						mRestCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
			} else {
				mShaking = false;
				setCenter(mRestCenterX, mRestCenterY);
			}
		}
	}
}
