// Stand-in for the Minecraft 1.8 server's chat classes, not the real ones.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class PacketPlayOutChat implements Packet {

    private final IChatBaseComponent component;

    public PacketPlayOutChat(IChatBaseComponent component) {
        this.component = component;
    }

    // the chat as a person reads it: each part's text, then the action and value of its click and hover events
    @Override
    public String toString() {
        StringBuilder chat = new StringBuilder();
        for (JsonElement element : component.json.getAsJsonArray()) {
            JsonObject part = element.getAsJsonObject();
            chat.append(part.get("text").getAsString());
            for (String event : new String[] {"clickEvent", "hoverEvent"}) {
                if (part.has(event)) {
                    JsonObject value = part.getAsJsonObject(event);
                    chat.append(" [").append(value.get("action").getAsString()).append(": ")
                            .append(value.get("value").getAsString()).append("]");
                }
            }
        }
        return chat.toString();
    }
}
