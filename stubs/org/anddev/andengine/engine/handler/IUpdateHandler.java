// Stand-in for AndEngine GLES1's IUpdateHandler (the engine is not served).
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
