/*
 * Appends each part to one growing array in call order, and toString turns the whole array into
 * JSON text.
 */
package britezo.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

// Builds a JSON chat component: an array of text parts, each with an optional click and hover event
public class MessageBuilder {

    private JsonArray parts = new JsonArray();

    public MessageBuilder append(String text, ClickAction click, String clickValue, String hoverText) {
        JsonObject part = new JsonObject();
        part.addProperty("text", text);

        // A null click leaves out clickEvent and ignores clickValue.
        if (click != null) {
            part.add("clickEvent", event(click.getValue(), clickValue));
        }

        // For example, append("Hi", null, null, "tip") adds
        // {"text":"Hi","hoverEvent":{"action":"show_text","value":"tip"}}.
        if (hoverText != null) {
            part.add("hoverEvent", event("show_text", hoverText));
        }

        parts.add(part);
        return this;
    }

    private static JsonObject event(String action, String value) {
        JsonObject event = new JsonObject();
        event.addProperty("action", action);
        event.addProperty("value", value);
        return event;
    }

    @Override
    public String toString() {
        // Parts are never cleared, so each call returns everything appended so far.
        return parts.toString();
    }
}
