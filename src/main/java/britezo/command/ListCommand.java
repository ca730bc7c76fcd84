/*
 * Lists every wheel id on one line between struck-through rules, with each id passing its describe
 * text as the segment's fourth argument.
 */
package britezo.command;

import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import britezo.BriteZo;
import britezo.BriteZoManager;
import britezo.util.MessageBuilder;
import britezo.util.Messenger;

public class ListCommand implements SubCommand {

    @Override
    public int getArgCount() {
        // No arguments are needed, so the dispatcher's count check always passes.
        return 0;
    }

    @Override
    public String getUsage() {
        return "/britezo list";
    }

    @Override
    public String getDescription() {
        return "Get a list of the wheels.";
    }

    @Override
    public void execute(Player sender, String[] args) {
        BriteZoManager manager = BriteZoManager.getInstance();

        MessageBuilder builder = new MessageBuilder()
                .append(" " + ChatColor.DARK_AQUA + ChatColor.STRIKETHROUGH.toString() + StringUtils.repeat(" ", 79) + "\n"
                		+ ChatColor.GREEN + "" + ChatColor.BOLD + " Ferris Wheel List: ", null, null, null);

        // With no wheels, a red NONE replaces the list.
        if (manager.isEmpty()) {
            builder = builder.append(ChatColor.RED + "" + ChatColor.BOLD + "NONE", null, null, null);
        } else {
            int count = 0;
            // The order follows the manager's key set, which has no defined order.
            for (String id : (Set<String>) manager.getWheelIds()) {
                BriteZo wheel = manager.getWheel(id);
                builder = builder.append(ChatColor.GOLD + "" + ChatColor.BOLD + wheel.getWheelId(), null, null, wheel.describe());

                count++;
                // Separates ids with a space but skips it after the last one: with 3 wheels,
                // spaces follow only the first and second.
                if (count != manager.getWheelIds().size()) {
                    builder = builder.append(" ", null, null, null);
                }
            }
        }

        // Adds the closing rule; the text is sent through Messenger rather than sendMessage.
        builder.append("\n " + ChatColor.DARK_AQUA + ChatColor.STRIKETHROUGH.toString() + StringUtils.repeat(" ", 79), null, null, null);

        Messenger.send(sender, builder.toString());
    }

}
