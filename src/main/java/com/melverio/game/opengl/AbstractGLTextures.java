package com.melverio.game.opengl;

import android.content.res.Resources;

import javax.microedition.khronos.opengles.GL10;

/**
 * The table of every texture, by id. Folders of textures are asked for from any thread and
 * loaded on the GL thread, a few a frame, by loadInIdle.
 */
public abstract class AbstractGLTextures {

	public static boolean isSmallScreen = false;

	/** Textures loaded by one loadInIdle call. */
	private static final int LOADS_PER_FRAME = 8;

	/** Folders 3 to 6 hold one season's art each; -1 releases them. */
	private static final int FIRST_SEASON_FOLDER = 3;

	private final Texture[] _textures;
	private volatile int _wantedFolder = -1;
	private volatile boolean _releaseSeasons = false;
	private int _nextToLoad = 0;

	protected AbstractGLTextures(Texture[] textures) {
		_textures = textures;
		for (Texture t : textures) {
			t.setParent(this);
		}
	}

	public Texture getGLTexture(int id) {
		return _textures[id];
	}

	/**
	 * The asset folder that holds a texture's file.
	 */
	public String getFolder(int resolutionId, int folderId) {
		// This base ignores resolutionId: folder 4 always gives "4/".
		return folderId + "/";
	}

	/**
	 * Names every texture on a new surface; nothing is loaded on it yet.
	 */
	public void initTextures(Resources res, GL10 gl) {
		int[] names = new int[_textures.length];
		gl.glGenTextures(names.length, names, 0);
		for (int i = 0; i < _textures.length; i++) {
			_textures[i].setTextureId(names[i]);
			_textures[i].resetLoadFlag();
		}
		_nextToLoad = 0;
	}

	/**
	 * Asks for a folder to be loaded, or with -1 for the season art to be released.
	 */
	public void loadTextureFolder(int folderId) {
		// The release itself waits for the next loadInIdle on the GL thread.
		if (folderId < 0) {
			_releaseSeasons = true;
		}
		_wantedFolder = folderId;
		// Restarting the scan makes isLoadedEverything false until the new folder has been walked.
		_nextToLoad = 0;
	}

	public void loadInIdle(GL10 gl) {
		if (_releaseSeasons) {
			_releaseSeasons = false;
			for (int i = 0; i < _textures.length; i++) {
				// The wanted season's art is kept, and folders below 3 are never released here.
				if (_textures[i].getFolderId() >= FIRST_SEASON_FOLDER && _wantedFolder != _textures[i].getFolderId()) {
					_textures[i].delTextures(gl);
				}
			}
		}
		int loads = 0;
		// Only matching textures count toward the limit, so one frame may pass many ids but loads
		// at most 8.
		while (_nextToLoad < _textures.length && loads < LOADS_PER_FRAME) {
			int i = _nextToLoad++;
			if (_textures[i].getFolderId() == _wantedFolder) {
				_textures[i].ensureLoad(gl);
				loads++;
			}
		}
	}

	/**
	 * True once the scan has passed every id, whichever folder was wanted.
	 */
	public boolean isLoadedEverything() {
		return _nextToLoad >= _textures.length;
	}
}
