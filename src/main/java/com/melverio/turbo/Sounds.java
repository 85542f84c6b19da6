/*
 * Declares every sound as a SoundType of a raw resource and a flag, then gathers them into
 * ALL_SOUNDS, an array of the kind SoundFactory.getInstance takes. The flag is false only on the
 * three music entries and true on every effect. Each constant is built once when the class loads
 * and is shared wherever it is used.
 */
package com.melverio.turbo;

import com.melverio.game.sound.SoundType;

/**
 * Every sound the game plays, each on its raw resource. Background music loops in a MediaPlayer;
 * the rest are SoundPool effects.
 */
public class Sounds {
	/**
	 * The logo sound carries the effect flag, so it counts among the SoundPool effects, not the
	 * looping music.
	 */
	public static final SoundType LOGO_SOUND = new SoundType(R.raw.melverio_logo_sound, true);

	/**
	 * The false flag marks these as background music rather than SoundPool effects.
	 */
	public static final SoundType COVER_BGM = new SoundType(R.raw.cover, false);
	public static final SoundType SPRING_BGM = new SoundType(R.raw.game_bg1, false);
	/**
	 * TURBO_CTN is flagged as music too, unlike TURBO, which is an effect.
	 */
	public static final SoundType TURBO_CTN = new SoundType(R.raw.turbo_ctn, false);

	public static final SoundType CLICK = new SoundType(R.raw.btn_click, true);
	public static final SoundType UPGRADE = new SoundType(R.raw.button_upgrade, true);
	public static final SoundType PHOTO = new SoundType(R.raw.photo, true);

	public static final SoundType BEHIT_FREEZE = new SoundType(R.raw.behit_freeze, true);
	public static final SoundType BEHIT_SWAP = new SoundType(R.raw.behit_exchange, true);
	public static final SoundType BULLET = new SoundType(R.raw.eat_bullets, true);
	public static final SoundType DEATH = new SoundType(R.raw.death, true);
	public static final SoundType JUMP = new SoundType(R.raw.jump, true);
	public static final SoundType LAND = new SoundType(R.raw.landing, true);
	public static final SoundType LIGHTNING = new SoundType(R.raw.lightning, true);
	public static final SoundType MEGA_JUMP = new SoundType(R.raw.mega_jump, true);
	/**
	 * RUN1 to RUN4, like SHOOT and SHOOT1 to SHOOT4, are separate entries on separate resources;
	 * nothing here groups them apart from ALL_SOUNDS.
	 */
	public static final SoundType RUN1 = new SoundType(R.raw.run1, true);
	public static final SoundType RUN2 = new SoundType(R.raw.run2, true);
	public static final SoundType RUN3 = new SoundType(R.raw.run3, true);
	public static final SoundType RUN4 = new SoundType(R.raw.run4, true);
	public static final SoundType RUSH = new SoundType(R.raw.rush, true);
	public static final SoundType RUSH_READY = new SoundType(R.raw.rush_ready, true);
	public static final SoundType SHOOT = new SoundType(R.raw.shoot, true);
	public static final SoundType SHOOT1 = new SoundType(R.raw.shoot1, true);
	public static final SoundType SHOOT2 = new SoundType(R.raw.shoot2, true);
	public static final SoundType SHOOT3 = new SoundType(R.raw.shoot3, true);
	public static final SoundType SHOOT4 = new SoundType(R.raw.shoot4, true);
	public static final SoundType SHOOT_TRAP = new SoundType(R.raw.shoot_trap, true);
	public static final SoundType SLOW_DOWN = new SoundType(R.raw.slowdown, true);
	public static final SoundType SPEED_UP = new SoundType(R.raw.speed_up, true);
	public static final SoundType TIME_ADD = new SoundType(R.raw.time_add, true);
	public static final SoundType TURBO = new SoundType(R.raw.turbo, true);

	/**
	 * Race start: a start sound, a crowd sound and three voice variants.
	 */
	public static final SoundType START = new SoundType(R.raw.start, true);
	public static final SoundType START_CROWD = new SoundType(R.raw.start_crowd, true);
	public static final SoundType START_VOICE1 = new SoundType(R.raw.start_voice1, true);
	public static final SoundType START_VOICE2 = new SoundType(R.raw.start_voice2, true);
	public static final SoundType START_VOICE3 = new SoundType(R.raw.start_voice3, true);

	/**
	 * Finish voices come two for each rating (bad, norm, good, best), while crowd reactions exist
	 * only for bad, normal and good: there is no best crowd entry.
	 */
	public static final SoundType END_VOICE_BAD1 = new SoundType(R.raw.voice_finish_bad1, true);
	public static final SoundType END_VOICE_BAD2 = new SoundType(R.raw.voice_finish_bad2, true);
	public static final SoundType END_VOICE_NORM1 = new SoundType(R.raw.voice_finish_norm1, true);
	public static final SoundType END_VOICE_NORM2 = new SoundType(R.raw.voice_finish_norm2, true);
	public static final SoundType END_VOICE_GOOD1 = new SoundType(R.raw.voice_finish_good1, true);
	public static final SoundType END_VOICE_GOOD2 = new SoundType(R.raw.voice_finish_good2, true);
	public static final SoundType END_VOICE_BEST1 = new SoundType(R.raw.voice_finish_best1, true);
	public static final SoundType END_VOICE_BEST2 = new SoundType(R.raw.voice_finish_best2, true);
	public static final SoundType END_VOICE_CROWD_BAD = new SoundType(R.raw.voice_finish_bad_crowd, true);
	public static final SoundType END_VOICE_CROWD_NORM = new SoundType(R.raw.voice_finish_normal_crowd, true);
	public static final SoundType END_VOICE_CROWD_GOOD = new SoundType(R.raw.voice_finish_good_crowd, true);

	/**
	 * ALL_SOUNDS holds all 47 constants, each once, in declaration order. It must stay below them:
	 * static fields initialize top to bottom, so an array declared above the constants would be
	 * filled with nulls. A new sound needs an entry here as well to be part of this list.
	 */
	public static final SoundType[] ALL_SOUNDS = { LOGO_SOUND, COVER_BGM, SPRING_BGM, TURBO_CTN,
			CLICK, UPGRADE, PHOTO, BEHIT_FREEZE, BEHIT_SWAP, BULLET, DEATH, JUMP, LAND, LIGHTNING,
			MEGA_JUMP, RUN1, RUN2, RUN3, RUN4, RUSH, RUSH_READY, SHOOT, SHOOT1, SHOOT2, SHOOT3,
			SHOOT4, SHOOT_TRAP, SLOW_DOWN, SPEED_UP, TIME_ADD, TURBO, START, START_CROWD,
			START_VOICE1, START_VOICE2, START_VOICE3, END_VOICE_BAD1, END_VOICE_BAD2,
			END_VOICE_NORM1, END_VOICE_NORM2, END_VOICE_GOOD1, END_VOICE_GOOD2, END_VOICE_BEST1,
			END_VOICE_BEST2, END_VOICE_CROWD_BAD, END_VOICE_CROWD_NORM, END_VOICE_CROWD_GOOD };
}
