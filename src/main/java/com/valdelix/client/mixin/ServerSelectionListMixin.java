/*
 * Appends suggested-server rows to the multiplayer list, but only when its owning screen is a
 * QuickSwitchServerScreen. Both injections hook updateOnlineServers: at its head every suggested
 * row still in the list is closed, and at its tail a header row and one row per entry in
 * QuickSwitchSuggestedServerEntry.SUGGESTIONS are added after the saved servers. The head hook
 * also runs when the list's removed method starts, so icons are freed when the list goes away as
 * well as on each refresh.
 */
package com.valdelix.client.mixin;

import com.valdelix.client.QuickSwitchServerScreen;

import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.QuickSwitchSuggestedHeaderEntry;
import net.minecraft.client.gui.screens.multiplayer.QuickSwitchSuggestedServerEntry;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.client.multiplayer.ServerList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the suggested servers below the saved ones, only in a QuickSwitchServerScreen.
 */
@Mixin(ServerSelectionList.class)
abstract class ServerSelectionListMixin {
    @Shadow @Final private JoinMultiplayerScreen screen;

    @Inject(method = "updateOnlineServers", at = @At("TAIL"))
    private void quickSwitch$addSuggestions(ServerList servers, CallbackInfo ci) {
        // Any other owner, such as the plain JoinMultiplayerScreen, keeps only the saved servers.
        if (this.screen instanceof QuickSwitchServerScreen quickScreen) {
            // The compiler sees this mixin class, not the list, so the cast goes through Object to
            // reach the ServerSelectionList this code is merged into.
            final ServerSelectionList list = (ServerSelectionList) (Object) this;
            list.addEntry(new QuickSwitchSuggestedHeaderEntry());
            for (final QuickSwitchSuggestedServerEntry.Suggestion suggestion : QuickSwitchSuggestedServerEntry.SUGGESTIONS) {
                list.addEntry(new QuickSwitchSuggestedServerEntry(quickScreen, suggestion));
            }
        }
    }

    /**
     * One handler serves both targets by taking only the CallbackInfo and none of the target's
     * arguments.
     */
    @Inject(method = {"updateOnlineServers", "removed"}, at = @At("HEAD"))
    private void quickSwitch$closeSuggestions(CallbackInfo ci) {
        // The rows are about to be let go; each suggested row frees its icon.
        for (final ServerSelectionList.Entry entry : ((ServerSelectionList) (Object) this).children()) {
            if (entry instanceof QuickSwitchSuggestedServerEntry suggested) {
                suggested.close();
            }
        }
    }
}
