// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	/**
	 * No default here; Bukkit defaults to NORMAL.
	 */
	EventPriority priority();
}
