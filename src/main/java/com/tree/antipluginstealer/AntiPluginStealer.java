package com.tree.antipluginstealer;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiPluginStealer extends JavaPlugin implements Listener {
	private boolean blockTab, blockSpecialChars;
	private String denyMessage;
	private List<String> commands; // contains commands that will be executed when a player tries to use a blocked
									// command
	private static final String[] blockedCommands = new String[] { "plugins", "pl", "?", "ver", "version", "icanhasbukkit", "about" };

	@Override
	public void onEnable() {
		saveDefaultConfig(); // saves the default config (only if it doesnt already exist)
		loadConfiguration(); // loads the relevant variables from the config
		getServer().getPluginManager().registerEvents(this, this); // registers everything in this class as an event listener
		// ProtocolLibHook refers to ProtocolLib types, so it is only touched once the plugin is
		// confirmed present; without it tab blocking is skipped and command blocking still works.
		if (getServer().getPluginManager().getPlugin("ProtocolLib") != null) {
			getLogger().log(Level.INFO, "Hooked into ProtocolLib");
			// blockTab is only valid here because loadConfiguration ran above; it is read once, so
			// changing block-tab needs a restart.
			if (blockTab) {
				ProtocolLibHook.registerTabEvent();
			}
		} else {
			getLogger().log(Level.WARNING, "ProtocolLib was not found, tab blocking will not be supported");
		}
		getLogger().log(Level.INFO, "Plugin has been enabled.");
	}

	@Override
	public void onDisable() {
		getLogger().log(Level.INFO, "Plugin has been disabled.");
	}

	/**
	 * Loads variables from the config
	 */
	private void loadConfiguration() {
		denyMessage = getConfig().getString("deny-message"); // Gets the deny message (the message the person will see when they try and use a blocked
													// command)
		commands = getConfig().getStringList("deny-commands"); // gets the commands that will be executed when a person tries to use a blocked command
		blockSpecialChars = getConfig().getBoolean("block-special-chars"); // should we block special chars (ie. a colon, as in [/bukkit:pl], no matter what the command is)
		blockTab = getConfig().getBoolean("block-tab"); // should we block the tab completion for blocked commands
	}

	/**
	 * Blocks a certain player trying to do a certain command
	 * 
	 * @param pl the player that has been disobedient
	 */
	private void blockAttempt(Player pl) {
		pl.sendMessage(ChatColor.translateAlternateColorCodes('&', denyMessage)); // send the player the deny message
		// perform every command that is in the list of commands
		for (String cmd : commands) {
			// {player} is filled first. A command with {ops} runs once per online op and not at
			// all when no op is online.
			cmd = cmd.replace("{player}", pl.getName());
			if (cmd.contains("{ops}")) { // if it contains a message for the ops, we will send it to the ops individually
				for (Player p : Bukkit.getOnlinePlayers()) { // loop through all online players and check if they're an op
					if (p.isOp()) { // if the player that we are checking is an op
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
								cmd.replace("{ops}", p.getName())); // dispatches the command from the console
					}
				}
			} else {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
			}
		}
	}

	/**
	 * checks if a string starts with a blocked command
	 * 
	 * @param command the command to check
	 * @return if the command starts with a blocked command
	 */
	public static boolean startsWithBlockedCmd(String command) {
		for (String s : blockedCommands) {
			// Prefix match, so "/version 1" hits "ver" too. startsWith is case-sensitive, so
			// callers pass lowercase text.
			if (command.equalsIgnoreCase("/" + s) || command.startsWith("/" + s)) {
				return true;
			}
		}
		return false;
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		if (e.getPlayer().hasPermission("antipluginstealer.bypass")) {
			return;
		} else {
			// The label keeps its slash, e.g. "/PL foo" gives "/PL"; an empty message gives "".
			String label = e.getMessage().split(" ")[0]; // the command, no arguments
			// No blocked entry has a colon, so a label can trigger this branch or the loop below
			// but not both, and blockAttempt runs at most once.
			if (blockSpecialChars && label.contains(":")) { // if we block characters with a colon and the command entered has a colon
				e.setCancelled(true); // the player may not execute this command
				blockAttempt(e.getPlayer()); // run the code that will punish and inform the player
			}
			for (String s : blockedCommands) { // loop through the blocked commands
				// Exact label match only; unlike tab completion, "/pl foo" is matched by its
				// label, not by prefix.
				if (label.equalsIgnoreCase("/" + s)) {// if the command sent in chat and the blocked command match up
					e.setCancelled(true); // the player may not execute this command
					blockAttempt(e.getPlayer()); // run the code that will punish and inform the player
				}
			}
		}
	}
}
