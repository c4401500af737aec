// Stand-in for the server's connection to a player: prints each packet sent.
package net.minecraft.server.v1_15_R1;

public class PlayerConnection {
	private final String name;

	PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(Packet packet) {
		System.out.println(name + " packet: " + packet);
	}
}
