/*
 * Throws the weapon 1 triangle, the weapon 2 bomb and the weapon 7 gua with short drags and
 * follows each one through the world. The checks cover velocity from the drag, hit sounds on fast
 * impacts and effects on the boss. They also cover how sprites and bodies return to their pools or
 * are removed. Body, connector and sound counts are read before a throw and compared after it.
 */
package com.game.theboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnectorManager;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;

/** The thrown triangle, bomb and gua. */
public class ThrownWeaponsTest extends GameTestCase {

	@Test
	public void triangleFliesAtEightTimesTheDragAndGoesBackToItsPool() {
		frames(2000);
		tapButton(1);
		final int bodies = world().getBodyCount();
		final int hits = plays("sHitSound");
		// A 10 px drag to the right gives 80 units of x velocity, eight per pixel.
		drag(60, 100, 70, 100);
		final ArrayList<BubbleSprite> thrown = get("W1s");
		final BubbleSprite triangle = thrown.get(0);
		final Body body = (Body) triangle.getUserData();
		assertEquals(80, body.getLinearVelocity().x, 1);
		assertTrue("spinning", body.getAngularVelocity() < 0);
		assertEquals(bodies + 1, world().getBodyCount());
		frames(1000);
		assertTrue("the fast wall hit is heard", plays("sHitSound") > hits);

		// Thirteen seconds after the throw, the triangle has left W1s and is parked hidden and not
		// updated. Its body is gone from the world.
		frames(12000);
		assertTrue(thrown.isEmpty());
		assertEquals(false, field(triangle, "mVisible"));
		assertEquals(true, field(triangle, "mIgnoreUpdate"));
		assertEquals(bodies, world().getBodyCount());
	}

	@Test
	public void triangleOnTheBossThrowsMudAndHurtsIt() {
		frames(2000);
		tapButton(1);
		final int bossSounds = plays("sBossSound");
		final Sprite torso = get("mBody");
		// A point 60 px below the torso's top; the drag from x 20 to x 30 throws the triangle into
		// the torso.
		final float y = torso.getY() + 60;
		touch(MotionEvent.ACTION_DOWN, 20, y);
		touch(MotionEvent.ACTION_UP, 30, y);
		boolean mud = false;
		// Polls up to ten 16 ms frames for the mud system to start spawning.
		for (int i = 0; i < 10 && !mud; i++) {
			frames(16);
			mud = field(get("mMudParticleSystem"), "mParticlesSpawnEnabled");
		}
		assertTrue("mud particles", mud);
		final float mudX = field(get("mMudEmitter"), "mCenterX");
		// The mud emitter must lie within 40 px of the torso's left edge, where the triangle
		// lands.
		assertTrue("mud at the contact: " + mudX, mudX > torso.getX() - 40 && mudX < torso.getX() + 40);
		assertTrue("the fast hit is heard", plays("sBossSound") > bossSounds);
		// The hit moves the head's first tile to 4, the same as a shotgun hit on the head.
		assertEquals(4, (int) field(get("mBoss"), "mFirstTileIndex"));
	}

	@Test
	public void bombBlastsAfterThreeSeconds() {
		frames(2000);
		tapButton(2);
		final int drops = plays("sBombdropSound");
		final int bangs = plays("sBombbangSound");
		// A 50 px drag gives the bomb 60 units of x velocity, 1.2 per pixel.
		drag(240, 100, 290, 100);
		final ArrayList<BubbleSprite> bombs = get("Bombs");
		final Body bomb = (Body) bombs.get(0).getUserData();
		assertEquals(60, bomb.getLinearVelocity().x, 1);
		// At 2.8 s the bomb has hit the wall but not burst; 0.3 s more takes it past 3 s, and it
		// bursts.
		frames(2800);
		assertTrue("the fast wall hit is heard", plays("sBombdropSound") > drops);
		assertEquals(bangs, plays("sBombbangSound"));

		final Body torso = get("mTorsoBody");
		final Vector2 before = torso.getLinearVelocity().cpy();
		frames(300);
		assertEquals(bangs + 1, plays("sBombbangSound"));
		assertTrue(bombs.isEmpty());
		final AnimatedSprite bang = lastBang();
		assertEquals(true, field(bang, "mVisible"));
		// The blast point is taken as (86, 96) px from the bang sprite's corner, divided by 32
		// into world units.
		final Vector2 blast = new Vector2((bang.getX() + 86) / 32, (bang.getY() + 96) / 32);
		final Vector2 away = torso.getPosition().cpy().sub(blast);
		// A positive dot product of the velocity change with the vector from the blast means the
		// torso was pushed away.
		assertTrue("the torso is pushed away from the blast", torso.getLinearVelocity().cpy().sub(before).dot(away) > 0);
		assertEquals(9, (int) field(get("mBoss"), "mFirstTileIndex"));
		final ShakeCamera camera = get("mCamera");
		// While the camera shakes, its centre is off x 240; 600 ms later it is back at (240, 360).
		assertNotEquals("the camera shakes", 240f, camera.getCenterX(), 0.001f);

		frames(600);
		assertEquals(240f, camera.getCenterX(), 0);
		assertEquals(360f, camera.getCenterY(), 0);
		frames(5000);
		assertEquals("the bang is back in its pool", false, field(bang, "mVisible"));
	}

	/** The bang is the last animated sprite the bomb pool put on the scene's last layer. */
	private AnimatedSprite lastBang() {
		// Walks the last layer's children from the end and returns the first animated sprite, or
		// null if there is none.
		final ArrayList<Entity> layer = field(((Entity) get("mScene")).getLastChild(), "mChildren");
		for (int i = layer.size() - 1; i >= 0; i--) {
			if (layer.get(i) instanceof AnimatedSprite) {
				return (AnimatedSprite) layer.get(i);
			}
		}
		return null;
	}

	@Test
	public void guaBurstsOnTheWallOneAtATime() {
		frames(2000);
		tapButton(7);
		final int voices = plays("sHitVoiceSound");
		final PhysicsConnectorManager connectors = ((PhysicsWorld) get("mPhysicsWorld")).getPhysicsConnectorManager();
		final int registered = connectors.size();
		drag(60, 100, 70, 100);
		final Sprite gua = get("mGua");
		// A 10 px drag gives the gua 20 units of x velocity, two per pixel.
		assertEquals(20, ((Body) gua.getUserData()).getLinearVelocity().x, 1);
		// A second throw while the first gua is in flight leaves mGua unchanged.
		drag(60, 200, 70, 200);
		assertSame("one gua at a time", gua, get("mGua"));

		frames(1000);
		// Within 1 s the gua hits the wall, is detached and plays the hit voice once. It leaves
		// three pieces on the last layer, and they are gone 3.1 s later.
		assertNull("burst", gua.getParent());
		assertEquals(voices + 1, plays("sHitVoiceSound"));
		assertEquals(3, pieces());
		frames(3100);
		assertEquals(0, pieces());
		// The connector count is back to its value before the throw.
		assertEquals("no connector left on a removed piece", registered, connectors.size());

		drag(60, 100, 70, 100);
		assertNotSame("another can be thrown", gua, get("mGua"));
	}

	private int pieces() {
		int pieces = 0;
		for (Entity entity : (ArrayList<Entity>) field(((Entity) get("mScene")).getLastChild(), "mChildren")) {
			// A piece is a sprite on the last layer whose region is one of the three gua piece
			// regions; entities that are not sprites count as having no region.
			final Object region = entity instanceof Sprite ? field(entity, "mTextureRegion") : null;
			if (region == get("mGua1TextureRegion") || region == get("mGua2TextureRegion") || region == get("mGua3TextureRegion")) {
				pieces++;
			}
		}
		return pieces;
	}
}
