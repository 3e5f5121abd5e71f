/*
 * Main plugin class that wires the anti-cheat together and handles a player flagged for cheating.
 * On enable it reads the ban threshold and registers the detection modules with TACService, which
 * filters them through a remote HTTP check. It then starts the modules and the client socket
 * service, wires the /tac command, the menu and the login ban check, connects to MySQL and creates
 * the cheat log table. reportHacking is the path taken when a player is flagged: it reports to the
 * remote service, alerts permitted players and the console, writes a log row and kicks the player.
 * The static instance and BANLEVEL are read by the other classes and are only set once onEnable
 * has run.
 */
package de.DravaRen;

import de.DravaRen.modules.AutoBreaker;
import de.DravaRen.modules.FastBow;
import de.DravaRen.modules.Flight;
import de.DravaRen.modules.Glide;
import de.DravaRen.modules.InventoryMove;
import de.DravaRen.modules.KillAura1122;
import de.DravaRen.modules.NoFall;
import de.DravaRen.modules.Speed;
import de.DravaRen.mysql.MySQL;
import de.DravaRen.util.AntiCheat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TAC extends JavaPlugin {

	/**
	 * reportHacking fills %reason% and %level%; it also replaces %player%, which this text does
	 * not contain, so that call changes nothing.
	 */
	private static final String KICK_MSG = "§2Hacks Detected!\n\n§6Please always play Minecraft §1fairly§6!\n\nReason: %reason%\nLevel: %level%";

	private static TAC instance;

	public static TAC getTAC() {
		return instance;
	}

	/**
	 * A remote level at or above this value refuses login and shows as banned in the command
	 * output; it is read only in onEnable, so a changed config value takes effect only when
	 * onEnable runs again.
	 */
	public static int BANLEVEL;

	public String getTACAccess() {
		return getConfig().getString("tac.access");
	}

	@Override
	public void onEnable() {
		// Set first because the register calls below reach the config and access key through
		// getTAC().
		instance = this;
		System.out.println("Enable Tiger AntiCheat (TAC) ...");
		BANLEVEL = getConfig().getInt("BanLevel");
		Bukkit.getPluginManager().registerEvents(new TACClientService(), this);
		register(new FastBow());
		register(new AutoBreaker());
		register(new Glide());
		register(new Flight());
		register(new InventoryMove());
		register(new Speed());
		register(new NoFall());
		if (version1122()) {
			register(new KillAura1122());
		} else {
			System.out.println("KillAura Disabled! Please Use Spigot v1_12_R1 for KillAura!");
		}
		// Must follow all register calls, since start only wires up modules already accepted; the
		// menu is built after it because its constructor lays out one slot per accepted module.
		TACService.start();
		TACMenu menu = new TACMenu();
		Bukkit.getPluginManager().registerEvents(menu, this);
		getCommand("tac").setExecutor(menu);
		Bukkit.getPluginManager().registerEvents(new TACBanManager(), this);
		MySQL.connect();
		// The table is created only when the connection succeeded; a failed statement is printed
		// and enabling continues.
		if (MySQL.isConnected()) {
			try {
				MySQL.onUpdate("CREATE TABLE IF NOT EXISTS " + MySQL.getTablePrefix()
						+ "cheatlog (name VARCHAR(16), uuid VARCHAR(100), reason VARCHAR(100), level INT(255))");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Tells the server version by loading a CraftPlayer class from the v1_12_R1 package; any
	 * exception, including ClassNotFoundException, yields false.
	 */
	public boolean version1122() {
		try {
			Class.forName("org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer");
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static String requestString(String url) throws MalformedURLException, IOException {
		// The body is decoded with the platform default charset.
		String s = new String(requestByte(url));
		// strip leading tab characters from the response
		while (!s.isEmpty() && s.getBytes()[0] == 9) {
			s = s.substring(1);
		}
		return s;
	}

	/**
	 * Collects the whole body in memory in 1 KB chunks until read returns -1; HTTP error statuses
	 * surface as an IOException from getInputStream.
	 */
	private static byte[] requestByte(String strurl) throws MalformedURLException, IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(strurl).openConnection();
		InputStream in = con.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) > 0) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}

	private void register(AntiCheat acheat) {
		System.out.println("Register " + acheat.getClass().getSimpleName());
		// TACService.register decides whether the module is actually kept.
		TACService.register(acheat);
	}

	@Override
	public void onDisable() {
		TACService.stop();
	}

	/**
	 * The level i is sent to the service, stored in the log and shown in the kick message; a
	 * failed remote report is only printed, so the alerts, log row and kick still happen.
	 */
	public void reportHacking(String reason, Player p, int i) {
		request("http://tac-service.example/tac/report.php?player=" + p.getUniqueId().toString() + "&level=" + i
				+ "&access=" + getTACAccess());
		for (Player pa : Bukkit.getOnlinePlayers()) {
			if (pa.hasPermission("tigerclient.tac.reports")) {
				pa.sendMessage("§4[TAC] §6" + p.getName() + " §2is Hacking with §d" + reason + "§2!");
			}
		}
		Bukkit.getConsoleSender()
				.sendMessage("§4[TAC] §6" + p.getName() + " §2is Hacking with §d" + reason + "§2!");
		try {
			MySQL.onUpdate(
					"INSERT INTO " + MySQL.getTablePrefix() + "cheatlog (name, uuid, reason, level) VALUES (?, ?, ?, ?)",
					p.getName(), p.getUniqueId().toString(), reason, i);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		p.kickPlayer(KICK_MSG.replace("%player%", p.getName()).replace("%level%", i + "").replace("%reason%", reason));
	}

	/**
	 * The response is discarded; any IOException, MalformedURLException included, is printed.
	 */
	private void request(String string) {
		try {
			requestString(string);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
