// Stand-in for the game's server world: it keeps the particles it sends, one entry a particle.
package net.minecraft.server.level;

import java.util.Collections;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                 double spreadX, double spreadY, double spreadZ, double speed) {
        particles.addAll(Collections.nCopies(count, type));
        return count;
    }
}
