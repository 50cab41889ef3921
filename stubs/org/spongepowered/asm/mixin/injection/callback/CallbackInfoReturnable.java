// Stand-in for Mixin; no weaving runs here.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
    private R returnValue;

    /**
     * Arguments ignored: no cancellable check.
     */
    public CallbackInfoReturnable(String name, boolean cancellable) {
    }

    /** Cancels the injected method, which returns this value. */
    public void setReturnValue(R returnValue) { this.returnValue = returnValue; }

    public R getReturnValue() { return returnValue; }
}
