package com.valdelix.client.mixin;

import com.valdelix.client.QuickSwitchWorldScreen;

import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldSelectionList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Acts only on rows of a QuickSwitchWorldScreen, so the plain world list keeps vanilla behaviour.
 */
@Mixin(WorldSelectionList.WorldListEntry.class)
abstract class WorldListEntryMixin {
    @Shadow @Final private SelectWorldScreen screen;
    @Shadow @Final private String folder;

    @Inject(method = "join", at = @At("HEAD"), cancellable = true)
    private void quickSwitch$leaveServerFirst(CallbackInfo ci) {
        // Opening the world directly would keep the current server session; leave it first.
        if (this.screen instanceof QuickSwitchWorldScreen worldScreen) {
            ci.cancel();
            worldScreen.quickSwitch$leaveServerAndOpenWorld(this.folder);
        }
    }
}
