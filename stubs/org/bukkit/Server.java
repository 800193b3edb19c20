// Stand-in for Bukkit's Server, which starts PluginCore, and for the skin host
package org.bukkit;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Scanner;

import com.sun.net.httpserver.HttpServer;

import core.PluginCore;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;

public class Server{
    private PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager(){
        return pluginManager;
    }

    /**
     * Bukkit's Server is an interface with no main; this one also serves plain-HTTP requests from
     * files under stubs by acting as their proxy.
     */
    public static void main(String[] args) throws Exception{
        HttpServer skins = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        skins.createContext("/", exchange -> {
            File file = new File("stubs" + exchange.getRequestURI().getPath());
            if (file.isFile()){
                byte[] bytes = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        skins.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + skins.getAddress().getPort());

        Server server = new Server();
        PluginCore plugin = new PluginCore();
        plugin.init(server);
        plugin.onEnable();
        Scanner words = new Scanner(String.join(" ", args));
        while (words.hasNext()){
            if (words.next().equals("join")){
                server.pluginManager.callEvent(new PlayerJoinEvent(new Player(words.next(), new InetSocketAddress(words.next(), 0))));
            } else {
                ServerListPingEvent event = new ServerListPingEvent(new InetSocketAddress(words.next(), 0).getAddress());
                server.pluginManager.callEvent(event);
                System.out.println(event.getMotd());
            }
        }
        plugin.onDisable();
        skins.stop(0);
    }
}
