// Stand-in for the game's box list. It keeps each box as its min and max corner; the stand-in draws
// no texture, so texture offsets and scales are not kept.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<float[]> boxes = new ArrayList<>();

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        return this;
    }

    public CubeListBuilder m_171496_(float x, float y, float z, float width, float height, float depth,
                                     CubeDeformation deformation, float uScale, float vScale) {
        boxes.add(new float[] {x, y, z, x + width, y + height, z + depth});
        return this;
    }
}
