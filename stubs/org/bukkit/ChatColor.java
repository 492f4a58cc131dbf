// Stand-in for the Bukkit API: chat colours, printed as the section sign and their code.
package org.bukkit;

public enum ChatColor {
    RED('c'), GREEN('a'), GOLD('6'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
