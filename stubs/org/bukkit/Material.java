// Stand-in for the Bukkit API: the materials the plug-in uses.
package org.bukkit;

public enum Material {
    AIR, STONE, WOODEN_PICKAXE,
    DIAMOND_ORE, EMERALD_ORE, GOLD_ORE, IRON_ORE, COAL_ORE, LAPIS_ORE, REDSTONE_ORE,
    EMERALD_BLOCK, REDSTONE_BLOCK
}
