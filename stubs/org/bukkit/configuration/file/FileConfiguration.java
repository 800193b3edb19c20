// Stand-in for Bukkit's FileConfiguration; its values are the saved config.yml, else the bundled one, so defaults are already in
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
    private File file;
    private Map map;

    public FileConfiguration(File file, Map map){
        this.file = file;
        this.map = map;
    }

    public FileConfiguration options(){
        return this;
    }

    public void copyDefaults(boolean copy){
    }

    /**
     * A missing parent key throws NullPointerException here; Bukkit returns null.
     */
    public String getString(String path){
        Object value = map;
        for (String key : path.split("\\.")){
            value = ((Map) value).get(key);
        }
        return (String) value;
    }

    public void save() throws IOException{
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)){
            new Yaml().dump(map, out);
        }
    }
}
