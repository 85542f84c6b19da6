/*
 * Stores game progress and settings in a SharedPreferences file named "save", through static
 * helpers that read and write long, int, string and boolean values under short constant keys. init
 * must run first: the write helpers skip their work while _saves is null, but loadTime, loadData
 * and loadDeviceID dereference it directly. A missing int or long key reads as getDefaultValue,
 * and the map behind it gets no entries from newGameInit, so every default is 0. careerSave and
 * the sound-flag methods copy static fields of Param and GlobalParam into and out of the store.
 */
package com.melverio.turbo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.provider.Settings;

import com.melverio.game.global.GlobalParam;

import java.util.HashMap;

public class Save {
	
	/**
	 * Kept after init so loadDeviceID can reach a content resolver later.
	 */
	private static Context _context;
	
	public static void init(Context context)
	{
		_context = context;
		_saves = _context.getSharedPreferences("save", 0);
	}

	
	/**
	 * Stays null until init; the write helpers test this to avoid a crash.
	 */
	private static SharedPreferences _saves;
	
	public static final String STAGE_TIME = "H";
	public static final String STAR = "D";
	public static final String HELP ="M";
	
	/**
	 * Career counters are stored under composite keys: the value of Param.avatar, then this
	 * letter, then the counter index 0–11, so each avatar keeps its own set.
	 */
	public static final String SKILL = "B";
	public static final String CARRER = "L";
	public static final String STAGE_STAR="A";	
	public static final String STAGE_PLACE="I";
	public static final String AVATAR = "F";
	public static final String AVATAR_SELECT = "G";
	
	public static final String RACE_STAR = "K";
	public static final String COIN = "C";
	public static final String STAGE_PRO="E";
	public static final String RACE_RESULT = "J";
	

	public static final String PURCHASE="N";
	public static final String PUR_RATE="O";
	public static final String DEVICEID="Q";
	public static final String CHECK_DEVICEID="P";
	public static final String SHOW_DISCOUNT_PIC_TIME ="R";
	
	public static void saveTime(String saveKey, long data)
	{
		 if(_saves != null)
		 {
			 Editor editor = _saves.edit();
			 editor.putLong(saveKey, data);
			 // commit writes synchronously, so the value is on disk when this returns.
			 editor.commit();
		 }
	}
	
	public static long loadTime(String saveKey)
	{
		// The int default is widened to long, so an unsaved key reads as 0.
		long def = getDefaultValue(saveKey);
		long result = _saves.getLong(saveKey, def);
		return result;
	}
	
	
	
	public static void saveData(String saveKey, int data)
	{
		 if(_saves != null)
		 {
			 Editor editor = _saves.edit();
			 editor.putInt(saveKey, data);
			 editor.commit();
		 }
	}
	
	public static int loadData(String saveKey)
	{
		int def = getDefaultValue(saveKey);
		int result = _saves.getInt(saveKey, def);
		return result;
	}
	
	
	
	/**
	 * On the first call, when the CHECK_DEVICEID flag reads 0, builds an ID from the platform's
	 * android_id plus a random int, stores it, and sets the flag to 1. Later calls return the
	 * stored string, so the random part is generated only once.
	 */
	public static String loadDeviceID() {
		String deviceID = "";
		if (loadData(CHECK_DEVICEID) == 0){
			if(_saves != null)
			{
				deviceID = Settings.System.getString(_context.getContentResolver(), 
						"android_id");
				int random = Game.getRandom().nextInt();
				// The random int is appended as decimal text and may carry a minus sign.
				deviceID = deviceID + random;
				Editor editor = _saves.edit();
				editor.putString(DEVICEID, deviceID);
				editor.commit();
				// The flag is written only after the ID has been committed, so a later call never
				// finds the flag set without a stored ID.
				saveData(CHECK_DEVICEID, 1);
			}
		}
		return _saves.getString(DEVICEID, deviceID);
	}


	private static HashMap<String, Integer> _defaultValues;

	/**
	 * Builds the default map lazily on first use. A key with no entry yields 0.
	 */
	public static int getDefaultValue(String key)
	{
		if(_defaultValues == null)
		{
			_defaultValues = new HashMap<String, Integer>();
			newGameInit();
		}
		Integer value = _defaultValues.get(key);
		return value == null ? 0 : value.intValue();
	}
	
	
	/**
	 * Writes all 12 counters of the current avatar in one commit, not 12 separate ones.
	 */
	public static void careerSave()
	{
		if(_saves != null)
		{
			Editor editor = _saves.edit();
			for (int i = 0; i < 12; i++) {
				String key = Param.avatar + CARRER + i;
				int data = Param.carrerData[i];
				editor.putInt(key, data);
			}
			editor.commit();
		}
	}
	
	private static void newGameInit()
	{
	}
	
	/**
	 * A flag with no stored value reads as true, so sound and music start enabled.
	 */
	public static void initSoundFlags() {
		if (_saves != null) {
			GlobalParam.MUSIC_FLAG = _saves.getBoolean(FLAG_MUSIC, true);
			GlobalParam.SOUND_FLAG = _saves.getBoolean(FLAG_SOUND, true);
		}
	}

	public static void storeSoundFlags() {
		if (_saves != null) {
			Editor editor = _saves.edit();
			editor.putBoolean(FLAG_MUSIC, GlobalParam.MUSIC_FLAG);
			editor.putBoolean(FLAG_SOUND, GlobalParam.SOUND_FLAG);
			editor.commit();
		}
	}

    private static final String FLAG_MUSIC = "F_M";
	private static final String FLAG_SOUND = "F_S";
}
