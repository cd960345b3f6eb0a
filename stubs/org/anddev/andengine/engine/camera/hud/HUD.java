// Stand-in for AndEngine GLES1's HUD (the engine is not served): a scene in camera coordinates, touched before the scene.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		super(0);
	}
}
