// Stand-in for the game's vertex sink: it takes each corner in world space with its light and overlay.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z, int packedLight, int packedOverlay);
}
