/*
 * Shows a matching question as two columns of buttons and builds an answer by pairing each
 * numbered left item with a lettered right item. A click on a left button stores its index in
 * currentSelectedLeft. A following click on a free right button then writes that right index into
 * selectedRightForLeft at the left position and clears the selection. Every change calls the build
 * method again, so button labels, flags and handlers are recomputed from these two fields. The
 * check button turns the pairs into letters, sends them as an nmtans command and closes the
 * screen.
 */
package com.example.examplemod.com.nmt.quiz;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class MatchingQuestionScreen extends Screen {

    private final NmtQuestion question;
    /**
     * Stays null when the question has no photo URL, and render draws the image only when it is
     * set.
     */
    private ResourceLocation photoTexture = null;

    /**
     * Both lists are copied from the question columns, and their indexes map to the left number
     * minus one and to the right letter offset.
     */
    private final List<String> leftOptions = new ArrayList<>();
    private final List<String> rightOptions = new ArrayList<>();

    // Список вибраних правих індексів для кожного лівого (порядок = порядок лівих)
    private final List<Integer> selectedRightForLeft = new ArrayList<>();

    private Integer currentSelectedLeft = null; // null = жоден лівий не вибраний

    public MatchingQuestionScreen(NmtQuestion q) {
        super(Component.m_237113_("НМТ: Встановлення відповідності"));
        this.question = q;

        // A null column leaves its list empty. With no left items there are no pair slots, and the
        // answer becomes just nmtans.
        if (q.leftColumn() != null) leftOptions.addAll(q.leftColumn());
        if (q.rightColumn() != null) rightOptions.addAll(q.rightColumn());

        // Ініціалізуємо список вибору для кожного лівого елемента
        for (int i = 0; i < leftOptions.size(); i++) {
            selectedRightForLeft.add(-1); // -1 = не вибрано
        }

        // The texture is requested once here, not on every frame.
        if (question.photoUrl() != null && !question.photoUrl().isEmpty()) {
            this.photoTexture = ImageDownloader.getTexture(question.photoUrl());
        }
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();

        // The left column spans cx-340 to cx-30 and the right column cx+30 to cx+340, leaving a
        // 60-pixel gap at the centre. Rows are 40 pixels apart, so row 2 starts at 55 + 2*40 =
        // 135.
        int cx = this.f_96543_ / 2;
        int startY = 55;
        int leftX = cx - 340;
        int rightX = cx + 30;
        int btnWidth = 310;
        int btnHeight = 32;
        int spacing = 8;

        // Ліва колонка (з цифрами)
        for (int i = 0; i < leftOptions.size(); i++) {
            final int leftIdx = i;

            // A left item that already has a pair gets f_93623_ set to false. Only the reset
            // button puts its slot back to -1.
            boolean alreadyPaired = selectedRightForLeft.get(i) != -1;

            String fullText = leftOptions.get(i);
            // Texts longer than 97 characters are cut to 97 plus an ellipsis, 100 characters in
            // all. The tooltip keeps the full text.
            String shortText = fullText.length() > 97 ? fullText.substring(0, 97) + "..." : fullText;
            String displayText = (i + 1) + ". " + shortText;

            Button leftBtn = Button.m_253074_(Component.m_237113_(displayText), b -> {
                currentSelectedLeft = leftIdx;
                m_7856_(); // перебудовуємо кнопки
            }).m_252987_(leftX, startY + i * (btnHeight + spacing), btnWidth, btnHeight).m_253136_();

            leftBtn.m_257544_(Tooltip.m_257550_(Component.m_237113_(fullText)));
            leftBtn.f_93623_ = !alreadyPaired;
            // Comparing the Integer with an int unboxes currentSelectedLeft, so the null check
            // must come first.
            if (currentSelectedLeft != null && currentSelectedLeft == leftIdx) {
                leftBtn.m_93692_(true);
            }
            this.m_142416_(leftBtn);
        }

        // Права колонка (з літерами)
        for (int j = 0; j < rightOptions.size(); j++) {
            final int rightIdx = j;
            // rightIdx is boxed for contains, so the check asks whether any left slot already
            // holds this right index.
            boolean alreadyUsed = selectedRightForLeft.contains(rightIdx);

            String fullText = rightOptions.get(j);
            String shortText = fullText.length() > 69 ? fullText.substring(0, 69) + "..." : fullText;
            // Letters count from the Cyrillic А, so j = 0, 1, 2 gives А, Б, В. getRightLetter uses
            // the same rule.
            String displayText = (char)('А' + j) + ". " + shortText;

            Button rightBtn = Button.m_253074_(Component.m_237113_(displayText), b -> {
                // alreadyUsed is the value from the last build. Each pairing rebuilds the buttons,
                // so it stays current.
                if (currentSelectedLeft != null && !alreadyUsed) {
                    selectedRightForLeft.set(currentSelectedLeft, rightIdx);
                    currentSelectedLeft = null;
                    m_7856_();
                }
            }).m_252987_(rightX, startY + j * (btnHeight + spacing), btnWidth, btnHeight).m_253136_();

            rightBtn.m_257544_(Tooltip.m_257550_(Component.m_237113_(fullText)));
            // A right button gets the flag only while a left item is waiting and the letter is
            // still free.
            rightBtn.f_93623_ = !alreadyUsed && currentSelectedLeft != null;

            this.m_142416_(rightBtn);
        }

        // Кнопка "Перевірити"
        Button checkButton = Button.m_253074_(Component.m_237113_("§aПеревірити відповіді"), b -> {
            submitAnswer();
        }).m_252987_(cx - 100, this.f_96544_ - 55, 200, 28).m_253136_();
        this.m_142416_(checkButton);

        // Кнопка скидання вибору
        Button clearButton = Button.m_253074_(Component.m_237113_("Скинути вибір"), b -> {
            // Clearing keeps the list size, so there is still one slot per left item.
            for (int i = 0; i < selectedRightForLeft.size(); i++) {
                selectedRightForLeft.set(i, -1);
            }
            currentSelectedLeft = null;
            m_7856_();
        }).m_252987_(cx - 100, this.f_96544_ - 85, 200, 22).m_253136_();
        this.m_142416_(clearButton);
    }

    /**
     * Each left item gives one token in left order: its letter, or ? when unpaired. For example,
     * pairs [2, -1, 0] produce the command nmtans В ? А.
     */
    private void submitAnswer() {
        StringBuilder answer = new StringBuilder();

        for (int i = 0; i < selectedRightForLeft.size(); i++) {
            int rightIdx = selectedRightForLeft.get(i);
            String letter = (rightIdx == -1) ? "?" : getRightLetter(rightIdx);
            answer.append(letter).append(" ");
        }

        // The command is sent only when f_91074_ is non-null, but m_7379_ runs either way.
        if (Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("nmtans " + answer.toString().trim());
        }

        m_7379_();
    }

    private String getRightLetter(int rightIdx) {
        // An out-of-range index gives ? instead of a letter past the right column.
        if (rightIdx < 0 || rightIdx >= rightOptions.size()) return "?";
        return String.valueOf((char)('А' + rightIdx));
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gui);
        int cx = this.f_96543_ / 2;

        // Заголовок
        gui.m_280137_(this.f_96547_,
                "§6§lНМТ: Встановлення відповідності",
                cx, 10, 0xFFFFFF);

        // Питання
        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_("§f" + question.question()), this.f_96543_ - 80);
        // Question lines are wrapped to the screen width minus 80 and drawn 12 pixels apart,
        // starting at y = 35.
        int y = 35;
        for (var line : lines) {
            gui.m_280364_(this.f_96547_, line, cx, y, 0xFFFFFF);
            y += 12;
        }

        // Фото (якщо є)
        if (photoTexture != null) {
            int imgY = y + 10;
            gui.m_280163_(photoTexture, cx - 80, imgY, 0, 0, 160, 80, 160, 80);
            y += 95;
        }

        // Поточний стан вибору (нижче кнопок)
        int infoY = this.f_96544_ - 135;
        // The summary sits 135 pixels above the bottom edge and reads like 1 — В   2 — ?, with one
        // entry per left item.
        gui.m_280137_(this.f_96547_,
                "§eВаш вибір:", cx, infoY, 0xFFFF00);

        StringBuilder display = new StringBuilder("§b");
        for (int i = 0; i < leftOptions.size(); i++) {
            int r = selectedRightForLeft.get(i);
            String letter = (r == -1) ? "?" : getRightLetter(r);
            display.append((i + 1)).append(" — ").append(letter).append("   ");
        }
        gui.m_280137_(this.f_96547_, display.toString(), cx, infoY + 15, 0xFFFFFF);

        // Підказка, якщо лівий вибраний
        if (currentSelectedLeft != null) {
            // The hint shows the 1-based number, so left index 0 reads as item 1.
            gui.m_280137_(this.f_96547_,
                    "§7Оберіть відповідь справа для пункту " + (currentSelectedLeft + 1),
                    cx, infoY + 32, 0xAAAAAA);
        }

        // The widgets are drawn after the title, question, image and summary.
        super.m_88315_(gui, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
