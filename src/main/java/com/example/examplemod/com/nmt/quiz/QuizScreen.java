/*
 * Shows one quiz question on the client, with an optional downloaded photo and a clickable,
 * copyable link, and then either one answer button per option or a two-column matching grid. The
 * constructor sorts options into left and right lists by their first character. m_7856_ lays out
 * buttons from those lists and the current selection state, and m_88315_ draws the text, image,
 * link and running match table each frame. In matching mode, each click changes currentPendingLeft
 * or the pair lists and then re-runs m_7856_, so every button's enabled flag follows that state.
 */
package com.example.examplemod.com.nmt.quiz;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class QuizScreen extends Screen {
    private final NmtQuestion question;
    private ResourceLocation photoTexture = null;

    private final List<String> leftOptions = new ArrayList<>();
    private final List<String> rightOptions = new ArrayList<>();
    /**
     * Parallel lists where position k holds one pair, left index selectedLeft[k] matched to right
     * index selectedRight[k]; pairs are kept in click order, not in left order.
     */
    private final List<Integer> selectedLeft = new ArrayList<>();
    private final List<Integer> selectedRight = new ArrayList<>();
    private Integer currentPendingLeft = null;

    /**
     * Hit box of the link as it was last drawn; a linkY of -1 means no link was drawn this frame,
     * which turns off the click test in m_6375_.
     */
    private int linkY = -1;
    private int linkX = 0;
    private int linkWidth = 0;

    public QuizScreen(NmtQuestion q) {
        super(Component.m_237113_("НМТ: Історія України"));
        this.question = q;

        // Options that match neither pattern, such as ones starting with a Latin letter or a digit
        // above 4, go into no column, though the full options list is still used for plain answer
        // buttons.
        if (q.options() != null) {
            for (String opt : q.options()) {
                // Numbered options go to the left column, Cyrillic-lettered ones to the right
                if (opt.matches("^[1-4].*")) {
                    leftOptions.add(opt);
                } else if (opt.matches("^[А-Д].*")) {
                    rightOptions.add(opt);
                }
            }
        }

        if (question.photoUrl() != null && !question.photoUrl().isEmpty()) {
            this.photoTexture = ImageDownloader.getTexture(question.photoUrl());
        }
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();
        int cx = this.f_96543_ / 2;
        // The question is wrapped to the screen width minus 60 and counted at 12 pixels per line,
        // the same stride m_88315_ uses, so the buttons start below the drawn text.
        List<FormattedCharSequence> qLines = this.f_96547_.m_92923_(Component.m_237113_("§f" + question.question()), this.f_96543_ - 60);
        int questionHeight = qLines.size() * 12;

        boolean hasPhoto = question.photoUrl() != null && !question.photoUrl().isEmpty();
        int buttonStartY;
        // With two wrapped lines the first row is 25 + 24 + 5 + 250 + 8 + 30 = 342 plus the font
        // line height f_92710_; without a photo it is 25 + 24 + 30 = 79. Space is reserved from
        // the URL alone, whether or not a texture was obtained.
        if (hasPhoto) {
            int currentY = 25 + questionHeight;
            currentY += 5; // Image top margin
            int imageH = 240;
            currentY += imageH + 10; // Image bottom margin
            currentY += 8; // Link top margin
            currentY += this.f_96547_.f_92710_ + 30; // Link height + buttons gap
            buttonStartY = currentY;
        } else {
            // Just a gap below the question
            buttonStartY = 25 + questionHeight + 30;
        }

        // A question with null options also falls through to the matching branch, where both
        // columns are empty and only the reset button is added.
        if (!question.isMatching() && question.options() != null) {
            int BTN_WIDTH = 580;
            for (int i = 0; i < question.options().size(); i++) {
                final int index = i;
                // The index sent is the position in the full options list, so the first option
                // sends "nmtans 0".
                this.m_142416_(Button.m_253074_(Component.m_237113_(question.options().get(i)), btn -> {
                    if (Minecraft.m_91087_().f_91074_ != null) {
                        Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("nmtans " + index);
                    }
                    this.m_7379_();
                }).m_252987_(cx - BTN_WIDTH / 2, buttonStartY + (i * 28), BTN_WIDTH, 24).m_253136_());
            }

            if (hasPhoto) {
                int approxLinkW = this.f_96547_.m_92852_(Component.m_237113_(question.photoUrl()));
                int copyX = cx + (approxLinkW / 2) + 15;
                this.m_142416_(Button.m_253074_(Component.m_237113_("§e📋 Копіювати"), b -> copyPhotoUrlToClipboard())
                        .m_252987_(copyX, buttonStartY - 70, 110, 20).m_253136_());
            }
        } else {
            int colWidth = 160;
            int spacing = 30;

            for (int i = 0; i < leftOptions.size(); i++) {
                final int idx = i;
                boolean isUsed = selectedLeft.contains(idx);
                // Stores the left index as pending and rebuilds, which enables the unused right
                // buttons for that pick; clicking a different left option simply replaces the
                // pending one.
                Button btn = this.m_142416_(Button.m_253074_(Component.m_237113_(leftOptions.get(i)), b -> {
                    currentPendingLeft = idx;
                    this.m_7856_();
                }).m_252987_(cx - colWidth - spacing / 2, buttonStartY + (i * 30), colWidth, 25).m_253136_());
                btn.f_93623_ = !isUsed;
            }

            for (int j = 0; j < rightOptions.size(); j++) {
                final int idx = j;
                boolean isUsed = selectedRight.contains(idx);
                Button btn = this.m_142416_(Button.m_253074_(Component.m_237113_(rightOptions.get(j)), b -> {
                    if (currentPendingLeft != null && !isUsed) {
                        selectedLeft.add(currentPendingLeft);
                        selectedRight.add(idx);
                        currentPendingLeft = null;
                        // Submits once every left option has a partner; with three left options,
                        // the third completed pair calls submitMatching instead of rebuilding.
                        if (selectedLeft.size() == leftOptions.size()) {
                            submitMatching();
                        } else {
                            this.m_7856_();
                        }
                    }
                }).m_252987_(cx + spacing / 2, buttonStartY + (j * 30), colWidth, 25).m_253136_());
                btn.f_93623_ = !isUsed && currentPendingLeft != null;
            }

            // Both parallel lists are cleared together so their positions stay aligned; clearing
            // only one would pair the wrong indices.
            this.m_142416_(Button.m_253074_(Component.m_237113_("Скинути вибір"), btn -> {
                selectedLeft.clear(); selectedRight.clear(); currentPendingLeft = null; this.m_7856_();
            }).m_252987_(cx - 50, this.f_96544_ - 35, 100, 20).m_253136_());
        }
    }

    /**
     * Uses the AWT system clipboard; if that call throws any exception, the URL is passed to
     * m_5661_ as a message instead, so the player still receives it.
     */
    private void copyPhotoUrlToClipboard() {
        if (question.photoUrl() == null || question.photoUrl().isEmpty()) return;
        try {
            StringSelection selection = new StringSelection(question.photoUrl());
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("§a✅ Посилання скопійовано в буфер обміну!"), false);
        } catch (Exception e) {
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("§e🔗 " + question.photoUrl()), false);
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("§cНе вдалося скопіювати (AWT), але посилання в чаті"), false);
        }
    }

    /**
     * Builds the answer by left position, not click order: pairs added as left 2 with "А…", left 0
     * with "В…", left 1 with "Б…" give "nmtans В Б А", and any unpaired slot would read "?".
     */
    private void submitMatching() {
        String[] answers = new String[leftOptions.size()];
        for (int k = 0; k < selectedLeft.size(); k++) {
            int leftIdx = selectedLeft.get(k);
            int rightIdx = selectedRight.get(k);

            String rightText = rightOptions.get(rightIdx);
            // Extract ONLY the letter (beginning of the Right option)
            String letterId = extractAnswerId(rightText);

            answers[leftIdx] = letterId;
        }

        StringBuilder sb = new StringBuilder();
        for (String letter : answers) {
            sb.append(letter != null ? letter : "?").append(" ");
        }

        String finalAnswer = sb.toString().trim();
        if (Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("nmtans " + finalAnswer);
        }
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partial) {
        this.m_280273_(gui);
        int cx = this.f_96543_ / 2;
        linkY = -1;
        gui.m_280137_(this.f_96547_, "§6§lНМТ: Тестування", cx, 10, 0xFFFFFF);

        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_("§f" + question.question()), this.f_96543_ - 60);
        int textY = 25;
        for (FormattedCharSequence line : lines) {
            gui.m_280364_(this.f_96547_, line, cx, textY, 0xFFFFFF);
            textY += 12;
        }

        if (photoTexture != null) {
            int imgW = 320;
            int imgH = 240;
            gui.m_280163_(photoTexture, cx - imgW / 2, textY + 5, 0.0F, 0.0F, imgW, imgH, imgW, imgH);

            textY += imgH + 10;
            Component linkComp = Component.m_237113_("§b§n" + question.photoUrl());
            int linkW = this.f_96547_.m_92852_(linkComp);
            linkX = cx - linkW / 2;
            // The link's position and width are kept for m_6375_; with a link width of 200 and cx
            // of 240, the hit box spans x from 140 to 340.
            linkY = textY + 8;
            linkWidth = linkW;
            gui.m_280653_(this.f_96547_, linkComp, cx, linkY, 0xFFFFFF);
            textY = linkY + this.f_96547_.f_92710_ + 12;
        }

        // Lists every left number with its paired letter, for example "1-В   2-?   3-Б" when only
        // items 1 and 3 are paired, by scanning the pair lists once for each left index.
        if (question.isMatching()) {
            int tableY = this.f_96544_ - 70;
            gui.m_280137_(this.f_96547_, "§eВаш результат:", cx, tableY, 0xFFFFFF);
            StringBuilder display = new StringBuilder("§b");
            for (int i = 0; i < leftOptions.size(); i++) {
                String res = "?";
                for (int k = 0; k < selectedLeft.size(); k++) {
                    if (selectedLeft.get(k) == i) {
                        res = extractAnswerId(rightOptions.get(selectedRight.get(k)));
                        break;
                    }
                }
                display.append(i + 1).append("-").append(res).append("   ");
            }
            gui.m_280137_(this.f_96547_, display.toString(), cx, tableY + 12, 0xFFFFFF);
            if (currentPendingLeft != null) {
                gui.m_280137_(this.f_96547_, "§7Оберіть букву для пункту " + (currentPendingLeft + 1), cx, tableY + 24, 0xAAAAAA);
            }
        }
        super.m_88315_(gui, mouseX, mouseY, partial);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 is tested, and only if the link was drawn this frame; the box extends 6
        // pixels below the font line height, and every other click goes to super.m_6375_.
        if (button == 0 && linkY != -1) {
            if (mouseX >= linkX && mouseX <= linkX + linkWidth && mouseY >= linkY && mouseY <= linkY + this.f_96547_.f_92710_ + 6) {
                openPhotoUrl();
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void openPhotoUrl() {
        if (question.photoUrl() == null || question.photoUrl().isEmpty()) return;
        Util.m_137581_().m_137646_(question.photoUrl());
    }

    @Override
    public boolean m_7043_() { return false; }

    /**
     * Finds the Cyrillic answer letter near the start of an option text.
     */
    private String extractAnswerId(String text) {
        if (text == null || text.isEmpty()) return "?";
        // Checks indices 0 through 4, because the break runs after the check at i = 4; "1) Б ..."
        // finds Б at index 3.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Check for Cyrillic range or common Ukrainian-specific letters
            if ((c >= '\u0410' && c <= '\u042F') || c == '\u0404' || c == '\u0406' || c == '\u0407' || c == '\u0490') {
                return String.valueOf(c);
            }
            // Only the first few characters are scanned
            if (i > 3) break;
        }
        // Fallback when none of the listed letters appears in those five characters: "a) text"
        // returns "A", the first character uppercased.
        return text.substring(0, 1).toUpperCase();
    }
}
