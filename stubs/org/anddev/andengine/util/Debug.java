// Stand-in for AndEngine GLES1's Debug (the engine is not served): logs.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(final String pMessage) {
		Log.e("AndEngine", pMessage);
	}
}
