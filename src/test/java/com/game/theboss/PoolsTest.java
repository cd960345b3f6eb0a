/*
 * Checks SpritePool and BombPool. obtainSprite shows a sprite at the given place and attaches it
 * to the scene. recyclePoolItem hides it, stops its updates and parks it at (10, 10), so the next
 * obtain hands back the same sprite.
 */
package com.game.theboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

public class PoolsTest extends GameTestCase {

	/**
	 * The two flags are checked together: shown means visible and updating, parked means hidden
	 * and ignoring updates.
	 */
	private static void assertState(Entity sprite, boolean shown, float x, float y) {
		assertEquals("visible", shown, field(sprite, "mVisible"));
		assertEquals("ignores updates", !shown, field(sprite, "mIgnoreUpdate"));
		assertEquals(x, sprite.getX(), 0);
		assertEquals(y, sprite.getY(), 0);
	}

	@Test
	public void spritePoolParksAndReArmsItsBubbles() {
		final SpritePool pool = new SpritePool(new TextureRegion(null, 0, 0, 10, 10), game);
		final BubbleSprite bubble = pool.obtainSprite(50, 60);
		assertState(bubble, true, 50, 60);
		assertSame(game.mScene.getFirstChild(), bubble.getParent());
		bubble.setLifeTime(1000);
		// Running 2 s against a 1 s lifetime makes the bubble dead before it is recycled, so the
		// next asserts show that recycling clears the flag.
		frames(2000);
		bubble.update();
		pool.recyclePoolItem(bubble);
		assertState(bubble, false, 10, 10);
		assertFalse("recycling clears dead", bubble.isDead());
		assertSame(bubble, pool.obtainSprite(70, 80));
		assertState(bubble, true, 70, 80);
		// The re-obtained bubble is not dead at once, so obtaining restarts its lifetime count.
		bubble.update();
		assertFalse("lifetime counts from the obtain", bubble.isDead());
	}

	@Test
	public void bombPoolParksAndReArmsSpritesWithTheirOwnTiles() {
		// A 4 × 1 tiled region; the two bombs obtained from it keep separate tile indexes.
		final BombPool pool = new BombPool(new TiledTextureRegion(null, 0, 0, 40, 10, 4, 1), game);
		final AnimatedSprite bomb = pool.obtainSprite(50, 60);
		final AnimatedSprite other = pool.obtainSprite(0, 0);
		assertState(bomb, true, 50, 60);
		// Bombs go on the scene's last layer, while bubbles go on its first.
		assertSame(game.mScene.getLastChild(), bomb.getParent());
		bomb.setCurrentTileIndex(2);
		assertEquals(0, tile(other));
		assertEquals(2, tile(bomb));
		pool.recyclePoolItem(bomb);
		assertState(bomb, false, 10, 10);
		assertSame(bomb, pool.obtainSprite(70, 80));
		assertState(bomb, true, 70, 80);
	}
}
