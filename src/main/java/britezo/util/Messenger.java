/*
 * Sends a chat message to a player through reflected server internals: send builds a component and
 * packet, sendPacket delivers it over the player's connection, and getNmsClass resolves class
 * names per server version. Failures are printed, not thrown.
 */
package britezo.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class Messenger {

	public static void send(Player player, String message) {
        try {
            // The first nested class's static a(String) parses the message into a component.
            Object icbc = getNmsClass("IChatBaseComponent").getDeclaredClasses()[0]
                    .getMethod("a", String.class).invoke(null, message);

            Object packet = getNmsClass("PacketPlayOutChat").getDeclaredConstructor(getNmsClass("IChatBaseComponent")).newInstance(icbc);
            sendPacket(player, packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void sendPacket(Player player, Object packet) {
        try {
            Object handle = player.getClass().getMethod("getHandle").invoke(player);
            Object playerConnection = handle.getClass().getField("playerConnection").get(handle);
            playerConnection.getClass().getMethod("sendPacket", getNmsClass("Packet")).invoke(playerConnection, packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static Class getNmsClass(String name) {
        // The fourth dot-separated segment of the server class's package names the versioned
        // internal package.
        String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        try {
            return Class.forName("net.minecraft.server." + version + "." + name);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
