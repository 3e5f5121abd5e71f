/*
 * A message that encodes its state as a text payload and decodes one back.
 */
package de.DravaRen;

public abstract class Packet {

	public abstract String encode();

	public abstract void decode(String code);
}
