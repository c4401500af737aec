// Stand-in for the server's game state change packet.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutGameStateChange implements Packet {
	private final int reason;
	private final float value;

	public PacketPlayOutGameStateChange(int reason, float value) {
		this.reason = reason;
		this.value = value;
	}

	public String toString() {
		return "PacketPlayOutGameStateChange " + reason + " " + value;
	}
}
