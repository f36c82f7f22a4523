// Stand-in for Forge's registry event: the host posts one for each registry.
package net.minecraftforge.registries;

public record RegisterEvent(IForgeRegistry<?> registry) {
}
