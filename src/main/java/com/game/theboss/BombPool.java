/*
 * Pools AnimatedSprite objects so they are reused rather than rebuilt. A sprite is created only
 * when none is free, and it is attached to the scene once, at that point. After that it moves
 * between obtainSprite, which resets, shows and places it, and recyclePoolItem, which hides it and
 * stops its updates.
 */
package com.game.theboss;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class BombPool extends GenericPool<AnimatedSprite> {
	private TiledTextureRegion mTextureRegion;
	protected final gametest mParent;
	
	public BombPool(TiledTextureRegion pTextureRegion, gametest pParent){
		if(pTextureRegion == null) {
			throw new IllegalArgumentException("The texture region must not be NULL");
		}
			mTextureRegion = pTextureRegion;
			mParent = pParent;
	}
	
	@Override
	public synchronized AnimatedSprite obtainPoolItem(){
		AnimatedSprite sprite = super.obtainPoolItem();
		sprite.reset();
		return sprite;
	}
	
	@Override
	public synchronized void recyclePoolItem(AnimatedSprite sprite){
		  sprite.setVisible(false);
		sprite.setPosition(10, 10);
		sprite.setIgnoreUpdate(true);
		super.recyclePoolItem(sprite);
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		// Each sprite gets its own clone of the region instead of sharing the pool's region
		// object.
		AnimatedSprite sprite = new AnimatedSprite(0, 0,mTextureRegion.clone());
		// mParent.mScene needs at least one child before the first allocation. Pooled sprites stay
		// attached, so recycling only hides them.
		mParent.mScene.getLastChild().attachChild(sprite);
		return sprite;
	}
	  
	public AnimatedSprite obtainSprite(final float pX, final float pY) {
		AnimatedSprite sprite =obtainPoolItem();
		sprite.setIgnoreUpdate(false);
		sprite.setVisible(true);
		sprite.setPosition(pX, pY);
		return sprite;
	}
}
