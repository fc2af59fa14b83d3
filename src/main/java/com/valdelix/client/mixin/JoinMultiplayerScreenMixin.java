/*
 * Hooks into JoinMultiplayerScreen and acts only when the instance is a QuickSwitchServerScreen,
 * leaving the plain screen untouched. In that case, joining is rerouted to
 * quickSwitch$saveAndConnect, refreshing is rerouted to quickSwitch$refresh, and the Join button
 * is enabled for suggested rows.
 */
package com.valdelix.client.mixin;

import com.valdelix.client.QuickSwitchServerScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.QuickSwitchSuggestedServerEntry;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.client.multiplayer.ServerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(JoinMultiplayerScreen.class)
abstract class JoinMultiplayerScreenMixin {
    @Shadow private Button selectButton;
    @Shadow protected ServerSelectionList serverSelectionList;

    @Inject(method = "join(Lnet/minecraft/client/multiplayer/ServerData;)V", at = @At("HEAD"), cancellable = true)
    private void quickSwitch$saveThenJoin(ServerData server, CallbackInfo ci) {
        // The cast to Object is needed because the compiler treats the mixin class as unrelated to
        // QuickSwitchServerScreen.
        if ((Object) this instanceof QuickSwitchServerScreen screen) {
            // Cancelling at HEAD skips the original body, so only the custom path runs.
            ci.cancel();
            screen.quickSwitch$saveAndConnect(server);
        }
    }

    @Inject(method = "refreshServerList", at = @At("HEAD"), cancellable = true)
    private void quickSwitch$keepCustomScreen(CallbackInfo ci) {
        if ((Object) this instanceof QuickSwitchServerScreen screen) {
            ci.cancel();
            screen.quickSwitch$refresh();
        }
    }

    /**
     * It runs at TAIL so it overrides whatever active state the original method gave the select
     * button.
     */
    @Inject(method = "onSelectedChange", at = @At("TAIL"))
    private void quickSwitch$enableSuggestedJoin(CallbackInfo ci) {
        if ((Object) this instanceof QuickSwitchServerScreen
                && this.serverSelectionList.getSelected() instanceof QuickSwitchSuggestedServerEntry) {
            this.selectButton.active = true;
        }
    }
}
