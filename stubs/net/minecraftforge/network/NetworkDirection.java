// Stand-in for Forge (host).
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_CLIENT }
