package de.DravaRen;

import de.DravaRen.util.AntiCheat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;

import webservice.WebService;

/** The README's start in one JVM: the TAC service's stand-in behind the proxy setting, and the server. */
final class TestServer {

	/** Modules given are listed before enable, behind the licence check. */
	static String start(AntiCheat... modules) throws Exception {
		new File("plugins/TAC/config.yml").delete();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + WebService.start(0).getAddress().getPort());
		TACService.listAntiCheat().addAll(Arrays.asList(modules));
		return output(() -> Bukkit.load(new File("target/classes")));
	}

	static String run(String line) throws Exception {
		return output(() -> {
			Main.console(line);
			return null;
		});
	}

	static String output(Callable<?> task) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			task.call();
		} finally {
			System.setOut(out);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}
}
