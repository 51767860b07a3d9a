package com.tree.antipluginstealer;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.FieldAccessException;

import java.util.logging.Level;

/**
 * Hooks into ProtocolLib to block tab completion of blocked commands
 */
public class ProtocolLibHook {

	/**
	 * Throwing here also stops creation through reflection; only the static method is meant to be
	 * used.
	 */
	private ProtocolLibHook() {
		// This class should not be instantiated
		throw new IllegalStateException("The ProtocolLibHook class does not need to be created");
	}

	/**
	 * Registers the tab completion blocking
	 */
	public static void registerTabEvent() {
		ProtocolManager pm = ProtocolLibrary.getProtocolManager(); // gets the initialised protocol manager used to handle packets
		pm.addPacketListener(new PacketAdapter(AntiPluginStealer.getPlugin(AntiPluginStealer.class), ListenerPriority.NORMAL,
				PacketType.Play.Client.TAB_COMPLETE) {

			@Override
			public void onPacketReceiving(PacketEvent e) {
				// Bypass is checked first so permitted players keep every completion.
				if (e.getPlayer().hasPermission("antipluginstealer.bypass")) { // if player has the bypass perm they will
																				// not have their tab completions
																				// blocked
					return;
				} else if (e.getPacketType().equals(PacketType.Play.Client.TAB_COMPLETE)) { // check which type of packet has
																							// been received
					try {
						// Lowercased because startsWithBlockedCmd matches prefixes
						// case-sensitively. "/" alone is cancelled so the full command list is not
						// offered.
						String message = e.getPacket().getSpecificModifier(String.class).read(0).toLowerCase(); // gets the message that the client
																									// is trying to tab complete
						if (message.equals("/") || (message.startsWith("/") && AntiPluginStealer.startsWithBlockedCmd(message))) { // if the command is /,
																													// or any string starting with / and the
																													// command being /pl or /plugin xyz etc
							e.setCancelled(true); // cancel the packet that has been received
						}
					} catch (FieldAccessException ex) { // catch any errors in accessing the value from the packet
						// On failure the packet is left uncancelled and only the exception message
						// is logged.
						AntiPluginStealer.getPlugin(AntiPluginStealer.class).getLogger().log(Level.SEVERE, ex.getMessage());
					}
				}
			}
		});
	}
}
