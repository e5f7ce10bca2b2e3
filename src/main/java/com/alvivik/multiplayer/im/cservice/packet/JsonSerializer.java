/*
 * JSON conversion through one Gson instance that is created lazily on first use and shared by all
 * callers.
 */
package com.alvivik.multiplayer.im.cservice.packet;

import com.google.gson.Gson;

public class JsonSerializer {
	private static Gson gson = null;

	public static <T> T deserialize(String text, Class<T> clazz) {
		return getGson().fromJson(text, clazz);
	}

	private static Gson getGson() {
		// Double-checked locking means only the first callers take the lock.
		if (gson == null) {
			synchronized (JsonSerializer.class) {
				if (gson == null) {
					gson = new Gson();
				}
			}
		}
		return gson;
	}

	public static String serialize(Object object) {
		return getGson().toJson(object);
	}
}
