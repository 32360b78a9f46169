// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

/**
 * Bukkit's World is an interface; here, a named class.
 */
public class World {
	private final String name;

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
