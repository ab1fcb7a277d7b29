/*
 * Stand-in for Vault's Economy: the money service the plug-in pays prizes through.
 */
package net.milkbowl.vault.economy;

public interface Economy {
    EconomyResponse depositPlayer(String playerName, double amount);
}
