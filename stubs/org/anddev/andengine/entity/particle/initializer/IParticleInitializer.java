// Stand-in for AndEngine GLES1's IParticleInitializer (the engine is not served): no particles are made here.
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
