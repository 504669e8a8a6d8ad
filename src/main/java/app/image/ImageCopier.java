/*
 * Copies a BufferedImage by drawing it at the origin onto a new image of the same size, either
 * keeping the source's type or converting to a given one.
 */
package app.image;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import net.coobird.thumbnailator.builders.BufferedImageBuilder;

public final class ImageCopier {

    public static BufferedImage copyImage(BufferedImage image) {
        return copyImageWithType(image, image.getType());
    }

    public static BufferedImage copyImageWithType(BufferedImage image, int type) {
        int width = image.getWidth();
        int height = image.getHeight();
        BufferedImage result = new BufferedImageBuilder(width, height, type).build();
        Graphics graphics = result.createGraphics();
        graphics.drawImage(image, 0, 0, null);
        graphics.dispose();
        return result;
    }
}
