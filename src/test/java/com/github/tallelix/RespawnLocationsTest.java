/*
 * Drives the plugin end to end through the console Server in the stubs: each test feeds typed
 * lines as standard input and checks what gets printed. Every call to run starts a fresh server
 * and plugin on the same temporary folder. The folder lives for one test, so whatever one run
 * saves is what the next run loads. That is how persistence across a restart is checked.
 */
package com.github.tallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RespawnLocationsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Starts the console server in the temporary folder, types these lines and returns what it prints.
	private String run(String... lines) throws Exception {
		// Kept so the real standard output can be put back after the server has printed into the
		// buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The lines are joined with newlines into a finite stream, so the server's read loop ends
		// after the last line and main returns.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		// Autoflush is on, so every println lands in the buffer before it is read below.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			Server.main(new String[] {folder.getRoot().getPath()});
		} finally {
			// Restored even when main throws, so JUnit's own output is not swallowed by the
			// buffer.
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void loadingWritesTheDefaultConfig() throws Exception {
		// With no input at all the plugin is still enabled, and that alone must leave config.yml
		// in its data folder.
		run();
		assertTrue(new File(folder.getRoot(), "plugins/RespawnLocations/config.yml").exists());
	}

	@Test
	public void addedPointIsRefusedTwiceAndListedAfterARestart() throws Exception {
		assertEquals("[steve] home has been added to the RespawnLocations.\n[steve] home is already a RespawnLocations.\n",
				run("move steve world 10 64 20", "steve addrespawn home", "steve addrespawn home"));
		// A second run is a fresh server, so this listing can only come from what the first run
		// saved.
		assertEquals("\u00a76home   10.0 , 64.0 , 20.0 , world\n", run("console respawns"));
	}

	@Test
	public void removedPointIsUnknownUnlistedAndItsSlotReused() throws Exception {
		String added = " has been added to the RespawnLocations.\n", b = "\u00a76b   1.0 , 64.0 , 2.0 , world\n";
		// After a is removed, the listing holds only b. The later c is listed ahead of b, in the
		// place a left.
		assertEquals("[steve] a" + added + "[steve] b" + added + "[steve] a has been removed from the RespawnLocations.\n"
				+ "[steve] a isn't a RespawnLocations.\n" + b + "[steve] b is already a RespawnLocations.\n[steve] c" + added + "\u00a76c   1.0 , 64.0 , 2.0 , world\n" + b,
				run("move steve world 1 64 2", "steve addrespawn a", "steve addrespawn b", "steve removerespawn a",
						"steve removerespawn a", "console respawns", "steve addrespawn b", "steve addrespawn c", "console respawns"));
	}

	@Test
	public void respawnTakesTheNearestPointBySumOfAxesInTheOwnWorldOnly() throws Exception {
		// From 0 64 0, diagonal scores 3+0+3=6 and straight scores 5, so straight wins even though
		// diagonal is nearer in a straight line (about 4.24). The gate in the nether is ignored,
		// and alex in the end finds none and stays at 0 64 0.
		assertTrue(run("move steve world 3 64 3", "steve addrespawn diagonal", "move steve world 5 64 0", "steve addrespawn straight",
				"move steve nether 0 64 1", "steve addrespawn gate", "move steve world 0 64 0", "respawn steve",
				"move alex end 0 64 1", "respawn alex").endsWith("[steve] \u00a76You've respawned at straight.\nsteve is at world 5.0 64.0 0.0\n"
						+ "[alex] \u00a76No respawnpoints found, respawning at the default location.\nalex is at end 0.0 64.0 0.0\n"));
	}

	@Test
	public void wrongArgumentsOrConsoleSenderGetTheUsage() throws Exception {
		// Each call makes the plugin return false, so the server prints the usage to the sender:
		// bare for the console, with a name prefix for a player.
		assertEquals("/addrespawn <name>\n[steve] /removerespawn <name>\n",
				run("console addrespawn home", "move steve world 0 64 0", "steve removerespawn"));
	}
}
