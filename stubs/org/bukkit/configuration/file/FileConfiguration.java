// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
	/**
	 * This is a flat map, so dotted paths are not nested as in Bukkit.
	 */
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	public String getString(String path) {
		return (String) values.get(path);
	}

	public List<String> getStringList(String path) {
		return (List<String>) values.getOrDefault(path, List.of());
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}
}
