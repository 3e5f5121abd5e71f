/*
 * Refuses logins during async pre-login by looking up the player's remote level by name and
 * rejecting as banned when it reaches TAC.BANLEVEL. If the lookup fails in any of the caught ways
 * the login is refused with a contact message, so the service must answer for anyone to join.
 */
package de.DravaRen;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.MalformedURLException;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent.Result;

public class TACBanManager implements Listener {

	@EventHandler(priority = EventPriority.HIGH)
	public void onLogin(AsyncPlayerPreLoginEvent e) {
		try {
			// The blocking HTTP lookup runs on the async pre-login thread, so it does not stall
			// the main thread.
			TACPlayer player = TACService.getTACPlayer(Bukkit.getOfflinePlayer(e.getName()));
			if (player.level >= TAC.BANLEVEL) {
				e.disallow(Result.KICK_BANNED,
						"§2You are §4Permanent §2Banned from §4TAC §bNetwork!\n\n§6Please always play Minecraft §1fairly§6!");
			}
		} catch (MalformedURLException ex) {
			e.disallow(Result.KICK_OTHER, "§2Can't authorize with TAC!\n§2Please Contact the Server Owners!");
			ex.printStackTrace();
		} catch (JsonSyntaxException ex) {
			e.disallow(Result.KICK_OTHER, "§2Can't authorize with TAC!\n§2Please Contact the Server Owners!");
			ex.printStackTrace();
		} catch (IOException ex) {
			e.disallow(Result.KICK_OTHER, "§2Can't authorize with TAC!\n§2Please Contact the Server Owners!");
			ex.printStackTrace();
		}
	}

}
