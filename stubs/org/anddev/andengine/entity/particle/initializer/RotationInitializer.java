// Stand-in for AndEngine GLES1's RotationInitializer (the engine is not served): no particles are made here, so it keeps nothing.
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer implements IParticleInitializer {
	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
