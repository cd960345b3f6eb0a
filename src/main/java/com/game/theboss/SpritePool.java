/*
 * Pools BubbleSprite objects for reuse. Each sprite is created once and attached to the scene's
 * first child. It is then cycled between obtainSprite, which shows and places it and restarts its
 * lifetime clock, and recyclePoolItem, which hides it, freezes it and clears its dead flag.
 */
package com.game.theboss;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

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
		final BubbleSprite sprite = super.obtainPoolItem();
		sprite.reset();
		return sprite;
	}
	
	@Override
	public synchronized void recyclePoolItem(final BubbleSprite sprite){
		  sprite.setVisible(false);
		sprite.setPosition(10, 10);
		sprite.setIgnoreUpdate(true);
		// This matters because update never clears dead. Without it, a reused sprite would report
		// dead from the start.
		sprite.resetDead();
		super.recyclePoolItem(sprite);
	}

	@Override
	protected BubbleSprite onAllocatePoolItem() {
		final BubbleSprite sprite = new BubbleSprite(0, 0,mTextureRegion);
		// mParent.mScene needs a child before the first allocation.
		mParent.mScene.getFirstChild().attachChild(sprite);
		return sprite;
	}
	
	public BubbleSprite obtainSprite(final float pX, final float pY) {
		final BubbleSprite sprite =obtainPoolItem();
		sprite.setIgnoreUpdate(false);
		sprite.setVisible(true);
		sprite.setPosition(pX, pY);
		// Without this, creationTime keeps its earlier value, so a reused sprite could expire on
		// its first update.
		sprite.renewTime();
		return sprite;
		}
}
