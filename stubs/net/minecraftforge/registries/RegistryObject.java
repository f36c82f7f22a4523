// Stand-in for Forge's registry entry handle: empty until its registry event has been posted.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    T value;

    RegistryObject() {
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, "Registry Object not present");
    }
}
