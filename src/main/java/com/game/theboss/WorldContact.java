package com.game.theboss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.HashMap;

/**
 * Plays sounds and effects on contacts. Every body must carry a HashMap<String, String> user data
 * with a "type" key, or beginContact throws.
 */
public class WorldContact implements ContactListener {
	private Vector2 mScratchVector1;
	private Vector2 mScratchVector2;
	protected final gametest mParent;
	
	public WorldContact(gametest pParent) {
		mParent = pParent;
	}
	
	/**
	 * Test if two contacting fixtures match the two passed subjects
	 * @param pActualA Subject assigned to the first Fixture
	 * @param pExpectedA Subject to match in the first Fixture
	 * @param pActualB Subject assigned to the second Fixture
	 * @param pExpectedB Subject to match in the second Fixture
	 * @return Returns true when one of the fixtures matches the two subjects and the contact is touching.
	 */
	public boolean isTouching(Contact pContact, String pActualA, String pExpectedA, String pActualB, String pExpectedB) {
		// Matches the pair in either fixture order. Both actual types must be non-null.
		return (((pActualB.equals(pExpectedA)) && pActualA.equals(pExpectedB)) ||
				(pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB))) && pContact.isTouching();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void beginContact(Contact pContact) {
		// Each body's user data holds its "type" (wall, shell, boss, object, bomb, w7).
		HashMap<String, String> fixtureA = (HashMap<String, String>)pContact.getFixtureA().getBody().getUserData();
		HashMap<String, String> fixtureB = (HashMap<String, String>)pContact.getFixtureB().getBody().getUserData();

		if(isTouching(pContact, fixtureA.get("type"), "wall", fixtureB.get("type"), "shell")){
			// Only the first manifold point is used for speed and effect position.
			mScratchVector1 = pContact.getWorldManifold().getPoints()[0];
			
			// Get total velocity vector
			mScratchVector2 = pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
			
			// Substract velocity from one fixture
			mScratchVector2.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));
		
			// The threshold is relative speed in world units per second; other pairs use 15, 16
			// and 6.
			if (mScratchVector2.len()>8)
				mParent.sShellSound.play();
		}	

		if(isTouching(pContact, fixtureA.get("type"), "boss", fixtureB.get("type"), "object")){
			mScratchVector1 = pContact.getWorldManifold().getPoints()[0];
			
			// Get total velocity vector
			mScratchVector2 = pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
			
			// Substract velocity from one fixture
			mScratchVector2.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));
			
			// The sign of this relative velocity depends on which fixture is A; only its length is
			// independent of order.
			float force =mScratchVector2.len();
			Vector2 normal=pContact.getWorldManifold().getNormal();
			mParent.mudTime=0.1f;
			mParent.mMudParticleSystem.setParticlesSpawnEnabled(true);
			// World coordinates times 32 give scene coordinates.
			mParent.mMudEmitter.setCenter(mScratchVector1.x*32,mScratchVector1.y*32);
			
			// Remove the normal scaled by the impact speed, then scale for the particle velocity
			normal.scl(force);
			mScratchVector2.sub(normal);
			 mScratchVector2.scl(16);
			// Example: after removal (1, 0) becomes (16, 0), giving X velocity from -48 to -16 and
			// Y from 0 to -32.
			mParent.mMudVelocityInitializer.setVelocityX(-mScratchVector2.x-32,-mScratchVector2.x+32);
			mParent.mMudVelocityInitializer.setVelocityY(-mScratchVector2.y,-mScratchVector2.y-32);
			
			if (force>15){
				mParent.sBossSound.play();
				mParent.mBoss.stopAnimation();
				// Plays frames 4 to 5 for 500 and 1000 ms once, without looping.
				mParent.mBoss.animate(new long[]{500,1000}, 4, 5, false);
			}
		}	

		if(isTouching(pContact, fixtureA.get("type"), "wall", fixtureB.get("type"), "object")){
			mScratchVector1 = pContact.getWorldManifold().getPoints()[0];
			
			// Get total velocity vector
			mScratchVector2 = pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
			
			// Substract velocity from one fixture
			mScratchVector2.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));
			
			float force=mScratchVector2.len();
		  
			if (force>16)
			mParent.sHitSound.play();
		}	

		if(isTouching(pContact, fixtureA.get("type"), "wall", fixtureB.get("type"), "bomb")){
			mScratchVector1 = pContact.getWorldManifold().getPoints()[0];
			
			// Get total velocity vector
			mScratchVector2 = pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
			
			// Substract velocity from one fixture
			mScratchVector2.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));
		  
			if (mScratchVector2.len()>6){
				mParent.sBombdropSound.play();
			}
			
		}	

		// w7 explodes on any boss or wall contact, with no speed threshold.
		if(isTouching(pContact, fixtureA.get("type"), "boss", fixtureB.get("type"), "w7")){
			mScratchVector1 = pContact.getWorldManifold().getPoints()[0];
		
			mParent.explodeGua(mScratchVector1.x*32,mScratchVector1.y*32);
		}	

		if(isTouching(pContact, fixtureA.get("type"), "wall", fixtureB.get("type"), "w7")){
			mScratchVector1 = pContact.getWorldManifold().getPoints()[0];
	
			mParent.explodeGua(mScratchVector1.x*32,mScratchVector1.y*32);
		}	

	}

	@Override
	public void endContact(Contact pContact) {
		// Do nothing on endContact
	}

	@Override
	public void preSolve(Contact pContact, Manifold pOldManifold) {
	}

	@Override
	public void postSolve(Contact pContact, ContactImpulse pImpulse) {
	}

}
