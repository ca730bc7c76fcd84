// Stand-in for the Minecraft 1.8 server's chat classes, not the real ones.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
