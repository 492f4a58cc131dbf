// Stand-in for CraftBukkit's relocated jline annotation, which no registry serves.
package org.bukkit.craftbukkit.libs.jline.internal;

public @interface Nullable {
}
