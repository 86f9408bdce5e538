// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Transformation;

import java.util.ArrayList;
import java.util.List;

// Records the transformations it is given and how deep it is pushed; computes nothing.
public class PoseStack {
    public final List<Transformation> applied = new ArrayList<>();
    public int depth;

    public void pushPose() {
        depth++;
    }

    public void popPose() {
        if (depth == 0) {
            throw new IllegalStateException("Pose stack is empty");
        }
        depth--;
    }

    public void mulPose(Transformation transformation) {
        applied.add(transformation);
    }
}
