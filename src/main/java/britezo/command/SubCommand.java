/*
 * Defines the contract each britezo subcommand fulfils for BriteZoCommand's dispatch and help
 * menu.
 */
package britezo.command;

import org.bukkit.entity.Player;

public interface SubCommand {
    int getArgCount();
    String getUsage();
    String getDescription();

    void execute(Player sender, String[] args);
}
