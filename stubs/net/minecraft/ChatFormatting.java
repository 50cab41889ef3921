// Stand-in for Minecraft (host).
package net.minecraft;

public enum ChatFormatting { GREEN, RED, ITALIC }
