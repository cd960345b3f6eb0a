// Stand-in for AndEngine GLES1's ExpireModifier (the engine is not served): no particles are made here, so it keeps nothing.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(final float pLifeTime) {
	}
}
