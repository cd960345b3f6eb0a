// Stand-in for AndEngine GLES1's IParticleModifier (the engine is not served): no particles are made here.
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
