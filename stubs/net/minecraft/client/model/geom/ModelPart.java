// Stand-in for the game's baked model part: its boxes, its offset and its named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Vector3f;

public final class ModelPart {
    private final List<float[]> boxes;
    private final PartPose pose;
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> boxes, PartPose pose, Map<String, ModelPart> children) {
        this.boxes = boxes;
        this.pose = pose;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    // Hands the eight corners of each box (min and max corner in sixteenths) to the consumer.
    public void m_104306_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        // Color arguments are ignored and only the offset is applied, while the game's part also
        // rotates by its pose and sends each box as six textured faces with normals.
        poseStack.m_85836_();
        poseStack.m_252880_(pose.x() / 16.0F, pose.y() / 16.0F, pose.z() / 16.0F);
        final Vector3f corner = new Vector3f();
        for (float[] box : boxes) {
            for (int i = 0; i < 8; i++) {
                poseStack.last().transformPosition(box[(i & 1) * 3] / 16.0F, box[1 + (i >> 1 & 1) * 3] / 16.0F,
                        box[2 + (i >> 2) * 3] / 16.0F, corner);
                vertexConsumer.vertex(corner.x, corner.y, corner.z, packedLight, packedOverlay);
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }
}
