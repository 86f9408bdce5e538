// Stand-in for JEI's runtime (mezz.jei.library): hands plugins a registration that records info pages.
package mezz.jei.library;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mezz.jei.api.IModPlugin;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class StandInJeiRuntime {
    public static final List<Info> INFO = new CopyOnWriteArrayList<>();

    private StandInJeiRuntime() {
    }

    // Called by the stand-in launcher for each jei_mod_plugin entrypoint.
    public static void register(Object plugin) {
        ((IModPlugin) plugin).registerRecipes((stack, lines) -> INFO.add(new Info(stack, List.of(lines))));
    }

    public record Info(ItemStack stack, List<Component> lines) {
    }
}
