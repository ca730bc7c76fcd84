// Stand-in for the Minecraft 1.8 server's chat classes, not the real ones.
package net.minecraft.server.v1_8_R3;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class IChatBaseComponent {

    final JsonElement json;

    IChatBaseComponent(JsonElement json) {
        this.json = json;
    }

    public static class ChatSerializer {

        // a strict parse: malformed JSON fails, as on a server
        public static IChatBaseComponent a(String json) throws IOException {
            return new IChatBaseComponent(new Gson().getAdapter(JsonElement.class).fromJson(json));
        }
    }
}
