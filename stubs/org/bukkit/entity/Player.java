// Stand-in for Bukkit's Player
package org.bukkit.entity;

import java.net.InetSocketAddress;

public record Player(String getName, InetSocketAddress getAddress){
}
