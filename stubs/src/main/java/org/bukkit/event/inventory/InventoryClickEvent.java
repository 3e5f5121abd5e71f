// Stand-in for the Bukkit API's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Built from an inventory and slot, where Bukkit's is built from a view, click type and action.
 */
public class InventoryClickEvent extends Event {

	private final Inventory clicked;
	private final int slot;

	public InventoryClickEvent(Inventory clicked, int slot) {
		this.clicked = clicked;
		this.slot = slot;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public ItemStack getCurrentItem() {
		return clicked == null ? null : clicked.getItem(slot);
	}
}
