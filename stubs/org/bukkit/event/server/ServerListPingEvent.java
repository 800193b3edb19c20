// Stand-in for Bukkit's ServerListPingEvent
package org.bukkit.event.server;

import java.net.InetAddress;

public class ServerListPingEvent{
    private InetAddress address;
    /**
     * Stays null until set; Bukkit's starts with the server's MOTD.
     */
    private String motd;

    public ServerListPingEvent(InetAddress address){
        this.address = address;
    }

    public InetAddress getAddress(){
        return address;
    }

    public String getMotd(){
        return motd;
    }

    public void setMotd(String motd){
        this.motd = motd;
    }
}
