/*
 * Gson target for the service's player JSON; fields missing from the JSON keep these defaults, so
 * no reports gives an empty array and level 0.
 */
package de.DravaRen;

public class TACPlayer {

	public int[] reports = new int[0];
	public int level = 0;

}
