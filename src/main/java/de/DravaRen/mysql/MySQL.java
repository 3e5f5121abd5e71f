/*
 * Keeps one static JDBC connection for the whole plugin: connect builds a jdbc:mysql URL from
 * host, port and database in the plugin config, logs in with the configured user and password, and
 * onUpdate runs parameterized updates on that connection.
 */
package de.DravaRen.mysql;

import de.DravaRen.TAC;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The cheat log's database, named by the MySQL settings in config.yml.
 */
public class MySQL {

	private static Connection con;
	private static String prefix = "";

	public static void connect() {
		FileConfiguration config = TAC.getTAC().getConfig();
		// Read before the attempt, so the prefix is set even when connecting fails.
		prefix = config.getString("MySQL.prefix");
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + config.getString("MySQL.host") + ":"
					+ config.getInt("MySQL.port") + "/" + config.getString("MySQL.database"),
					config.getString("MySQL.user"), config.getString("MySQL.password"));
		} catch (SQLException e) {
			// On failure con keeps its earlier value, null until a connect succeeds, so
			// isConnected stays false and onUpdate throws.
			System.out.println("§4[TAC] MySQL Verbindung Fehlgeschlagen: " + e.getMessage());
		}
	}

	public static boolean isConnected() {
		return con != null;
	}

	public static String getTablePrefix() {
		return prefix;
	}

	public static void onUpdate(String sql, Object... values) throws SQLException {
		if (con == null) {
			throw new SQLException("Not connected to MySQL");
		}
		try (PreparedStatement st = con.prepareStatement(sql)) {
			// JDBC parameters count from 1, so values[0] binds the first placeholder.
			for (int i = 0; i < values.length; i++) {
				st.setObject(i + 1, values[i]);
			}
			st.executeUpdate();
		}
	}

}
