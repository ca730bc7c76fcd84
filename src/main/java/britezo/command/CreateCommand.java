/*
 * Creates a wheel centered on the block the player is looking at. It first validates the id, the
 * numbers and the facing in a fixed order, then registers the wheel through BriteZoManager, which
 * spawns and saves it.
 */
package britezo.command;

import java.util.HashSet;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import britezo.BriteZo;
import britezo.BriteZoManager;
import britezo.util.Message;
import britezo.util.WheelUtils;
import britezo.util.facing.Facing;

public class CreateCommand implements SubCommand {

    @Override
    public int getArgCount() {
        // Counts the required arguments after "create"; the skull name is optional.
        return 5;
    }

    @Override
    public String getUsage() {
        return "/britezo create <id> <radius> <positions> <seats> <x/z> [skull]";
    }

    @Override
    public String getDescription() {
        return "Create a new wheel.";
    }

    @Override
    public void execute(Player sender, String[] args) {
        BriteZoManager manager = BriteZoManager.getInstance();

        String wheelId = args[0];

        if (manager.hasWheel(wheelId)) {
            Message.ALREADY_EXISTING_ID.send(sender);
            return;
        }

        double radius;
        int positionAmount;
        int seatAmount;

        try {
            radius = Double.parseDouble(args[1]);
            positionAmount = Integer.parseInt(args[2]);
            seatAmount = Integer.parseInt(args[3]);
        } catch (NumberFormatException e) {
            Message.ERROR_NUM_ARGS.send(sender);
            return;
        }

        // Accepts x or z in either case; anything else, such as "y" or "xz", is rejected.
        if (!args[4].toUpperCase().matches("X|Z")) {
            Message.ERROR_FACING_DIR.send(sender);
            return;
        }

        Facing facing = WheelUtils.parseFacing(args[4]);

        if (radius < 2) {
            Message.MIN_RADIUS.send(sender);
            return;
        }

        if (seatAmount < 1) {
            Message.MIN_SEATS.send(sender);
            return;
        }

        if (positionAmount < 2) {
            Message.MIN_POS.send(sender);
            return;
        }

        // Integer division caps the boats at half the positions: 7 positions give 3, so 4 seats
        // are refused.
        if (positionAmount / 2 < seatAmount) {
            Message.MAX_BOATS.send(sender);
            return;
        }

        // Only air lets the sight line pass, so the first non-air block within 10 blocks is
        // chosen.
        HashSet<Material> transparent = new HashSet<Material>();
        transparent.add(Material.AIR);

        Block wheelCenter = sender.getTargetBlock(transparent, 10);
        // An air result means no non-air block was found within range.
        if (wheelCenter.getType() == Material.AIR) {
            Message.NOT_LOOKING_TO.send(sender);
            return;
        }

        // Without a sixth argument, the "__null" marker means no skull.
        String skullOwner = args.length == 6 ? args[5] : "__null";

        BriteZo wheel = new BriteZo(wheelId, wheelCenter.getLocation(), radius, positionAmount, seatAmount, facing, skullOwner);
        manager.addWheel(wheelId, wheel);
        Message.NEW_ID.send(sender, "id:" + wheelId);
    }

}
