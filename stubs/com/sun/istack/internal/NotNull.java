// Stand-in for the JDK 8 internal annotation com.sun.istack.internal.NotNull, which no registry serves.
package com.sun.istack.internal;

public @interface NotNull {
}
