// Stand-in for the Bukkit API's AsyncPlayerPreLoginEvent.
package org.bukkit.event.player;

import org.bukkit.event.Event;

/**
 * Keeps only the name, where Bukkit's also holds the address and UUID.
 */
public class AsyncPlayerPreLoginEvent extends Event {

	/**
	 * Lacks Bukkit's KICK_FULL and KICK_WHITELIST.
	 */
	public enum Result {
		ALLOWED, KICK_BANNED, KICK_OTHER
	}

	private final String name;
	private Result result = Result.ALLOWED;
	private String message = "";

	public AsyncPlayerPreLoginEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}

	public Result getLoginResult() {
		return result;
	}

	public String getKickMessage() {
		return message;
	}
}
