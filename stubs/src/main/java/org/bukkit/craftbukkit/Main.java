// Stand-in for CraftBukkit's Main: loads the plug-ins named on the command line and reads the console.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

public class Main {

	public static void main(String[] args) throws Exception {
		for (String file : args) {
			Bukkit.load(new File(file));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				console(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		Bukkit.shutdown();
		System.exit(0);
	}

	/** A console line: join, quit or op a player, or run a command as the console. */
	public static void console(String line) {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			CraftPlayer.join(words[1]);
			return;
		}
		synchronized (Bukkit.class) {
			if (words[0].equals("quit")) {
				CraftPlayer.online.get(words[1]).quit();
			} else if (words[0].equals("op")) {
				CraftPlayer.ops.add(words[1]);
			} else if (!line.isEmpty()) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
			}
		}
	}
}
