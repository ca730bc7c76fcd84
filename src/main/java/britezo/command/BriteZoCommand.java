/*
 * Handles the britezo command. It checks that the sender is a player with britezo.setup, picks a
 * SubCommand by its lowercased first argument and hands it the remaining arguments. Unknown or
 * missing subcommands show a clickable help menu built from each SubCommand's usage and
 * description. Tab completion offers subcommand names first, then wheel ids or the facing letters,
 * depending on the subcommand and the argument position.
 */
package britezo.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import britezo.BriteZoManager;
import britezo.util.ClickAction;
import britezo.util.Message;
import britezo.util.MessageBuilder;
import britezo.util.Messenger;

public class BriteZoCommand implements CommandExecutor, TabCompleter {
    /**
     * Maps each subcommand name to its handler; the names are lowercase, so lookups lowercase the
     * typed name.
     */
    private HashMap subCommands = new HashMap<String, SubCommand>();

    public BriteZoCommand() {
        subCommands.put("create", new CreateCommand());
        subCommands.put("remove", new RemoveCommand());
        subCommands.put("start", new StartCommand());
        subCommands.put("stop", new StopCommand());
        subCommands.put("info", new InfoCommand());
        subCommands.put("list", new ListCommand());
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        if (!(cs instanceof Player)) {
            cs.sendMessage(Message.ONLY_PLAYERS_CMD.toString());
            return true;
        }

        Player sender = (Player) cs;

        if (!sender.hasPermission("britezo.setup")) {
            Message.NO_PERMISSIONS.send(sender);
            return true;
        }

        // No arguments, or an unknown name, falls back to the help menu rather than an error.
        if (args.length <= 0 || !subCommands.containsKey(args[0].toLowerCase())) {
            sendHelp(sender);
            return true;
        }

        SubCommand command = (SubCommand) subCommands.get(args[0].toLowerCase());
        // Compares the arguments after the name with the required count. For example, "start
        // wheel1" has 1 against StartCommand's 2, so the usage is shown. Extra arguments pass
        // through.
        if (args.length - 1 < command.getArgCount()) {
            Message.INVALID_COMMAND_USAGE.send(sender, "usage:" + command.getUsage());
            return true;
        }

        // The subcommand name is stripped, so handlers index their own arguments from 0.
        command.execute(sender, Arrays.copyOfRange(args, 1, args.length));
        return true;
    }

    /**
     * Builds the menu from MessageBuilder segments. Each usage segment passes
     * ClickAction.SUGGEST_COMMAND with the full usage and the description as its other arguments,
     * while plain text segments pass null for all three.
     */
    private void sendHelp(Player p) {
        // The create usage is split over two lines: cutting off the last 8 characters leaves the
        // text up to "<x/z>", and the next segment holds " [skull]". Both segments carry the same
        // full usage, so changing create's usage text shifts this split.
        Messenger.send(p, new MessageBuilder()
                .append(" \n", null, null, null)
                .append(" " + ChatColor.DARK_AQUA + ChatColor.STRIKETHROUGH.toString() + StringUtils.repeat(" ", 29) + ChatColor.RESET + " " + ChatColor.YELLOW + ChatColor.BOLD + "BRITEZO" + ChatColor.RESET + " " + ChatColor.DARK_AQUA + ChatColor.STRIKETHROUGH + StringUtils.repeat(" ", 29), null, null, null)
                .append(ChatColor.WHITE + "\n \n \u2022 ", null, null, null)
                .append(ChatColor.AQUA + ((SubCommand) subCommands.get("create")).getUsage().substring(0, ((SubCommand) subCommands.get("create")).getUsage().length() - 8), ClickAction.SUGGEST_COMMAND, ((SubCommand) subCommands.get("create")).getUsage(), ChatColor.LIGHT_PURPLE + ((SubCommand) subCommands.get("create")).getDescription())
                .append("\n   ", null, null, null)
                .append(ChatColor.AQUA + ((SubCommand) subCommands.get("create")).getUsage().substring(((SubCommand) subCommands.get("create")).getUsage().length() - 8, ((SubCommand) subCommands.get("create")).getUsage().length()), ClickAction.SUGGEST_COMMAND, ((SubCommand) subCommands.get("create")).getUsage(), ChatColor.LIGHT_PURPLE + ((SubCommand) subCommands.get("create")).getDescription())
                .append(ChatColor.WHITE + "\n \u2022 ", null, null, null)
                .append(ChatColor.AQUA + ((SubCommand) subCommands.get("remove")).getUsage(), ClickAction.SUGGEST_COMMAND, ((SubCommand) subCommands.get("remove")).getUsage(), ChatColor.LIGHT_PURPLE + ((SubCommand) subCommands.get("remove")).getDescription())
                .append(ChatColor.WHITE + "\n \u2022 ", null, null, null)
                .append(ChatColor.AQUA + ((SubCommand) subCommands.get("start")).getUsage(), ClickAction.SUGGEST_COMMAND, ((SubCommand) subCommands.get("start")).getUsage(), ChatColor.LIGHT_PURPLE + ((SubCommand) subCommands.get("start")).getDescription())
                .append(ChatColor.WHITE + "\n \u2022 ", null, null, null)
                .append(ChatColor.AQUA + ((SubCommand) subCommands.get("stop")).getUsage(), ClickAction.SUGGEST_COMMAND, ((SubCommand) subCommands.get("stop")).getUsage(), ChatColor.LIGHT_PURPLE + ((SubCommand) subCommands.get("stop")).getDescription())
                .append(ChatColor.WHITE + "\n \u2022 ", null, null, null)
                .append(ChatColor.AQUA + ((SubCommand) subCommands.get("info")).getUsage(), ClickAction.SUGGEST_COMMAND, ((SubCommand) subCommands.get("info")).getUsage(), ChatColor.LIGHT_PURPLE + ((SubCommand) subCommands.get("info")).getDescription())
                .append(ChatColor.WHITE + "\n \u2022 ", null, null, null)
                .append(ChatColor.AQUA + ((SubCommand) subCommands.get("list")).getUsage(), ClickAction.SUGGEST_COMMAND, ((SubCommand) subCommands.get("list")).getUsage(), ChatColor.LIGHT_PURPLE + "" + ((SubCommand) subCommands.get("list")).getDescription())
                .append("\n \n " + ChatColor.DARK_AQUA + ChatColor.STRIKETHROUGH.toString() + StringUtils.repeat(" ", 79), null, null, null)
                .toString());
    }

    @Override
    public List onTabComplete(CommandSender cs, Command cmd, String alias, String[] args) {
        // Non-players and senders without britezo.setup get no suggestions, matching what
        // onCommand allows.
        if (cs instanceof Player && cs.hasPermission("britezo.setup")) {
            if (args.length == 1) {
                // For the first argument, every subcommand name is offered in the map's unordered
                // key order.
                return new ArrayList(subCommands.keySet());
            }

            // args[0] is the subcommand, and the last element is the one being typed.
            switch (args[0].toLowerCase()) {
                case "create":
                    // A length of 6 means args[5], create's facing, is being typed, so X and Z are
                    // offered.
                    if (args.length == 6) {
                        return Arrays.asList("X", "Z");
                    }
                    break;
                case "remove":
                    if (args.length == 2) {
                        // For the id-taking subcommands, the second argument lists the registered
                        // wheel ids, copied into a new list.
                        return new ArrayList(BriteZoManager.getInstance().getWheelIds());
                    }
                    break;
                case "start":
                    if (args.length == 2) {
                        return new ArrayList(BriteZoManager.getInstance().getWheelIds());
                    }
                    break;
                case "stop":
                    if (args.length == 2) {
                        return new ArrayList(BriteZoManager.getInstance().getWheelIds());
                    }
                    break;
                case "info":
                    if (args.length == 2) {
                        return new ArrayList(BriteZoManager.getInstance().getWheelIds());
                    }
                    break;
            }
        }

        // Anything else, including list and positions with no completions, gets an empty list.
        return Collections.emptyList();
    }
}
