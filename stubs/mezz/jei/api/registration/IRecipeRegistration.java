// Stand-in for the JEI API's mezz.jei.api.registration.IRecipeRegistration (plain host for this mod's build and tests).
package mezz.jei.api.registration;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public interface IRecipeRegistration {
    void addItemStackInfo(ItemStack stack, Component... lines);
}
