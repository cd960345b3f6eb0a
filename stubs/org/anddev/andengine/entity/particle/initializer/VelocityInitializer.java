// Stand-in for AndEngine GLES1's VelocityInitializer (the engine is not served): keeps its velocity ranges.
package org.anddev.andengine.entity.particle.initializer;

/**
 * Nothing here reads the ranges, where AndEngine draws each new particle's velocity from them.
 */
public class VelocityInitializer implements IParticleInitializer {
	private float mMinVelocityX;
	private float mMaxVelocityX;
	private float mMinVelocityY;
	private float mMaxVelocityY;

	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.setVelocityX(pMinVelocityX, pMaxVelocityX);
		this.setVelocityY(pMinVelocityY, pMaxVelocityY);
	}

	public void setVelocityX(final float pMinVelocityX, final float pMaxVelocityX) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
	}

	public void setVelocityY(final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}
}
