/*
 * Registers a client-only "nmtmenu" command that looks up the local player's active question in
 * QuizLogic.activeQuizzes by UUID and picks one of three screen classes for it: sequence questions
 * are checked first, then matching, and anything else gets the plain QuizScreen. If no question is
 * stored for the player, the command sends a red chat notice instead.
 */
package com.example.examplemod.com.nmt.quiz;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nmtquiz", value = Dist.CLIENT)
public class ClientCommands {

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("nmtmenu").executes(context -> {
            // Returns 0 when there is no local player yet, so the command reports failure; every
            // other path returns 1, including the no-question notice.
            if (Minecraft.m_91087_().f_91074_ == null) return 0;

            // Беремо питання безпосередньо з мапи за UUID гравця
            UUID uuid = Minecraft.m_91087_().f_91074_.m_20148_();
            NmtQuestion q = QuizLogic.activeQuizzes.get(uuid);

            if (q != null) {
                Minecraft.m_91087_().m_6937_(() -> {
                    if (q.isSequence()) {
                        Minecraft.m_91087_().m_91152_(new SequenceQuestionScreen(q));
                    } else if (q.isMatching()) {
                        Minecraft.m_91087_().m_91152_(new MatchingQuestionScreen(q));
                    } else {
                        Minecraft.m_91087_().m_91152_(new QuizScreen(q));
                    }
                });
            } else {
                Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("§cУ вас немає активних питань для відображення."), false);
            }
            return 1;
        }));
    }
}
