/*
 * Checks a bubble's lifetime: time runs through frames, update() lets the bubble act on it, and
 * isDead() reports the result. resetDead clears the flag and renewTime restarts the count.
 */
package com.game.theboss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class BubbleSpriteTest extends GameTestCase {

	/**
	 * Advances the game clock by ms, then calls update so the bubble acts on the elapsed time, and
	 * returns the flag.
	 */
	private static boolean deadAfter(BubbleSprite bubble, long ms) {
		frames(ms);
		bubble.update();
		return bubble.isDead();
	}

	@Test
	public void diesAfterItsLifetimeUntilRevivedAndRenewed() {
		final BubbleSprite bubble = new BubbleSprite(0, 0, new TextureRegion(null, 0, 0, 10, 10));
		bubble.setLifeTime(3000);
		assertFalse("alive at 2.9 s", deadAfter(bubble, 2900));
		// 2900 + 101 = 3001 ms puts the total just past the 3000 ms lifetime.
		assertTrue("dead after 3 s", deadAfter(bubble, 101));
		bubble.resetDead();
		assertFalse("resetDead clears the flag", bubble.isDead());
		bubble.renewTime();
		assertFalse("renewTime restarts the count", deadAfter(bubble, 2900));
		assertTrue(deadAfter(bubble, 101));
	}
}
