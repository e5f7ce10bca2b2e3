package com.alvivik.multiplayer.im.cservice.packet;

import com.google.gson.d;

public class JsonSerializer {
	private static d gson = null;

	public static <T> T deserialize(String text, Class<T> clazz) {
		return getGson().a(text, clazz);
	}

	private static d getGson() {
		if (gson == null) {
			synchronized (JsonSerializer.class) {
				if (gson == null) {
					gson = new d();
				}
			}
		}
		return gson;
	}

	public static String serialize(Object object) {
		return getGson().a(object);
	}
}
