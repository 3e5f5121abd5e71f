// Stand-in for the Bukkit API's ChatColor: the colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), AQUA('b'), DARK_GREEN('2'), DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
