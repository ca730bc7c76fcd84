/*
 * Shows one wheel's describe text between struck-through lines, after checking that the id exists.
 */
package britezo.command;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import britezo.BriteZoManager;
import britezo.util.Message;

public class InfoCommand implements SubCommand {

    @Override
    public int getArgCount() {
        return 1;
    }

    @Override
    public String getUsage() {
        return "/britezo info <id>";
    }

    @Override
    public String getDescription() {
        return "Get information about a wheel.";
    }

    @Override
    public void execute(Player sender, String[] args) {
        BriteZoManager manager = BriteZoManager.getInstance();

        // args has already lost the subcommand name, so the id is at index 0.
        String id = args[0];

        // Ids are matched exactly as typed, because the manager's map is case-sensitive.
        if (!manager.hasWheel(id)) {
            Message.NOT_EXISTING_ID.send(sender, "id:" + id);
            return;
        }

        // Rows of 80 struck-through spaces form the top and bottom rules.
        sender.sendMessage(ChatColor.DARK_AQUA + ChatColor.STRIKETHROUGH.toString() + StringUtils.repeat(" ", 80)
                + "\n" + manager.getWheel(id).describe() + "\n"
                + ChatColor.DARK_AQUA + ChatColor.STRIKETHROUGH.toString() + StringUtils.repeat(" ", 80));
    }

}
