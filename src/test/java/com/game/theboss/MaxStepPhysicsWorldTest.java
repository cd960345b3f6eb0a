/*
 * Checks MaxStepPhysicsWorld's stepping with one falling body. A 1 s frame advances only one 1/60
 * s step; a 5 ms frame takes one step of its own length.
 */
package com.game.theboss;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxStepPhysicsWorldTest {

	@Test
	public void longFramesAreCappedToOneStepShortOnesTakeTheirLength() {
		final MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, 10), false);
		final BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		final Body body = world.createBody(def);
		final CircleShape shape = new CircleShape();
		shape.setRadius(0.5f);
		body.createFixture(shape, 1);
		world.onUpdate(1.0f);
		// Gravity 10 acting for 1/60 s gives a velocity of 10/60 ≈ 0.1667.
		assertEquals("one step of 1/60 s", 10 / 60f, body.getLinearVelocity().y, 1e-5f);
		world.onUpdate(0.005f);
		// The extra 0.005 s adds 10 × 0.005 = 0.05.
		assertEquals("plus a step of 0.005 s", 10 / 60f + 0.05f, body.getLinearVelocity().y, 1e-5f);
	}
}
