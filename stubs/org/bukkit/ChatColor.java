/*
 * Stand-in for the server API's ChatColor: the colours and formats the plug-in uses, each shown as
 * the game's section sign and its code.
 */
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), RED('c'), DARK_RED('4'),
    LIGHT_PURPLE('d'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
