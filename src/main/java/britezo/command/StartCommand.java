/*
 * Starts a wheel rotating at a given interval after checking the id, the number, and that the
 * wheel is not already cycling.
 */
package britezo.command;

import org.bukkit.entity.Player;

import britezo.BriteZo;
import britezo.BriteZoManager;
import britezo.util.Message;

public class StartCommand implements SubCommand {

    @Override
    public int getArgCount() {
        return 2;
    }

    @Override
    public String getUsage() {
        return "/britezo start <id> <tickSpeed>";
    }

    @Override
    public String getDescription() {
        return "Start cycling a wheel.";
    }

    @Override
    public void execute(Player sender, String[] args) {
        BriteZoManager manager = BriteZoManager.getInstance();

        String id = args[0];

        // The id is checked before parsing, so an unknown id is reported even when the speed is
        // also invalid.
        if (!manager.hasWheel(id)) {
            Message.NOT_EXISTING_ID.send(sender, "id:" + id);
            return;
        }

        long tickSpeed;

        try {
            // tickSpeed is the number of server ticks between one-seat advances.
            tickSpeed = Long.parseLong(args[1]);
        } catch (NumberFormatException e) {
            Message.ERROR_NUM_ARGS.send(sender);
            return;
        }

        // Zero and negative values are rejected before scheduling.
        if (tickSpeed <= 0) {
            Message.INVALID_TICK_SPEED.send(sender);
            return;
        }

        BriteZo wheel = manager.getWheel(id);

        // Prevents a second rotate task, since BriteZo.startCycling does no such check itself.
        if (wheel.isCycling()) {
            Message.ALREADY_CYCLING.send(sender);
            return;
        }

        wheel.startCycling(tickSpeed);
        Message.START_CYCLING.send(sender, "id:" + id);
    }

}
