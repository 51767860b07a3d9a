// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Keeps just four of Bukkit's Server methods.
 */
public interface Server {
	PluginManager getPluginManager();

	Collection<? extends Player> getOnlinePlayers();

	ConsoleCommandSender getConsoleSender();

	boolean dispatchCommand(CommandSender sender, String commandLine);
}
