/*
 * Runs a portrait boss-beating game on AndEngine with Box2D: a ragdoll boss, made of a circular
 * head and box torso, arms and legs held by limited revolute joints, floats in a walled world
 * while the player hits it, shoots it, burns it or throws things at it. The engine base activity
 * calls onLoadEngine, onLoadResources and onLoadScene in that order. The scene step registers the
 * physics world and a per-frame handler that moves newly spawned pooled sprites into live lists
 * and recycles dead ones. The weapon code set by the HUD buttons picks what each touch does, and
 * mShotCount, counting shotgun hits, drives the boss's frames, tint, head lift, teleports and KO.
 */
package com.game.theboss;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;
import org.anddev.andengine.util.modifier.ease.EaseQuadOut;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Serves as both the scene touch listener and the area touch listener. Touches on registered body
 * parts reach onAreaTouched first, and when it returns false the same event goes on to
 * onSceneTouchEvent.
 */
public class gametest extends BaseGameActivity implements
		IOnSceneTouchListener, IOnAreaTouchListener {

	//==========================================================
	// Constants
	//==========================================================

	private static final int CAMERA_WIDTH = 480;
	/**
	 * The camera space is 480x720 pixels in portrait. Positions used below are in this space, for
	 * example the shadow row at y 634 and the HUD buttons at CAMERA_HEIGHT - 56 = 664.
	 */
	private static final int CAMERA_HEIGHT = 720;
	/**
	 * Name of the shared preferences file in which savePreferences stores the boss name under the
	 * key "name" and from which loadPreferences reads it back.
	 */
	private static final String MYPREFS = "myboss";
	/**
	 * Ad unit identifiers handed to the banner AdView and to the InterstitialAd in
	 * onSetContentView.
	 */
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private static final String FULLAD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Box2D collision category bits, one bit per group so they can be ORed into masks. Two
	 * fixtures collide only if each one's category bit is set in the other's mask.
	 */
	private static final short WALL = 1;
	private static final short BOSS = 2;
	private static final short OBJECT = 4;
	private static final short FITTING = 8;

	/**
	 * Walls accept every group. Boss parts accept walls and objects but not each other, so the
	 * joined limbs never push against the torso. Objects accept everything except fittings, and
	 * fittings accept only walls. For example a glass fitting (8) meeting the head (mask 1|4 = 5)
	 * gives 8 & 5 = 0, so the glass falls through the boss and lands on the floor bar.
	 */
	private static final short MASKBITS_WALL = WALL | BOSS | OBJECT | FITTING;
	private static final short MASKBITS_BOSS = WALL | OBJECT;
	private static final short MASKBITS_OBJECT = WALL | BOSS | OBJECT ;
	private static final short MASKBITS_FITTING = WALL ;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group index.
	 * Walls have density 0 and are used only on static bodies. Legs use density 3 against 1 for
	 * the other boss parts, so per area they are the heaviest limbs. Thrown objects and the shell
	 * use density 10, so they carry far more momentum than boss parts of the same size.
	 */
	private static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0.1f, 0.9f, false, WALL, MASKBITS_WALL,
					(short) 0);
	private static final FixtureDef BOSS_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.9f, 0.9f, false, BOSS, MASKBITS_BOSS,
					(short) 0);
	private static final FixtureDef BOSSLEG_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(3, 0.9f, 0.9f, false, BOSS, MASKBITS_BOSS,
					(short) 0);
	private static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10, 0.5f, 0.9f, false, OBJECT,
					MASKBITS_OBJECT, (short) 0);
	/**
	 * Fittings bounce less (0.4) and grip more (friction 0.5) than objects. The glass and the
	 * broken pieces in addExplodeObject use density 1, and the ejected shell uses density 10.
	 */
	private static final FixtureDef FITTING_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.4f, 0.5f, false, FITTING,
					MASKBITS_FITTING, (short) 0);
	private static final FixtureDef FITTINGSHELL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10, 0.4f, 0.5f, false, FITTING,
					MASKBITS_FITTING, (short) 0);
	
    /**
     * Shadow fade range: alpha 1 when the torso top is level with the shadow row at y 634, falling
     * to 0.1 as the torso rises to y 0. updateShadowAlpha applies it.
     */
    static float SHADOW_MAX_ALPHA=1f; 
    static float SHADOW_MIN_ALPHA=0.1f;

    static float SHADOW_MAX_ALPHA_HEIGHT=634f; 
    static float SHADOW_MIN_ALPHA_HEIGHT=0f;

    /**
     * Precomputed spans for updateShadowAlpha, mapping 634 pixels of height onto 0.9 of alpha.
     */
    static float SHADOW_ALPHA_HEIGHT_DIFFERENCE=SHADOW_MAX_ALPHA_HEIGHT-SHADOW_MIN_ALPHA_HEIGHT;
    static float SHADOW_ALPHA_DIFFERENCE=SHADOW_MAX_ALPHA-SHADOW_MIN_ALPHA;	
	
	//==========================================================
	// Fields
	//==========================================================

	public Scene mScene;
	/**
	 * Camera subclass that bombbang shakes; createHUD also attaches the HUD to it.
	 */
	private ShakeCamera mCamera;
	/**
	 * Used as a scratch reference. onLoadResources assigns a new Texture to it for each asset
	 * group and loads that texture, so once loading is done it points only at the font texture.
	 * The earlier textures stay loaded in the texture manager.
	 */
	private Texture mBitmapTextureAtlas;
	/**
	 * Holds the weapon buttons, the exit board and the gameboard of store tiles, drawn in screen
	 * space above the scene.
	 */
	private HUD hud;
	private Intent intent;
	public AdView adView;
	private InterstitialAd interstitialAd;
	/**
	 * Invisible (alpha 0) strip that holds ten store-link tiles. It waits just below the screen
	 * and slides up together with the exit board.
	 */
	private Rectangle gameboard;
	private Font mFont;

	//Textures
	private TextureRegion mBackgroundTextureRegion;
	private TextureRegion mShellTextureRegion;
	private TextureRegion mStrikeTextureRegion;
	private TextureRegion mShadowTextureRegion;
	private TextureRegion mNoTextureRegion;
	private TextureRegion mYesTextureRegion;
	private TextureRegion mGame1TextureRegion ;
	private TextureRegion mGame2TextureRegion ;
	private TextureRegion mGame3TextureRegion ;
	private TextureRegion mGame4TextureRegion ;
	private TextureRegion mGame5TextureRegion ;
	private TextureRegion mGame6TextureRegion ;
	private TextureRegion mGame7TextureRegion ;
	private TextureRegion mGame8TextureRegion ;
	private TextureRegion mGame9TextureRegion ;
	private TextureRegion mGame10TextureRegion ;

	//Tiled Textures
	private TiledTextureRegion mBossTextureRegion;
	private TiledTextureRegion mMenu1TextureRegion;
	private TiledTextureRegion mMenu2TextureRegion;
	private TiledTextureRegion mMenu3TextureRegion;
	private TiledTextureRegion mMenu4TextureRegion;
	private TiledTextureRegion mMenu5TextureRegion;
	private TiledTextureRegion mMenu6TextureRegion;
	private TiledTextureRegion mMenu7TextureRegion;
    private TiledTextureRegion mMenu8TextureRegion;
    private TiledTextureRegion mBloodTextureRegion;
    private TiledTextureRegion mBombbangTextureRegion;
    
	//Weapons Textures
	private TextureRegion mGlassTextureRegion;
	private TextureRegion mCigTextureRegion;
	private TextureRegion mW1TextureRegion;
	private TextureRegion mW2TextureRegion;
	private TextureRegion mW3TextureRegion;
	private TextureRegion mW4TextureRegion;
	private TextureRegion mGua0TextureRegion;
	private TextureRegion mCrackTextureRegion;

	//Particle Textures
	private TextureRegion mParticleTextureRegion;
	private TextureRegion mParticle2TextureRegion;
	private TextureRegion mParticle3TextureRegion;
	private TextureRegion mParticle4TextureRegion;

	private TextureRegion mGua1TextureRegion;
	private TextureRegion mGua2TextureRegion;
	private TextureRegion mGua3TextureRegion;
	private TextureRegion mMenuBoardTextureRegion;
	private TextureRegion mKOTextureRegion;
	private TextureRegion mBodyTextureRegion;
	private TextureRegion mArmLeftTextureRegion;
	private TextureRegion mArmRightTextureRegion;
	private TextureRegion mLegRightTextureRegion;
	private TextureRegion mLegLeftTextureRegion;

	/**
	 * Torso sprite. Its position drives the shadow and the shotgun hit test, and the boss name
	 * label is attached to it.
	 */
	private Sprite mBody;
	/**
	 * Animated head sprite. The shotgun hit count, bomb explosions and the weapon buttons choose
	 * its frame ranges.
	 */
	public  AnimatedSprite mBoss;
	private AnimatedSprite mMenu1;
	private AnimatedSprite mMenu2;
	private AnimatedSprite mMenu3;
	private AnimatedSprite mMenu4;
	private AnimatedSprite mMenu5;
	private AnimatedSprite mMenu6;
	private AnimatedSprite mMenu7;
	private AnimatedSprite mMenu8;
	private AnimatedSprite mBlood;
	private Sprite mShadow;
	private Sprite mCrack;
	private Sprite mGua;
	private Sprite mKO;
	/**
	 * Sprite for weapon 6. It exists only while mKeyboardlaunched is true, and each addkeyboard
	 * run creates a new instance.
	 */
	private Sprite mKeyboard;
	private Sprite mStrike;
	private Sprite menuBoardSprite;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;
	private Sprite mGame1;
	private Sprite mGame2;
	private Sprite mGame3;
	private Sprite mGame4;
	private Sprite mGame5;
	private Sprite mGame6;
	private Sprite mGame7;
	private Sprite mGame8;
	private Sprite mGame9;
	private Sprite mGame10;
	private Sprite mArmLeftSprite;
	private Sprite mArmRightSprite;
	private Sprite mLegLeftSprite;
	private Sprite mLegRightSprite;
	private Body mTorsoBody;
	private Body upperLegL;
	private Body upperLegR;
	/**
	 * Circular head body. mBossUpdateHandler pushes it up every frame while mShotCount is at most
	 * 20.
	 */
	private Body mBossBody;
	private Vector2 mBossHeadforce;

	/**
	 * Circular smoke emitter, moved to the head each frame while weapon 4 is chosen.
	 */
	private BaseParticleEmitter mSmokeEmitter;
	/**
	 * The mud system and both velocity initializers are public fields, so their emitter position
	 * and velocity ranges can be changed after the systems are built. The flame initializer is
	 * reset on every touch-down in onSceneTouchEvent.
	 */
	public PointParticleEmitter mMudEmitter;
	private PointParticleEmitter mFlameEmitter;
    public ParticleSystem mMudParticleSystem;
    private ParticleSystem mSmokeParticleSystem;
	private ParticleSystem mFlameParticleSystem;
	public VelocityInitializer mFlameVelocityInitializer;
	public VelocityInitializer mMudVelocityInitializer;
	public float mudTime = 0.01f;

	/**
	 * Selection flags for weapon buttons 1 to 7. Each button handler sets its own flag and clears
	 * the other six, so exactly one is true. Flag 5 starts true to match weapon = 5 and the
	 * highlighted tile of button 5.
	 */
	private boolean mMenu1Enabled = false;
	private boolean mMenu2Enabled = false;
	private boolean mMenu3Enabled = false;
	private boolean mMenu4Enabled = false;
	private boolean mMenu5Enabled = true;
	private boolean mMenu6Enabled = false;
	private boolean mMenu7Enabled = false;
	private boolean mBombLaunched = false;
	/**
	 * Latch that makes the KO banner and its sound fire only once. Every weapon button clears it.
	 */
	private boolean mKOlaunched = false;
	/**
	 * Guards addkeyboard and removekeyboard so that at most one keyboard body exists.
	 */
	private boolean mKeyboardlaunched = false;
	/**
	 * True while a weapon 7 sprite is in flight. It blocks further throws until explodeGua removes
	 * that sprite.
	 */
	private boolean mGualaunched = false;
	/**
	 * True from a scene touch-down until the next touch-up, so the launch point is taken only once
	 * per press.
	 */
	private boolean islaunched = false;
	/**
	 * Seconds counted while mShotCount is between 10 and 20. It goes back to 0 at each teleport.
	 */
	private float mPlayerCurrentDuration = 0;
	private float mPlayerCurrentDuration2 = 0;
	/**
	 * Shotgun hits on the head or torso since the last weapon button. Values 0 to 19 pick the hit
	 * reaction in addW3. The 21st hit (count 20) triggers the KO and raises the count to 21, which
	 * ends the head lift in mBossUpdateHandler.
	 */
	private int mShotCount = 0;
	private Random mRandom = new Random();
	/**
	 * Current weapon code, set by HUD buttons 1 to 7. 1 throws a W1 triangle, 2 throws a bomb, 3
	 * fires the shotgun, 4 sprays flame, 5 strikes parts by tapping, 6 drops a keyboard and 7
	 * throws the gua sprite. For every code except 5, touching a body part or the keyboard also
	 * drags it with a mouse joint.
	 */
	private int weapon = 5;
	/**
	 * Pool of animated explosion sprites for bombbang. Like the sprite pools it is static and is
	 * rebuilt in each onLoadScene.
	 */
	private static BombPool BOMBBANG_POOL;	
	/**
	 * Joint from mGroundBody to the dragged body. It is non-null only between a touch-down on a
	 * part and the next touch-up.
	 */
	private MouseJoint mMouseJointActive;
	private PhysicsWorld mPhysicsWorld;
	private Body mGroundBody;
	private ContactListener mContactListener;
	/**
	 * Revolute joints built in createBoss and kept here so destroyAllJoint can remove them.
	 */
	private Joint mJointHeadBody = null;
	private Joint mJointArmLBody = null;
	private Joint mJointArmRBody = null;
	private Joint mJointLegLBody = null;
	private Joint mJointLegRBody = null;
    /**
     * Sound effects filled in by loadSounds. The public static ones can be played from other
     * classes.
     */
    public static Sound sFireSound, sStrikeSound, sBombdropSound, sBombbangSound, sShellSound, sKOSound, sBossSound, sHitSound, sHitVoiceSound;
    private static Sound sShotgunSound, sCrackSound;

	/**
	 * Each pooled sprite kind uses three lists. The Buffer list takes new sprites from the spawn
	 * methods. The main list holds live sprites updated each frame. The ToRemove list gathers dead
	 * sprites so they are removed after the loop, not while the main list is being walked.
	 */
	private ArrayList<BubbleSprite> Holes;
	private ArrayList<BubbleSprite> HolesBuffer;
	private ArrayList<BubbleSprite> HolesToRemove;
	private static SpritePool HOLE_POOL;
	private ArrayList<BubbleSprite> Shells;
	private ArrayList<BubbleSprite> ShellsBuffer;
	private ArrayList<BubbleSprite> ShellsToRemove;
	private static SpritePool SHELL_POOL;
	private ArrayList<BubbleSprite> W1s;
	private ArrayList<BubbleSprite> W1sBuffer;
	private ArrayList<BubbleSprite> W1sToRemove;
	private static SpritePool W1_POOL;
	private ArrayList<BubbleSprite> Bombs;
	private ArrayList<BubbleSprite> BombsBuffer;
	private ArrayList<BubbleSprite> BombsToRemove;
	private static SpritePool BOMB_POOL;	
	private ArrayList<BubbleSprite> Glasses;
	private ArrayList<BubbleSprite> GlassesBuffer;
	private ArrayList<BubbleSprite> GlassesToRemove;
	private static SpritePool GLASS_POOL;

	/**
	 * Lines the boss says at random.
	 */
	private String[] mSayings = new String[] {"", "help!!","",
		"i am boss","","dork", "", "", "",
		"%$#@!", "", "", "dammit!",
		"","i am rich!","","zombie!!",
		"","why??","","come on!",
		"","","","","oops","","",
		"loser","","stupid","","","",
	};
	/**
	 * Wall-clock milliseconds of the last saying. The scene handler speaks again once 10000 ms
	 * have passed.
	 */
	private long mTime = 0;
	/**
	 * Set by showExitMenu and cleared by hideExitMenu. onBackPressed reads it to decide which of
	 * the two to call.
	 */
	private boolean isexitmenushowed = false;
	/**
	 * Handler created on the thread that builds the activity. The Yes button posts exitRunnable
	 * through it, so finish runs there instead of on the engine thread that delivers touches.
	 */
	private final Handler exitHandler = new Handler();
	/**
	 * Name drawn on the torso. It is loaded from preferences with "BOSS" as the default and
	 * replaced through the name dialog.
	 */
	private String bossname;
    private ChangeableText mBossnameText;
    private ChangeableText mSayingText;
    /**
     * Scene touch-down point in pixels. Thrown weapons start here and take their velocity from the
     * drag between this point and the release point.
     */
    private float launchpx;
    private float launchpy;
    /**
     * Points at the most recent user-data map. Each spawn method assigns a new map before tagging
     * a body, so a body keeps the map it was given after this field moves on. The "type" entry
     * labels bodies as wall, boss, object, shell, bomb, w7 or gua.
     */
    private static HashMap<String, String> userData;
    

	/**
	 * Runs on the UI thread, where the ads library expects its calls. If no interstitial has
	 * finished loading it does nothing, so the KO path never waits for an ad.
	 */
	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}

	/**
	 * Requests an interstitial on the UI thread. onLoadScene calls it once; after that, the close
	 * listener set in onSetContentView requests each following ad.
	 */
	public void loadInterstitialAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});

	}

	/**
	 * Replaces the engine's content view with a RelativeLayout so the banner can overlap the game.
	 * The render surface is centred using the engine's own layout params, and the AdView is pinned
	 * to the top at full width and wrap-content height. Because the AdView is added second, it
	 * draws over the surface.
	 */
	protected void onSetContentView() {
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// The interstitial is created here so it already exists when onLoadScene calls
		// loadInterstitialAds. After each close a new request is made, so one is usually ready for
		// the next KO.
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});

		this.adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);
		adView.loadAd(new AdRequest.Builder().build());
		// A transparent banner background lets the game show around the ad.
		adView.setBackgroundColor(0);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine becomes the renderer of the base activity's surface view, so its frames
		// appear inside this custom layout.
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = LayoutParams.FILL_PARENT;

		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(this.adView, adViewLayoutParams);
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	//Main update background handler
	public IUpdateHandler mBossUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// The shadow follows the torso horizontally, shifted 35 px left, on the fixed floor
			// row at y 634.
			mShadow.setPosition(mBody.getX() - 35, 634);
			updateShadowAlpha();
			// Each frame's upward force equals the head's weight under the doubled gravity plus
			// 330 more, so the head floats and holds the ragdoll upright. When the KO hit raises
			// mShotCount to 21 the force stops and the head falls.
			if (mShotCount <= 20) {
				mBossBody.applyForce(mBossHeadforce, mBossBody.getWorldCenter(), true);
			}
			// Spawning of mMudParticleSystem is switched off each frame once mudTime reaches zero or
			// below. The initial 0.01 lets the first frame pass.
			if (mudTime>0) {
				mudTime-=pSecondsElapsed;
			}else {mMudParticleSystem.setParticlesSpawnEnabled(false); }
			
			// With weapon 4 the smoke emitter follows the head, 20 px right of its left edge.
			// While the finger is down, every frame registers another 2-second timer, and each one
			// turns smoke on and freezes the head on frame 8. With any other weapon, smoke
			// spawning is switched off every frame.
			if (weapon==4) {
				   mSmokeEmitter.setCenter(mBoss.getX()+20, mBoss.getY());
				   if (islaunched) {
					    mEngine.registerUpdateHandler(new TimerHandler(2,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {
										mSmokeParticleSystem.setParticlesSpawnEnabled(true);
										mBoss.stopAnimation(8);									
									}
								}));
				   }
				} else {mSmokeParticleSystem.setParticlesSpawnEnabled(false);}
			
			// Between 10 and 20 hits, once more than 10 seconds have built up, the head jumps to a
			// random spot. x is drawn from 0 to 351 (480 - 128 = 352, exclusive) and y from 0 to
			// 419 (634 - 214 = 420, exclusive).
			if (mShotCount >= 10 && mShotCount <= 20) {
				mPlayerCurrentDuration += pSecondsElapsed;
				if (mPlayerCurrentDuration > 10) {
					final int x = mRandom.nextInt(CAMERA_WIDTH - 128);
					final int y = mRandom.nextInt(634 - 214);
					// Clearing modifiers also drops the endless breathing loop from createBoss,
					// which is not registered again here, so the 1→3→1 scale pulse starts from a
					// plain state.
					mBoss.clearEntityModifiers();
					mPlayerCurrentDuration = 0;						
					mBoss.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.5f, 1, 3), new ScaleModifier(0.5f, 3, 1)));
					mBoss.registerEntityModifier(new MoveModifier(0.5f, mBoss
							.getX(), x, mBoss.getY(), y, EaseQuadOut
									.getInstance()));

					// At 0.5 s, when the move and the first half of the pulse end, the crack image
					// appears 180 px up and left of the new spot and its sound plays. A separate 5
					// s timer hides it again.
					getEngine().registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
                    {
                            @Override
                            public void onTimePassed(final TimerHandler pTimerHandler)
                            {                                   
                            		mCrack.setPosition(x-180, y-180);
                            		mCrack.setVisible(true);
                            		sCrackSound.play();
                            }
					}));
					getEngine().registerUpdateHandler(new TimerHandler(5f, new ITimerCallback()
                    {
                            @Override
                            public void onTimePassed(final TimerHandler pTimerHandler)
                            {                                   
                            		mCrack.setVisible(false);                           
                            }
					}));
				}
			}
		}};
	
	/**
	 * alpha = 1 - ((634 - torsoY) / 634) * 0.9, clamped to the range 0.1 to 1. At the start the
	 * torso top is at 300 + 90 = 390: (244 / 634) * 0.9 ≈ 0.35, so alpha ≈ 0.65. A torso at 634 or
	 * lower gives 1, and one at y 0 gives 0.1.
	 */
	private void updateShadowAlpha()
    {
        mShadow.setAlpha(MathUtils.bringToBounds(SHADOW_MIN_ALPHA, SHADOW_MAX_ALPHA, SHADOW_MAX_ALPHA - ((mShadow.getY()-mBody.getY())/SHADOW_ALPHA_HEIGHT_DIFFERENCE) * SHADOW_ALPHA_DIFFERENCE));                
    }

	/**
	 * Portrait 480x720 engine with sound. RatioResolutionPolicy keeps that aspect on any screen.
	 * Touch events are handed to the update thread, so the touch handlers in this class create and
	 * destroy Box2D bodies and joints on the same thread that steps the world.
	 */
	@Override
	public Engine onLoadEngine() {

		mCamera = new ShakeCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	     final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(true);
	     engineOptions.getTouchOptions().setRunOnUpdateThread(true); 
		 return new Engine(engineOptions); 
	}

	@Override
	public void onLoadResources() {
		// Image paths below are relative to gfx/ in the app's assets.
		TextureRegionFactory.setAssetBasePath("gfx/");
		
		// Each block creates a fresh power-of-two atlas, places one or more images inside it at
		// pixel offsets and loads it into the texture manager.
		this.mBitmapTextureAtlas = new Texture(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "bk.png", 0,
						0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		//BOSS
		this.mBitmapTextureAtlas = new Texture(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 512x1024 atlas holds the head sheet at the top, cut into a 4x4 grid (frames 0 to 15),
		// and the four particle images in a row at y 512, spaced 64 px apart.
		this.mBossTextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "boss.png", 0, 0, 4, 4);
		this.mParticleTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "p1.png", 0, 0+512);
		this.mParticle2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "p2.png", 64, 0+512);
		this.mParticle3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "p3.png", 128, 0+512);
		this.mParticle4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "p4.png", 192, 0+512);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The blood sheet is cut 2x2, giving the four frames that showBlood plays.
		this.mBloodTextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "blood.png", 0, 0, 2, 2); 
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		// KO BOOM
				this.mBitmapTextureAtlas = new Texture(512, 256,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.mKOTextureRegion = TextureRegionFactory.createFromAsset(
						this.mBitmapTextureAtlas, this, "ko.png", 0, 0);
				this.mEngine.getTextureManager().loadTexture(
						this.mBitmapTextureAtlas);

		// W3
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mW3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "hole.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		
		// WEAPON
		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGlassTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "glass.png", 0, 0);
		this.mCigTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "cig.png", 0, 0+47);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(32, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mShellTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "shell.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mCrackTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "crack.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mStrikeTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "strike.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mW1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "w1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mW2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "w2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mW4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "w4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGua0TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "gua.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGua1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "gua1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGua2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "gua2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGua3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "gua3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		// BOMBBANG
				this.mBitmapTextureAtlas = new Texture(1024, 512,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// The explosion sheet is cut 5x2, giving ten frames for bombbang.
				this.mBombbangTextureRegion = TextureRegionFactory.createTiledFromAsset(
						this.mBitmapTextureAtlas, this, "bombbang.png", 0, 0,5,2);
				this.mEngine.getTextureManager().loadTexture(
						this.mBitmapTextureAtlas);		

		// TORSO
		this.mBitmapTextureAtlas = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBodyTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "body.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mArmLeftTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "leftarm.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mArmRightTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "rightarm.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLegRightTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "rightleg.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLegLeftTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "leftleg.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// HUD MENU

		this.mBitmapTextureAtlas = new Texture(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Menu sheets 1 to 4 share one atlas, stacked 64 px apart. Every menu sheet is cut into
		// two frames, 0 for normal and 1 for selected or pressed, and createHUD switches between
		// them with setCurrentTileIndex.
		this.mMenu1TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu1.png", 0, 0, 2, 1);
		this.mMenu2TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu2.png", 0, 0+64, 2, 1);
		this.mMenu3TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu3.png", 0, 0+128, 2, 1);
		this.mMenu4TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu4.png", 0, 0+192, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu5TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu5.png", 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu6TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu6.png", 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu7TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu7.png", 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu8TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu8.png", 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		

		this.mBitmapTextureAtlas = new Texture(256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mShadowTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "shadow.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuBoardTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menuboard.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mYesTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menuyes.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mNoTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menuno.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game1.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game2.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
	
		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game3.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game4.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame5TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game5.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game6.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game7.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game8.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame9TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game9.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame10TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game10.png", 0, 0 );
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		// FONT
		this.mBitmapTextureAtlas = new Texture(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// White, antialiased 14 px font. The saying and name texts recolor it black.
		this.mFont = FontFactory.createFromAsset(this.mBitmapTextureAtlas,
				this, "font/font.ttf", 14, true, 0xFFFFFFFF);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
        // Sounds load last; loadSounds decides what a missing file leaves behind.
        loadSounds();
		
	}

	/**
	 * Preferences must be loaded before createBoss, which writes bossname into the torso label.
	 * The method then builds walls, HUD, ragdoll, overlays, particle systems and pools, and
	 * attaches the physics world and a per-frame handler. The order matters because later steps
	 * read sprites made by earlier ones: the shadow reads mBody, and the pools must exist before
	 * any touch can spawn from them.
	 */
	public Scene onLoadScene() {
		loadInterstitialAds();
		loadPreferences();

		Holes = new ArrayList<BubbleSprite>();
		HolesBuffer = new ArrayList<BubbleSprite>();
		HolesToRemove = new ArrayList<BubbleSprite>();

		Shells = new ArrayList<BubbleSprite>();
		ShellsBuffer = new ArrayList<BubbleSprite>();
		ShellsToRemove = new ArrayList<BubbleSprite>();

		W1s = new ArrayList<BubbleSprite>();
		W1sBuffer = new ArrayList<BubbleSprite>();
		W1sToRemove = new ArrayList<BubbleSprite>();

		Bombs = new ArrayList<BubbleSprite>();
		BombsBuffer = new ArrayList<BubbleSprite>();
		BombsToRemove = new ArrayList<BubbleSprite>();

		Glasses = new ArrayList<BubbleSprite>();
		GlassesBuffer = new ArrayList<BubbleSprite>();
		GlassesToRemove = new ArrayList<BubbleSprite>();
		
		
		// The scene has two layers. The first (getFirstChild) holds the background, walls, shadow,
		// smoke and keyboard. The last (getLastChild) holds the ragdoll, effects and texts, which
		// draw above it.
		mScene = new Scene(2);
		mScene.getFirstChild().attachChild(
				new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.mBackgroundTextureRegion));
		mScene.setOnSceneTouchListener(this);
		mScene.setOnAreaTouchListener(this);
		// Gravity is twice Earth's and points down in screen coordinates, where y grows downward.
		mPhysicsWorld = new MaxStepPhysicsWorld(
				16,new Vector2(0, SensorManager.GRAVITY_EARTH * 2), true);

		// Empty static body used as the fixed end of every mouse joint. createMouseJoint moves it
		// before each joint is made.
		mGroundBody = mPhysicsWorld.createBody(new BodyDef());

		// Four 2 px bars bound the world: the floor at y 670 (50 px above the bottom), the roof at
		// 0, the left wall at x 0 and the right wall at x 485, 5 px past the screen edge. All four
		// share one "wall" map.
		Shape ground = new Rectangle(0,CAMERA_HEIGHT - 50,CAMERA_WIDTH, 2);
		Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		Shape left = new Rectangle(0, -5, 2, CAMERA_HEIGHT);
		Shape right = new Rectangle(CAMERA_WIDTH + 5, 0, 2,CAMERA_HEIGHT);
		userData = new HashMap<String, String>();
		userData.put("type", "wall");

		Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyType.StaticBody, WALL_FIXTURE_DEF);
		body.setUserData(userData);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, roof,
				BodyType.StaticBody, WALL_FIXTURE_DEF);
		body.setUserData(userData);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, left,
				BodyType.StaticBody, WALL_FIXTURE_DEF);
		body.setUserData(userData);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, right,
				BodyType.StaticBody, WALL_FIXTURE_DEF);
		body.setUserData(userData);

		// The bars are attached but invisible, so they collide without being drawn.
		ground.setVisible(false);
		roof.setVisible(false);
		left.setVisible(false);
		right.setVisible(false);
		mScene.getFirstChild().attachChild(ground);
		mScene.getFirstChild().attachChild(roof);
		mScene.getFirstChild().attachChild(left);
		mScene.getFirstChild().attachChild(right);

		this.createHUD();

		// The head's top-left corner is placed at (180, 300), and the torso and limbs are laid out
		// from that point.
		createBoss(180, 300);

		mShadow = new Sprite(mBody.getX(), 634, this.mShadowTextureRegion);
		mScene.getFirstChild().attachChild(mShadow);

		// Overlay sprites start hidden off-screen at (-200, -200). showBlood, the teleport timers,
		// the hit methods and showKO move them into place and show them.
		mBlood = new AnimatedSprite(-200, -200, this.mBloodTextureRegion.clone());
		mBlood.setCurrentTileIndex(0);
		mBlood.setVisible(false);
		mScene.getLastChild().attachChild(mBlood);

		
		mCrack = new Sprite(-200, -200, this.mCrackTextureRegion);
		mCrack.setVisible(false);
		mScene.getLastChild().attachChild(mCrack);
		
		mStrike = new Sprite(-200, -200, this.mStrikeTextureRegion);
		mStrike.setVisible(false);
		mScene.getLastChild().attachChild(mStrike);

		mKO = new Sprite(-200, -200, this.mKOTextureRegion);
		mKO.setVisible(false);
		mScene.getLastChild().attachChild(mKO);
		
		// The text capacity is 15 characters. The longest line in mSayings is 10.
		mSayingText = new ChangeableText(-100, -100, this.mFont, "0", 15);
		mSayingText.setColor(0,0,0);
		mSayingText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mSayingText.setVisible(false);
		mScene.getLastChild().attachChild(mSayingText);

		// All three systems start out spawning, so they are switched off together right after
		// creation. Touches and the boss handler turn them back on when needed.
		initSmokeParticleSystem();
		initMudParticleSystem();
		initFlameParticleSystem();
		stopParticleSystems();
		// Pools are static and rebuilt each time the scene loads. Each one hands out sprites of a
		// single texture.
		HOLE_POOL = new SpritePool(
				this.mW3TextureRegion, this);
		SHELL_POOL = new SpritePool(
				this.mShellTextureRegion, this);
		W1_POOL = new SpritePool(
				this.mW1TextureRegion, this);
		BOMB_POOL = new SpritePool(
				this.mW4TextureRegion, this);
		GLASS_POOL = new SpritePool(
				this.mGlassTextureRegion, this);
	    BOMBBANG_POOL = new BombPool(this.mBombbangTextureRegion, this);
		// WorldContact receives this activity so it can react to collisions. It is set before the
		// world is registered, so no physics step runs without it.
		mContactListener = new WorldContact(this);
		mPhysicsWorld.setContactListener(mContactListener);
		mScene.registerUpdateHandler(mPhysicsWorld);

		mTime = System.currentTimeMillis();	
		
		// Runs on every scene update, after the physics world handler registered just before it.
		// It ages every pooled sprite kind, then maybe speaks a line.
		mScene.registerUpdateHandler(new IUpdateHandler()
		{
			public void reset()
			{
			}

			public void onUpdate(final float pSecondsElapsed)
			{
				updateHoles();
				updateShells();
				updateW1s() ;
				updateW4s();
				updateGlasses();

			      // mSayings has 34 entries and 12 of them are non-empty, so about a third of the
			      // 10-second ticks show visible text.
			      if (System.currentTimeMillis() - mTime >= 10000) {
			    	  say(mSayings[mRandom.nextInt(mSayings.length)]);
			    	  mTime = System.currentTimeMillis();
			      }
			}
		});
		
		return mScene;
	}

	public void onLoadComplete() {
	}

	/**
	 * Only action-down is handled. With weapon 5, a tap on the head, torso or a leg applies that
	 * part's hit, and the event is consumed even for arms, which have no hit. With any other
	 * weapon the first touched part gets a mouse joint, and false is returned so the scene
	 * listener still records the launch point and fires the weapon.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			
			if (weapon == 5) {
				if (pTouchArea.equals(this.mBoss)) {
					hitHead(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				} else if (pTouchArea.equals(this.mBody)) {
					hitBody(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				} else if (pTouchArea.equals(this.mLegLeftSprite)) {
					hitLeftleg(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				} else if (pTouchArea.equals(this.mLegRightSprite)) {
					hitRightleg(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}
				return true;
			} else {
				if (this.mMouseJointActive == null) {
					// Every area registered on the scene, meaning the six body-part sprites and
					// the keyboard, carries its Body as user data, and createMouseJoint reads it.
					final IShape face = (IShape) pTouchArea;
					this.mMouseJointActive = this.createMouseJoint(face,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns true for down, move and up once the physics world exists, and false for any other
	 * action or before the world is built.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (this.mPhysicsWorld != null) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				// A second touch-down while a press is active is ignored, because islaunched stays
				// true until ACTION_UP.
				if (!islaunched) {
				islaunched = true;
				launchpx = pSceneTouchEvent.getX();
				launchpy = pSceneTouchEvent.getY();
				if (weapon==3) addW3(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				else if (weapon==4) { 
					   mFlameEmitter.setCenter(pSceneTouchEvent.getX() , pSceneTouchEvent.getY());
					   // Flame particles aim at the head: the base velocity is 0.6 times the
					   // offset from the touch to the head's top-left corner. A touch at (100,
					   // 500) with the head at (180, 300) gives (48, -120), so X speeds span 28 to
					   // 68 and Y speeds -90 to -40. The +30 to +80 bias bends the plume downward.
					   Vector2 vector = Vector2Pool.obtain((mBoss.getX()-pSceneTouchEvent.getX()) *0.6f, (mBoss.getY()-pSceneTouchEvent.getY()) *0.6f);
			           mFlameVelocityInitializer.setVelocityX(vector.x - 20, vector.x + 20);
			           mFlameVelocityInitializer.setVelocityY(vector.y + 30, vector.y + 80);
			           Vector2Pool.recycle(vector);
			           mFlameParticleSystem.setParticlesSpawnEnabled(true);					   
			           sFireSound.play();			           
					}
				}
				break;
			case TouchEvent.ACTION_MOVE:

				// The flame source follows the finger, keeping the velocity range set at
				// touch-down.
				if (weapon==4) { 
			           mFlameEmitter.setCenter(pSceneTouchEvent.getX() , pSceneTouchEvent.getY());
				}
				
				// The mouse joint target is the finger position converted from pixels to Box2D
				// meters.
				if (this.mMouseJointActive != null) {
					final Vector2 vec = Vector2Pool.obtain(
							pSceneTouchEvent.getX()
							/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
							pSceneTouchEvent.getY()
							/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
					this.mMouseJointActive.setTarget(vec);
					Vector2Pool.recycle(vec);
				}
				break;
			case TouchEvent.ACTION_UP:
				// Release ends the press. The throwing weapons (1, 2 and 7) spawn here from the
				// press-to-release drag, the flame stops with its looping sound, and any mouse
				// joint is destroyed so the dragged part drops.
				islaunched = false;
				if (weapon==1) addW1(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				else if (weapon==2) addW4(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				else if (weapon==4) { 
					mFlameParticleSystem.setParticlesSpawnEnabled(false);
					sFireSound.stop();
					}
				else if (weapon==7) addW7(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				
				if (this.mMouseJointActive != null) {
					this.mPhysicsWorld.destroyJoint(this.mMouseJointActive);
					this.mMouseJointActive = null;
				}

				break;
			default:
				// Other actions, such as cancel, are left unhandled.
				return false;
			}
			return true;
		}
		return false;

	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before the activity goes down, releasing its resources.
		adView.destroy();
		super.onDestroy();
	}
	
	/**
	 * Back never closes the activity by itself. It toggles the exit board, and only that board's
	 * Yes button finishes the activity.
	 */
	public void onBackPressed() {
		if(!isexitmenushowed){
		   showExitMenu();
		}else {
		   hideExitMenu();	
		}
		return;
	}
	
	/**
	 * Smoke: 20 to 30 particles per second, at most 200 live, from a circle of radius 1 px. Each
	 * drifts sideways at -75 to 75 px/s and rises at 60 to 80, starts gray at 0.7 alpha, shrinks
	 * from scale 2 to 1.7 over 2 s, moves its alpha from 1 toward 0.5 in its second second, and
	 * expires at 2 s.
	 */
	private void initSmokeParticleSystem() {
       
		mSmokeEmitter = new CircleParticleEmitter(0, 0, 1f);
         mSmokeParticleSystem =  new ParticleSystem(
                      mSmokeEmitter,
                      20, 30, 200,
                      this.mParticle2TextureRegion);
        
        mSmokeParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mSmokeParticleSystem.addParticleInitializer(new VelocityInitializer(-75, 75, -80, -60));
        mSmokeParticleSystem.addParticleInitializer(new ColorInitializer(0.4f, 0.4f, 0.4f));           
	    mSmokeParticleSystem.addParticleInitializer(new AlphaInitializer(0.7f));
        mSmokeParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(2, 1.7f, 0, 2));
        mSmokeParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(1,.5f, 1,2));
        mSmokeParticleSystem.addParticleModifier(new ExpireModifier(2));
        
 	   // Attached to the background layer, so smoke draws behind the ragdoll.
 	   mScene.getFirstChild().attachChild(mSmokeParticleSystem);      
	}
	
	/**
	 * Mud: 20 particles per second, at most 50 live. They fall with a downward acceleration of 200
	 * px/s², start at a random angle, shrink from scale 1 to 0.6 over 1 s and fade from 1 to 0
	 * between 0.7 s and 1 s, when they expire. The velocity range starts at zero and lives in
	 * mMudVelocityInitializer so it can be set for each burst.
	 */
	private void initMudParticleSystem() {
	       
		mMudEmitter = new PointParticleEmitter(0, 0);
        mMudParticleSystem =  new ParticleSystem(
                      mMudEmitter,
                      20, 20, 50,
                      this.mParticleTextureRegion);
        
        mMudVelocityInitializer = new VelocityInitializer(0, 0, 0, 0);
        mMudParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMudParticleSystem.addParticleInitializer(mMudVelocityInitializer);
        mMudParticleSystem.addParticleInitializer(new AccelerationInitializer(0, 200));
        mMudParticleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
        mMudParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(1f, 0.6f, 0, 1f));
        mMudParticleSystem.addParticleModifier(new ExpireModifier(1));
	    mMudParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(1,.0f, 0.7f, 1f));
       
 	   mScene.getLastChild().attachChild(mMudParticleSystem);      
	}
	
	/**
	 * Flame: 128 to 142 particles per second, up to 1070 live, with additive blending (GL_ONE) so
	 * overlaps brighten. Velocity comes from mFlameVelocityInitializer, set on each touch. A small
	 * extra acceleration of 20 to 35 px/s² to the right and ±3 vertically is added. Particles grow
	 * from scale 1 to 3 and fade to 0 over 5 s, and expire at 5.5 s.
	 */
	private void initFlameParticleSystem() {
	       
		mFlameEmitter = new PointParticleEmitter(0, 0);
        mFlameParticleSystem =  new ParticleSystem(
                      mFlameEmitter,
                      128, 142, 1070,
                      this.mParticle3TextureRegion);
        
        mFlameVelocityInitializer = new VelocityInitializer(0, 0, 0, 0);
        mFlameParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        mFlameParticleSystem.addParticleInitializer(mFlameVelocityInitializer);
        mFlameParticleSystem.addParticleInitializer(new AccelerationInitializer(20, 35, -3.0f, +3.0f));
        mFlameParticleSystem.addParticleModifier(new ExpireModifier(5.5f));
        mFlameParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(1f, 3f, 0, 5f));
	    mFlameParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(1,.0f, 0, 5f));
       
 	   mScene.getLastChild().attachChild(mFlameParticleSystem);      
	}
	
	/**
	 * Turns spawning off on all three systems. Particles already emitted still run out their
	 * lifetime.
	 */
	private void stopParticleSystems(){
		mSmokeParticleSystem.setParticlesSpawnEnabled(false);
		mMudParticleSystem.setParticlesSpawnEnabled(false);
		mFlameParticleSystem.setParticlesSpawnEnabled(false);
	}
	
	/**
	 * Builds the bottom bar of eight buttons, 60 px apart at y 664, the exit board with Yes and
	 * No, and the gameboard of ten store tiles. All of them sit on the HUD, so they stay fixed in
	 * screen space above the scene.
	 */
	private void createHUD() {
		this.hud = new HUD();

		// Each weapon button acts on release. It first restores the boss even if it is already
		// selected: idle frames 0 to 6, white tint on every part, KO hidden and unlatched, shot
		// count 0. Then, if it is not already selected, it selects its weapon on the UI thread,
		// lights its tile and clears the other six.
		mMenu1 = new AnimatedSprite(0, CAMERA_HEIGHT - 56, mMenu1TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(
							new long[] { 2000, 2000, 3000, 3000, 3000, 3000,
									3000 }, 0, 6, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					// The selection is posted to the UI thread, so the new weapon code is seen by
					// touches that arrive after that runnable has run.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!mMenu1Enabled) {
							mMenu1Enabled = true;
							weapon = 1;
							mMenu1.setCurrentTileIndex(1);
							mMenu2Enabled = false;
							mMenu2.setCurrentTileIndex(0);
							mMenu3Enabled = false;
							mMenu3.setCurrentTileIndex(0);
							mMenu4Enabled = false;
							mMenu4.setCurrentTileIndex(0);
							mMenu5Enabled = false;
							mMenu5.setCurrentTileIndex(0);
							mMenu6Enabled = false;
							mMenu6.setCurrentTileIndex(0);
							mMenu7Enabled = false;
							mMenu7.setCurrentTileIndex(0);
							// Switching to anything but weapon 6 removes the keyboard.
							// removekeyboard does nothing when no keyboard exists.
							removekeyboard();
							}
						}
					});
				}
				return true;
			}

		};
		mMenu1.setCurrentTileIndex(0);
		this.hud.attachChild(mMenu1);
		this.hud.registerTouchArea(mMenu1);

		// Same reset-then-select pattern as button 1, here selecting weapon 2, the bomb.
		mMenu2 = new AnimatedSprite(60, CAMERA_HEIGHT - 56, mMenu2TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(
							new long[] { 2000, 2000, 3000, 3000, 3000, 3000,
									3000 }, 0, 6, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!mMenu2Enabled) {
							mMenu2Enabled = true;
							weapon = 2;
							mMenu2.setCurrentTileIndex(1);
							mMenu1Enabled = false;
							mMenu1.setCurrentTileIndex(0);
							mMenu3Enabled = false;
							mMenu3.setCurrentTileIndex(0);
							mMenu4Enabled = false;
							mMenu4.setCurrentTileIndex(0);
							mMenu5Enabled = false;
							mMenu5.setCurrentTileIndex(0);
							mMenu6Enabled = false;
							mMenu6.setCurrentTileIndex(0);
							mMenu7Enabled = false;
							mMenu7.setCurrentTileIndex(0);
							removekeyboard();
							}
						}
					});
				}
				return true;
			}

		};
		mMenu2.setCurrentTileIndex(0);
		this.hud.attachChild(mMenu2);
		this.hud.registerTouchArea(mMenu2);

		// Same pattern, selecting weapon 3, the shotgun.
		mMenu3 = new AnimatedSprite(120, CAMERA_HEIGHT - 56, mMenu3TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(
							new long[] { 2000, 2000, 3000, 3000, 3000, 3000,
									3000 }, 0, 6, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!mMenu3Enabled) {
							mMenu3Enabled = true;
							weapon = 3;
							mMenu3.setCurrentTileIndex(1);
							mMenu2Enabled = false;
							mMenu2.setCurrentTileIndex(0);
							mMenu1Enabled = false;
							mMenu1.setCurrentTileIndex(0);
							mMenu4Enabled = false;
							mMenu4.setCurrentTileIndex(0);
							mMenu5Enabled = false;
							mMenu5.setCurrentTileIndex(0);
							mMenu6Enabled = false;
							mMenu6.setCurrentTileIndex(0);
							mMenu7Enabled = false;
							mMenu7.setCurrentTileIndex(0);
							removekeyboard();
							}
						}
					});
				}
				return true;
			}

		};
		mMenu3.setCurrentTileIndex(0);
		this.hud.attachChild(mMenu3);
		this.hud.registerTouchArea(mMenu3);

		// Same pattern, selecting weapon 4, the flame.
		mMenu4 = new AnimatedSprite(180, CAMERA_HEIGHT - 56, mMenu4TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(
							new long[] { 2000, 2000, 3000, 3000, 3000, 3000,
									3000 }, 0, 6, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!mMenu4Enabled) {
							mMenu4Enabled = true;
							weapon = 4;
							mMenu4.setCurrentTileIndex(1);
							mMenu2Enabled = false;
							mMenu2.setCurrentTileIndex(0);
							mMenu1Enabled = false;
							mMenu1.setCurrentTileIndex(0);
							mMenu3Enabled = false;
							mMenu3.setCurrentTileIndex(0);
							mMenu5Enabled = false;
							mMenu5.setCurrentTileIndex(0);
							mMenu6Enabled = false;
							mMenu6.setCurrentTileIndex(0);
							mMenu7Enabled = false;
							mMenu7.setCurrentTileIndex(0);
							removekeyboard();
							}
						}
					});
				}
				return true;
			}

		};
		mMenu4.setCurrentTileIndex(0);
		this.hud.attachChild(mMenu4);
		this.hud.registerTouchArea(mMenu4);

		// Same pattern, selecting weapon 5, tap-to-strike.
		mMenu5 = new AnimatedSprite(240, CAMERA_HEIGHT - 56, mMenu5TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(
							new long[] { 2000, 2000, 3000, 3000, 3000, 3000,
									3000 }, 0, 6, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!mMenu5Enabled) {
							mMenu5Enabled = true;
							weapon = 5;
							mMenu5.setCurrentTileIndex(1);
							mMenu4Enabled = false;
							mMenu4.setCurrentTileIndex(0);
							mMenu2Enabled = false;
							mMenu2.setCurrentTileIndex(0);
							mMenu1Enabled = false;
							mMenu1.setCurrentTileIndex(0);
							mMenu3Enabled = false;
							mMenu3.setCurrentTileIndex(0);
							mMenu6Enabled = false;
							mMenu6.setCurrentTileIndex(0);
							mMenu7Enabled = false;
							mMenu7.setCurrentTileIndex(0);
							removekeyboard();
							}
						}
					});
				}
				return true;
			}

		};
		// Button 5 starts highlighted because weapon starts at 5.
		mMenu5.setCurrentTileIndex(1);
		this.hud.attachChild(mMenu5);
		this.hud.registerTouchArea(mMenu5);

		mMenu6 = new AnimatedSprite(300, CAMERA_HEIGHT - 56, mMenu6TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(
							new long[] { 2000, 2000, 3000, 3000, 3000, 3000,
									3000 }, 0, 6, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!mMenu6Enabled) {
							mMenu6Enabled = true;
							weapon = 6;
							// Choosing weapon 6 drops a keyboard at (50, 50) instead of removing
							// one.
							addkeyboard(50, 50);
							mMenu6.setCurrentTileIndex(1);
							mMenu5Enabled = false;
							mMenu5.setCurrentTileIndex(0);
							mMenu4Enabled = false;
							mMenu4.setCurrentTileIndex(0);
							mMenu2Enabled = false;
							mMenu2.setCurrentTileIndex(0);
							mMenu1Enabled = false;
							mMenu1.setCurrentTileIndex(0);
							mMenu3Enabled = false;
							mMenu3.setCurrentTileIndex(0);
							mMenu7Enabled = false;
							mMenu7.setCurrentTileIndex(0);
							}
						}
					});
				}
				return true;
			}

		};
		mMenu6.setCurrentTileIndex(0);
		this.hud.attachChild(mMenu6);
		this.hud.registerTouchArea(mMenu6);
		
		mMenu7 = new AnimatedSprite(360, CAMERA_HEIGHT - 56, mMenu7TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(
							new long[] { 2000, 2000, 3000, 3000, 3000, 3000,
									3000 }, 0, 6, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!mMenu7Enabled) {
							mMenu7Enabled = true;
							weapon = 7;
							mMenu7.setCurrentTileIndex(1);
							mMenu6Enabled = false;
							mMenu6.setCurrentTileIndex(0);
							mMenu5Enabled = false;
							mMenu5.setCurrentTileIndex(0);
							mMenu4Enabled = false;
							mMenu4.setCurrentTileIndex(0);
							mMenu2Enabled = false;
							mMenu2.setCurrentTileIndex(0);
							mMenu1Enabled = false;
							mMenu1.setCurrentTileIndex(0);
							mMenu3Enabled = false;
							mMenu3.setCurrentTileIndex(0);
							removekeyboard();
							}
						}
					});
				}
				return true;
			}

		};
		mMenu7.setCurrentTileIndex(0);
		this.hud.attachChild(mMenu7);
		this.hud.registerTouchArea(mMenu7);
		
		mMenu8 = new AnimatedSprite(420, CAMERA_HEIGHT - 56, mMenu8TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Button 8 is not a weapon. It shows the pressed tile on touch-down and opens the
				// name dialog on release, leaving the weapon unchanged.
				if (pSceneTouchEvent.isActionUp())	
				{enterBossName();
				mMenu8.setCurrentTileIndex(0);
				}
					if (pSceneTouchEvent.isActionDown())	
					{                     
					 mMenu8.setCurrentTileIndex(1);
					}
				return true;
			}

		};
		mMenu8.setCurrentTileIndex(0);
		this.hud.attachChild(mMenu8);
		this.hud.registerTouchArea(mMenu8);
		
		// The board is centred horizontally and waits just above the top edge (y = -height) until
		// showExitMenu slides it down.
		this.menuBoardSprite = new Sprite(0, 0, this.mMenuBoardTextureRegion);
		this.menuBoardSprite.setPosition(CAMERA_WIDTH * 0.5f - menuBoardSprite.getWidth()
				* 0.5f, -this.menuBoardSprite.getHeight());
		this.hud.attachChild(menuBoardSprite);
		
		// Yes and No are children of the board, so they move with it. They are registered as HUD
		// touch areas, so touches reach them wherever the board sits. Pressing scales a button to
		// 1.1 as feedback, and release scales it back to 1.0.
		this.menuYesSprite = new Sprite(66, 112, this.mYesTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					// finish is posted through exitHandler instead of being called from this touch
					// callback on the engine thread.
					exitHandler.post(exitRunnable);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(menuYesSprite);
		this.menuBoardSprite.attachChild(menuYesSprite);
		this.menuNoSprite = new Sprite(222, 112, this.mNoTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					hideExitMenu();
				}
				return true;

			}
		};
		this.hud.registerTouchArea(menuNoSprite);
		this.menuBoardSprite.attachChild(menuNoSprite);
		
		// 192 px tall, which holds two rows of 96 px tiles. When shown at y 478, its bottom edge
		// sits at 670, the top of the floor bar.
		gameboard = new Rectangle(0, 0, CAMERA_WIDTH, 192);
		gameboard.setPosition(0,CAMERA_HEIGHT);
		gameboard.setAlpha(0);
		this.hud.attachChild(gameboard);
		
		// Tiles in a row are 96 px apart (x 0, 96, 192, 288, 384). Release opens the matching
		// store page with an ACTION_VIEW intent.
		mGame1 = new Sprite(0, 0, this.mGame1TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.example.app1"));
					startActivity(intent);	
				}
				return true;
			}
		};
		this.hud.registerTouchArea(mGame1);
		gameboard.attachChild(mGame1);
		
		mGame2 = new Sprite(mGame1.getX()+96, 0, this.mGame2TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.example.app2"));
					startActivity(intent);	
				}
				return true;
			}
		};
		this.hud.registerTouchArea(mGame2);
		gameboard.attachChild(mGame2);
		
		mGame3= new Sprite(mGame2.getX()+96, 0, this.mGame3TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.example.app3"));
					startActivity(intent);	
				}
				return true;
			}
		};
		this.hud.registerTouchArea(mGame3);
		gameboard.attachChild(mGame3);
		
		mGame4= new Sprite(mGame3.getX()+96, 0, this.mGame4TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.example.app4"));
					startActivity(intent);	
				}
				return true;
			}
		};
		this.hud.registerTouchArea(mGame4);
		gameboard.attachChild(mGame4);
		
		mGame5= new Sprite(mGame4.getX()+96, 0, this.mGame5TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.example.app5"));
					startActivity(intent);	
				}
				return true;
			}
		};
		this.hud.registerTouchArea(mGame5);
		gameboard.attachChild(mGame5);
		
		// The second row starts at y 96 inside the gameboard and repeats the same x spacing.
		mGame6 = new Sprite(0, 96, this.mGame6TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.example.app6"));
					startActivity(intent);	
				}
				return true;
			}
		};
		this.hud.registerTouchArea(mGame6);
		gameboard.attachChild(mGame6);
		
		mGame7= new Sprite(mGame6.getX()+96, 96, this.mGame7TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.example.app7"));
					startActivity(intent);	
				}
				return true;
			}
		};
		this.hud.registerTouchArea(mGame7);
		gameboard.attachChild(mGame7);
		
		mGame8= new Sprite(mGame7.getX()+96, 96, this.mGame8TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.example.app8"));
					startActivity(intent);	
				}
				return true;
			}
		};
		this.hud.registerTouchArea(mGame8);
		gameboard.attachChild(mGame8);
		
		mGame9= new Sprite(mGame8.getX()+96, 96, this.mGame9TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.example.app9"));
					startActivity(intent);	
				}
				return true;
			}
		};
		this.hud.registerTouchArea(mGame9);
		gameboard.attachChild(mGame9);
		
		mGame10= new Sprite(mGame9.getX()+96, 96, this.mGame10TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (touchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.example.app10"));
					startActivity(intent);	
				}
				return true;
			}
		};
		this.hud.registerTouchArea(mGame10);
		gameboard.attachChild(mGame10);
		
		// Setting the HUD on the camera is what makes these buttons drawn and touchable.
		mCamera.setHUD(hud);

	}

    /**
     * Loads every effect from sfx/. All loads share one try block, so an IOException on one file
     * logs it and skips the files after it, and their Sound fields stay null.
     */
    private void loadSounds() {
            final SoundManager m = this.mEngine.getSoundManager();
            
            SoundFactory.setAssetBasePath("sfx/");
            try {
            	sShotgunSound = SoundFactory.createSoundFromAsset(m, this, "shotgun.ogg"); 
            	sCrackSound = SoundFactory.createSoundFromAsset(m, this, "crack.ogg"); 
                sBossSound = SoundFactory.createSoundFromAsset(m, this, "boss.ogg"); 
                sHitSound = SoundFactory.createSoundFromAsset(m, this, "hit.ogg");
                sShellSound = SoundFactory.createSoundFromAsset(m, this, "shell.ogg");
                sBombdropSound = SoundFactory.createSoundFromAsset(m, this, "bombdrop.ogg"); 
                sBombbangSound = SoundFactory.createSoundFromAsset(m, this, "bomb.ogg");
                sFireSound = SoundFactory.createSoundFromAsset(m, this, "fire.ogg"); 
                sKOSound = SoundFactory.createSoundFromAsset(m, this, "ko.ogg");
                sStrikeSound = SoundFactory.createSoundFromAsset(m, this, "strike.ogg");
                sHitVoiceSound = SoundFactory.createSoundFromAsset(m, this, "hitvoice.ogg");
            } catch (final IOException e) {
                    Debug.e(e.toString());
            }
    }
    
	// Joins the ground body to the touched shape's body; pX/pY are touch-area local coordinates
	private MouseJoint createMouseJoint(final IShape pFace,
			final float pX, final float pY) {
		// The shape's user data must be its Body. Every scene touch area is set up that way.
		final Body body = (Body) pFace.getUserData();
		final MouseJointDef mouseJointDef = new MouseJointDef();
		// Touch offset from the shape's centre, in meters at AndEngine's 32 px per meter. A 64x128
		// area touched at local (40, 20) gives ((40 - 32) / 32, (20 - 64) / 32) = (0.25, -1.375).
		final Vector2 localPoint = Vector2Pool.obtain((pX - pFace.getWidth() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT,(pY - pFace.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
		// The ground body is moved to these values before it becomes the joint's fixed body A.
		this.mGroundBody.setTransform(localPoint, 0);

		mouseJointDef.bodyA = mGroundBody;
		mouseJointDef.bodyB = body;
		// Stiff spring (30 Hz) with a damping ratio of 0.95. Its pull is capped at 2000 times the
		// body's mass, so heavy and light parts follow the finger with the same responsiveness.
		mouseJointDef.dampingRatio = 0.95f;
		mouseJointDef.frequencyHz = 30;
		mouseJointDef.maxForce = (2000.0f * body.getMass());
		mouseJointDef.collideConnected = false;

		// The target starts at the touched point in world space, so the part does not jump when
		// the joint is made; ACTION_MOVE then moves the target.
		mouseJointDef.target.set(body.getWorldPoint(localPoint));

		Vector2Pool.recycle(localPoint);

		return (MouseJoint) this.mPhysicsWorld
				.createJoint(mouseJointDef);
	}

	/**
	 * Straight-line distance between two points, in whatever units they share. launchBomb passes
	 * meters.
	 */
	private float getDistance(Vector2 src, Vector2 des) {
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x)
				+ (des.y - src.y) * (des.y - src.y));
	}

	/**
	 * Pushes every body in the world away from (x, y). x and y are pixels, maxDistance is in
	 * meters and maxForce scales the impulse. Strength falls linearly from 1 at the centre toward
	 * 0 at maxDistance. Static walls and the ground body are included, but impulses do not move
	 * them.
	 */
	private void launchBomb(float x, float y, int maxForce, float maxDistance) {
		boolean doSuction = true;
		for (Body b : mPhysicsWorld.getBodies()) {
			Vector2 b2TouchPosition = new Vector2(
					x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y
							/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
			Vector2 b2BodyPosition = new Vector2(b.getPosition().x,
					b.getPosition().y);
			Random mRandom = new Random();

			if (doSuction) {

				// find distance
				float distance = getDistance(b2BodyPosition, b2TouchPosition);

				// chop off distance at MAXDISTANCE
				if (distance > maxDistance) {
					// With maxForce 100 and maxDistance 20, a body 5 m away gets (20 - 5) / 20 *
					// 100 = 75. A body 30 m away is clamped to 19.99 and still gets 0.0005 * 100 =
					// 0.05.
					distance = (float) (maxDistance - 0.01);
				}

				// normalize the distance
				float strength = (maxDistance - distance) / maxDistance;

				// create force vector
				float force = strength * maxForce;

				// get direction in radians
				float angle = (float) Math.atan2(b2TouchPosition.y
						- b2BodyPosition.y, b2TouchPosition.x
						- b2BodyPosition.x);

				// A random spin impulse from -10 to 9 makes struck parts tumble.
				b.applyAngularImpulse(mRandom.nextInt(20) - 10, true);

				// The angle points from the body toward the blast point. Dividing both components
				// by -1 flips the direction, so the impulse pushes the body away from the blast.
				b.applyLinearImpulse(new Vector2((float) Math.cos(angle)
						* force / -1, (float) Math.sin(angle) * force / -1),
						b.getPosition(), true);

			} else {

				// find distance
				float distance = getDistance(b2BodyPosition, b2TouchPosition);

				// chop off distance at MAXDISTANCE
				if (distance > maxDistance) {
					distance = (float) (maxDistance - 0.01);
				}

				// normalize the distance
				float strength = (maxDistance - distance) / maxDistance;

				// create force vector
				float force = strength * maxForce;

				// get direction in radians
				float angle = (float) Math.atan2(b2BodyPosition.y
						- b2TouchPosition.y, b2BodyPosition.x
						- b2TouchPosition.x);

				b.applyLinearImpulse(new Vector2((float) Math.cos(angle)
						* force / -1, (float) Math.sin(angle) * force),
						b.getPosition(), true);
			}

		}
	}

	
	/**
	 * Throws a W1 sprite from the press point with a velocity of 8 times the drag in pixels.
	 * Pressing at (200, 400) and releasing at (220, 390) gives (160, -80), up and to the right.
	 * The triangular body spins at -5 rad/s with angular damping 0.5. The sprite goes into
	 * W1sBuffer and joins W1s on the next scene update.
	 */
	private void addW1(float pX, float pY) {
		userData = new HashMap<String, String>();

		final Vector2 vector = Vector2Pool.obtain((pX - launchpx) * 8,
				(pY - launchpy) * 8);
		BubbleSprite face = W1_POOL.obtainSprite(launchpx,
				launchpy);
		Body body = createTriangleBody(mPhysicsWorld,
				face, BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
		userData.put("type", "object");
		body.setUserData(userData);
		body.setLinearVelocity(vector);
		body.setAngularVelocity(-5);
		body.setAngularDamping(0.5f);
		Vector2Pool.recycle(vector);

		face.setUserData(body);
		W1sBuffer.add(face);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face,
				body, true, true));
	}

	
	/**
	 * Creates the keyboard on the update thread, because it is called from a UI-thread button
	 * callback and a Box2D world may not change in the middle of a step. The latch is set before
	 * posting, so repeated calls create only one keyboard until removekeyboard clears it.
	 */
	private void addkeyboard(final float pX, final float pY) {
		if (!mKeyboardlaunched) {
			mKeyboardlaunched = true;
			this.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					userData = new HashMap<String, String>();
					mKeyboard = new Sprite(pX, pY, mW2TextureRegion);
					// A dynamic box with object fixtures, registered as a scene touch area so it
					// can be dragged like the body parts.
					final Body w2Body = PhysicsFactory.createBoxBody(
							mPhysicsWorld, mKeyboard, BodyType.DynamicBody,
							OBJECT_FIXTURE_DEF);
					userData.put("type", "object");
					w2Body.setUserData(userData);
					mKeyboard.setUserData(w2Body);
					mPhysicsWorld
							.registerPhysicsConnector(new PhysicsConnector(
									mKeyboard, w2Body, true, true));
					mScene.registerTouchArea(mKeyboard);
					mScene.getFirstChild().attachChild(mKeyboard);

				}
			});

		}
	}

	/**
	 * Also runs on the update thread. The latch clears only after the connector is found and the
	 * body destroyed. A second removal posted before the first has run finds no connector and does
	 * nothing.
	 */
	private void removekeyboard() {
		if (mKeyboardlaunched) {

			this.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {

					PhysicsConnector facePhysicsConnector = mPhysicsWorld
							.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(mKeyboard);
					if (facePhysicsConnector != null) {
						mPhysicsWorld
								.unregisterPhysicsConnector(facePhysicsConnector);
						mPhysicsWorld.destroyBody(facePhysicsConnector
								.getBody());
						mScene.unregisterTouchArea(mKeyboard);
						mScene.getFirstChild().detachChild(mKeyboard);
						mKeyboardlaunched = false;
				
					}

				}
			});
		}
	}
	
 
	/**
	 * Shotgun blast at the touch point. It plays the sound, leaves a hole decal and ejects a
	 * spinning shell. If the point lies inside the head or torso sprite rectangle, it advances the
	 * boss reaction by mShotCount; otherwise it only applies a small blast.
	 */
	private void addW3(float pX, float pY) {
		sShotgunSound.play();
		synchronized (HolesBuffer) {
		// The hole sprite has no body. updateHoles only recycles it.
		BubbleSprite  face = HOLE_POOL.obtainSprite(pX - 28, pY - 28);
		HolesBuffer.add(face);
		}
		
		synchronized (ShellsBuffer) {
			userData = new HashMap<String, String>();
		    // The shell appears 58 px above the shot, spinning at 5 rad/s. Its fitting category
		    // lets it pass through the boss and objects and land on the floor.
		    BubbleSprite face = SHELL_POOL.obtainSprite(pX, pY - 58);
			final Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, face,
					BodyType.DynamicBody, FITTINGSHELL_FIXTURE_DEF);
			body.setAngularVelocity(5);
			userData.put("type", "shell");
			body.setUserData(userData);
			face.setUserData(body);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face,
					body, true, true));
			ShellsBuffer.add(face);
		}
		
		// The hit test uses the plain sprite rectangles and ignores rotation. Arms and legs never
		// count as hits.
		if ((pX >= mBoss.getX() && pX <= mBoss.getX() + mBoss.getWidth() && pY >= mBoss.getY() && pY <= mBoss.getY()
				+ mBoss.getHeight())
				|| (pX >= mBody.getX()
						&& pX <= mBody.getX() + mBody.getWidth()
						&& pY >= mBody.getY() && pY <= mBody.getY()
						+ mBody.getHeight())) {
			switch (mShotCount) {
			// First hit: the glass sprite flies off 30 px left of and 120 px above the shot,
			// spinning at 10 rad/s, and the head switches to frames 4 and 5, starting on frame 2.
			case 0: {
				userData = new HashMap<String, String>();
				BubbleSprite glass = GLASS_POOL.obtainSprite(
						pX - 30, pY - 120);
				final Body body = PhysicsFactory.createBoxBody(mPhysicsWorld,
						glass, BodyType.DynamicBody, FITTING_FIXTURE_DEF);
				userData.put("type", "object");
				body.setUserData(userData);
				body.setAngularVelocity(10);
				GlassesBuffer.add(glass);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
						glass, body, true, true));

				mBoss.stopAnimation();
				mBoss.animate(new long[] { 500, 1000 }, 4, 5, true);
				mBoss.setCurrentTileIndex(2);
				launchBomb(pX - 28, pY - 28, 100, 20);
				showBlood(pX, pY);
				mShotCount += 1;
				break;
			}

			// Hits 2 to 9 alternate head frames 6 and 7, with the usual blood and small blast.
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8: {

				mBoss.stopAnimation();
				mBoss.animate(new long[] { 500, 2000 }, 6, 7, true);
				launchBomb(pX - 28, pY - 28, 100, 20);
				showBlood(pX, pY);
				mShotCount += 1;
				break;
			}

			// Hits 10 to 20 cycle frames 12 to 14 and tint the head dark red. Over this range
			// mBossUpdateHandler also starts teleporting the head.
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19: {

				mBoss.stopAnimation();
				mBoss.animate(new long[] { 1000, 2000, 2000 }, 12, 14, true);
				mBoss.setColor(0.5f, 0, 0);
				launchBomb(pX - 28, pY - 28, 100, 20);
				showBlood(pX, pY);
				mShotCount += 1;
				break;
			}
			// From the 21st hit on, the head freezes on frame 15 and every part turns dark red.
			// The blast uses force 500 over 500 m, so a body 10 m away still gets (500 - 10) / 500
			// * 500 = 490, and the KO shows once. The count passes 20 here, which ends the head
			// lift.
			default: 
			{
				mBoss.stopAnimation(15);
				mBoss.setColor(0.5f, 0, 0);
				mBody.setColor(0.5f, 0, 0);
				mArmLeftSprite.setColor(0.5f, 0, 0);
				mArmRightSprite.setColor(0.5f, 0, 0);
				mLegLeftSprite.setColor(0.5f, 0, 0);
				mLegRightSprite.setColor(0.5f, 0, 0);
				launchBomb(pX - 28, pY - 28, 500, 500);
				showBlood(pX, pY);
				showKO(0,200);
				mShotCount += 1;
				break;
			}
			}
		} else {
			// A miss gets the same small blast as a hit but no boss reaction.
			launchBomb(pX - 28, pY - 28, 100, 20);
		}

	}
	
	
	/**
	 * Throws a bomb from the press point at 1.2 times the drag, so a 100 px drag gives 120. Its
	 * sprite gets a lifetime of 3000. Once the sprite reports dead, updateW4s destroys its body,
	 * blasts the world and plays the explosion.
	 */
	private void addW4(float pX, float pY) {
		userData = new HashMap<String, String>();

		final Vector2 vector = Vector2Pool.obtain((pX - launchpx) * 1.2f,
				(pY - launchpy) * 1.2f);
		BubbleSprite face = BOMB_POOL.obtainSprite(launchpx, launchpy);
		face.setLifeTime(3000);
		Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, face,
				BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
		userData.put("type", "bomb");
		body.setUserData(userData);
		body.setLinearVelocity(vector);
		body.setAngularVelocity(-5);
		body.setAngularDamping(0.5f);
		Vector2Pool.recycle(vector);

		face.setUserData(body);
		BombsBuffer.add(face);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face,
				body, true, true));
	}
	
	/**
	 * Only one gua sprite can be in flight; further releases do nothing until explodeGua clears
	 * mGualaunched. Its velocity is twice the drag, it uses a circle body, and it is not pooled.
	 */
	private void addW7(float pX, float pY) {

		if (!mGualaunched) {
			userData = new HashMap<String, String>();
			mGualaunched = true;

			final Vector2 vector = Vector2Pool.obtain(
					(pX - launchpx) * 2,
					(pY - launchpy) * 2);

			mGua = new Sprite(launchpx, launchpy,
					mGua0TextureRegion);
			Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, mGua,
					BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
			userData.put("type", "w7");
			body.setUserData(userData);
			body.setLinearVelocity(vector);
			body.setAngularVelocity(-5);
			body.setAngularDamping(0.5f);
			Vector2Pool.recycle(vector);

			mGua.setUserData(body);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mGua,
					body, true, true));
			mScene.getLastChild().attachChild(mGua);
		}

	}

	/**
	 * Three phases each frame: move the buffer into the live list, call update on each live hole
	 * and collect the dead ones, then remove them and hand them back to the pool.
	 */
	private void updateHoles() {
		if (HolesBuffer.size() > 0) {
			Holes.addAll(HolesBuffer);
			HolesBuffer.clear();
		}
		if (Holes.size() > 0) {
			for (BubbleSprite f : Holes) {
				if (f != null) {
					f.update();
					if (f.isDead() == true) {
						HolesToRemove.add(f);
					}
				}
			}
		}
		if (HolesToRemove.size() > 0) {
			// clean all f that needs to be removed
			for (BubbleSprite f : HolesToRemove) {
				Holes.remove(f);
				// detach f and put it back to the pool
				HOLE_POOL.recyclePoolItem(f);
			}
			HolesToRemove.clear();
		}
	}
	
	/**
	 * Same phases as updateHoles, except that each dead shell's physics connector is unregistered
	 * and its body destroyed before the sprite returns to the pool, so no body keeps driving a
	 * recycled sprite.
	 */
	private void updateShells() {
		if (ShellsBuffer.size() > 0) {
			Shells.addAll(ShellsBuffer);
			ShellsBuffer.clear();
		}
		if (Shells.size() > 0) {
			for (BubbleSprite f : Shells) {
				if (f != null) {
					f.update();
					if (f.isDead() == true) {
						ShellsToRemove.add(f);
					}
				}
			}
		}
		if (ShellsToRemove.size() > 0) {
			// clean all f that needs to be removed
			for (BubbleSprite f : ShellsToRemove) {
				// Teardown happens in the ToRemove loop, after the walk over Shells has finished.
				// Removing from a list while a for-each walks it throws
				// ConcurrentModificationException.
				PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager()
						.findPhysicsConnectorByShape(f);
					if (facePhysicsConnector != null) {
						mPhysicsWorld
								.unregisterPhysicsConnector(facePhysicsConnector);
						mPhysicsWorld.destroyBody(facePhysicsConnector
								.getBody());
					}
				Shells.remove(f);
				// detach f and put it back to the pool
				SHELL_POOL.recyclePoolItem(f);
			}
			ShellsToRemove.clear();
		}
	}
	
	/**
	 * Glasses follow the same buffer, update and teardown cycle as shells.
	 */
	private void updateGlasses() {
		if (GlassesBuffer.size() > 0) {
			Glasses.addAll(GlassesBuffer);
			GlassesBuffer.clear();
		}
		if (Glasses.size() > 0) {
			for (BubbleSprite f : Glasses) {
				if (f != null) {
					f.update();
					if (f.isDead() == true) {
						GlassesToRemove.add(f);
					}
				}
			}
		}
		if (GlassesToRemove.size() > 0) {
			// clean all f that needs to be removed
			for (BubbleSprite f : GlassesToRemove) {
				PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager()
						.findPhysicsConnectorByShape(f);
					if (facePhysicsConnector != null) {
						mPhysicsWorld
								.unregisterPhysicsConnector(facePhysicsConnector);
						mPhysicsWorld.destroyBody(facePhysicsConnector
								.getBody());
					}
				Glasses.remove(f);
				// detach f and put it back to the pool
				GLASS_POOL.recyclePoolItem(f);
			}
			GlassesToRemove.clear();
		}
	}
	
	/**
	 * Thrown W1 sprites follow the same buffer, update and teardown cycle as shells.
	 */
	private void updateW1s() {
		if (W1sBuffer.size() > 0) {
			W1s.addAll(W1sBuffer);
			W1sBuffer.clear();
		}
		if (W1s.size() > 0) {
			for (BubbleSprite f : W1s) {
				if (f != null) {
					f.update();
					if (f.isDead() == true) {
						W1sToRemove.add(f);
					}
				}
			}
		}
		if (W1sToRemove.size() > 0) {
			// clean all f that needs to be removed
			for (BubbleSprite f : W1sToRemove) {
					PhysicsConnector facePhysicsConnector = mPhysicsWorld
					.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(f);
					if (facePhysicsConnector != null) {
					mPhysicsWorld
							.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(facePhysicsConnector
							.getBody());
					}
				W1s.remove(f);
				// detach f and put it back to the pool
				W1_POOL.recyclePoolItem(f);
			}
			W1sToRemove.clear();
		}
	}
	
	/**
	 * Dead bombs explode. After the body is torn down, the sprite's last position feeds a strong
	 * blast (force 800 over 200 m), the explosion animation and the bang sound.
	 */
	private void updateW4s() {
		if (BombsBuffer.size() > 0) {
			Bombs.addAll(BombsBuffer);
			BombsBuffer.clear();
		}
		if (Bombs.size() > 0) {
			for (BubbleSprite f : Bombs) {
				if (f != null) {
					f.update();
					if (f.isDead() == true) {
						BombsToRemove.add(f);
					}
				}
			}
		}
		if (BombsToRemove.size() > 0) {
			// clean all f that needs to be removed
			for (BubbleSprite f : BombsToRemove) {
				PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager()
						.findPhysicsConnectorByShape(f);
					if (facePhysicsConnector != null) {
						mPhysicsWorld
								.unregisterPhysicsConnector(facePhysicsConnector);
						mPhysicsWorld.destroyBody(facePhysicsConnector
								.getBody());
					}
				Bombs.remove(f);
				// detach f and put it back to the pool
				float x = f.getX();
				float y = f.getY();
				BOMB_POOL.recyclePoolItem(f);
				launchBomb(x, y, 800, 200);
				bombbang(x, y);
				sBombbangSound.play();
			}
			BombsToRemove.clear();
		}
	}
	
	/**
	 * Blood splash centred on the hit (offset 96 px up and left), half-transparent dark red,
	 * playing its four frames once at 150 ms each and hidden after 1 s. A new hit within that
	 * second restarts the animation, and the earlier timer can then hide it sooner.
	 */
	private void showBlood(float x, float y) {
		mBlood.setPosition(x-96, y-96);
		mBlood.setColor(0.5f, 0, 0, 0.5f);
		mBlood.animate(150, false);
		mBlood.setVisible(true);
		mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
        {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {                                   
                		mBlood.setVisible(false);
                }
		}));
	}
	
	/**
	 * Takes an explosion sprite from the pool, offset (-86, -96) from the bomb. The camera shakes
	 * for 0.5 s, the ten frames play once at 80 ms each (800 ms in all), and the head switches to
	 * frames 9 to 11. The sprite goes back to the pool after 5 s, well after its animation ends.
	 */
	private void bombbang(float x, float y) {
		final AnimatedSprite bombbang = BOMBBANG_POOL.obtainSprite(x - 86, y - 96);
		mCamera.shake(0.5f, 10);
		bombbang.animate(80, false);
		mBombLaunched = true;
		mBoss.stopAnimation(8);
		mBoss.animate(new long[] { 1000, 1000, 1000 }, 9, 11, true);

		
		
		mEngine.registerUpdateHandler(new TimerHandler(5, new ITimerCallback()
		{

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{  
				BOMBBANG_POOL.recyclePoolItem(bombbang);
				mBombLaunched = false;
			}
		}));
	}

	/**
	 * Builds a triangle in meters around the shape's centre: the apex at (-0.33 hw, -hh) and the
	 * base from (-hw, hh) to (2 hw, hh), so the base reaches one half-width past the right edge.
	 * For a 64x32 px shape at 32 px per meter (hw 1, hh 0.5), the vertices are (-0.33, -0.5), (2,
	 * 0.5) and (-1, 0.5).
	 */
	public static Body createTriangleBody(final PhysicsWorld pPhysicsWorld,
			final Shape pShape, final BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		final float halfWidth = pShape.getWidthScaled()
				* 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfHeight = pShape.getHeightScaled()
				* 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float center_x = -halfWidth * 0.33f;
		final float right = halfWidth * 2f;

		final Vector2[] vertices = { new Vector2(center_x, top),
				new Vector2(right, bottom), new Vector2(left, bottom) };
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				vertices, pBodyType, pFixtureDef);
	}

	/**
	 * Point helpers in meters, offset from the body position, which is the shape's centre for
	 * bodies made by PhysicsFactory. Left gives the upper-left corner, right the lower-right, top
	 * the top middle and bottom the bottom middle. Each one changes the Vector2 returned by
	 * body.getPosition() in place and returns it.
	 */
	Vector2 getLeftPoint(final Sprite sprite, final Body body) {
		float w = sprite.getWidthScaled() * 0.5f
				/ PIXEL_TO_METER_RATIO_DEFAULT;
		float h = sprite.getHeightScaled() * 0.5f
				/ PIXEL_TO_METER_RATIO_DEFAULT;

		Vector2 pnt = body.getPosition();
		pnt.x -= w;
		pnt.y -= h;

		return pnt;
	}

	Vector2 getRightPoint(final Sprite sprite, final Body body) {
		float w = sprite.getWidthScaled() * 0.5f
				/ PIXEL_TO_METER_RATIO_DEFAULT;
		float h = sprite.getHeightScaled() * 0.5f
				/ PIXEL_TO_METER_RATIO_DEFAULT;

		Vector2 pnt = body.getPosition();
		pnt.x += w;
		pnt.y += h;

		return pnt;

	}

	/**
	 * createBoss uses this top-middle point as the anchor for the neck and arm joints.
	 */
	Vector2 getTopPoint(final Sprite sprite, final Body body) {
		float h = sprite.getHeightScaled() * 0.5f
				/ PIXEL_TO_METER_RATIO_DEFAULT;

		Vector2 pnt = body.getPosition();
		pnt.y -= h;

		return pnt;

	}

	/**
	 * createBoss uses this bottom-middle point of the torso as the anchor for both hip joints.
	 */
	Vector2 getBottomPoint(final Sprite sprite, final Body body) {
		float h = sprite.getHeightScaled() * 0.5f
				/ PIXEL_TO_METER_RATIO_DEFAULT;

		Vector2 pnt = body.getPosition();
		pnt.y += h;

		return pnt;

	}
	
	/**
	 * Builds the ragdoll from a torso, head, two arms and two legs. Each part is a sprite with a
	 * dynamic body, a physics connector, a scene touch area and a place on the foreground layer.
	 * Each part is then joined to the torso by a limited revolute joint. All parts share one
	 * "boss" map, and the head sprite carries mBossUpdateHandler.
	 */
	private void createBoss(final float startX, final float startY) {

		// One RevoluteJointDef is reused. initialize resets the bodies and anchor for each joint,
		// enableLimit stays on, and only the angle limits change between joints.
		RevoluteJointDef jd = new RevoluteJointDef();

        userData = new HashMap<String,String>();

       
        mBody = new Sprite(0, 0, this.mBodyTextureRegion);
        // The torso's left edge is at startX - (torsoWidth - 128) / 2 and its top is 90 px below
        // the head's top, so with startY 300 it starts at y 390.
        mBody.setPosition(startX - (mBody.getWidth() - 128) / 2, 90+startY);
        this.mTorsoBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mBody, BodyType.DynamicBody, BOSS_FIXTURE_DEF);
        userData.put("type", "boss");
        mTorsoBody.setUserData(userData);
        mBody.setUserData(mTorsoBody);
        // The two-argument connector updates both position and rotation by default.
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBody, mTorsoBody));
        this.mScene.registerTouchArea(mBody);
        this.mScene.getLastChild().attachChild(mBody);
        
        // The label holds up to 25 characters. It is created with ten X characters, then set to
        // bossname and pinned at (81, 79) inside the torso, so it moves and rotates with it.
        mBossnameText = new ChangeableText(0, 0, mFont, "XXXXXXXXXX", 25);
        mBossnameText.setColor(0,0,0);
        mBossnameText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mBossnameText.setText(bossname);
        mBossnameText.setPosition(81,79);
        
        mBody.attachChild(mBossnameText);
        
		mBoss = new AnimatedSprite(startX, startY, mBossTextureRegion);
		mBoss.animate(new long[] { 2000, 2000, 3000, 3000, 3000, 3000, 3000 },
				0, 6, true);
		// Endless breathing: scale goes from 1 to 1.04 and back, 0.7 s each way; a loop count of
		// -1 repeats forever.
		mBoss.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(
						new ScaleModifier(0.7f, 1, 1.04f),
						new ScaleModifier(0.7f, 1.04f, 1))));
		// create BossBody
		mBossBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, mBoss,
				BodyType.DynamicBody, BOSS_FIXTURE_DEF);
		// The head lift equals the head's weight under the world's doubled gravity plus 330;
		// negative y points up.
		mBossHeadforce = new Vector2(0, -(SensorManager.GRAVITY_EARTH * mBossBody
				.getMass() * 2) - 330);
        userData.put("type", "boss");
        this.mBossBody.setUserData(userData);
        this.mBoss.setUserData(mBossBody);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBoss, mBossBody, true, true));
        this.mScene.registerTouchArea(mBoss);
        this.mScene.getLastChild().attachChild(mBoss);
        this.mBoss.registerUpdateHandler(mBossUpdateHandler);

		// Limb positions come only from startX, startY and sprite sizes, so changing a texture
		// size moves where that limb meets its joint.
		this.mArmLeftSprite = new Sprite(0, 0, this.mArmLeftTextureRegion);
		this.mArmLeftSprite.setPosition(
				10 + startX - (mBody.getWidth() - mBoss.getWidth()) / 2,
				mBoss.getHeight() + startY);
		final Body upperArmL = PhysicsFactory.createBoxBody(
				this.mPhysicsWorld, mArmLeftSprite, BodyType.DynamicBody, BOSS_FIXTURE_DEF);
        userData.put("type", "boss");
        upperArmL.setUserData(userData);
        this.mArmLeftSprite.setUserData(upperArmL);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mArmLeftSprite, upperArmL));
        this.mScene.registerTouchArea(mArmLeftSprite);
        this.mScene.getLastChild().attachChild(mArmLeftSprite);
        
		this.mArmRightSprite = new Sprite(0, 0, this.mArmRightTextureRegion);
		this.mArmRightSprite
				.setPosition(mBody.getWidth() / 2 + startX + 20, mBoss.getHeight() + startY);
		final Body upperArmR = PhysicsFactory.createBoxBody(
				this.mPhysicsWorld, mArmRightSprite, BodyType.DynamicBody, BOSS_FIXTURE_DEF);
        userData.put("type", "boss");
        upperArmR.setUserData(userData);
        this.mArmRightSprite.setUserData(upperArmR);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mArmRightSprite, upperArmR));
        this.mScene.registerTouchArea(mArmRightSprite);
        this.mScene.getLastChild().attachChild(mArmRightSprite);
        
        mLegLeftSprite = new Sprite(0, 0, this.mLegLeftTextureRegion);
        this.mLegLeftSprite.setPosition(startX  - (mBody.getWidth() - mBoss.getWidth()) / 2 - 5, mBoss.getHeight() + startY + mBody.getHeight() - 55);
        // Legs use the leg fixture with density 3, which makes them heavier per area than the
        // other boss parts.
        this.upperLegL = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mLegLeftSprite, BodyType.DynamicBody, BOSSLEG_FIXTURE_DEF);
        userData.put("type", "boss");
        this.upperLegL.setUserData(userData);
        this.mLegLeftSprite.setUserData(upperLegL);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mLegLeftSprite, upperLegL));
        this.mScene.registerTouchArea(mLegLeftSprite);
        this.mScene.getLastChild().attachChild(mLegLeftSprite);
        
        this.mLegRightSprite = new Sprite(0, 0, this.mLegRightTextureRegion);
        this.mLegRightSprite.setPosition(mBody.getWidth() / 2 + startX - 5, mBoss.getHeight() + startY + mBody.getHeight() - 55);
        this.upperLegR = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mLegRightSprite, BodyType.DynamicBody, BOSSLEG_FIXTURE_DEF);
        userData.put("type", "boss");
        this.upperLegR.setUserData(userData);
        this.mLegRightSprite.setUserData(upperLegR);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mLegRightSprite, upperLegR));
        this.mScene.registerTouchArea(mLegRightSprite);
        this.mScene.getLastChild().attachChild(mLegRightSprite);
        
    //BOdy Joint
		jd.enableLimit = true;
		// The neck allows ±π/4.5 radians, that is ±40 degrees, and is anchored at the top middle
		// of the torso.
		jd.lowerAngle = (float) -Math.PI / 4.5f;
		jd.upperAngle = (float) Math.PI / 4.5f;
		jd.initialize(this.mTorsoBody, this.mBossBody, getTopPoint(mBody, mTorsoBody));
		mJointHeadBody = this.mPhysicsWorld.createJoint(jd);

		// Arm limits mirror each other: the left arm from -85° to 130° and the right from -130° to
		// 85°. Each is anchored at the top middle of its own arm.
		jd.lowerAngle =  (float) (-Math.PI * 85 / 180);
		jd.upperAngle =  (float) (Math.PI * 130 / 180);
		jd.initialize(this.mTorsoBody, upperArmL, getTopPoint(mArmLeftSprite,upperArmL));
		mJointArmLBody = this.mPhysicsWorld.createJoint(jd);

		jd.lowerAngle =   (float) (-Math.PI * 130 / 180);
		jd.upperAngle =   (float) (Math.PI * 85 / 180);
		jd.initialize(this.mTorsoBody, upperArmR, getTopPoint(mArmRightSprite, upperArmR));
		mJointArmRBody = this.mPhysicsWorld.createJoint(jd);
		
		// Leg limits also mirror each other (left -25° to 45°, right -45° to 25°). Both legs are
		// anchored at the bottom middle of the torso, not on the legs.
		jd.lowerAngle =  (float) (-Math.PI * 25 / 180);
		jd.upperAngle =  (float) (Math.PI * 45 / 180);
		jd.initialize(this.mTorsoBody, upperLegL, getBottomPoint(mBody, mTorsoBody));
		mJointLegLBody = this.mPhysicsWorld.createJoint(jd);
		
		jd.lowerAngle =  (float) (-Math.PI * 45 / 180);
		jd.upperAngle =  (float) (Math.PI * 25 / 180);
		jd.initialize(this.mTorsoBody, upperLegR, getBottomPoint(mBody, mTorsoBody));
		mJointLegRBody = this.mPhysicsWorld.createJoint(jd);
	}
	
	/**
	 * Destroys each stored joint that was created. The fields keep their references afterwards.
	 */
	private void destroyAllJoint() {
		if (mJointHeadBody != null) {
			mPhysicsWorld.destroyJoint(mJointHeadBody);
		}
		if (mJointArmLBody != null) {
			mPhysicsWorld.destroyJoint(mJointArmLBody);
		}
		if (mJointArmRBody != null) {
			mPhysicsWorld.destroyJoint(mJointArmRBody);
		}
		if (mJointLegLBody != null) {
			mPhysicsWorld.destroyJoint(mJointLegLBody);
		}
		if (mJointLegRBody != null) {
			mPhysicsWorld.destroyJoint(mJointLegRBody);
		}

	}

	/**
	 * Runs once per latch. The KO image drops from y -50 to 200 over 2 s with a bounce while its
	 * sound plays, and after 2 s an interstitial is shown if one has loaded.
	 */
	private void showKO(final float pX, final float pY) {
		if (!mKOlaunched) {
			mKOlaunched = true;
			mKO.registerEntityModifier(new MoveModifier(2, 0, 0, -50, 200,
					EaseBounceOut.getInstance()));
			mKO.setVisible(true);
			sKOSound.play();
			  getEngine().registerUpdateHandler(new TimerHandler(2, new ITimerCallback()
	            {
	                    @Override
	                    public void onTimePassed(final TimerHandler pTimerHandler)
	                    {                                   
	                    	showInterstitialAds();
	                            
	                    }
			}));
		}
	}
	
	/**
	 * Latched the same way as showKO, but places the image at (pX, pY) and loops a 2 s pulse of
	 * alpha 0.8 to 1 and scale 0.6 to 1. The loop is removed after 2 s.
	 */
	private void showKO2(final float pX, final float pY) {
		if (!mKOlaunched) {
			mKOlaunched = true;
			final IEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(new AlphaModifier(2, 0.8f, 1), new ScaleModifier(2, 0.6f, 1)));
			mKO.registerEntityModifier(entityModifier);
			mKO.setPosition(pX, pY);
			mKO.setVisible(true);
			sKOSound.play();
		    getEngine().registerUpdateHandler(new TimerHandler(2, new ITimerCallback()
	            {
	                    @Override
	                    public void onTimePassed(final TimerHandler pTimerHandler)
	                    {                                   
	                            mKO.unregisterEntityModifier(entityModifier);
	                            
	                    }
			}));
		}
	}
	

	/**
	 * Impulse of ±150 sideways (side chosen at random) and +400, which is downward in screen
	 * coordinates, at the head's centre. The strike sprite, offset 32 px to centre its 64 px
	 * image, and the red tint both last 1 s.
	 */
	private void hitHead(final float pX, final float pY) {
		float xforce = 0;
		if (mRandom.nextBoolean()) xforce = 150;
        else
        xforce = -150;
		final Vector2 force = Vector2Pool.obtain(xforce, 400);
		mBossBody.applyLinearImpulse(force, mBossBody.getWorldCenter(), true);
		Vector2Pool.recycle(force);
		sStrikeSound.play();
		mBoss.setColor(0.8f, 0, 0);
		mStrike.setPosition(pX - 32, pY - 32);
		mStrike.setVisible(true);
		  getEngine().registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
          {
                  @Override
                  public void onTimePassed(final TimerHandler pTimerHandler)
                  {                                   
                	  mStrike.setVisible(false);
                	  mBoss.setColor(1,1,1);
                  }
		}));
	}

	/**
	 * The torso gets a larger sideways kick (±250) and a 450 upward impulse, the opposite vertical
	 * direction to the head hit.
	 */
	private void hitBody(final float pX, final float pY) {
		float xforce = 0;
		if (mRandom.nextBoolean()) xforce = 250;
        else
        xforce = -250;
		final Vector2 force = Vector2Pool.obtain(xforce, -450);
		mTorsoBody.applyLinearImpulse(force, mTorsoBody.getWorldCenter(), true);
		Vector2Pool.recycle(force);
		sStrikeSound.play();
		mBody.setColor(0.8f, 0, 0);
		mStrike.setPosition(pX - 32, pY - 32);
		mStrike.setVisible(true);
		  getEngine().registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
          {
                  @Override
                  public void onTimePassed(final TimerHandler pTimerHandler)
                  {                                   
                	  mStrike.setVisible(false);
                	  mBody.setColor(1,1,1);
                  }
		}));
	}

	/**
	 * The left leg is kicked left and up (-100, -250) with no randomness. The right leg's handler
	 * below mirrors it with (100, -250).
	 */
	private void hitLeftleg(final float pX, final float pY) {
		final Vector2 force = Vector2Pool.obtain(-100, -250);
		upperLegL.applyLinearImpulse(force, upperLegL.getWorldCenter(), true);
		Vector2Pool.recycle(force);
		sStrikeSound.play();
		mLegLeftSprite.setColor(0.8f, 0, 0);
		mStrike.setPosition(pX - 32, pY - 32);
		mStrike.setVisible(true);
		  getEngine().registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
          {
                  @Override
                  public void onTimePassed(final TimerHandler pTimerHandler)
                  {                                   
                	  mStrike.setVisible(false);
                	  mLegLeftSprite.setColor(1,1,1);
                  }
		}));
	}

	private void hitRightleg(final float pX, final float pY) {
		final Vector2 force = Vector2Pool.obtain(100, -250);
		upperLegR.applyLinearImpulse(force, upperLegR.getWorldCenter(), true);
		Vector2Pool.recycle(force);
		sStrikeSound.play();
		mLegRightSprite.setColor(0.8f, 0, 0);
		mStrike.setPosition(pX - 32, pY - 32);
		mStrike.setVisible(true);
		  getEngine().registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
          {
                  @Override
                  public void onTimePassed(final TimerHandler pTimerHandler)
                  {                                   
                	  mStrike.setVisible(false);
                	  mLegRightSprite.setColor(1,1,1);
                  }
		}));
	}
	

	/**
	 * Splits a sprite into three fitting pieces around (x, y): the first up and left of the point,
	 * the second up and one width to the right, the third down and left. Each spins, falls through
	 * the boss and objects, and after 3 s loses its connector and body and is detached. A local
	 * map shadows the userData field, so all three pieces share the same "gua" map.
	 */
	private void addExplodeObject(final float x, final float y, TextureRegion pTexture1, TextureRegion pTexture2, TextureRegion pTexture3) {
		
		final HashMap<String,String> userData = new HashMap<String,String>();
        userData.put("type", "gua");
 
		final Sprite face1 = new Sprite(x - pTexture1.getWidth(), y - pTexture1.getHeight(), pTexture1);
		final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, face1, BodyType.DynamicBody, FITTING_FIXTURE_DEF);
		body1.setAngularVelocity(2);
		body1.setUserData(userData);
		mScene.getLastChild().attachChild(face1);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1, body1, true, true));
        getEngine().registerUpdateHandler(new TimerHandler(3, new ITimerCallback()
        {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {                
                	// The connector is looked up by shape when the timer fires; the body reference
                	// kept from creation is destroyed directly.
                	mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face1));
                	mPhysicsWorld.destroyBody(body1);
                	mScene.getLastChild().detachChild(face1);
                }
		}));
        
		final Sprite face2 = new Sprite(pTexture2.getWidth() + x, y - pTexture2.getHeight(), pTexture2);
		final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, face2, BodyType.DynamicBody, FITTING_FIXTURE_DEF);
		body2.setAngularVelocity(-2);
		body2.setUserData(userData);
		mScene.getLastChild().attachChild(face2);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2, body2, true, true));
        getEngine().registerUpdateHandler(new TimerHandler(3, new ITimerCallback()
        {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {                
                	mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face2));
                	mPhysicsWorld.destroyBody(body2);
                	mScene.getLastChild().detachChild(face2);
                }
		}));
        
        final Sprite face3 = new Sprite(x - pTexture3.getWidth(), pTexture3.getHeight() + y, pTexture3);
		final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, face3, BodyType.DynamicBody, FITTING_FIXTURE_DEF);
		body3.setAngularVelocity(2);
		body3.setUserData(userData);
		mScene.getLastChild().attachChild(face3);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3, body3, true, true));
        getEngine().registerUpdateHandler(new TimerHandler(3, new ITimerCallback()
        {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {                
                	mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face3));
                	mPhysicsWorld.destroyBody(body3);
                	mScene.getLastChild().detachChild(face3);
                }
		}));
}
	
	/**
	 * Public entry point that breaks up the thrown gua sprite on the update thread. It acts only
	 * while the sprite still has a physics connector, so repeated calls after the first do
	 * nothing. It frees the throw latch, plays a voice, spawns three pieces at the sprite's last
	 * top-left corner and sets off a weak blast (10 over 10 m) at (pX, pY).
	 */
	public void explodeGua(final float pX, final float pY) {
		this.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager()
						.findPhysicsConnectorByShape(mGua);
				if (facePhysicsConnector != null) {
					mPhysicsWorld
							.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
					float x = mGua.getX();
					float y = mGua.getY();
					mScene.getLastChild().detachChild(mGua);
					mGualaunched = false;
					sHitVoiceSound.play();
					addExplodeObject(x,y,mGua1TextureRegion,mGua2TextureRegion, mGua3TextureRegion);
					launchBomb(pX,pY, 10, 10);
				}

			}
		});
	}
	
	/**
	 * Clearing modifiers first lets a new line restart the rise even while the previous one is
	 * still fading. The text moves from the head's top-left corner up 80 px over 4 s with a
	 * back-out ease while fading from 1 to 0. An empty entry runs the same way but shows nothing.
	 */
	private void say(String pText) {
		mSayingText.clearEntityModifiers();
		mSayingText.setText(pText);

	    final IEntityModifier entityModifier = new ParallelEntityModifier(
	    		new MoveModifier(4, mBoss.getX(), mBoss.getX(), mBoss.getY(), mBoss.getY()-80, EaseBackOut.getInstance()),
	    		new AlphaModifier(4, 1, 0));

	    mSayingText.registerEntityModifier(entityModifier);
	    mSayingText.setAlpha(1);
	    mSayingText.setVisible(true);
	}

	/**
	 * Shows a text-input dialog on the UI thread. Ok stores the typed text, even when it is empty,
	 * saves it and updates the label; Cancel keeps the current name.
	 */
	private void enterBossName() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				AlertDialog.Builder alert = new AlertDialog.Builder(
						gametest.this);
				alert.setTitle("Boss Name");
				alert.setMessage("Enter boss name:");
				LinearLayout layout = new LinearLayout(gametest.this);
				final EditText input = new EditText(gametest.this);
				layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
				input.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
				layout.setPadding(20, 0, 20, 0);
				layout.addView(input);
				alert.setView(layout);

				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								bossname = input.getText().toString();
								// The label is changed between frames, not while the engine updates it.
								runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										mBossnameText.setText(bossname);
									}
								});
								savePreferences();
								dialog.cancel();
							}
						});

				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						});

				alert.show();
			}
		});

	}

	/**
	 * Mode 0 is private to the app, and commit writes to storage before it returns.
	 */
	private void savePreferences() {
		SharedPreferences gamePreferences = getSharedPreferences(MYPREFS, 0);
		SharedPreferences.Editor editor = gamePreferences.edit();

		editor.putString("name", bossname);

		editor.commit();
	}

	/**
	 * "BOSS" is returned only when no name was ever saved; a saved empty name stays empty.
	 */
	private void loadPreferences() {
		SharedPreferences gamePreferences = getSharedPreferences(MYPREFS, 0);
		bossname = gamePreferences.getString("name", "BOSS");
	}

	/**
	 * Posted by the Yes button through exitHandler, so finish runs on the thread that owns that
	 * handler.
	 */
	final Runnable exitRunnable = new Runnable() {
		@Override
		public void run() {
			gametest.this.exit();
		}
	};
	
	private void exit() {
		this.finish();
	}

	/**
	 * Slides the board down to the vertical centre over 2 s and the gameboard up from 720 to 478
	 * over 1 s. Clearing modifiers first stops any half-finished hide. The gameboard always starts
	 * from 720, while the board starts from wherever it currently is.
	 */
	private void showExitMenu() {
		isexitmenushowed = true;
		this.menuBoardSprite.clearEntityModifiers();
		this.menuBoardSprite.registerEntityModifier(new MoveModifier(2,
				this.menuBoardSprite.getX(), this.menuBoardSprite.getX(),
				this.menuBoardSprite.getY(), CAMERA_HEIGHT/2
						- this.menuBoardSprite.getHeight() * 0.5f, EaseStrongOut
						.getInstance()));
		
		gameboard.clearEntityModifiers();
		gameboard.registerEntityModifier(new MoveModifier(1,
				gameboard.getX(),gameboard.getX(),CAMERA_HEIGHT,478,
				EaseStrongOut.getInstance()));
			
	}

	/**
	 * The reverse moves, each over 1 s: the board returns above the top edge and the gameboard
	 * goes from 478 back down to 720. The flag is cleared at once, before the slides finish.
	 */
	private void hideExitMenu() {
		this.menuBoardSprite.clearEntityModifiers();
		this.menuBoardSprite.registerEntityModifier(new MoveModifier(1,
				this.menuBoardSprite.getX(), this.menuBoardSprite.getX(),
				this.menuBoardSprite.getY(), -this.menuBoardSprite
						.getHeight(), EaseStrongOut.getInstance()));
		gameboard.clearEntityModifiers();
		gameboard.registerEntityModifier(new MoveModifier(1,
				gameboard.getX(),gameboard.getX(),478,CAMERA_HEIGHT,
				EaseStrongOut.getInstance()));
		isexitmenushowed = false;
	}

}
