// Stand-in for Bukkit's PluginManager
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager{
    private Listener listener;

    public void registerEvents(Listener listener, Object plugin){
        // Keeps only the last listener; Bukkit registers every one.
        this.listener = listener;
    }

    public void callEvent(Object event) throws Exception{
        for (Method method : listener.getClass().getMethods()){
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
                method.invoke(listener, event);
            }
        }
    }
}
