// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public final class Bukkit {
	static Server server;
	private static final Map<String, World> worlds = new HashMap<>();

	public static Server getServer() {
		return server;
	}

	/**
	 * Unknown names create a world here; Bukkit returns null.
	 */
	public static World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}
}
