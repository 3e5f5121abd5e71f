/*
 * Holds the accepted modules and the remote service calls. register asks the service whether a
 * module may be used and filters it by getVersion. start registers listeners, enables modules
 * whose ac.<SimpleName> flag is true and then hosts the client service; stop disables the enabled
 * ones. getTACPlayer fetches and parses a player's record.
 */
package de.DravaRen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.DravaRen.util.AntiCheat;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class TACService {

	/**
	 * Kept in registration order, which TACMenu uses as slot index.
	 */
	private static ArrayList<AntiCheat> ac = new ArrayList<>();
	private static final Gson GSON = new GsonBuilder().create();

	public static void register(AntiCheat anticheat) {
		// Defaulting to false keeps a module off until it is toggled on in the menu; addDefault
		// leaves a saved value in place.
		TAC.getTAC().getConfig().addDefault("ac." + anticheat.getClass().getSimpleName(), false);
		try {
			String result = TAC.requestString("http://tac-service.example/tac/anticheat.php?ac="
					+ anticheat.getClass().getSimpleName() + "&access=" + TAC.getTAC().getTACAccess());
			// Only the answer "access", in any case, keeps the module; any other answer or failure
			// drops it.
			if (result.equalsIgnoreCase("access")) {
				// version 0 is always accepted, version 1 never, version 2 only on v1_12_R1
				if (anticheat.getVersion() == 0
						|| ((anticheat.getVersion() < 2 || anticheat.getVersion() > 0) && anticheat.getVersion() != 1)
								&& (anticheat.getVersion() != 2 || TAC.getTAC().version1122() != false)) {
					ac.add(anticheat);
					System.out.println(
							"§4[TAC] §6AntiCheat Accepted: " + anticheat.getClass().getSimpleName());

				}
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
			System.out.println("§4[TAC] Verbindung zum TAC Service Fehlgeschlagen!");
		}
	}

	public static void start() {
		// Listeners are registered even for disabled modules, so a module toggled on later already
		// receives events.
		for (AntiCheat anticheat : ac) {
			Bukkit.getPluginManager().registerEvents(anticheat, TAC.getTAC());
			if (isEnabled(anticheat)) {
				anticheat.onEnable();
			}
		}
		TACClientService.host();
	}

	public static ArrayList<AntiCheat> listAntiCheat() {
		return ac;
	}

	public static boolean isEnabled(AntiCheat ac) {
		return TAC.getTAC().getConfig().getBoolean("ac." + ac.getClass().getSimpleName());
	}

	public static void stop() {
		for (AntiCheat anticheat : ac) {
			// Reads the current flag, so only modules left enabled get onDisable.
			boolean enabled = TAC.getTAC().getConfig().getBoolean("ac." + anticheat.getClass().getSimpleName());
			if (enabled) {
				anticheat.onDisable();
			}
		}
	}

	/**
	 * Global flag sent to clients in login responses.
	 */
	public static boolean isEnabled() {
		return TAC.getTAC().getConfig().getBoolean("tac.enabled");
	}

	public static TACPlayer getTACPlayer(OfflinePlayer player)
			throws JsonSyntaxException, MalformedURLException, IOException {
		String json = TAC.requestString("http://tac-service.example/tac/player.php?player=" + player.getUniqueId()
				+ "&access=" + TAC.getTAC().getTACAccess());
		TACPlayer tacp = GSON.fromJson(json, TACPlayer.class);
		// Gson returns null for an empty body; this turns it into the same exception callers
		// already handle for malformed JSON.
		if (tacp == null) {
			throw new JsonSyntaxException("empty answer");
		}
		return tacp;
	}

}
