/*
 * Plays weapon 3, the flame (weapon 4) and the keyboard (weapon 6), and checks the ad views by
 * reading the game's fields and sound play counts through GameTestCase. The shotgun test follows
 * one game from a miss, through head hits that move the head's tile range, to a crack after a
 * wait. It ends with a knockout that shows the interstitial and requests a new one. Each weapon
 * test first runs 2 s of frames before it chooses a weapon.
 */
package com.game.theboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The shotgun up to the knockout, the flame, the keyboard and the ads. */
public class ShotgunFlameKeyboardAdsTest extends GameTestCase {
	private void shootTheHead() {
		final Sprite head = get("mBoss");
		// A point 64 px in from the head's corner lies on the head; the 100 ms after the tap give
		// the game time to handle the hit.
		tap(head.getX() + 64, head.getY() + 64);
		frames(100);
	}

	@Test
	public void shotgunHitsCountUpToAKnockout() {
		frames(2000);
		tapButton(3);
		final InterstitialAd interstitial = get("interstitialAd");
		// The request object is kept so later asserts can tell whether a new request was made.
		final Object firstRequest = field(interstitial, "mAdRequest");
		final Body torso = get("mTorsoBody");

		final Vector2 before = torso.getLinearVelocity().cpy();
		// (60, 560) misses the boss, yet it still plays the shotgun sound and pushes the torso
		// right by more than 1.
		tap(60, 560);
		assertEquals(1, plays("sShotgunSound"));
		assertEquals("a miss does not count", 0, (int) get("mShotCount"));
		assertTrue("a miss still blasts", torso.getLinearVelocity().cpy().sub(before).x > 1);
		final BubbleSprite hole = ((ArrayList<BubbleSprite>) get("Holes")).get(0);
		final BubbleSprite shell = ((ArrayList<BubbleSprite>) get("Shells")).get(0);
		// Runs 50 ms steps until the first shell passes y 600 or 2.9 s have gone by.
		for (int time = 0; time < 2900 && shell.getY() <= 600; time += 50) {
			frames(50);
		}
		assertTrue("the shell falls to the floor within its shortest lifetime", shell.getY() > 600);

		shootTheHead();
		assertEquals(1, (int) get("mShotCount"));
		assertEquals("the glass pops out", 1, ((ArrayList<?>) get("Glasses")).size());
		// The first head hit moves the head's first tile to 4. After ten hits it is 12, and only
		// the head is tinted.
		assertEquals(4, (int) field(get("mBoss"), "mFirstTileIndex"));
		for (int shot = 2; shot <= 10; shot++) {
			shootTheHead();
		}
		assertEquals(12, (int) field(get("mBoss"), "mFirstTileIndex"));
		assertEquals(0.5f, (float) field(get("mBoss"), "mRed"), 0);
		assertEquals("only the head is red", 1f, (float) field(get("mBody"), "mGreen"), 0);

		final int cracks = plays("sCrackSound");
		// 10.6 s of frames bring the crack sound and sprite, and send the first hole back to its
		// pool.
		frames(10600);
		assertEquals("the head jumps with a crack", cracks + 1, plays("sCrackSound"));
		assertEquals(true, field(get("mCrack"), "mVisible"));
		assertEquals("the hole went back to its pool", false, field(hole, "mVisible"));

		// Eleven more hits make 21 in all. The KO sound plays once and the green tint of every
		// part drops to 0.
		for (int shot = 11; shot <= 21; shot++) {
			shootTheHead();
		}
		assertEquals(1, plays("sKOSound"));
		for (String part : PARTS) {
			assertEquals(part, 0f, (float) field(get(part), "mGreen"), 0);
		}
		assertEquals(true, field(get("mKO"), "mVisible"));
		// At the knockout the interstitial still holds its first request; a new one exists only
		// after 2.1 s.
		assertSame(firstRequest, field(interstitial, "mAdRequest"));
		frames(2100);
		assertEquals("the KO banner dropped", 200, ((Sprite) get("mKO")).getY(), 0.01f);
		assertNotSame("shown, closed and requested again", firstRequest, field(interstitial, "mAdRequest"));
		assertTrue(interstitial.isLoaded());
	}

	@Test
	public void flameFollowsTheFingerAndSmokeRisesFromTheHead() {
		frames(2000);
		tapButton(4);
		final AnimatedSprite head = get("mBoss");
		touch(MotionEvent.ACTION_DOWN, 80, 200);
		assertEquals(true, field(get("mFlameParticleSystem"), "mParticlesSpawnEnabled"));
		assertEquals(80f, (float) field(get("mFlameEmitter"), "mCenterX"), 0);
		final float towardHead = (head.getX() - 80) * 0.6f;
		// The minimum x velocity is 0.6 times the distance from the touch to the head, minus 20,
		// within 2. A head at x 280 gives (280 − 80) × 0.6 − 20 = 100.
		assertEquals(towardHead - 20, (float) field(get("mFlameVelocityInitializer"), "mMinVelocityX"), 2);
		assertEquals(true, field(field(gametest.class, "sFireSound"), "mPlaying"));

		// A move shifts the emitter to the new finger position.
		touch(MotionEvent.ACTION_MOVE, 100, 250);
		assertEquals(250f, (float) field(get("mFlameEmitter"), "mCenterY"), 0);
		// Smoke has not started after 1.5 s of burning, but it has started by 2.2 s.
		frames(1500);
		assertEquals(false, field(get("mSmokeParticleSystem"), "mParticlesSpawnEnabled"));
		frames(700);
		assertEquals("smoke after 2 s", true, field(get("mSmokeParticleSystem"), "mParticlesSpawnEnabled"));

		touch(MotionEvent.ACTION_UP, 100, 250);
		assertEquals(false, field(get("mFlameParticleSystem"), "mParticlesSpawnEnabled"));
		assertEquals(false, field(field(gametest.class, "sFireSound"), "mPlaying"));
	}

	@Test
	public void keyboardCanBeDraggedUntilAnotherWeaponIsChosen() {
		frames(2000);
		final int bodies = world().getBodyCount();
		tapButton(6);
		// Two taps on button 6 still add just one body to the world.
		tapButton(6);
		assertEquals("one keyboard", bodies + 1, world().getBodyCount());
		final Sprite keyboard = get("mKeyboard");
		final Body body = (Body) keyboard.getUserData();
		// The body's centre starts at x 50 + half the sprite's width, divided by 32 into world
		// units.
		assertEquals((50 + keyboard.getWidth() / 2) / 32, body.getPosition().x, 0.1f);

		// A touch 20 px inside the keyboard's corner grabs its body with the mouse joint.
		touch(MotionEvent.ACTION_DOWN, keyboard.getX() + 20, keyboard.getY() + 20);
		assertSame(body, ((MouseJoint) get("mMouseJointActive")).getBodyB());
		touch(MotionEvent.ACTION_MOVE, 400, 100);
		frames(1000);
		assertTrue("dragged: " + body.getPosition(), body.getPosition().x > 10);
		touch(MotionEvent.ACTION_UP, 400, 100);

		// Choosing weapon 1 removes the keyboard's body and detaches its sprite.
		tapButton(1);
		frames(50);
		assertEquals(bodies, world().getBodyCount());
		assertNull(keyboard.getParent());
	}

	@Test
	public void bannerSitsOnTopAndTheInterstitialIsRequestedAtLoad() {
		final AdView banner = get("adView");
		final View renderView = get("mRenderSurfaceView");
		// The banner shares the render view's RelativeLayout and comes after it, so it is drawn on
		// top. It sits at the top edge and is less than a quarter of the view's height.
		assertSame(renderView.getParent(), banner.getParent());
		final RelativeLayout layout = (RelativeLayout) banner.getParent();
		assertTrue("drawn over the render view", layout.indexOfChild(banner) > layout.indexOfChild(renderView));
		assertEquals(0, banner.getTop());
		assertTrue(banner.getHeight() > 0 && banner.getHeight() < renderView.getHeight() / 4);
		assertNotNull("banner requested", field(banner, "mAdRequest"));
		assertTrue("interstitial requested", ((InterstitialAd) get("interstitialAd")).isLoaded());
	}
}
