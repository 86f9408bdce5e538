// Stand-in for Minecraft's net.minecraft.client.model.object.chest.ChestModel (plain host for this mod's build and tests).
package net.minecraft.client.model.object.chest;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;

public class ChestModel extends Model<Float> {
    public ChestModel(ModelPart root) {
        super(root);
    }
}
