/*
 * Drives the game through GameTestCase touches to check three things. The fist plays the strike
 * sound, tints the tapped part, shows the strike sprite and pushes the part's body. The weapon
 * buttons reset the shot count, the head tile and the tints, and light only the chosen button. A
 * touch on a part grabs it with a mouse joint. Touch points come from the game's own sprites, so
 * they follow wherever the boss stands. State is read right after a touch, because touch already
 * runs 20 ms of frames.
 */
package com.game.theboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The fist, the weapon buttons, and grabbing and dragging the parts. */
public class FistButtonsGrabTest extends GameTestCase {
	/** A point of the part that no part registered before it covers. */
	private float[] pointOn(String part) {
		final Sprite sprite = get(part);
		final float x = sprite.getX() + sprite.getWidth() / 2;
		// x is the sprite's horizontal middle. y is 20 px below the head's top, 150 px below the
		// torso's top, and 6 px above the bottom for other parts: a 100 px tall leg at y 500 gives
		// y 594.
		switch (part) {
		case "mBoss":
			return new float[] { x, sprite.getY() + 20 };
		case "mBody":
			return new float[] { x, sprite.getY() + 150 };
		default:
			return new float[] { x, sprite.getY() + sprite.getHeight() - 6 };
		}
	}

	private static float red(Object sprite) {
		return field(sprite, "mRed");
	}

	private static float green(Object sprite) {
		return field(sprite, "mGreen");
	}

	@Test
	public void fistStrikesTheTappedPart() {
		// Runs 3 s first, as StartTest does before it checks that the boss stands.
		frames(3000);
		final Sprite strike = get("mStrike");
		final String[] parts = { "mBoss", "mBody", "mLegLeftSprite", "mLegRightSprite" };
		// bodies[i] is the physics body read for parts[i], so both arrays must keep the same
		// order.
		final String[] bodies = { "mBossBody", "mTorsoBody", "upperLegL", "upperLegR" };
		for (int i = 0; i < parts.length; i++) {
			final Sprite sprite = get(parts[i]);
			final Body body = get(bodies[i]);
			final float[] point = pointOn(parts[i]);
			final Vector2 before = body.getLinearVelocity().cpy();
			// The count is read before the touch, so the assert below checks for exactly one new
			// strike sound per part.
			final int strikes = plays("sStrikeSound");
			touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
			// The change is taken after ACTION_DOWN and before the release, so it measures the
			// strike's push alone.
			final Vector2 change = body.getLinearVelocity().cpy().sub(before);
			touch(MotionEvent.ACTION_UP, point[0], point[1]);
			assertEquals(parts[i], strikes + 1, plays("sStrikeSound"));
			// Right after the strike the part is tinted with red 0.8 and green 0; after 1.1 s red
			// is back to 1.
			assertEquals(0.8f, red(sprite), 0);
			assertEquals(0f, green(sprite), 0);
			assertEquals(true, field(strike, "mVisible"));
			// The strike sprite is placed 32 px left of the touch, within half a pixel.
			assertEquals(point[0] - 32, strike.getX(), 0.5f);
			if (i == 0) {
				// y grows downward, so a positive change pushes the head down and a negative one
				// pushes the other parts up.
				assertTrue("head pushed down: " + change, change.y > 0.5f);
			} else {
				assertTrue(parts[i] + " pushed up: " + change, change.y < -0.5f);
			}
			if (i == 2) {
				assertTrue("left leg kicked left: " + change, change.x < 0);
			} else if (i == 3) {
				assertTrue("right leg kicked right: " + change, change.x > 0);
			}
			// After 1.1 s the tint and the strike sprite are back at rest, so each part starts
			// from the same state.
			frames(1100);
			assertEquals(1f, red(sprite), 0);
			assertEquals(false, field(strike, "mVisible"));
		}

		// (60, 300) hits no part: the four strikes stay four and the torso moves less than 0.5
		// world units.
		final Vector2 torso = ((Body) get("mTorsoBody")).getPosition().cpy();
		tap(60, 300);
		assertEquals("empty ground strikes nothing", 4, plays("sStrikeSound"));
		assertTrue(torso.dst(((Body) get("mTorsoBody")).getPosition()) < 0.5f);
	}

	@Test
	public void weaponButtonsReviveTheBossAndLightOnlyTheirOwn() {
		// Each round first shoots the head once with weapon 3, so mShotCount is 1. Choosing weapon
		// 1 to 7 then resets it.
		for (int weapon = 1; weapon <= 7; weapon++) {
			tapButton(3);
			final float[] head = pointOn("mBoss");
			tap(head[0], head[1]);
			assertEquals(1, (int) get("mShotCount"));

			// Two taps on the same button still leave that weapon chosen and its tile lit, as
			// checked below.
			tapButton(weapon);
			tapButton(weapon);
			frames(50);
			final AnimatedSprite boss = get("mBoss");
			assertEquals(0, (int) get("mShotCount"));
			assertEquals(0, tile(boss));
			// The head's animation in place has seven frame durations.
			assertEquals(7, ((long[]) field(boss, "mFrameDurations")).length);
			for (String part : PARTS) {
				assertEquals(part, 1f, green(get(part)), 0);
			}
			assertEquals(false, field(get("mKO"), "mVisible"));
			assertEquals(weapon, (int) get("weapon"));
			for (int i = 1; i <= 7; i++) {
				// Only the chosen button shows tile 1; each of the other six shows tile 0.
				assertEquals("button " + i, i == weapon ? 1 : 0, tile(get("mMenu" + i)));
			}
			// Only weapon 6 launches the keyboard, whose sprite sits on the scene's first layer.
			final boolean keyboard = weapon == 6;
			assertEquals(keyboard, get("mKeyboardlaunched"));
			if (keyboard) {
				final Sprite sprite = get("mKeyboard");
				assertSame(game.mScene.getFirstChild(), sprite.getParent());
			}
		}
		// The loop ends with weapon 7, so the keyboard added at weapon 6 has been detached.
		assertNull("the keyboard is gone with weapon 7", ((Sprite) get("mKeyboard")).getParent());
	}

	@Test
	public void grabbedPartFollowsTheFingerUntilReleased() {
		frames(2000);
		tapButton(1);
		final World world = world();
		final Body head = get("mBossBody");
		final float[] point = pointOn("mBoss");
		touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
		// ACTION_DOWN on a part creates a mouse joint whose body B is that part's body.
		final MouseJoint joint = get("mMouseJointActive");
		assertNotNull(joint);
		assertSame(head, joint.getBodyB());

		final float[] leg = pointOn("mLegLeftSprite");
		touch(MotionEvent.ACTION_DOWN, leg[0], leg[1]);
		// While a joint is active, a second ACTION_DOWN does not replace it. The world holds the
		// boss's five joints plus this one, six in all.
		assertSame("a second part is not grabbed", joint, get("mMouseJointActive"));
		assertEquals(6, world.getJointCount());

		// The target in world units is pixels divided by 32: (420, 120) gives (13.125, 3.75).
		final Vector2 target = new Vector2(420 / 32f, 120 / 32f);
		final float distance = head.getPosition().dst(target);
		touch(MotionEvent.ACTION_MOVE, 420, 120);
		frames(1000);
		// After 1 s of frames the head must have covered more than half the way to the target.
		assertTrue(head.getPosition().dst(target) < distance / 2);

		touch(MotionEvent.ACTION_UP, 420, 120);
		assertNull(get("mMouseJointActive"));
		// Releasing removes the joint and leaves the five that hold the boss together.
		assertEquals(5, world.getJointCount());
	}
}
