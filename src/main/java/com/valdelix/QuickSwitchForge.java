/*
 * Mod entry point whose constructor registers the client event listeners through
 * QuickSwitchClient.init.
 */
package com.valdelix;

import com.valdelix.client.QuickSwitchClient;

import net.minecraftforge.fml.common.Mod;

@Mod(QuickSwitchForge.MOD_ID)
public final class QuickSwitchForge {
    public static final String MOD_ID = "quick_switch";

    public QuickSwitchForge() {
        QuickSwitchClient.init();
    }
}
