// Stand-in for AndEngine GLES1's ITimerCallback (the engine is not served).
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
