// Stand-in for the Bukkit API: the loaded plug-ins and the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void addPlugin(String name, Plugin plugin) {
        plugins.put(name, plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (null != method.getAnnotation(EventHandler.class) && 1 == method.getParameterCount()) {
                handlers.add(new Object[]{listener, method});
            }
        }
    }

    /** Hands the event to each handler method that takes its type. */
    public void callEvent(Event event) {
        // Handlers run in registration order with no EventPriority or ignoreCancelled, and a
        // handler's exception propagates, where Bukkit logs it and goes on.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];

            if (!method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }

            try {
                method.invoke(handler[0], event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
