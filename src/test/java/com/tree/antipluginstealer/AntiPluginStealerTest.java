/*
 * Runs StubServer on typed "player /command" lines and compares what it prints. A blocked command
 * from a plain player is refused, announced and sent to the op. A colon blocks only while
 * block-special-chars is set. The bypass permission lets /pl through, and startsWithBlockedCmd is
 * checked directly.
 */
package com.tree.antipluginstealer;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.StubServer;
import org.junit.Before;
import org.junit.Test;

public class AntiPluginStealerTest {
	private static final Path CONFIG = Paths.get("plugins/AntiPluginStealer/config.yml");

	@Before
	public void defaultConfig() throws IOException {
		// Removing the file makes each run write the default config afresh, so the rewrite in the
		// colon test does not carry over into later tests.
		Files.deleteIfExists(CONFIG);
	}

	// what the stand-in server prints for these typed lines
	private static String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			// Steve is a plain player, Alex is an op and is the one messaged, and Admin holds
			// antipluginstealer.bypass.
			StubServer.main(new String[] { "Steve", "Alex:op", "Admin:bypass" });
		} finally {
			// Only stdout is restored; each run sets System.in anew.
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void blockedCommandIsDeniedAndPunished() throws Exception {
		assertEquals("[to Steve] \u00a7cYou may not see the plugins.\n"
				+ "CONSOLE issued server command: /say Steve tried to see the plugins\n"
				+ "CONSOLE issued server command: /msg Alex Steve tried to see the plugins\n"
				+ "/PLUGINS list was blocked\n", run("Steve /PLUGINS list\n"));
		assertTrue(Files.exists(CONFIG));
	}

	@Test
	public void colonIsBlockedOnlyWithBlockSpecialChars() throws Exception {
		assertTrue(run("Steve /bukkit:help\n").endsWith("/bukkit:help was blocked\n"));
		assertEquals("/msg Alex 10:30 goes ahead\n", run("Steve /msg Alex 10:30\n"));
		// This replaces the whole file, so every other key is absent when the next run reads it.
		Files.write(CONFIG, "block-special-chars: false\n".getBytes());
		assertEquals("/bukkit:help goes ahead\n", run("Steve /bukkit:help\n"));
	}

	@Test
	public void bypassPermissionIsNeverBlocked() throws Exception {
		assertEquals("/pl goes ahead\n", run("Admin /pl\n"));
	}

	@Test
	public void startsWithBlockedCmd() {
		assertTrue(AntiPluginStealer.startsWithBlockedCmd("/PL"));
		assertTrue(AntiPluginStealer.startsWithBlockedCmd("/version 1.20"));
		assertFalse(AntiPluginStealer.startsWithBlockedCmd("/spawn"));
	}
}
