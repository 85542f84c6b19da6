/*
 * Plays sounds through two back ends: effects through a SoundPool loaded by ensureAllLoaded, and
 * background tracks through one looping MediaPlayer each, created in the constructor. A
 * SoundType's id is a pool sample id for an effect but an index into players for a background
 * track. playSound plays only while the activity window has focus and the matching sound or music
 * flag is on. releaseSoundpool frees both back ends, clears every load flag and drops the
 * singleton, so the next getInstance builds a new one.
 */
package com.melverio.game.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.melverio.game.global.GlobalParam;
import com.melverio.turbo.GameActivity;
import com.melverio.turbo.Sounds;

/**
 * 背景音乐播放器
 */
public class SoundManagerImpl implements SoundManager{

	protected SoundPool _soundPool;

	private MediaPlayer[] players;

	private SoundType[] _allTypes;
	
	private Context _ctx;
	private static SoundManagerImpl INSTANCE;

	/**
	 * Context and types are used only on the first call; later calls return the same instance
	 * whatever they pass, until releaseSoundpool makes the next call build a new one.
	 */
	public static SoundManagerImpl getInstance(Context ctx, SoundType[] types){
		if(INSTANCE == null){
			synchronized (SoundManagerImpl.class) {
				if(INSTANCE == null){
					INSTANCE = new SoundManagerImpl(ctx, types);
				}
			}
		}
		return INSTANCE;
	}
	
	public SoundManagerImpl(Context ctx, SoundType[] allTypes) {
		_allTypes = allTypes;
		_ctx = ctx.getApplicationContext();

		// Allows up to 10 sounds playing at once on the music stream.
		_soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		
		// The first pass only sizes players: types [effect, bg, effect, bg] give bgCount 2, and
		// the second pass gives those tracks the indices 0 and 1.
		int bgCount = 0;
		for (SoundType type : allTypes) {
			if (type.isEffect()) {
				continue;
			}
			bgCount++;
		}
		// The logo sound is loaded here, outside _allTypes, so it does not wait for
		// ensureAllLoaded.
		int logoSound = _soundPool.load(ctx, Sounds.LOGO_SOUND.getResId(), 1);
		Sounds.LOGO_SOUND.setSoundId(logoSound);
		
		players = new MediaPlayer[bgCount];
		int index = 0;
		for (SoundType type : allTypes) {
			if (type.isEffect()) {
				continue;
			}
			Context appCtx = ctx.getApplicationContext();
			MediaPlayer player = MediaPlayer.create(appCtx, type.getResId());
			// MediaPlayer.create returns null on failure; the null stays in its slot so that
			// indices stay aligned, and the play, pause and seek helpers skip it.
			if (player != null) {
				player.setLooping(true);
				player.setVolume(type.volume(), type.volume());
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}
			players[index] = player;
			type.setSoundId(index);
			index++;
		}
	}

	@Override
	public void ensureAllLoaded() {
		for (SoundType type : _allTypes) {
			// Skips effects that are already loaded so that a repeat call does not load them into
			// the pool twice.
			if (type.isEffect() && !type.isLoaded()) {
				int id = _soundPool.load(_ctx, type.getResId(), 1);
				type.setSoundId(id);
			}
		}
	}

	@Override
	public void playSound(SoundType type) {
		if (type == null) {
			return;
		}
		if (!type.isLoaded()) {
			return;
		}
		if(GameActivity.windowHasFocus){
			if (type.isEffect()) {
				if(GlobalParam.SOUND_FLAG) playSoundEffect(type);
			} else {
				if(GlobalParam.MUSIC_FLAG) playBackground(players[type.getSoundId()]);
			}
		}
	}

	private void playSoundEffect(SoundType type) {
		// Plays once (loop 0) at priority 0 and normal rate.
		_soundPool.play(type.getSoundId(), type.volume(), type.volume(), 0, 0, 1);
	}

	@Override
	public void releaseSoundpool() {
		_soundPool.release();
		for (MediaPlayer player : players) {
			if (player != null) {
				player.release();
			}
		}
		// The ids belonged to the released pool and players; a new instance loads them again.
		for (SoundType type : _allTypes) {
			type.resetLoadFlag();
		}
		INSTANCE = null;
	}

	@Override
	public void stopBackground(SoundType type) {
		if (type.isEffect()) {
			return;
		}
		if (!type.isLoaded()) {
			return;
		}
		stopBackground(players[type.getSoundId()]);
	}

	@Override
	public void resetBackground(SoundType type) {
		if (type.isEffect()) {
			return;
		}
		if (!type.isLoaded()) {
			return;
		}
		resetBackground(players[type.getSoundId()]);
	}

	@Override
	public synchronized void stopAll() {
		// Pauses every track rather than stopping it, so each player stays ready to start again.
		for (int i = players.length - 1; i >= 0; i--) {
			stopBackground(players[i]);
		}
	}

	@Override
	public void update() {
		
	}

	private void playBackground(MediaPlayer player) {
		try {
			if (player != null && !player.isPlaying()) {
				player.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private void stopBackground(MediaPlayer player) {
		try {
			if (player != null && player.isPlaying()) {
				player.pause();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private void resetBackground(MediaPlayer player) {
		if (player != null) {
			try {
				// Rewinds without changing whether the track is playing.
				player.seekTo(0);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

}
