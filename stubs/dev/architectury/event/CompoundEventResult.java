// Stand-in for Architectury (optional mod's library).
package dev.architectury.event;

public record CompoundEventResult<T>(boolean interruptsFurtherEvaluation, T object) {
    /**
     * Keeps only the interrupt flag; Architectury's result also records the false outcome.
     */
    public static <T> CompoundEventResult<T> interruptFalse(T object) { return new CompoundEventResult<>(true, object); }

    public static <T> CompoundEventResult<T> pass() { return new CompoundEventResult<>(false, null); }
}
