// Stand-in for AndEngine GLES1's IShape (the engine is not served): a touch area with a size and user data.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public interface IShape extends ITouchArea {
	Object getUserData();

	float getWidth();

	float getHeight();
}
