// Stand-in for AndEngine GLES1's AnimatedSprite (the engine is not served): steps the current tile of its tiled
// region through the given frame durations, not drawn.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	private TiledTextureRegion getTiledTextureRegion() {
		return (TiledTextureRegion) this.mTextureRegion;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.getTiledTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	/**
	 * Every tile of the region in turn, each for the same time.
	 */
	public void animate(final long pFrameDuration, final boolean pLoop) {
		final long[] frameDurations = new long[this.getTiledTextureRegion().getTileCount()];
		Arrays.fill(frameDurations, pFrameDuration);
		this.animate(frameDurations, 0, frameDurations.length - 1, pLoop);
	}

	/**
	 * pLastTileIndex is ignored: the frames run from pFirstTileIndex for as many tiles as there
	 * are durations, where AndEngine bounds the run by the last index.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.stopAnimation();
		this.setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			final long duration = Arrays.stream(this.mFrameDurations).sum();
			this.mAnimationProgress += (long) (pSecondsElapsed * 1000);
			if (this.mAnimationProgress >= duration) {
				if (this.mLoop) {
					this.mAnimationProgress %= duration;
				} else {
					this.mAnimationProgress = duration;
					this.mAnimationRunning = false;
				}
			}
			long progress = this.mAnimationProgress;
			int frame = 0;
			while (frame < this.mFrameDurations.length - 1 && progress >= this.mFrameDurations[frame]) {
				progress -= this.mFrameDurations[frame];
				frame++;
			}
			this.setCurrentTileIndex(this.mFirstTileIndex + frame);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
