package de.DravaRen;

public abstract class Packet {

	public abstract String decode();

	public abstract void encode(String code);
}
