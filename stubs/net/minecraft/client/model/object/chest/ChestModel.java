// Stand-in for Minecraft's ChestModel.
package net.minecraft.client.model.object.chest;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;

/**
 * Never poses a lid from its state.
 */
public class ChestModel extends Model<Float> {
    public ChestModel(ModelPart root) {
        super(root);
    }
}
