// Stand-in for AndEngine GLES1's AlphaInitializer (the engine is not served): no particles are made here, so it keeps nothing.
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer implements IParticleInitializer {
	public AlphaInitializer(final float pAlpha) {
	}
}
