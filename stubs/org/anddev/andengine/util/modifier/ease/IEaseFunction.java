// Stand-in for AndEngine GLES1's IEaseFunction (the engine is not served): the pace of a modifier, linear here.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	IEaseFunction DEFAULT = new IEaseFunction() {
	};

	default float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pSecondsElapsed / pDuration;
	}
}
