// Stand-in for the game's pose stack: a stack of joml matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    /**
     * Gives a bare matrix, where the game gives an entry holding position and normal matrices.
     */
    public Matrix4f last() {
        return poses.peek();
    }

    public void m_85836_() {
        poses.push(new Matrix4f(last()));
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_252880_(float x, float y, float z) {
        last().translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        last().scale(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        last().rotate(rotation);
    }
}
