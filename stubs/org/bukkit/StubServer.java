// Minecraft server stand-in: enables the plugin of plugin.yml and hands it typed "name /command" lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server, PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, User> players = new LinkedHashMap<>();
	private final User console = new User("CONSOLE", "");

	// a player or the console; flag "op" is an op, another names a permission
	record User(String name, String flag) implements Player, ConsoleCommandSender {
		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			System.out.println("[to " + name + "] " + message);
		}

		public boolean isOp() {
			return flag.equals("op");
		}

		public boolean hasPermission(String permission) {
			return isOp() || permission.equals("antipluginstealer." + flag);
		}
	}

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer();
		Bukkit.setServer(server);
		for (String arg : args) {
			String[] parts = (arg + ":").split(":", -1);
			server.players.put(parts[0], new User(parts[0], parts[1]));
		}
		Map<String, Object> description = new Yaml().load(StubServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugins.put((String) description.get("name"), plugin);
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] line = in.nextLine().split(" ", 2);
			User player = server.players.get(line[0]);
			if (player == null || line.length < 2) {
				System.out.println("type: <online player> /<command>");
				continue;
			}
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line[1]);
			for (Listener listener : server.listeners) {
				for (Method method : listener.getClass().getMethods()) {
					// Calls each matching handler in reflection order, ignoring the priority and
					// ignoreCancelled settings that Bukkit honours.
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerCommandPreprocessEvent.class) {
						method.invoke(listener, event);
					}
				}
			}
			System.out.println(line[1] + (event.isCancelled() ? " was blocked" : " goes ahead"));
		}
		plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * The plugin argument is ignored.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Prints the line instead of running it and always returns true, whereas Bukkit executes the
	 * command and returns whether one was found.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println(sender.getName() + " issued server command: /" + commandLine);
		return true;
	}
}
