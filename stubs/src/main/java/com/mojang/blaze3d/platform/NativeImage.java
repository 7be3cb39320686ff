// Stand-in for Blaze3D's NativeImage: a decoded PNG image.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class NativeImage {
    private final BufferedImage image;

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    public static NativeImage m_271751_(byte[] png) throws IOException {
        // Decodes via ImageIO; Minecraft's class keeps pixels natively.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        if (image == null) throw new IOException("Bad PNG file");
        return new NativeImage(image);
    }
}
