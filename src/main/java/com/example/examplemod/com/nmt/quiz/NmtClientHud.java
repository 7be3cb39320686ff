/*
 * Keeps a client-side countdown to the next test and shows it in the top right corner while the
 * timer key is held. The count starts from QuizLogic.currentInterval and drops by one at the end
 * phase of each client tick, stopping at zero. resetCountdown sets it back to the interval.
 */
package com.example.examplemod.com.nmt.quiz;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nmtquiz", value = Dist.CLIENT)
public class NmtClientHud {

    // Ключ, за замовчуванням Tab (можна буде змінити в налаштуваннях гри)
    public static final KeyMapping TIMER_KEY = new KeyMapping(
            "key.nmtquiz.show_timer",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            258,   // ← Tab
            "key.categories.nmtquiz"
    );

    // Скільки тактів (тиків) залишилось до наступного тесту
    public static int remainingTicks = QuizLogic.currentInterval;

    // Скидає відлік до поточного інтервалу
    public static void resetCountdown() {
        // currentInterval is read at call time, so a changed interval applies from the next reset.
        remainingTicks = QuizLogic.currentInterval;
    }

    // Оновлення таймера кожен клієнтський тик
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each tick lowers the value once rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (remainingTicks > 0) {
            remainingTicks--;
        }
    }

    // HUD-повідомлення в правому верхньому кутку
    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        // Показуємо лише коли клавіша утримується
        if (!TIMER_KEY.m_90857_()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        GuiGraphics guiGraphics = event.getGuiGraphics();
        String timeText = formatTime(remainingTicks);

        String fullText = "§eДо наступного НМТ: §f" + timeText;

        // The width is measured on the text without the § colour codes. The right edge then lands
        // 10 pixels from the value m_280182_ returns.
        int textWidth = mc.f_91062_.m_92895_("До наступного НМТ: " + timeText);
        int x = guiGraphics.m_280182_() - textWidth - 10;
        int y = 10;

        guiGraphics.m_280488_(mc.f_91062_, fullText, x, y, 0xFFFFFF);
    }

    private static String formatTime(int ticks) {
        // There are 20 ticks per second, and leftover ticks below a second are dropped. For
        // example, 1100 ticks gives 55 с, and 2500 ticks is 125 seconds, shown as 2 хв 5 с.
        int totalSeconds = ticks / 20;
        if (totalSeconds < 60) {
            return totalSeconds + " с";
        }
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return minutes + " хв " + seconds + " с";
    }
}
