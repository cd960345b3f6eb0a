/*
 * Drives the boss-name dialog, the exit board and the promo tiles through GameTestCase's touches.
 * The name dialog opens from HUD button 8, whose tile shows 1 while it is pressed. The back key
 * toggles the board. While the board is shown, the tile grid sits at y 478 instead of 720, which
 * is where the promo taps land.
 */
package com.game.theboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The boss name, the exit board and the promo tiles. */
public class MenusTest extends GameTestCase {

	private void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Each back press is followed by 2.1 s of frames, so the board has finished moving before
		// positions are read.
		frames(2100);
	}

	private String label() {
		return field(get("mBossnameText"), "mText");
	}

	private void nameTheBoss(String name, int button) {
		// (450, 692) is the middle of HUD button 8, as tapButton would compute it: 7 × 60 + 30 =
		// 450.
		touch(MotionEvent.ACTION_DOWN, 450, 692);
		assertEquals("pressed tile", 1, tile(get("mMenu8")));
		touch(MotionEvent.ACTION_UP, 450, 692);
		assertEquals(0, tile(get("mMenu8")));
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Boss Name", shadowOf(dialog).getTitle());
		((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(name);
		dialog.getButton(button).performClick();
		frames(50);
	}

	@Test
	public void bossNameIsSavedAndShownOnTheNextStart() throws Exception {
		nameTheBoss("Mr Big", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Mr Big", label());
		assertEquals("Mr Big", game.getSharedPreferences("myboss", Context.MODE_PRIVATE).getString("name", null));

		// Cancelling with the negative button keeps both the label and the stored name.
		nameTheBoss("Nobody", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Mr Big", label());
		assertEquals("Mr Big", game.getSharedPreferences("myboss", Context.MODE_PRIVATE).getString("name", null));

		// Destroying and relaunching the activity checks that the label is read back from the
		// stored preference.
		controller.pause().stop().destroy();
		launch();
		assertEquals("Mr Big", label());
	}

	@Test
	public void backKeyShowsTheExitBoardThatNoHidesAndYesFinishes() {
		final Sprite board = get("menuBoardSprite");
		final Rectangle grid = get("gameboard");
		back();
		// When shown, the board is centred on the 720 px screen's middle (y 360) and the grid
		// rises to 478. When hidden, the board sits just above the top and the grid is at 720.
		assertEquals(360 - board.getHeight() / 2, board.getY(), 0.01f);
		assertEquals(478, grid.getY(), 0.01f);
		back();
		assertEquals(-board.getHeight(), board.getY(), 0.01f);
		assertEquals(720, grid.getY(), 0.01f);

		back();
		// No is hit 10 px inside the point (222, 112) from the board's corner; Yes is hit the same
		// way at (66, 112).
		tap(board.getX() + 222 + 10, board.getY() + 112 + 10);
		frames(1100);
		assertEquals("No slides the board away", -board.getHeight(), board.getY(), 0.01f);
		assertEquals(720, grid.getY(), 0.01f);
		assertTrue(!game.isFinishing());

		back();
		tap(board.getX() + 66 + 10, board.getY() + 112 + 10);
		frames(50);
		assertTrue("Yes finishes", game.isFinishing());
	}

	@Test
	public void promoTilesOpenTheirStorePages() {
		back();
		for (int tile = 1; tile <= 10; tile++) {
			// Tiles are 96 px squares, five per row, starting at y 478. Tile 7 is in column 1, row
			// 1, so the tap lands at (144, 622).
			tap(((tile - 1) % 5) * 96 + 48, 478 + ((tile - 1) / 5) * 96 + 48);
			final Intent intent = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// Each tile starts a view intent whose store page ends with that tile's number.
			assertEquals("market://details?id=com.example.app" + tile, intent.getDataString());
		}
	}
}
