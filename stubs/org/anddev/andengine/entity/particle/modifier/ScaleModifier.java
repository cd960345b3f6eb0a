// Stand-in for AndEngine GLES1's particle ScaleModifier (the engine is not served): no particles are made here, so it keeps nothing.
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
	}
}
