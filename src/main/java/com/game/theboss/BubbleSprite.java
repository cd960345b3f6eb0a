/*
 * A sprite that expires. update marks it dead once more than lifeTime milliseconds have passed
 * since creationTime. SpritePool clears the flag when it recycles the sprite and restarts the
 * clock when it hands the sprite out again.
 */
package com.game.theboss;

import java.util.Random;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BubbleSprite extends Sprite {
	private Random random = new Random();
	private boolean dead = false;
	
	/**
	 * Random lifetime of 3 to 12 seconds: nextInt(10) gives 0–9, plus 3, times 1000. For example,
	 * 4 gives 7000 ms.
	 */
	private long lifeTime = (random.nextInt(10)+3) * 1000;
	
	private long creationTime = System.currentTimeMillis();
	
	public BubbleSprite(float px, float py, TextureRegion textureRegion) {
		super(px, py, textureRegion);
	}
	
	public void update() {
		// dead is set only here and stays true until resetDead.
		if (System.currentTimeMillis() - creationTime > lifeTime) dead = true; 
	}
	
	public boolean isDead() {
		return dead;
	}
	
	public void resetDead() {
		dead=false;

	}

	public void renewTime() {
		creationTime = System.currentTimeMillis();
	}
	
	/**
	 * Replaces the random lifetime. The value is read in milliseconds, like the update check.
	 */
	public void setLifeTime(int time) {
		lifeTime = time;
	}
}
