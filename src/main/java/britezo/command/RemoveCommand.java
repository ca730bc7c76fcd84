/*
 * Removes a wheel completely: its entities, its registration and its saved config entry.
 */
package britezo.command;

import org.bukkit.entity.Player;

import britezo.BriteZo;
import britezo.BriteZoManager;
import britezo.util.Message;

public class RemoveCommand implements SubCommand {

    @Override
    public int getArgCount() {
        return 1;
    }

    @Override
    public String getUsage() {
        return "/britezo remove <id>";
    }

    @Override
    public String getDescription() {
        return "Remove a wheel.";
    }

    @Override
    public void execute(Player sender, String[] args) {
        BriteZoManager manager = BriteZoManager.getInstance();

        String id = args[0];

        if (manager.hasWheel(id)) {
            BriteZo wheel = manager.getWheel(id);
            // destroy clears the entities and the manager entry; without deleteConfig, the wheel
            // would load again on the next start.
            wheel.destroy();
            wheel.deleteConfig();
            Message.ID_REMOVED.send(sender, "id:" + id);
        } else {
            // An unknown id only produces a message.
            Message.NOT_EXISTING_ID.send(sender, "id:" + id);
        }
    }

}
