/*
 * Runs ShakeCamera.onUpdate in 16 ms steps on a 480 × 720 camera, whose rest centre is (240, 360).
 */
package com.game.theboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShakeCameraTest {
	private final ShakeCamera camera = new ShakeCamera(0, 0, 480, 720);

	@Test
	public void shakesWithinItsIntensityThenRestsWhereItWas() {
		camera.shake(0.5f, 10);
		boolean moved = false;
		// 31 steps stay below the 0.5 s shake, so each offset must stay within the 10 px
		// intensity.
		for (int i = 0; i < 31; i++) { // 0.496 s
			camera.onUpdate(0.016f);
			final float dx = camera.getCenterX() - 240, dy = camera.getCenterY() - 360;
			assertTrue(dx + "," + dy, Math.abs(dx) <= 10.001f && Math.abs(dy) <= 10.001f);
			moved |= dx != 0 || dy != 0;
		}
		assertTrue("shaken", moved);
		// The 32nd step reaches 0.512 s, past the duration, so the centre returns exactly to rest.
		camera.onUpdate(0.016f);
		assertEquals(240, camera.getCenterX(), 0);
		assertEquals(360, camera.getCenterY(), 0);
	}

	@Test
	public void aShakeDuringAShakeEndsAtTheFirstRestPoint() {
		camera.shake(0.5f, 10);
		camera.onUpdate(0.016f);
		camera.shake(0.2f, 10);
		// The second shake restarts the clock; 14 steps pass its 0.2 s, and the camera ends at the
		// rest point saved by the first shake.
		for (int i = 0; i < 14; i++) { // 0.224 s
			camera.onUpdate(0.016f);
		}
		assertEquals(240, camera.getCenterX(), 0);
		assertEquals(360, camera.getCenterY(), 0);
	}
}
