/*
 * Checks the game's Box2D contact listener. For each pair of body types, it throws a dynamic body
 * at a static one in a world with no gravity and counts how often that pair's sound plays. A speed
 * half a unit below the pair's threshold must give no sound, and half a unit above must give
 * exactly one. A boss hit must also switch the mud particles on, and every other pair must leave
 * them off.
 */
package com.game.theboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.HashMap;

import org.junit.Test;

public class WorldContactTest extends GameTestCase {

	/**
	 * Tags the body with a HashMap whose "type" key names its kind. The box's half-size and the
	 * circle's radius are both 0.5, so either shape reaches 0.5 from its centre and the gap to
	 * close is the same.
	 */
	private Body body(World world, String type, boolean box, BodyDef.BodyType kind, float x) {
		final BodyDef def = new BodyDef();
		def.type = kind;
		def.position.set(x, 0);
		final Body body = world.createBody(def);
		final Shape shape;
		if (box) {
			shape = new PolygonShape();
			((PolygonShape) shape).setAsBox(0.5f, 0.5f);
		} else {
			shape = new CircleShape();
			shape.setRadius(0.5f);
		}
		body.createFixture(shape, 1);
		final HashMap<String, String> data = new HashMap<String, String>();
		data.put("type", type);
		body.setUserData(data);
		return body;
	}

	/** Throws a body of that type at a still one at that speed; how often the sound played. */
	private int hit(String still, String thrown, boolean stillIsBox, float speed, String sound) {
		final World world = new World(new Vector2(0, 0), false);
		world.setContactListener(new WorldContact(game));
		body(world, still, stillIsBox, BodyDef.BodyType.StaticBody, 0);
		// The thrown body starts at x 3, so a 2 m gap lies between the two surfaces. Even the
		// slowest case, 5.5 m/s for a bomb, closes it in about 0.36 s, well inside the one second
		// that 60 steps of 1/60 s give. The thrown body always takes the other shape, so each
		// contact is box against circle.
		body(world, thrown, !stillIsBox, BodyDef.BodyType.DynamicBody, 3).setLinearVelocity(-speed, 0);
		final int before = plays(sound);
		for (int i = 0; i < 60; i++) {
			world.step(1 / 60f, 8, 3);
		}
		// Frees the native Box2D world made for this one throw.
		world.dispose();
		return plays(sound) - before;
	}

	@Test
	public void eachPairPlaysItsSoundOnlyAboveItsSpeedInEitherFixtureOrder() {
		final String[][] cases = { { "wall", "shell", "sShellSound", "8" }, { "wall", "object", "sHitSound", "16" },
				{ "wall", "bomb", "sBombdropSound", "6" }, { "boss", "object", "sBossSound", "15" } };
		for (String[] c : cases) {
			final float threshold = Float.parseFloat(c[3]);
			// Swapping which body is the box swaps which one Box2D makes fixture A, since it puts
			// the polygon first in a polygon-circle contact, so both fixture orders are covered.
			for (boolean stillIsBox : new boolean[] { true, false }) {
				final String name = c[1] + " at " + c[0] + (stillIsBox ? " (box)" : " (circle)");
				// Turned off before each round so that the mud check below sees only what these
				// two hits did.
				game.mMudParticleSystem.setParticlesSpawnEnabled(false);
				assertEquals(name + " slow", 0, hit(c[0], c[1], stillIsBox, threshold - 0.5f, c[2]));
				assertEquals(name + " fast", 1, hit(c[0], c[1], stillIsBox, threshold + 0.5f, c[2]));
				assertEquals(name + " mud", c[0].equals("boss"), field(game.mMudParticleSystem, "mParticlesSpawnEnabled"));
			}
		}
	}
}
