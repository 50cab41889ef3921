// Stand-in for Mixin; no weaving runs here.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
