// Stand-in for Forge (host).
package net.minecraftforge.common.util;

import java.util.function.*;

public record LazyOptional<T>(Supplier<T> supplier) {
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }

    /**
     * In this stub the consumer runs even on a null value, which Forge skips.
     */
    public void ifPresent(Consumer<? super T> consumer) { consumer.accept(supplier.get()); }
}
