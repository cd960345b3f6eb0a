// Stand-in for AndEngine GLES1's EaseQuadOut (the engine is not served): keeps the linear pace.
package org.anddev.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {
	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}
}
