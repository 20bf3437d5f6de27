/*
 * Captures an activity's window as a blurred JPEG in the app's cache directory and reads it back
 * as a bitmap. takeScreenshot draws the root view, crops off the rows above the visible frame,
 * blurs with blurFast$Pelranor_release at radius 10 and writes to the path from getScreenshotFile.
 * getScreenshotBitmap decodes that same path, and PelranorAlertActivity loads the result as its
 * backdrop. fastblur is a separate stack blur over a mutable copy and is not called by the other
 * methods here.
 */
package nl.selvoto.pelranor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PelranorScreenshotUtils {
    /**
     * Single file name under the cache directory, shared by writer and reader; each takeScreenshot
     * overwrites the previous capture.
     */
    public static String SCREEN_SHOT_FILE_NAME = "pelranor_screenshot";

    public static final PelranorScreenshotUtils INSTANCE = new PelranorScreenshotUtils();

    // Scales down to a quarter, replaces each pixel by the average of its eight neighbours
    // at halving distances, then scales back up. The given bitmap is recycled.
    public final Bitmap blurFast$Pelranor_release(Bitmap bitmap, int radius) {
        // Integer division drops up to three edge pixels: a 1080x1857 input becomes 270x464 here
        // and 1080x1856 after scaling back.
        Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4, false);
        bitmap.recycle();
        int width = smallBitmap.getWidth();
        int height = smallBitmap.getHeight();
        int[] pixels = new int[(width * height)];
        smallBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // radius halves with integer division, so a radius of 10 runs passes at 10, 5, 2 and 1; a
        // radius below 1 skips averaging and only rescales.
        for (; radius >= 1; radius /= 2) {
            // Pixels within radius of any edge are not written in that pass. Updates are in place,
            // so the neighbours in the row above and the left one already hold this pass's
            // averages.
            for (int y = radius; y < height - radius; y++) {
                for (int x = radius; x < width - radius; x++) {
                    int above = ((y - radius) * width) + x;
                    int aboveLeft = pixels[above - radius];
                    int aboveRight = pixels[above + radius];
                    int aboveCenter = pixels[above];
                    int below = ((y + radius) * width) + x;
                    int belowLeft = pixels[below - radius];
                    int belowRight = pixels[below + radius];
                    int belowCenter = pixels[below];
                    int center = (y * width) + x;
                    int left = pixels[center - radius];
                    int right = pixels[center + radius];
                    // Each channel is kept at its own bit position: the eight masked values are
                    // summed, shifted right by 3 (divided by 8), then masked again so carries
                    // cannot spill into the next channel, and the alpha byte is forced to fully
                    // opaque.
                    pixels[center] = (((((aboveLeft & 255) + (aboveRight & 255) + (aboveCenter & 255) + (belowLeft & 255) + (belowRight & 255) + (belowCenter & 255) + (left & 255) + (right & 255)) >> 3) & 255) | -16777216)
                            | ((((aboveLeft & 65280) + (aboveRight & 65280) + (aboveCenter & 65280) + (belowLeft & 65280) + (belowRight & 65280) + (belowCenter & 65280) + (left & 65280) + (right & 65280)) >> 3) & 65280)
                            | ((((aboveLeft & 16711680) + (aboveRight & 16711680) + (aboveCenter & 16711680) + (belowLeft & 16711680) + (belowRight & 16711680) + (belowCenter & 16711680) + (left & 16711680) + (right & 16711680)) >> 3) & 16711680);
                }
            }
        }
        smallBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // With filter false neither scaling smooths, so the softness comes from the averaging
        // passes alone.
        Bitmap blurredBitmap = Bitmap.createScaledBitmap(smallBitmap, smallBitmap.getWidth() * 4, smallBitmap.getHeight() * 4, false);
        smallBitmap.recycle();
        return blurredBitmap;
    }

    // Stack blur: a horizontal pass into separate channel arrays, then a vertical pass back into the pixels.
    public final Bitmap fastblur(Bitmap bitmap, int radius) {
        // Works on a mutable copy with the same config, so the caller's bitmap keeps its pixels; a
        // radius below 1 returns null.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.valueOf(width));
        stringBuilder.append(" ");
        stringBuilder.append(String.valueOf(height));
        stringBuilder.append(" ");
        stringBuilder.append(String.valueOf(pixels.length));
        Log.e("pix", stringBuilder.toString());
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int lastColumn = width - 1;
        int lastRow = height - 1;
        // The stack window covers 2*radius+1 pixels with triangular weights: the centre weighs
        // radius+1 and each step outward one less, so the weights sum to (radius+1)^2. For radius
        // 2 they are 1,2,3,2,1, summing to 9.
        int stackSize = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] edgeOffsets = new int[Math.max(width, height)];
        int halfStack = (stackSize + 1) >> 1;
        int divisor = halfStack * halfStack;
        int tableSize = divisor * 256;
        // averages[s] = s / divisor turns a weighted channel sum into its mean by lookup; the
        // table size 256*divisor exceeds the largest possible sum, 255*divisor.
        int[] averages = new int[tableSize];
        for (int index = 0; index < tableSize; index++) {
            averages[index] = index / divisor;
        }
        int[][] stack = new int[stackSize][];
        int length = stack.length;
        for (int index = 0; index < length; index++) {
            stack[index] = new int[3];
        }
        int centerWeight = radius + 1;
        // pixelIndex walks every pixel row by row and equals rowStart at the start of each row, so
        // it doubles as the row base when seeding the stack.
        int pixelIndex = 0;
        int rowStart = 0;
        for (int y = 0; y < height; y++) {
            int sumRed = 0;
            int sumGreen = 0;
            int sumBlue = 0;
            int outRed = 0;
            int outGreen = 0;
            int outBlue = 0;
            int inRed = 0;
            int inGreen = 0;
            int inBlue = 0;
            // Seeds the window for x = 0 with offsets clamped into the row, so the first pixel of
            // the row is repeated radius+1 times. The out sums hold the left half including the
            // centre, and the in sums hold the right half.
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = pixels[Math.min(lastColumn, Math.max(offset, 0)) + pixelIndex];
                int[] entry = stack[offset + radius];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                int weight = centerWeight - Math.abs(offset);
                sumRed += entry[0] * weight;
                sumGreen += entry[1] * weight;
                sumBlue += entry[2] * weight;
                if (offset > 0) {
                    inRed += entry[0];
                    inGreen += entry[1];
                    inBlue += entry[2];
                } else {
                    outRed += entry[0];
                    outGreen += entry[1];
                    outBlue += entry[2];
                }
            }
            int stackPointer = radius;
            // Per step: store the mean and drop the outgoing left half from the sum. Then replace
            // the oldest stack slot with the pixel radius+1 to the right, clamped to the last
            // column, and add the new right half. Finally move the new centre from the in sums to
            // the out sums.
            for (int x = 0; x < width; x++) {
                reds[pixelIndex] = averages[sumRed];
                greens[pixelIndex] = averages[sumGreen];
                blues[pixelIndex] = averages[sumBlue];
                sumRed -= outRed;
                sumGreen -= outGreen;
                sumBlue -= outBlue;
                int[] entry = stack[(stackPointer - radius + stackSize) % stackSize];
                outRed -= entry[0];
                outGreen -= entry[1];
                outBlue -= entry[2];
                // The clamped column offsets depend only on width, so they are computed on the
                // first row and reused by all the others.
                if (y == 0) {
                    edgeOffsets[x] = Math.min(x + radius + 1, lastColumn);
                }
                int pixel = pixels[rowStart + edgeOffsets[x]];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                inRed += entry[0];
                inGreen += entry[1];
                inBlue += entry[2];
                sumRed += inRed;
                sumGreen += inGreen;
                sumBlue += inBlue;
                stackPointer = (stackPointer + 1) % stackSize;
                int[] next = stack[stackPointer];
                outRed += next[0];
                outGreen += next[1];
                outBlue += next[2];
                inRed -= next[0];
                inGreen -= next[1];
                inBlue -= next[2];
                pixelIndex++;
            }
            rowStart += width;
        }
        // The vertical pass repeats the same window over the channel arrays column by column,
        // writing results back into pixels.
        for (int x = 0; x < width; x++) {
            int offset = -radius;
            int rowOffset = offset * width;
            int sumRed = 0;
            int sumGreen = 0;
            int sumBlue = 0;
            int outRed = 0;
            int outGreen = 0;
            int outBlue = 0;
            int inRed = 0;
            int inGreen = 0;
            int inBlue = 0;
            // rowOffset starts radius rows above the image and is clamped to row 0 by Math.max; it
            // stops advancing once offset reaches lastRow, so very short images reuse the last
            // row.
            for (; offset <= radius; offset++) {
                int index = Math.max(0, rowOffset) + x;
                int[] entry = stack[offset + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = centerWeight - Math.abs(offset);
                sumRed += reds[index] * weight;
                sumGreen += greens[index] * weight;
                sumBlue += blues[index] * weight;
                if (offset > 0) {
                    inRed += entry[0];
                    inGreen += entry[1];
                    inBlue += entry[2];
                } else {
                    outRed += entry[0];
                    outGreen += entry[1];
                    outBlue += entry[2];
                }
                if (offset < lastRow) {
                    rowOffset += width;
                }
            }
            int stackPointer = radius;
            int columnIndex = x;
            for (int y = 0; y < height; y++) {
                // Keeps the original alpha
                pixels[columnIndex] = (pixels[columnIndex] & -16777216) | (averages[sumRed] << 16) | (averages[sumGreen] << 8) | averages[sumBlue];
                sumRed -= outRed;
                sumGreen -= outGreen;
                sumBlue -= outBlue;
                int[] entry = stack[(stackPointer - radius + stackSize) % stackSize];
                outRed -= entry[0];
                outGreen -= entry[1];
                outBlue -= entry[2];
                // Like the column offsets, these row offsets (already multiplied by width) depend
                // only on height and are filled on the first column; centerWeight equals radius+1
                // here.
                if (x == 0) {
                    edgeOffsets[y] = Math.min(y + centerWeight, lastRow) * width;
                }
                int index = edgeOffsets[y] + x;
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                inRed += entry[0];
                inGreen += entry[1];
                inBlue += entry[2];
                sumRed += inRed;
                sumGreen += inGreen;
                sumBlue += inBlue;
                stackPointer = (stackPointer + 1) % stackSize;
                int[] next = stack[stackPointer];
                outRed += next[0];
                outGreen += next[1];
                outBlue += next[2];
                inRed -= next[0];
                inGreen -= next[1];
                inBlue -= next[2];
                columnIndex += width;
            }
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(String.valueOf(width));
        stringBuilder2.append(" ");
        stringBuilder2.append(String.valueOf(height));
        stringBuilder2.append(" ");
        stringBuilder2.append(String.valueOf(pixels.length));
        Log.e("pix", stringBuilder2.toString());
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    /**
     * Returns null when the file does not exist; BitmapFactory.decodeFile also returns null for a
     * file it cannot decode.
     */
    public final Bitmap getScreenshotBitmap(Context context) {
        Bitmap bitmap;
        File screenshotFile = getScreenshotFile(context);
        if (screenshotFile.exists()) {
            bitmap = BitmapFactory.decodeFile(screenshotFile.getAbsolutePath());
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    public final File getScreenshotFile(Context context) {
        return new File(new StringBuilder().append(context.getCacheDir().toString()).append(File.separator).append(SCREEN_SHOT_FILE_NAME).toString());
    }

    public final File takeScreenshot(Activity activity) {
        Context applicationContext = activity.getApplicationContext();
        File screenshotFile = getScreenshotFile(applicationContext);
        View contentView = activity.findViewById(android.R.id.content);
        View rootView = contentView.getRootView();
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.top;
        // Drawing the root view captures the whole window at its full size into an ARGB_8888
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(bitmap));
        // Cut off the status bar area above the visible frame
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), bitmap.getHeight() - top);
        bitmap.recycle();
        // The cropped bitmap is recycled inside blurFast$Pelranor_release, so it must not be used
        // after this call.
        Bitmap blurredBitmap = blurFast$Pelranor_release(croppedBitmap, 10);
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(screenshotFile);
            // JPEG discards alpha, which blurFast$Pelranor_release has already forced to opaque.
            blurredBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            // Write failures are only printed. The same File is returned either way, and
            // getScreenshotBitmap checks that it exists before decoding.
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // The blurred bitmap is freed after writing; only the file carries the capture onward.
        blurredBitmap.recycle();
        return screenshotFile;
    }
}
