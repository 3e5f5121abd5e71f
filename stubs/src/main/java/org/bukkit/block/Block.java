// Stand-in for the Bukkit API's Block: a place in the stand-in server's one world, air where no type is set.
package org.bukkit.block;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	private static final Map<List<Integer>, Material> world = new ConcurrentHashMap<>();
	private final int x, y, z;

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(x, y, z, 0, 0);
	}

	public Material getType() {
		return world.getOrDefault(Arrays.asList(x, y, z), Material.AIR);
	}

	public void setType(Material type) {
		world.put(Arrays.asList(x, y, z), type);
	}
}
