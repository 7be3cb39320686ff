/*
 * Client screen for ordering questions, where each option is a button labelled with a letter taken
 * from its position. A click appends that position to selectedOrder and rebuilds the buttons so
 * picked ones are switched off, and the render method shows the running order near the bottom.
 * Once every option has been picked, confirm joins the letters with spaces and passes "nmtans "
 * plus that text to f_108617_.m_246623_, giving the space-separated shape that SequenceLogic
 * splits on whitespace.
 */
package com.example.examplemod.com.nmt.quiz;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class SequenceQuestionScreen extends Screen {
    private final NmtQuestion question;
    private ResourceLocation photoTexture = null;

    private final List<String> options = new ArrayList<>(); // Option texts, lettered А, Б, В...
    private final List<Integer> selectedOrder = new ArrayList<>(); // Store indices of selected buttons

    public SequenceQuestionScreen(NmtQuestion q) {
        super(Component.m_237113_("НМТ: Послідовність"));
        this.question = q;
        if (q.options() != null) options.addAll(q.options());

        if (question.photoUrl() != null && !question.photoUrl().isEmpty()) {
            this.photoTexture = ImageDownloader.getTexture(question.photoUrl());
        }
    }

    @Override
    protected void m_7856_() { this.rebuildWidgets(); }

    /**
     * Lays out from the top: currentY starts at 35 plus 12 per wrapped question line, adds 25 for
     * the photo link button and adds another 100 only if a texture was obtained. With three lines
     * and a loaded photo, option i sits at 196 + 24i.
     */
    protected void rebuildWidgets() {
        this.m_169413_();
        int cx = this.f_96543_ / 2;
        int btnWidth = 320;
        int btnHeight = 20;
        int spacing = 4;

        // Layout calculation
        List<FormattedCharSequence> questionLines = this.f_96547_.m_92923_(Component.m_237113_(question.question()), this.f_96543_ - 60);
        int currentY = 35 + (questionLines.size() * 12);

        if (question.photoUrl() != null && !question.photoUrl().isEmpty()) {
            this.m_142416_(Button.m_253074_(Component.m_237113_("§nВідкрити оригінал фото"), b -> Util.m_137581_().m_137646_(question.photoUrl()))
                    .m_252987_(cx - 80, currentY + 5, 160, 16).m_253136_());
            currentY += 25;
            if (photoTexture != null) currentY += 100;
        }

        // Draw Selectable Buttons
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            String letter = getLetter(index);

            // Format option text: "А. [Text]" but truncate if too long
            String text = letter + ". " + options.get(index);
            // Caps button labels at 60 characters, 57 kept plus "...", while the tooltip still
            // carries the untruncated option text.
            if (text.length() > 60) text = text.substring(0, 57) + "...";

            // Already picked indices are ignored, so each index appears in selectedOrder at most
            // once, and its size never exceeds the option count.
            Button b = Button.m_253074_(Component.m_237113_(text), btn -> {
                if (!selectedOrder.contains(index)) {
                    selectedOrder.add(index);
                    rebuildWidgets(); // Refresh to disable the clicked button
                }
            }).m_252987_(cx - btnWidth/2, currentY + i * (btnHeight + spacing), btnWidth, btnHeight)
                    .m_257505_(Tooltip.m_257550_(Component.m_237113_(options.get(index)))) // Full text in tooltip
                    .m_253136_();

            b.f_93623_ = !selectedOrder.contains(index); // Disable if already picked
            this.m_142416_(b);
        }

        // Controls
        int bottomY = this.f_96544_ - 35;
        this.m_142416_(Button.m_253074_(Component.m_237113_("§a✔ Підтвердити"), b -> submit())
                .m_252987_(cx - 155, bottomY, 150, 20).m_253136_());

        // Clearing the order and rebuilding switches every option button back on.
        this.m_142416_(Button.m_253074_(Component.m_237113_("§c↺ Скинути"), b -> { selectedOrder.clear(); rebuildWidgets(); })
                .m_252987_(cx + 5, bottomY, 150, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partial) {
        this.m_280273_(gui);
        int cx = this.f_96543_ / 2;

        gui.m_280137_(this.f_96547_, "§6§lВстановіть правильну послідовність", cx, 10, 0xFFFFFF);

        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_("§f" + question.question()), this.f_96543_ - 60);
        int y = 25;
        for (FormattedCharSequence line : lines) {
            gui.m_280364_(this.f_96547_, line, cx, y, 0xFFFFFF);
            y += 12;
        }

        if (photoTexture != null) {
            int imgW = 120;
            int imgH = 80;
            gui.m_280163_(photoTexture, cx - imgW / 2, y + 25, 0.0F, 0.0F, imgW, imgH, imgW, imgH);
        }

        // Visual feedback of current sequence
        String orderString = selectedOrder.stream()
                .map(this::getLetter)
                .collect(Collectors.joining(" → "));

        if (selectedOrder.isEmpty()) orderString = "---";

        gui.m_280137_(this.f_96547_, "Ваш порядок: §e" + orderString, cx, this.f_96544_ - 55, 0xFFFFFF);

        super.m_88315_(gui, mouseX, mouseY, partial);
    }

    /**
     * Letters follow code-point order from U+0410, so index 0 gives А and index 2 gives В; the
     * same mapping labels buttons, the order display and the submitted answer.
     */
    private String getLetter(int index) {
        return String.valueOf((char)('\u0410' + index));
    }

    private void submit() {
        // Blocks submission until every option is picked; with no options at all the check passes
        // at once and "nmtans " is sent with nothing after it.
        if (selectedOrder.size() < options.size()) {
            if(Minecraft.m_91087_().f_91074_ != null)
                Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("§cОберіть усі варіанти!"), true);
            return;
        }

        // Convert 1, 0, 2 -> "Б А В" (if indices are 1, 0, 2 mapped to A, B, C)
        String result = selectedOrder.stream()
                .map(this::getLetter)
                .collect(Collectors.joining(" "));

        if(Minecraft.m_91087_().f_91074_ != null)
            Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("nmtans " + result);

        this.m_7379_();
    }

    @Override
    public boolean m_7043_() { return false; }
}
