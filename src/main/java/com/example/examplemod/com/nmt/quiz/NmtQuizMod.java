/*
 * Declares the mod under the id nmtquiz. On the client, it hands NmtClientHud.TIMER_KEY to Forge
 * when Forge collects key mappings during mod loading.
 */
package com.example.examplemod.com.nmt.quiz;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("nmtquiz")
public class NmtQuizMod {

    // Клавіша таймера реєструється на шині мода, лише на клієнті
    @Mod.EventBusSubscriber(modid = "nmtquiz", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            // Forge lists among the game's controls only the key mappings passed to this event, so
            // the timer key has to be registered here.
            event.register(NmtClientHud.TIMER_KEY);
        }
    }
}
