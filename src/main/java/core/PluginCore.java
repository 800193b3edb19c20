/*
 * Greets players in the server list by name. Each joining player's name is remembered under their
 * address, and a ping from a known address gets the member greeting from config while any other
 * address gets the guest greeting. On each ping a skin image is also fetched, its 8x8 face is
 * cropped and scaled to 64x64, and it is saved as a PNG named after the pinging address. The
 * address map lives only in memory: joins fill it and pings read it.
 */
package core;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginCore extends JavaPlugin implements Listener{
    public Map<String, String> playerData = new HashMap<String, String>();
    
    @Override
    public void onEnable(){
        
        getLogger().info("is now enabled"); 
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(this, this);
        
        // Copies default values into the loaded config before saving, so keys absent from the file
        // still resolve.
        this.getConfig().options().copyDefaults(true);
        saveConfig();
        
        try {
            MetricsLite metrics = new MetricsLite(this);
            metrics.start();
        } catch (IOException e){
            // Metrics errors are ignored
        }
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        Player p = event.getPlayer();
        String playerIP;
        
        playerIP = p.getAddress().getAddress().toString();
        
        // This must match the normalization in ServerListPing, or known players would never be
        // found.
        playerIP = playerIP.replaceAll("/", "");
        playerIP = playerIP.replaceAll("\\.", "-");
        
        // Only the first name seen for an address is kept, so a later player from the same address
        // does not replace it.
        if (!playerData.containsKey(playerIP)){
            playerData.put(playerIP, p.getName());
        }
    }
     
    @EventHandler(priority = EventPriority.HIGH)
    public void ServerListPing(ServerListPingEvent event){
        String playerIP;
        
        playerIP = event.getAddress().toString();
        
        playerIP = playerIP.replaceAll("/", "");
        playerIP = playerIP.replaceAll("\\.", "-");
        
        
        if(playerData.containsKey(playerIP)){
            try {
                URL url = new URL("http://s3.amazonaws.com/MinecraftSkins/" + playerData.get(playerIP) + ".png");
                // The crop at (8,8) with size 8x8 takes the front of the head from the skin sheet.
                Image img = ImageIO.read(url).getSubimage(8, 8, 8, 8);
                Image scaledImg = img.getScaledInstance(64, 64,  Image.SCALE_DEFAULT);
                BufferedImage image = new BufferedImage(scaledImg.getWidth(null), scaledImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);
                Graphics2D bImageGraphics = image.createGraphics();
                bImageGraphics.drawImage(scaledImg, null, null);
                
                String name = event.getAddress().toString();
                
                name = name.replaceAll("/", "");
                name = name.replaceAll("\\.", "-");            
                name = name.replaceAll("-", "\\.");
                name = name + ".png";
                ImageIO.write(image, "png", new File(name));
            } catch (IOException e) {
                // Image failures are only printed, and the greeting below is still set.
                e.printStackTrace();
            }
            
            String member = getConfig().getString("motd.member");
            // Turns '&' into the section sign used for chat color codes, so "&aWelcome" becomes
            // "§aWelcome".
            member = member.replaceAll("&", "\u00a7");
            
            // With "&aWelcome" and the name Steve, the result is "§aWelcome Steve!".
            event.setMotd(member + " " + playerData.get(playerIP) + "!");
        } else {
            try {
                // Unknown addresses get the default skin's face instead of a player's skin.
                URL steve = new URL("http://s3.amazonaws.com/MinecraftSkins/char.png");
                Image img = ImageIO.read(steve).getSubimage(8, 8, 8, 8); 
                Image scaledImg = img.getScaledInstance(64, 64,  Image.SCALE_DEFAULT);
                BufferedImage image = new BufferedImage(scaledImg.getWidth(null), scaledImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);
                Graphics2D bImageGraphics = image.createGraphics();
                bImageGraphics.drawImage(scaledImg, null, null);
                String name = event.getAddress().toString();
                
                name = name.replaceAll("/", "");
                name = name.replaceAll("\\.", "-");            
                name = name.replaceAll("-", "\\.");
                name = name + ".png";
                ImageIO.write(image, "png", new File(name));
            } catch (IOException e) {
                e.printStackTrace();
            }        
            
            String guest = getConfig().getString("motd.guest");
            guest = guest.replaceAll("&", "\u00a7");
            
            // Guests get no name, only the configured text followed by "!".
            event.setMotd(guest + "!");
        }
    }
    
    @Override
    public void onDisable(){      
        getLogger().info("is now disabled"); 
    }
}
