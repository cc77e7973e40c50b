// Stand-in for vanilla's PackType: client resource packs or server data packs.
package net.minecraft.server.packs;

public enum PackType { CLIENT_RESOURCES, SERVER_DATA }
