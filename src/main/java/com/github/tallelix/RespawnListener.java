/*
 * On each respawn, this scans the numbered RespawnLocations entries in the plugin config and picks
 * the one nearest the player's current location in the same world. It then teleports the player
 * there one tick later. The chosen index passes through the config key "temp", which is written
 * and saved during the scan, then read back and cleared. If no entry matched, the player respawns
 * at the default location with a message.
 */
package com.github.tallelix;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener{

	public RespawnLocations plugin;
	public RespawnListener(RespawnLocations instance) {
		plugin = instance;
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerRespawn(PlayerRespawnEvent event){
		
		final Player player = event.getPlayer();
		
		//Check closest respawn
		boolean ok = true;
		// Starting bound; an entry farther than this by checkDistance is never picked.
		double distance = 999999999.0;
		int i = 1;
		// Indices run from 1 upward, and the first index with no name ends the scan, so entries
		// past a missing index are never read.
		while(ok != false){
			
			String name = plugin.getConfig().getString("RespawnLocations."+i+".name");
			if (name == null){
				ok = false;
				break;
			}
			if (name.equals("")){
				//Removed respawn point, skip it.
				i = i +1;
				continue;
			}
			double x = plugin.getConfig().getDouble("RespawnLocations."+i+".x");
			double y = plugin.getConfig().getDouble("RespawnLocations."+i+".y");
			double z = plugin.getConfig().getDouble("RespawnLocations."+i+".z");
			World w = Bukkit.getWorld(plugin.getConfig().getString("RespawnLocations."+i+".w"));
			Location loc = new Location(w,x,y,z);
			
			
			// checkDistance sums the absolute axis differences, e.g. a player at (0,64,0) and a
			// point at (3,60,4) give 3+4+4=11.
			double active = plugin.checkDistance(player.getLocation(), loc);
			if (active < distance){
				// Only a point in the player's current world is recorded and lowers the best
				// distance, so a nearer point in another world does not block one in this world.
				if (plugin.getConfig().getString("RespawnLocations."+i+".w").equals(player.getWorld().getName())){
					//WorldCheck
					plugin.getConfig().set("temp", i);
					plugin.saveConfig();
					distance = plugin.checkDistance(player.getLocation(), loc);
				}
			}
			
			i = i +1;
		}
		
		//Teleport to the closest respawn location, if any.
		if (plugin.getConfig().getString("temp") == null || plugin.getConfig().getString("temp").equals("")){
			player.sendMessage(ChatColor.GOLD + "No respawnpoints found, respawning at the default location.");
			return;
		}
		
		int a = plugin.getConfig().getInt("temp");
		final double x = plugin.getConfig().getDouble("RespawnLocations."+a+".x");
		final double y = plugin.getConfig().getDouble("RespawnLocations."+a+".y");
		final double z = plugin.getConfig().getDouble("RespawnLocations."+a+".z");
		final World w = Bukkit.getWorld(plugin.getConfig().getString("RespawnLocations."+a+".w"));
		final String location = plugin.getConfig().getString("RespawnLocations."+a+".name");
		
		// Clearing "temp" here keeps a stale index from being reused on a later respawn that finds
		// no point.
		plugin.getConfig().set("temp", "");
		plugin.saveConfig();
		
		
		//Teleport the player one tick after respawn.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			public void run(){
				player.teleport(new Location(w,x,y,z));
				player.sendMessage(ChatColor.GOLD + "You've respawned at " + location + ".");
			}
		},1);

		
	}
	
}
