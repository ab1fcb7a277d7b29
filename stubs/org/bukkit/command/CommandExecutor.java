/*
 * Stand-in for the server API's CommandExecutor.
 */
package org.bukkit.command;

public interface CommandExecutor {
    /**
     * @return false to have the sender shown the command's usage
     */
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
