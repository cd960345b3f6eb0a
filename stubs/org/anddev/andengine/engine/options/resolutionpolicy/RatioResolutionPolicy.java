// Stand-in for AndEngine GLES1's RatioResolutionPolicy (the engine is not served): nothing is rendered, so it sizes nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
