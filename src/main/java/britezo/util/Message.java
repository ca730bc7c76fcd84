/*
 * Holds the colored chat templates, some containing %name placeholders. send fills those
 * placeholders from "name:value" arguments, puts the PREFIX text in front, and delivers the result
 * to one player. toString returns the raw template, which is what lets PREFIX be concatenated as
 * its colored text.
 */
package britezo.util;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public enum Message {

    PREFIX(ChatColor.GRAY + "[" + ChatColor.DARK_AQUA + "BriteZo" + ChatColor.GRAY + "] "),
    NO_PERMISSIONS(ChatColor.RED + "You are not allowed to do this!"),
    ONLY_PLAYERS_CMD(ChatColor.RED + "This command is only available for players!"),
    ERROR_NUM_ARGS(ChatColor.RED + "Invalid numeric arguments!"),
    ERROR_FACING_DIR(ChatColor.RED + "Facing direction must be " + ChatColor.YELLOW + "X" + ChatColor.RED + " or "
            + ChatColor.YELLOW + "Z" + ChatColor.RED + "."),
    NOT_EXISTING_ID(ChatColor.RED + "There is not a wheel with id " + ChatColor.YELLOW + "%id" + ChatColor.RED + "."),
    ID_REMOVED(ChatColor.GREEN + "Wheel " + ChatColor.YELLOW + "%id" + ChatColor.GREEN + " has been removed."),
    INVALID_TICK_SPEED(ChatColor.RED + "Tick speed must be greater than 0!"),
    ALREADY_CYCLING(ChatColor.RED + "This wheel is already cycling!"),
    START_CYCLING(ChatColor.GREEN + "Wheel " + ChatColor.YELLOW + "%id" + ChatColor.GREEN + " has started cycling."),
    NOT_CYCLING(ChatColor.RED + "Wheel " + ChatColor.YELLOW + "%id" + ChatColor.RED + " is not cycling!"),
    STOP_CYCLING(ChatColor.GREEN + "Wheel " + ChatColor.YELLOW + "%id" + ChatColor.GREEN + " has stopped cycling."),
    /**
     * The usage placeholder is shown on its own line below the red error.
     */
    INVALID_COMMAND_USAGE(ChatColor.RED + "Invalid command usage!" + ChatColor.WHITE + "\n" + "%usage"),
    MIN_RADIUS(ChatColor.RED + "Radius must be at least 2!"),
    MIN_SEATS(ChatColor.RED + "There must be at least a seat!"),
    MIN_POS(ChatColor.RED + "There must be at least 2 positions!"),
    MAX_BOATS(ChatColor.RED + "Boat count must be less than half of the position count."),
    NOT_LOOKING_TO(ChatColor.RED + "You are not looking to a block or it is too far!"),
    NEW_ID(ChatColor.GREEN + "Wheel " + ChatColor.YELLOW + "%id" + ChatColor.GREEN + " has been created."),
    ALREADY_EXISTING_ID(ChatColor.RED + "A wheel with that id already exists.");

    private String text;

    Message(String text) {
        this.text = text;
    }

    public void send(Player player, String... args) {
        String message = text;
        for (String arg : args) {
            // Only the first two colon-separated pieces are used, so "id:7" turns every %id into
            // 7, while "id:a:b" inserts just "a". An argument with no colon leaves placeholder[1]
            // out of bounds.
            String[] placeholder = arg.split(":");
            message = message.replace("%" + placeholder[0], placeholder[1]);
        }

        // Concatenation calls PREFIX.toString(), so the bracketed colored tag is sent, not the
        // constant's name.
        player.sendMessage(PREFIX + message);
    }

    @Override
    public String toString() {
        return text;
    }
}
