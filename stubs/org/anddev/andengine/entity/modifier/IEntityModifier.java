// Stand-in for AndEngine GLES1's IEntityModifier (the engine is not served): changes an entity over time.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	/**
	 * @return the part of pSecondsElapsed that the modifier used before it finished.
	 */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();
}
