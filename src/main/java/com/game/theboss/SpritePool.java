package com.game.theboss;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Pool of bubbles attached to the scene's first child; recycled ones stay attached, hidden and
 * frozen.
 */
public class SpritePool extends GenericPool<BubbleSprite> {
	private TextureRegion mTextureRegion;
	protected final gametest mParent;
	
	public SpritePool(TextureRegion pTextureRegion, gametest pParent){
		if(pTextureRegion == null) {
			throw new IllegalArgumentException("The texture region must not be NULL");
		}
			mTextureRegion = pTextureRegion;
			mParent = pParent;
	}
	
	@Override
	public synchronized BubbleSprite obtainPoolItem(){
		final BubbleSprite bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(final BubbleSprite bullet){
		  bullet.setVisible(false);
		bullet.setPosition(10, 10);
		bullet.setIgnoreUpdate(true);
		// Clears dead so a reused bubble is not reported dead at once.
		bullet.restDead();
		super.recyclePoolItem(bullet);
	}

	@Override
	protected BubbleSprite onAllocatePoolItem() {
		final BubbleSprite bullet = new BubbleSprite(0, 0,mTextureRegion);
		mParent.mScene.getFirstChild().attachChild(bullet);
		return bullet;
	}
	
	public BubbleSprite obtainNinjaSprite(final float pX, final float pY) {
		final BubbleSprite bs =obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		// Restarts the lifetime clock; otherwise a reused bubble would count from its creation.
		bs.renewTime();
		return bs;
		}
}
