package com.game.theboss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.physics.box2d.World;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game from its launcher entry and plays it as a person would: touches on the render view in camera
 * coordinates (480x720), the back key, and time that runs the engine's frames.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	/** The boss's parts, head first. */
	protected static final String[] PARTS = { "mBoss", "mBody", "mArmLeftSprite", "mArmRightSprite", "mLegLeftSprite", "mLegRightSprite" };

	protected ActivityController<? extends Activity> controller;
	protected gametest game;

	@Before
	public void launch() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		controller = Robolectric.buildActivity(activity, launcher).setup();
		game = (gametest) controller.get();
		frames(100);
	}

	/** Runs the engine's frames for that many milliseconds of the game's clock. */
	protected static void frames(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/** A field of the object or of one of its classes, whatever its access. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object target, String name) {
		for (Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(target instanceof Class ? null : target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** A field of the game. */
	protected <T> T get(String name) {
		return field(game, name);
	}

	/** The game's Box2D world. */
	protected World world() {
		return field(get("mPhysicsWorld"), "mWorld");
	}

	/** The current tile of an animated sprite (it lives in the sprite's tiled region). */
	protected static int tile(Object sprite) {
		return field(field(sprite, "mTextureRegion"), "mCurrentTileIndex");
	}

	/** How often the game's sound of that name (e.g. "sStrikeSound") has played. */
	protected static int plays(String sound) {
		return field(field(gametest.class, sound), "mPlayCount");
	}

	protected void touch(int action, float x, float y) {
		final View view = get("mRenderSurfaceView");
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, y * view.getHeight() / 720f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(20);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** Taps HUD button 1 to 8 along the bottom edge. */
	protected void tapButton(int number) {
		tap((number - 1) * 60 + 30, 692);
	}
}
