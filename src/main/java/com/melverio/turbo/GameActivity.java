/*
 * Hosts the game screen and connects it to the platform. onCreate builds the layout, sets up the
 * message handler and global session, loads saved data, starts ads only when the saved flag
 * allows, creates billing, then creates a Game and binds it with shared textures to the GL view.
 * Other code posts HandlerID codes through GameResourse to the static handler, which runs ad,
 * share, rate and billing work on the thread that ran onCreate. The lifecycle callbacks pause and
 * resume the game, its sound and the GL view, and onStop reports play time and drops the
 * accelerometer listener. _game, _act, _textures and _glView are static so that resetGame can
 * rebuild the game from static context.
 */
package com.melverio.turbo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.a.a.ugba.vufxy;
import com.melverio.game.global.GlobalParam;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.layout.GameLayout;
import com.melverio.game.layout.Screen;
import com.melverio.game.opengl.AbstractGLTextures;
import com.melverio.game.opengl.GL2DView;
import com.melverio.game.purchase.Purchase;
import com.melverio.host.BillingService;

import java.util.Locale;

public class GameActivity extends Activity {
	Handler mHandler = new Handler();
	SensorManager _sensorMgr;

	private static Game _game;
	private static Handler _handler;
	private static GameActivity _act;
	private boolean _sensorRegisted;

	public static boolean windowHasFocus = false;

	static GLTextures _textures;

	private boolean _supportPurchase = false;
	private BillingService _billing;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		vufxy.s(this);

		_act = this;

		// 设置显示效果
		GameLayout l = new GameLayout(this);
		setContentView(l.gen());

		// The handler must exist before GameResourse.init, which stores the current value of
		// _handler; calling init first would store null.
		handlerInit();

		GlobalSession.init(this);

		GameResourse.init(this, _handler);

		GlobalParam.GLResetFlag = true;

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 保持灯常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Save.init(this);
		Save.initSoundFlags();

		// 加载游戏数据
		DataProvider.init(this);
		// N 为 0 时显示广告
		GlobalParam.needShowAd = Save.loadData("N") == 0 ? true : false;

		if (GlobalParam.needShowAd) {
			AdController.initAd(this);
		}
		initPurchase();
		CrystalDiscountManager.getInstance().updateDiscountRate();

		_glView = findViewById(R.id.game_view);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			_glView.setSystemUiVisibility(1);
		}

		int width = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		int height = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();

		// The small-screen flag is true when the longer side is 480 or less: 480x320 gives 480,
		// which is small, while 800x480 gives 800, which is not.
		AbstractGLTextures.isSmallScreen = Math.max(Screen.CURRENT_SCREEN.getHeight(),
				Screen.CURRENT_SCREEN.getWidth()) > 480 ? false : true;

		_textures = new GLTextures();

		_game = new Game(this, _textures);
		_glView.bindGame(_game, _textures);

		_sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	private void handlerInit() {
		_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HandlerID.AD_HIDE:
					AdController.hideAd();
					break;
				case HandlerID.AD_SHOW:
					AdController.showAd(msg.arg1);
					break;
				case HandlerID.SHOW_MORE:
					GlobalParam.needShowHeighBright = false;
					break;
				case HandlerID.SHOW_SHARE:
					Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
							.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content));
					startActivity(Intent.createChooser(share, null));
					break;
				case HandlerID.SHOW_RATE:
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + getPackageName())));
					} catch (ActivityNotFoundException e) {
						Toast.makeText(GameActivity.this, R.string.no_android_market, Toast.LENGTH_SHORT).show();
					}
					break;
				case HandlerID.SHOW_RECOMMEND:
					break;
				case HandlerID.SHOW_SPONSOR_PAY:
					getApplicationContext();
					Save.loadDeviceID();
					break;
				case HandlerID.CHECK_PURCHASE_SUPPORT:
					checkPurchaseSupportted();
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Uses the activity and textures saved in onCreate, so it only works after onCreate has run;
	 * the new Game replaces the old one on the same view.
	 */
	public static void resetGame() {
		_game = new Game(_act, _textures);

		_glView.rebindGame(_game, _textures);
	}

	/**
	 * A touch reaches the game only when no view consumed it. If _game is null, the game is
	 * rebuilt and this event is dropped. The method always returns false.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		boolean ret = super.dispatchTouchEvent(ev);
		if (ret == false) {
			if (null != _game) {
				_game.touch(ev);
			} else {
				resetGame();
			}
		}

		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		windowHasFocus = hasFocus;

		// Music resumes only if a track is set and the game is not paused; losing focus stops
		// every sound.
		if (hasFocus) {// 窗口获取焦点
			if (Param.currentMusic != null && !Game.isPaused())
				Game.sound.playSound(Param.currentMusic);
		} else {
			Game.sound.stopAll(); // 没有焦点了，就把音乐停掉
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Set in onStart. onStop reports the elapsed time, so a start at 1000 ms and a stop at 61000
	 * ms reports 60000.
	 */
	private long singleGameTime;

	@Override
	protected void onStart() {
		EventT.start();
		singleGameTime = System.currentTimeMillis();
		super.onStart();
	}

	@Override
	protected void onStop() {
		long playTime = System.currentTimeMillis() - singleGameTime;
		EventT.gameTime(playTime);
		EventT.end();
		super.onStop();
		// Runs on every stop; ensureSensorUnregist does nothing when no listener is registered.
		ensureSensorUnregist();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// _game is always set in onCreate, which runs before any onPause.
		_game.onPause();
		Game.setPaused(true);

		Game.sound.stopAll(); // 停止音乐

		// onCreate sets this flag back to true.
		GlobalParam.GLResetFlag = false;

		if (_glView != null)
			_glView.onPause();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The pause flag is cleared before the GL view resumes.
		Game.setPaused(false);

		if (_glView != null)
			_glView.onResume();

		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// && binds tighter than ||, so SEARCH is always consumed, BACK is consumed only when a
		// game exists and backKeyDown returns true, and every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK
				&& _game != null && _game.backKeyDown()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void initPurchase() {
		_billing = new BillingService();
	}

	/**
	 * Reached through the CHECK_PURCHASE_SUPPORT message; the billing service is created in
	 * onCreate by initPurchase.
	 */
	public void checkPurchaseSupportted() {
		setSupportPurchaseFlag(_billing.isBillingSupported());
	}

	/**
	 * Synchronized so the flag and the dialog decision change together; an unsupported result
	 * shows the billing dialog.
	 */
	public synchronized void setSupportPurchaseFlag(boolean flag) {
		_supportPurchase = flag;

		if (!_supportPurchase) {
			showDialog(DLG_BILLING_NOT_SUPPORTED_ID);
		}
	}

	/**
	 * Purchase.finish runs only when requestPurchase returns true.
	 */
	public void buyItem(String itemId, String developerPayload) {
		if (_billing.requestPurchase(itemId, developerPayload)) {
			Purchase.finish(itemId, developerPayload);
		}
	}

	/**
	 * IDs passed to showDialog and built in onCreateDialog; any other ID falls through to the
	 * superclass.
	 */
	public static final int DLG_CANNOT_CONNECT_ID = 123;
	public static final int DLG_BILLING_NOT_SUPPORTED_ID = 124;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg;
		switch (id) {
		case DLG_CANNOT_CONNECT_ID:
			dlg = createDialog(R.string.cannot_connect_title,
					R.string.cannot_connect_message);
			break;
		case DLG_BILLING_NOT_SUPPORTED_ID:
			dlg = createDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
			break;
		default:
			dlg = super.onCreateDialog(id);
		}
		return dlg;
	}

	/**
	 * Builds a dialog the user cannot cancel. OK only dismisses it; the second button opens the
	 * help URL after its locale placeholders are filled.
	 */
	private Dialog createDialog(int titleId, int messageId) {
		String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
		final Uri helpUri = Uri.parse(helpUrl);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(R.string.learn_more,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										Intent.ACTION_VIEW, helpUri);
								startActivity(intent);
							}
						});
		return builder.create();
	}

	/**
	 * Strings without placeholders come back unchanged. With an en_US locale, "%lang%" becomes
	 * "en" and "%region%" becomes "us", both lowercased.
	 */
	private String replaceLanguageAndRegion(String str) {
		// Substitute language and or region if present in string
		if (str.contains("%lang%") || str.contains("%region%")) {
			Locale locale = Locale.getDefault();
			str = str.replace("%lang%", locale.getLanguage().toLowerCase());
			str = str.replace("%region%", locale.getCountry().toLowerCase());
		}
		return str;
	}

	private SensorListener _lsn = new SensorListener() {

		@Override
		public void onAccuracyChanged(int sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(int sensor, float[] values) {
			// The first two accelerometer values are passed to the game as x and y.
			float y = values[1];
			float x = values[0];
			_game.gravitySensor(x, y);
		}
	};

	/**
	 * The flag prevents double registration; any error from registration is printed and swallowed.
	 */
	public synchronized void ensureSensorRegist() {
		if (!_sensorRegisted) {
			_sensorRegisted = true;

			try {
				_sensorMgr.registerListener(_lsn,
						SensorManager.SENSOR_ACCELEROMETER,
						SensorManager.SENSOR_DELAY_NORMAL);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * Unregisters only when the flag is set and then clears it, so repeated calls are harmless.
	 */
	public synchronized void ensureSensorUnregist() {
		if (_sensorRegisted) {
			try {
				_sensorMgr.unregisterListener(_lsn);
			} catch (Throwable t) {
				t.printStackTrace();
			}
			_sensorRegisted = false;
		}
	}

	/**
	 * Static so that resetGame can rebind a new game to the same view.
	 */
	static GL2DView _glView;
}
