/*
 * Handles the stop subcommand. It looks up the wheel named by the one argument in the shared
 * manager and reports an unknown id or a wheel that is not cycling. Otherwise it stops the wheel
 * and confirms this to the player.
 */
package britezo.command;

import org.bukkit.entity.Player;

import britezo.util.Message;
import britezo.BriteZo;
import britezo.BriteZoManager;

public class StopCommand implements SubCommand {

    @Override
    public int getArgCount() {
        return 1;
    }

    @Override
    public String getUsage() {
        return "/britezo stop <id>";
    }

    @Override
    public String getDescription() {
        return "Stop cycling a wheel.";
    }

    @Override
    public void execute(Player player, String[] args) {
        BriteZoManager manager = BriteZoManager.getInstance();

        // The id is read as the first argument; getArgCount declares that exactly one is expected.
        String id = args[0];
        if (!manager.hasWheel(id)) {
            Message.NOT_EXISTING_ID.send(player, "id:" + id);
            return;
        }

        BriteZo wheel = manager.getWheel(id);
        if (!wheel.isCycling()) {
            Message.NOT_CYCLING.send(player, "id:" + id);
            return;
        }

        wheel.stopCycling();
        Message.STOP_CYCLING.send(player, "id:" + id);
    }
}
