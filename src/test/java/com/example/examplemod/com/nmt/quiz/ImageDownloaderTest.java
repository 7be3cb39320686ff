/*
 * Serves a 4x3 PNG at /photo.png and a 404 for every other path, then asks questions whose photo
 * URL points at that server. A photo that loads must appear on the question screen as a dynamic
 * texture. A photo that fails must close the screen, report the skip and ask a fresh question in
 * its place.
 */
package com.example.examplemod.com.nmt.quiz;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageDownloaderTest {
    @TempDir
    Path dir;

    @Test
    void aServedPhotoIsDrawnAndAFailingOneSkipsToANewQuestion() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        String base = Play.serve(exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/photo.png");
            // A length of -1 tells HttpServer that no body follows, so the 404 is sent empty.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        Play play = new Play(dir);

        Play.only(new NmtQuestion("Що на фото?", List.of("собор", "замок"), 0, "", base + "/photo.png", ""));
        play.type("/nmtquiz now");
        // The expected texture name ends in the absolute value of the whole URL's hashCode, the
        // same value computed here, so changing how the mod names textures breaks this line.
        play.await("screen", "320x240] nmtquiz:dynamic/img_" + Math.abs((base + "/photo.png").hashCode()) + " (texture loaded)");

        Play.only(new NmtQuestion("А на цьому?", List.of("собор", "замок"), 0, "", base + "/gone.png", ""));
        play.type("/nmtquiz skip", "/nmtquiz now");
        String skipped = play.await("", "[screen] closed");
        assertTrue(skipped.contains("[screen] closed\n[chat] Питання пропущено\n[chat] НМТ: Історія України\n[chat] А на цьому?\n"
                + "[chat] ✅ Питання з'явилося зараз!\n[screen] opened НМТ: Історія України"), skipped);
    }
}
