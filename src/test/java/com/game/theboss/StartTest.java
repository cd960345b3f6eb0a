/*
 * Checks the state after launch: the boss's joints and standing pose, the shadow, the name label,
 * the HUD buttons, the hidden exit board and the timing of the boss's saying.
 */
package com.game.theboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.World;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;

/** The start. */
public class StartTest extends GameTestCase {

	@Test
	public void launchBuildsTheSceneAndTheBossStandsUp() {
		frames(3000);
		final Sprite torso = get("mBody");
		final AnimatedSprite head = get("mBoss");
		final Sprite leftLeg = get("mLegLeftSprite");
		final World world = world();
		// The five joints are the head, two arms and two legs, each on the torso; a grab adds one
		// more.
		assertEquals("head, arms and legs are jointed to the torso", 5, world.getJointCount());
		assertTrue("head above the torso", head.getY() < torso.getY());
		assertTrue("torso held above the legs", torso.getY() + torso.getHeight() < leftLeg.getY() + leftLeg.getHeight());
		assertTrue("legs on the floor", leftLeg.getY() + leftLeg.getHeight() < 680);

		final Sprite shadow = get("mShadow");
		assertEquals(torso.getX() - 35, shadow.getX(), 0.001f);
		assertEquals(634, shadow.getY(), 0);
		// Alpha falls as the torso rises above y 634. A torso at y 300 gives 1 − 334 / 634 × 0.9 ≈
		// 0.53.
		assertEquals("fades with the torso's height", 1 - (634 - torso.getY()) / 634 * 0.9f, (float) field(shadow, "mAlpha"), 0.02f);

		final ChangeableText label = get("mBossnameText");
		assertSame(torso, label.getParent());
		assertEquals("BOSS", field(label, "mText"));

		final HUD hud = ((ShakeCamera) get("mCamera")).getHUD();
		for (int i = 1; i <= 8; i++) {
			final AnimatedSprite button = get("mMenu" + i);
			assertSame(hud, button.getParent());
			// All eight buttons are children of the camera's HUD, and only button 5 starts lit.
			assertEquals("button " + i, i == 5 ? 1 : 0, tile(button));
		}
		final Sprite board = get("menuBoardSprite");
		assertTrue("exit board above the screen", board.getY() + board.getHeight() <= 0);
		assertNotNull("every sound loaded, up to the last", field(gametest.class, "sHitVoiceSound"));
	}

	@Test
	public void theBossSaysALineEveryTenSeconds() {
		final ChangeableText saying = get("mSayingText");
		// At 9.1 s from launch (100 ms in launch plus 9000) the saying is still hidden; by 10.6 s
		// it shows.
		frames(9000);
		assertEquals(false, field(saying, "mVisible"));
		frames(1500);
		assertEquals(true, field(saying, "mVisible"));
	}
}
