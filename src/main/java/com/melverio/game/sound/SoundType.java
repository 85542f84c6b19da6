/*
 * Describes one sound: its raw resource id, whether it is a short effect or a background track,
 * its volume and its loop bounds, which default to 0. The sound manager assigns the runtime id
 * with setSoundId and checks isLoaded before it plays.
 */
package com.melverio.game.sound;

/**
 * 音效类型
 *
 */
public class SoundType {

	private boolean _isEffect;

	private boolean _isLoaded;
	
	private int _loopStart;
	
	private int _loopEnd;
	
	/**
	 * For an effect this is a pool sample id; for a background track it is an index into the
	 * manager's player array.
	 */
	private int _soundId;

	private float _volume;

	private int _rawId;

	public SoundType(int rawId, boolean isEffect) {
		this(rawId, isEffect, 1f, 0, 0);
	}

	public SoundType(int rawId, boolean isEffect, float volume) {
		this(rawId, isEffect, volume, 0, 0);
	}
	
	public SoundType(int rawId, boolean isEffect, float volume, int loopStart, int loopEnd) {
		_rawId = rawId;
		_isEffect = isEffect;
		_volume = volume;
		_loopStart = loopStart;
		_loopEnd = loopEnd;
	}
	
	public int getLoopStart(){
		return _loopStart;
	}
	public int getLoopEnd(){
		return _loopEnd;
	}

	public int getResId() {
		return _rawId;
	}

	public boolean isEffect() {
		return _isEffect;
	}
	
	/**
	 * Setting any id marks the sound as loaded; only resetLoadFlag clears the flag.
	 */
	public void setSoundId(int id){
		_soundId = id;
		_isLoaded = true;
	}
	
	public void resetLoadFlag(){
		_isLoaded = false;
	}
	
	public boolean isLoaded(){
		return _isLoaded;
	}
	
	public float volume(){
		return _volume;
	}
	
	public int getSoundId(){
		return _soundId;
	}
}
