/*
 * A physics world whose onUpdate caps each Box2D step at a fixed length. A slow frame therefore
 * advances the simulation by at most one step instead of one large jump.
 */
package com.game.theboss;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {

	final public static int STEPSPERSECOND_DEFAULT = 60;
	
	private final float mStepLength;
	
	public MaxStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
		super(pGravity,pAllowSleep);
		// Step length in seconds. 60 steps per second gives about 0.0167 s. Zero steps gives
		// Infinity, which means no cap.
		mStepLength = 1f/pStepsPerSecond;
	}
	
	public MaxStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		super(pGravity, pAllowSleep,pVelocityIterations,pPositionIterations);
		mStepLength = 1f/pStepsPerSecond;
	}
	

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mRunnableHandler.onUpdate(pSecondsElapsed);
		
		float stepLength = pSecondsElapsed;
		// At 60 steps/s, a 0.05 s frame is stepped only 0.0167 s, so the simulation falls behind
		// real time. Shorter frames are stepped their real length.
		if (pSecondsElapsed >= mStepLength)
			stepLength=mStepLength;
		
		this.mWorld.step(stepLength, this.mVelocityIterations, this.mPositionIterations);
		// Connected sprites still receive the full elapsed time, even when the step was capped.
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
