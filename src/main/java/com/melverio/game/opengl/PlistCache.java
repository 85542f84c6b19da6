package com.melverio.game.opengl;

import java.util.HashMap;

/**
 * The atlas entries PlistTexture looks up by name.
 */
public class PlistCache {

	public static final PlistCache INSTANCE = new PlistCache();

	private final HashMap<String, PlistItemInfo> _items = new HashMap<String, PlistItemInfo>();

	public PlistItemInfo get(String name) {
		// Returns null for a name that is not in the cache.
		return _items.get(name);
	}

	/** One atlas file, shared by all its items. */
	public static class ImageInfo {
		public String fileFullPath;
		public int totalWidth;
		public int totalHeight;
		public int folderId;
		public int resolutionId;
		public int textureId;
		/**
		 * Every item of an atlas shares this object, so the flag holds for all of them at once.
		 */
		public boolean isLoaded;
	}

	/** One item's place on its atlas, and its size before trimming. */
	public static class PlistItemInfo {
		public ImageInfo imageInfo;
		public int x;
		public int y;
		public int width;
		public int height;
		public int offsetX;
		public int offsetY;
		public int originalWidth;
		public int originalHeight;
	}
}
