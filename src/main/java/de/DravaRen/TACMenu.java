/*
 * Implements /tac and a 27-slot toggle inventory. The constructor places one item per accepted
 * module at its index in TACService.listAntiCheat(), an eye of ender for enabled and an ender
 * pearl for disabled. A click maps the slot back to that index, flips the module, its icon and its
 * config key, and saves. The command checks the remote service before opening the menu, deletes a
 * report, or prints a player's reports and level.
 */
package de.DravaRen;

import de.DravaRen.util.AntiCheat;

import java.io.IOException;
import java.net.MalformedURLException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TACMenu implements CommandExecutor, Listener {

	/**
	 * One shared inventory for all viewers; its title is how onClick recognises it.
	 */
	private Inventory menu = Bukkit.createInventory(null, 27, "§4[TAC] §6Config");

	public TACMenu() {
		// Slot i holds module i, so the list order must not change after construction.
		for (int i = 0; i < TACService.listAntiCheat().size(); i++) {
			AntiCheat ac = TACService.listAntiCheat().get(i);
			boolean enabled = TAC.getTAC().getConfig().getBoolean("ac." + ac.getClass().getSimpleName());
			ItemStack item = new ItemStack(enabled ? Material.EYE_OF_ENDER : Material.ENDER_PEARL);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName("§2" + ac.getClass().getSimpleName());
			item.setItemMeta(meta);

			menu.setItem(i, item);
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if (e.getClickedInventory() != null && e.getClickedInventory().getTitle().equalsIgnoreCase(menu.getTitle())) {
			// Every click in the menu is cancelled so items cannot be taken out.
			e.setCancelled(true);
			for (int i = 0; i < TACService.listAntiCheat().size(); i++) {
				// Matches the clicked stack against each slot by equals, so the found index is
				// also the module's list index.
				if (menu.getItem(i).equals(e.getCurrentItem())) {
					AntiCheat ac = TACService.listAntiCheat().get(i);
					// An eye means enabled, so this click disables: pearl icon, onDisable, false
					// saved; the else branch does the reverse, and start and stop later read the
					// saved flag.
					if (menu.getItem(i).getType() == Material.EYE_OF_ENDER) {
						ItemStack item = new ItemStack(Material.ENDER_PEARL);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName("§2" + ac.getClass().getSimpleName());
						item.setItemMeta(meta);
						menu.setItem(i, item);
						ac.onDisable();
						TAC.getTAC().getConfig().set("ac." + ac.getClass().getSimpleName(), false);
						TAC.getTAC().saveConfig();
					} else {
						ItemStack item = new ItemStack(Material.EYE_OF_ENDER);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName("§2" + ac.getClass().getSimpleName());
						item.setItemMeta(meta);
						menu.setItem(i, item);
						ac.onEnable();

						TAC.getTAC().getConfig().set("ac." + ac.getClass().getSimpleName(), true);
						TAC.getTAC().saveConfig();
					}
					return;
				}
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("tac")) {
			// Without this permission a bare /tac matches no branch and returns false.
			if (args.length == 0 && sender.hasPermission("tigerclient.tac.config")) {
				sender.sendMessage("§4[TAC] §6Checking TAC Service...");
				try {
					String result = TAC
							.requestString("http://tac-service.example/tac/service.php?access=" + TAC.getTAC().getTACAccess());
					// Only the body "Success", in any case, opens the menu, and only for players;
					// any other body is shown in parentheses.
					if (result.equalsIgnoreCase("Success")) {
						sender.sendMessage("§4[TAC] §2TAC Service Bereit!");
						if (sender instanceof Player) {
							Player p = (Player) sender;
							p.openInventory(menu);
						}
					} else {
						sender.sendMessage("§4[TAC] §6TAC Service nicht Bereit! (" + result + ")");
					}
				} catch (MalformedURLException e) {
				} catch (IOException e) {
					sender.sendMessage("§4[TAC] Verbindung zum TAC Service Fehlgeschlagen!");
				}
				return true;
			}
			// Form /tac delete <player> <level>; for example /tac delete Steve 3 sends Steve's
			// UUID with level 3.
			if (args.length == 3 && (args[0].equalsIgnoreCase("delete"))
					&& sender.hasPermission("server.tac.delete")) {
				try {
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					int level = Integer.parseInt(args[2]);
					String result = TAC.requestString(
							"http://tac-service.example/tac/delete_report.php?player=" + player.getUniqueId() + "&level="
									+ level + "&access=" + TAC.getTAC().getTACAccess());
					if (result.equalsIgnoreCase("success")) {
						sender.sendMessage(ChatColor.DARK_RED + "[TAC] " + ChatColor.DARK_GREEN + "Successfully Deleted Report!");
					} else {
						sender.sendMessage(ChatColor.DARK_RED + "[TAC] Verbindung zum TAC Service Fehlgeschlagen!");
					}
					return true;
				} catch (NumberFormatException | IOException e) {
					sender.sendMessage(ChatColor.DARK_RED + "[TAC] " + ChatColor.DARK_GREEN + "Unknwon Level!");
					return true;
				}
			}
			// Prints each report level between separator lines, then the overall level, adding a
			// banned line at or above BANLEVEL.
			if (args.length == 1) {
				OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
				try {
					TACPlayer tacp = TACService.getTACPlayer(player);
					for (int report : tacp.reports) {
						sender.sendMessage(ChatColor.AQUA + "-------------------");
						sender.sendMessage(ChatColor.GREEN + "Level: " + report);
					}
					sender.sendMessage(ChatColor.AQUA + "-------------------");
					sender.sendMessage("§4[TAC] §2Player is Level: " + tacp.level);
					if (tacp.level >= TAC.BANLEVEL) {
						sender.sendMessage("§4[TAC] Banned!");
					}
				} catch (Exception e) {
					sender.sendMessage("§4[TAC] Verbindung zum TAC Service fehlgeschlagen!");
				}
				return true;
			}
		}
		// Returning false lets Bukkit show the command's usage.
		return false;
	}

}
