// Stand-in for AndEngine GLES1's ColorInitializer (the engine is not served): no particles are made here, so it keeps nothing.
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {
	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
