// Stand-in for the Bukkit server, which no registry here serves: a console that loads the plugin.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; here it is a class whose main reads console lines and calls the
 * plugin directly.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
		Server server = Bukkit.server = new Server();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(args.length > 0 ? args[0] : ".", "plugins/" + description.get("name"));
		plugin.onEnable();

		Map<String, Player> players = new HashMap<>();
		CommandSender console = message -> System.out.println(message);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			Player player = words.length > 1 ? players.get(words[1]) : null;
			if (words[0].equals("move") && words.length == 6) {
				players.computeIfAbsent(words[1], Player::new).teleport(new Location(Bukkit.getWorld(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
			} else if (words[0].equals("respawn") && player != null) {
				server.pluginManager.callEvent(new PlayerRespawnEvent(player));
				// Respawn always lands at 0 64 0 in the current world and then runs one scheduler
				// tick; Bukkit uses the event's respawn location.
				player.teleport(new Location(player.getWorld(), 0, 64, 0));
				server.scheduler.tick();
				Location at = player.getLocation();
				System.out.println(words[1] + " is at " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ());
			} else {
				CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
				Map<String, String> command = words.length > 1 ? commands.get(words[1]) : null;
				if (sender == null || command == null) {
					System.out.println("Unknown command.");
				} else if (!plugin.onCommand(sender, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length))) {
					sender.sendMessage(command.get("usage").replace("<command>", words[1]));
				}
			}
		}
	}
}
