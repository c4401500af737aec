/*
 * Tests the plug-in end to end. Each case starts CraftServer in a separate Java process inside a
 * temporary folder and picks the Minecraft version it reports and the version the update check
 * reads. It then writes console lines to the process's input and matches the printed text.
 */
package me.CalmeVik.DemoMenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Runs the stand-in server with the built classes as its plug-in (the jar comes after the tests) and
	// returns what it printed, stopped 5 s after the lines.
	String run(String version, String served, String... lines) throws Exception {
		File root = folder.getRoot();
		new File(root, "plugins").mkdir();
		// File.toURI gives a directory a trailing slash, so the server's URLClassLoader reads
		// plugin.yml and classes from target/classes, which must already be compiled.
		Files.createSymbolicLink(new File(root, "plugins/Demo.jar").toPath(), new File("target/classes").getAbsoluteFile().toPath());
		// With demo.updateUrl set to this folder's URI, UpdateChecker reads the file named after
		// its resource id, so served becomes the latest version it reports.
		Files.write(new File(root, "73231").toPath(), served.getBytes());
		// The child shares this JVM's class path and runs in the temporary folder, so relative
		// plugins paths resolve there; merged stderr keeps stack traces in the captured text.
		Process server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "-Dfile.encoding=UTF-8",
				"-Dbstats.relocatecheck=false", "-Dmc.version=" + version, "-Ddemo.updateUrl=" + root.toURI(),
				"org.bukkit.craftbukkit.v1_15_R1.CraftServer").directory(root).redirectErrorStream(true).start();
		PrintStream console = new PrintStream(server.getOutputStream(), true);
		// With no lines this sends one blank line, which the server dispatches as an unknown label
		// and ignores.
		console.println(String.join("\n", lines));
		// Enabling, the asynchronous update check and the queued commands must all finish within
		// this fixed wait, before stop disables the plug-in and exits.
		Thread.sleep(5000);
		console.println("stop");
		// The \A delimiter makes next return everything up to end of stream, which arrives once
		// stop calls System.exit.
		return new Scanner(server.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void enablesAndDisables() throws Exception {
		// Served 2.0 produces the update notice, while 1.0 in demoShowsTheDemoScreen produces
		// none.
		String out = run("1.15.2", "2.0");
		assertTrue(out.contains("[Demo] - Registering Metrics...\n[Demo] - Finalizing Setup..."));
		assertTrue(out.contains("[Demo] - There Is An Update Avaiable!"));
		assertTrue(new File(folder.getRoot(), "plugins/Demo/config.yml").exists() && new File(folder.getRoot(), "plugins/Demo/data.yml").exists());
		assertTrue(out.endsWith("Done! The Demo Plugin Is Now Disabled\n"));
	}

	@Test
	public void refusesUnsupportedServer() throws Exception {
		// Neither op nor join prints anything by itself, and the server skips commands of a
		// disabled plug-in, so any mention of Alex would have to come from the plug-in.
		String out = run("1.12.2", "2.0", "op Alex", "join Alex", "demo Alex");
		assertTrue(out.contains("Works On 1.13-1.15.2 Please Consider Upgrading Your Servers Version. Disabling the plugin...\n\u00a7c[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!\n \n[Demo] - Done! The Demo Plugin Is Now Disabled"));
		assertFalse(out.contains("Events") || out.contains("Alex"));
	}

	@Test
	public void demoShowsTheDemoScreen() throws Exception {
		String out = run("1.15.2", "1.0", "op Alex", "join Alex", "demo Alex");
		assertTrue(out.contains("No New Update Available\nAlex packet: PacketPlayOutGameStateChange 5 0.0\nAlex sound: ENTITY_EXPERIENCE_ORB_PICKUP\n"
				+ "\u00a7aShowed the demo screen to Alex.\nAlex ACTION_BAR: \u00a7aShowed the demo screen to Alex\n[Demo] - Done!"));
	}

	@Test
	public void demoMistakesAndNoNoticeToOthers() throws Exception {
		// Bob and Alex are not ops, so neither gets the update notice, and demo Nobody must print
		// nothing before the disable message.
		String out = run("1.15.2", "2.0", "demo", "join Bob", "join Alex", "as Bob demo Alex", "demo Nobody");
		assertTrue(out.contains("\u00a7cPlease name a player.\n/demo <player>\nBob: \u00a7cYou do not have permission to do that.\n[Demo] - Done!"));
	}

	@Test
	public void notifiesOpOnJoin() throws Exception {
		String out = run("1.15.2", "2.0", "op Alex", "join Alex");
		assertTrue(out.contains("Alex: \nAlex: \u00a7eA new version of Demo is available!\nAlex: \n"
				+ "Alex ACTION_BAR: \u00a7eA new version of Demo is available\nAlex sound: ENTITY_EXPERIENCE_ORB_PICKUP\n"));
	}
}
