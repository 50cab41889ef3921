// Stand-in for Balm (optional mod's library).
package net.blay09.mods.balm.api.event;

public enum EventPriority { Lowest, Low, Normal, High, Highest }
