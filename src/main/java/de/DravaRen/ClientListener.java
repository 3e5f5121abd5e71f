/*
 * A callback that receives each client Connection as the server accepts it.
 */
package de.DravaRen;

public interface ClientListener {

	boolean accept(Connection con);
}
