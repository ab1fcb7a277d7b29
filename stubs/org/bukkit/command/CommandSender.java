/*
 * Stand-in for the server API's CommandSender: the console or a player.
 */
package org.bukkit.command;

public interface CommandSender {
    String getName();

    boolean hasPermission(String permission);

    void sendMessage(String message);
}
