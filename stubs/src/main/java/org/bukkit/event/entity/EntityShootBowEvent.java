// Stand-in for the Bukkit API's EntityShootBowEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Keeps no bow or projectile, unlike Bukkit's event.
 */
public class EntityShootBowEvent extends Event {

	private final Entity entity;
	private final float force;

	public EntityShootBowEvent(Entity entity, float force) {
		this.entity = entity;
		this.force = force;
	}

	public Entity getEntity() {
		return entity;
	}

	public float getForce() {
		return force;
	}
}
