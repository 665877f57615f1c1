// Stand-in for Minecraft 1.21.1 net.minecraft.client.User: the user name.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) { this.name = name; }

    public String getName() { return name; }
}
