/*
 * Checks that the JEI plugin adds one information page per ender essence, in tier order, each tied
 * to that tier's essence item and opening with a line that names the tier's row count.
 */
package com.openai.vanillastorage.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.openai.vanillastorage.block.StorageTier;
import com.openai.vanillastorage.item.ModItems;
import mezz.jei.library.StandInJeiRuntime;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

class JeiPluginTest {
    // The jei_mod_plugin entrypoint adds one page per ender essence, naming that tier's rows.
    @Test
    void enderEssencesGetInfoPagesNamingTheirRows() {
        assertEquals(5, StandInJeiRuntime.INFO.size());
        for (StorageTier tier : StorageTier.values()) {
            // Pages are read by tier ordinal, so this checks the order in which pages were added
            // as well as their count.
            StandInJeiRuntime.Info page = StandInJeiRuntime.INFO.get(tier.ordinal());
            assertSame(ModItems.enderEssences().get(tier), page.stack().getItem());
            assertEquals(Component.translatable("jei.storage_tiers.ender", tier.rows()), page.lines().get(0));
        }
    }
}
