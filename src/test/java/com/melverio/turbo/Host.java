package com.melverio.turbo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.opengl.GL2DView;
import com.melverio.game.opengl.Texture;
import com.melverio.game.sound.SoundType;
import com.melverio.host.RecordingGL;
import com.melverio.turbo.scene.HelpPanel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Does the host's part for the game under Robolectric: starts GameActivity on the launcher's
 * path, runs the GL2DView renderer each frame on a recording GL stand-in while the clock moves a
 * fixed step, and sends touches, keys and tilts as Android would.
 */
public class Host {
	/**
	 * Each frame moves the clock 20 ms, so run(1000) draws 50 frames.
	 */
	public static final int FRAME_MS = 20;

	public final GameActivity activity;
	private final ActivityController<GameActivity> _controller;
	private final RecordingGL _renderer = new RecordingGL();
	private final GL2DView _view;
	private long _downTime;
	private boolean _paused;

	public Host() {
		// Tests share one process; a new one starts with no help page showing. A fixed seed makes
		// each run lay the same tracks and race the same way.
		ReflectionHelpers.setStaticField(HelpPanel.class, "_showTime", 0);
		Game.getRandom().setSeed(1);
		// Every raw sound is a clip the media player can prepare; a long one, since the shadow
		// player loops a short one by posting events without end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
		// setup() takes the activity through create, start and resume, so the game is running
		// before focus and the surface arrive.
		_controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = _controller.get();
		// The game's music follows window focus, as losingFocusStopsTheMusicUntilItComesBack
		// shows, so focus is given before any frame.
		focus(true);
		// The device has an accelerometer for the game to listen to.
		shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		_view = activity.findViewById(R.id.game_view);
		// The surface is created and sized once at 800x480, to match the tests' landscape
		// qualifiers, before the first frame draws.
		_view.onSurfaceCreated(_renderer.gl, null);
		_view.onSurfaceChanged(_renderer.gl, 800, 480);
	}

	/** A saved value the game finds when it starts; call before new Host(). */
	public static void seed(String key, int value) {
		// commit writes synchronously, so the value is stored before the game reads it. The file
		// name must match the one saved() reads.
		RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE).edit()
				.putInt(key, value).commit();
	}

	/**
	 * The long form is for timestamps, such as the discount window bounds.
	 */
	public static void seed(String key, long value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE).edit()
				.putLong(key, value).commit();
	}

	/** From the start to the cover, where the title music plays. */
	public Host toCover() {
		// The result is not checked here. A caller that must know the cover appeared calls
		// runUntilDrawn itself.
		runUntilDrawn("165_cover", 10000);
		// the fade into the cover takes touches once it is over
		run(400);
		return this;
	}

	/**
	 * From the cover through Start to the page of a big card and into it: 0 races, 1 seasons (the
	 * page a new game opens on), 2 marathon.
	 */
	public Host toBigCard(int page) {
		toCover();
		// This is Start. With no G saved, it opens the avatar choice instead, so callers seed G
		// first.
		tap(660, 210);
		run(500);
		// two swipes reach an end page from any page
		for (int i = 0; page != 1 && i < 2; i++) {
			touch(MotionEvent.ACTION_DOWN, 400, 240);
			// Dragging right, to 700, heads toward page 0; dragging left, to 100, heads toward
			// page 2. Page 1 needs no swipe.
			touch(MotionEvent.ACTION_MOVE, page == 0 ? 700 : 100, 240);
			touch(MotionEvent.ACTION_UP, page == 0 ? 700 : 100, 240);
			run(1000);
		}
		// The middle of the screen opens the card now in view.
		tap(400, 240);
		run(500);
		return this;
	}

	/** From the cover through Start and the spring season card to the 15 spring stages. */
	public Host toSpringStages() {
		toBigCard(1);
		tap(400, 240);
		run(500);
		return this;
	}

	/** The first stage: its race, or the Status screen once a stage has been passed. */
	public Host toFirstStage() {
		toSpringStages();
		tap(100, 120);
		run(1000);
		return this;
	}

	/** A new game at the Status screen: the avatar chosen and the first stage passed. */
	public static Host toStatus() {
		// G means an avatar is chosen, so Start skips the choice. 0E at 1 marks the first stage
		// passed, so the first stage opens Status instead of the race.
		seed("G", 1);
		seed("0E", 1);
		return new Host().toFirstStage();
	}

	/** Waits, as a player takes a while to reach the Status screen, for the notice to load. */
	public static void waitForDiscountNotice() throws InterruptedException {
		// Polls a flag set by a background load for at most 100 x 50 ms = 5 s. It returns either
		// way, so the caller must check the outcome.
		for (int i = 0; i < 100 && !CrystalDiscountManager.loadPicSuccess; i++) {
			Thread.sleep(50);
		}
	}

	public void frame() {
		// Idling the main looper moves Robolectric's clock, so posted work and timers advance
		// exactly 20 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		// A paused GL view draws nothing; the last frame stays on the screen.
		if (!_paused) {
			_renderer.clear();
			_view.onDrawFrame(_renderer.gl);
		}
	}

	public void run(long ms) {
		// This rounds up to whole frames: run(30) draws 2 frames and run(0) draws none.
		for (long t = 0; t < ms; t += FRAME_MS) {
			frame();
		}
	}

	/** Runs until a drawn file's name contains the given text, at most for ms. */
	public boolean runUntilDrawn(String text, long ms) {
		for (long t = 0; t < ms; t += FRAME_MS) {
			frame();
			// Every frame is checked, so a picture shown for a single frame is still caught. The
			// match is a substring of the whole joined list.
			if (drawnFiles().toString().contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** A touch at screen pixel (x, y), y from the top. */
	public void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			// All events of one gesture share the time of its down, as MotionEvent expects.
			_downTime = SystemClock.uptimeMillis();
		}
		MotionEvent ev = MotionEvent.obtain(_downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.dispatchTouchEvent(ev);
		ev.recycle();
		// One frame follows each event, so a tap costs 40 ms of game time.
		frame();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** The activity's onPause, as when the app leaves the screen. */
	public void pause() {
		_controller.pause();
		// Drawing stops too, while frame() still moves the clock.
		_paused = true;
	}

	/** The activity's onResume, as when the app comes back. */
	public void resume() {
		_controller.resume();
		_paused = false;
	}

	/** The window loses or regains focus. */
	public void focus(boolean hasFocus) {
		// This is separate from pause: focus may change while paused, and music comes back only
		// once the app is resumed and focused.
		_controller.windowFocusChanged(hasFocus);
	}

	/** An accelerometer reading, in m/s^2, to every registered listener. */
	public void tilt(float x, float y) {
		SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		SensorEvent event = SensorEventBuilder.newBuilder()
				.setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, 9.8f }).build();
		shadowOf(manager).sendSensorEventToListeners(event);
		frame();
	}

	/** The asset files drawn in the last frame, in drawing order; "text" for GLText. */
	public List<String> drawnFiles() {
		// Keyed by GL texture id, which is what RecordingGL reports for each draw.
		TreeMap<Integer, String> files = new TreeMap<Integer, String>();
		// Asks for ids from 0 upward until the table throws, so its size never has to be known.
		for (int id = 0;; id++) {
			Texture texture;
			try {
				texture = GameActivity._textures.getGLTexture(id);
			} catch (ArrayIndexOutOfBoundsException e) {
				break;
			}
			// Only textures with a fileName field get an entry. A drawn id without one is listed
			// as "text".
			if (ReflectionHelpers.hasField(texture.getClass(), "fileName")) {
				files.put(texture.getTextureId(), texture.getFolderId() + "/"
						+ ReflectionHelpers.getField(texture, "fileName"));
			}
		}
		List<String> drawn = new ArrayList<String>();
		for (int name : _renderer.drawn()) {
			drawn.add(files.containsKey(name) ? files.get(name) : "text");
		}
		return drawn;
	}

	public TreeMap<String, ?> saved() {
		return new TreeMap<String, Object>(activity.getSharedPreferences("save", Context.MODE_PRIVATE).getAll());
	}

	/** The sounds played, or music playing, since the last call. */
	public List<String> soundsPlayed() {
		List<String> played = new ArrayList<String>();
		// These are private fields of the sound manager, read by name, so renaming them breaks
		// this method.
		SoundPool pool = ReflectionHelpers.getField(Game.sound, "_soundPool");
		MediaPlayer[] players = ReflectionHelpers.getField(Game.sound, "players");
		for (SoundType type : Sounds.ALL_SOUNDS) {
			// An effect counts if the pool played it since the last clearPlayed. Music counts only
			// while its player is playing, so a finished track is not listed.
			boolean on = type.isEffect() ? shadowOf(pool).wasResourcePlayed(type.getResId())
					: players[type.getSoundId()] != null && players[type.getSoundId()].isPlaying();
			if (on) {
				played.add(activity.getResources().getResourceEntryName(type.getResId()));
			}
		}
		// After this, the next call reports only effects played later. Music is not cleared; it is
		// read live each time.
		shadowOf(pool).clearPlayed();
		return played;
	}

	public String show() {
		return "drawn: " + drawnFiles() + "\nsave: " + saved() + "\nsounds: " + soundsPlayed();
	}
}
