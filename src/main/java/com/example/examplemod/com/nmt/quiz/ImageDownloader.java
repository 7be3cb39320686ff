/*
 * Turns image URLs into texture locations for the quiz screens. getTexture returns a location at
 * once and starts a background download; downloadAndRegister decodes the image and then registers
 * a texture under that location on the client thread. Every failure goes through markAsFailed,
 * which blacklists the URL and drops it from the cache. If a QuizScreen or MatchingQuestionScreen
 * is open at that point, markAsFailed also closes it and sends the skip and now commands.
 */
package com.example.examplemod.com.nmt.quiz;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class ImageDownloader {
    // Both are changed from the download threads and read on the render thread.
    private static final Map<String, ResourceLocation> CACHE = new ConcurrentHashMap<>();
    // Зберігаємо битні посилання, щоб не намагатися качнути їх повторно
    private static final Set<String> FAILED_URLS = ConcurrentHashMap.newKeySet();

    public static ResourceLocation getTexture(String url) {
        if (url == null || url.isEmpty()) return null;

        // Якщо посилання вже відомо як битне — даємо null одразу
        if (FAILED_URLS.contains(url)) return null;

        if (CACHE.containsKey(url)) {
            return CACHE.get(url);
        }

        // The location comes from the URL's hash; e.g. a hash of -12345 gives
        // nmtquiz:dynamic/img_12345. It is cached before the download starts, so repeated calls
        // for the same URL do not start a second download.
        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("nmtquiz", "dynamic/img_" + Math.abs(url.hashCode()));
        CACHE.put(url, loc);

        CompletableFuture.runAsync(() -> downloadAndRegister(url, loc));
        // No texture is registered under the returned location until the download task finishes,
        // so callers receive it before the image exists.
        return loc;
    }

    private static void downloadAndRegister(String urlStr, ResourceLocation loc) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/134.0.0.0 Safari/537.36");
            conn.setRequestProperty("Accept", "image/*");
            conn.setRequestProperty("Referer", "https://zno.osvita.ua/");
            conn.setRequestProperty("Origin", "https://zno.osvita.ua");
            conn.setRequestProperty("Accept-Language", "uk-UA,uk;q=0.9");

            // Any status other than 200, judged after redirects are followed, marks the URL as
            // failed.
            if (conn.getResponseCode() != 200) {
                markAsFailed(urlStr);
                return;
            }

            try (InputStream is = conn.getInputStream()) {
                BufferedImage bufferedImage = ImageIO.read(is);
                // ImageIO.read returns null when no installed reader recognises the data, and this
                // is treated as a failure.
                if (bufferedImage == null) {
                    markAsFailed(urlStr);
                    return;
                }
                NativeImage nativeImage = bufferedImageToNativeImage(bufferedImage);

                // Texture creation is queued on the client thread through execute, and the
                // download thread does not wait for it.
                Minecraft.m_91087_().execute(() -> {
                    try {
                        DynamicTexture texture = new DynamicTexture(nativeImage);
                        Minecraft.m_91087_().m_91097_().m_118495_(loc, texture);
                    } catch (Exception textureException) {
                        markAsFailed(urlStr);
                    }
                });
            }
        } catch (Exception e) {
            markAsFailed(urlStr);
        }
    }

    private static void markAsFailed(String url) {
        FAILED_URLS.add(url);
        // Removing the cache entry while adding the URL to FAILED_URLS makes later getTexture
        // calls return null at once instead of the dead location.
        CACHE.remove(url);

        // Перевіряємо — чи зараз ми в Quiz?
        Minecraft.m_91087_().execute(() -> {
            Screen screen = Minecraft.m_91087_().f_91080_;
            if (screen instanceof QuizScreen || screen instanceof MatchingQuestionScreen) {
                // Автоматично переходимо до наступного питання
                Minecraft.m_91087_().m_91152_(null); // закриваємо поточний

                // Надсилаємо команду на сервер для пропуску
                if (Minecraft.m_91087_().f_91074_ != null) {
                    Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("nmtquiz skip");
                    // показуємо нове питання
                    Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("nmtquiz now");
                }
            }
        });
    }

    /**
     * The decoded image is re-encoded as PNG in memory, and those bytes are read back into a
     * NativeImage.
     */
    private static NativeImage bufferedImageToNativeImage(BufferedImage bufferedImage) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ImageIO.write(bufferedImage, "png", baos);
        return NativeImage.m_271751_(baos.toByteArray());
    }
}
