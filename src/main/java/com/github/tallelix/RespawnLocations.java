/*
 * This is the plugin entry point: it registers the respawn listener and handles three commands
 * that maintain numbered respawn points in the config under RespawnLocations.<n>, each with a
 * name, x, y, z and world. A removed point keeps its index with an empty name. This keeps the
 * numbering contiguous, so scans by these commands and by the listener continue past it, and
 * addrespawn reuses the first such slot. checkDistance supplies the distance measure the listener
 * uses to choose the nearest point.
 */
package com.github.tallelix;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RespawnLocations extends JavaPlugin{


	public void onEnable(){
		PluginManager pm = this.getServer().getPluginManager();
		
		pm.registerEvents(new RespawnListener(this), this);
		
		// Writes the bundled default config only when no config file exists yet.
		this.saveDefaultConfig();

	}
	
	/**
	 * Returns true once a command is handled; false when the name, argument count or sender type
	 * match none of the branches.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		if (cmd.getName().equalsIgnoreCase("addrespawn") && args.length == 1 && sender instanceof Player){
			Player player = (Player) sender;
			//Add the current location as a respawnpoint.

			boolean ok = true;
			int i = 1;
			// Remembers the first blanked slot; 0 means none, since indices start at 1.
			int blank = 0;
			// The scan always runs to the end even after a blank is found, so a duplicate name at
			// any index is still rejected.
			while(ok != false){
				
				
				String name = getConfig().getString("RespawnLocations."+i+".name");
				if (name == null){
					ok = false;
					break; //while
				}else if (name.equals("")){
					if (blank == 0){
						blank = i;
					}
				}else if (name.equals(args[0])){
					player.sendMessage(args[0]+" is already a RespawnLocations.");
					return true;
				}

				i = i + 1;
			}
			// Without a blank slot, i is the first unused index, e.g. entries 1 to 3 give i=4; if
			// slot 2 was blanked, the new point goes into 2 instead.
			if (blank != 0){
				i = blank;
			}
			getConfig().set("RespawnLocations."+i+".name", args[0]);
			getConfig().set("RespawnLocations."+i+".x", player.getLocation().getX());
			getConfig().set("RespawnLocations."+i+".y", player.getLocation().getY());
			getConfig().set("RespawnLocations."+i+".z", player.getLocation().getZ());
			getConfig().set("RespawnLocations."+i+".w", player.getWorld().getName());
			this.saveConfig();
			
			player.sendMessage(args[0]+" has been added to the RespawnLocations.");
			
			return true;
		}
		// This loop only leaves by returning, either on removal or on reaching the first unnamed
		// index.
		if (cmd.getName().equalsIgnoreCase("removerespawn") && args.length == 1 && sender instanceof Player){
			Player player = (Player) sender;
			
			
			boolean ok = true;
			int i = 1;
			
			while(ok != false){
				
				
				String name = getConfig().getString("RespawnLocations."+i+".name");
				if (name == null){
					player.sendMessage(args[0]+" isn't a RespawnLocations.");
					return true;
				}else if (name.equals(args[0])){
					// Fields are set to empty strings rather than deleted, keeping the index chain
					// unbroken for later scans.
					getConfig().set("RespawnLocations."+i+".name", "");
					getConfig().set("RespawnLocations."+i+".x", "");
					getConfig().set("RespawnLocations."+i+".y", "");
					getConfig().set("RespawnLocations."+i+".z", "");
					getConfig().set("RespawnLocations."+i+".w", "");
					this.saveConfig();
					
					
					player.sendMessage(args[0]+" has been removed from the RespawnLocations.");
					
					return true;
				}
				

				i = i + 1;
			}
		}
	// Unlike add and remove, listing accepts any sender and ignores arguments.
	if (cmd.getName().equalsIgnoreCase("respawns")){
		boolean ok = true;
		int i = 1;
		while(ok){
			String name = getConfig().getString("RespawnLocations."+i+".name");
			if (name == null){
				ok = false;
			}else if (!name.equals("")){
				// Read as strings so the stored values print as they are.
				String x = getConfig().getString("RespawnLocations."+i+".x");
				String y = getConfig().getString("RespawnLocations."+i+".y");
				String z = getConfig().getString("RespawnLocations."+i+".z");
				String w = getConfig().getString("RespawnLocations."+i+".w");
				sender.sendMessage(ChatColor.GOLD + name + "   " + x + " , " + y + " , " + z + " , " + w);
			}
			
			i = i+1;
		}
		return true;
	}	
		
		
		return false;
	}
	
	/**
	 * Returns the Manhattan distance, the sum of the absolute axis differences; an axis with equal
	 * values adds 0. Example: (10,64,-5) and (2,70,-1) give 8+6+4=18.
	 */
	public double checkDistance(Location locA, Location locB){
		double xA = locA.getX();
		double yA = locA.getY();
		double zA = locA.getZ();
		
		double xB = locB.getX();
		double yB = locB.getY();
		double zB = locB.getZ();
		
		double xDistance = 0.0;
		double yDistance = 0.0;
		double zDistance = 0.0;
		
		//Check X distance;
		if (xA > xB){
			xDistance = xA - xB;
		}
		if (xB > xA){
			xDistance = xB - xA;
		}
		
		//Check Y distance;
		if (yA > yB){
			yDistance = yA - yB;
		}
		if (yB > yA){
			yDistance = yB - yA;
		}
				
		//Check Z distance;
		if (zA > zB){
			zDistance = zA - zB;
		}
		if (zB > zA){
			zDistance = zB - zA;
		}
		
		
		return xDistance + yDistance + zDistance;
		
	}
}
