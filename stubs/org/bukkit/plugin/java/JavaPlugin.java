// Stand-in for Bukkit's JavaPlugin
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin{
    private Server server;
    private FileConfiguration config;

    public void init(Server server) throws IOException{
        this.server = server;
        // Bukkit names this folder from plugin.yml's name, not the class name.
        File file = new File("plugins/" + getClass().getSimpleName() + "/config.yml");
        try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")){
            config = new FileConfiguration(file, new Yaml().load(in));
        }
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer(){
        return server;
    }

    /**
     * Bukkit returns a PluginLogger that prefixes the plugin name.
     */
    public Logger getLogger(){
        return Logger.getLogger(getClass().getSimpleName());
    }

    public FileConfiguration getConfig(){
        return config;
    }

    public void saveConfig(){
        try {
            config.save();
        } catch (IOException e){
            e.printStackTrace();
        }
    }
}
