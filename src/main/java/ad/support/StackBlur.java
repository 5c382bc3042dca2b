/*
 * Blurs a bitmap with a stack blur of fixed radius 25 in two separable passes over its ARGB
 * pixels. The horizontal pass slides a window along each row and stores the blurred red, green and
 * blue values in three separate arrays. The vertical pass slides the same kind of window down each
 * column of those arrays and writes the final colour back into the pixel array. Both passes keep a
 * 51-slot circular stack and running sums, so each output pixel costs constant work whatever the
 * radius.
 */
package ad.support;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class StackBlur {
    // Returns a blurred copy of the bitmap (stack blur with a radius of 25).
    public static Bitmap blur(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A mutable copy lets setPixels at the end succeed and leaves the caller's bitmap
        // untouched.
        Bitmap createBitmap = bitmap.copy(bitmap.getConfig(), true);
        int width = createBitmap.getWidth();
        int height = createBitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        createBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // Caches clamped look-ahead positions, filled on the first row (column indices) and again
        // on the first column (row offsets), and reused by every later row or column.
        int[] minIndices = new int[Math.max(width, height)];
        // Lookup table that divides a weighted sum by 676 (26 * 26)
        int[] divideTable = new int[173056];
        // Weights 26 - |offset| over 51 samples sum to 676, so the largest sum is 255 * 676 =
        // 172380, which stays below 173056 = 256 * 676; every lookup is in range.
        for (int i = 0; i < 173056; i++) {
            divideTable[i] = i / 676;
        }
        // One slot per sample in the 51-wide window (2 * 25 + 1), each holding red, green and
        // blue.
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, new int[]{51, 3});
        int pixelIndex = 0;
        int rowOffset = 0;
        // Horizontal pass
        for (int y = 0; y < height; y++) {
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            int blueOutSum = 0;
            int greenOutSum = 0;
            int redOutSum = 0;
            int blueInSum = 0;
            int greenInSum = 0;
            int redInSum = 0;
            // Primes the window for x = 0: offsets left of the row start clamp to pixel 0, so the
            // left edge repeats the first pixel, and the weight runs from 1 at the ends to 26 at
            // the centre.
            for (int offset = -25; offset <= 25; offset++) {
                int pixel = pixels[pixelIndex + Math.min(widthMax, Math.max(offset, 0))];
                int[] entry = stack[offset + 25];
                entry[0] = (16711680 & pixel) >> 16;
                entry[1] = (65280 & pixel) >> 8;
                entry[2] = pixel & 255;
                int weight = 26 - Math.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                // outSum covers the centre and the left half and inSum covers the right half;
                // these are the amounts the weighted sum loses and gains when the window slides by
                // one pixel.
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = 25;
            for (int x = 0; x < width; x++) {
                // Divides each weighted sum by 676 through the table; a uniform grey of 100 gives
                // a sum of 67600, which maps back to 100.
                reds[pixelIndex] = divideTable[redSum];
                greens[pixelIndex] = divideTable[greenSum];
                blues[pixelIndex] = divideTable[blueSum];
                int redSumMinusOut = redSum - redOutSum;
                int greenSumMinusOut = greenSum - greenOutSum;
                int blueSumMinusOut = blueSum - blueOutSum;
                // (stackPointer - 25 + 51) % 51 is the oldest slot, the one leaving the window;
                // its value is taken out of outSum and the slot is reused for the incoming pixel.
                int[] startEntry = stack[((stackPointer - 25) + 51) % 51];
                int redOutMinusStart = redOutSum - startEntry[0];
                int greenOutMinusStart = greenOutSum - startEntry[1];
                int blueOutMinusStart = blueOutSum - startEntry[2];
                if (y == 0) {
                    // The incoming pixel lies 26 columns ahead, clamped to the last column, so the
                    // right edge repeats; with width 100 and x = 80, min(106, 99) = 99.
                    minIndices[x] = Math.min(x + 25 + 1, widthMax);
                }
                int nextPixel = pixels[rowOffset + minIndices[x]];
                startEntry[0] = (16711680 & nextPixel) >> 16;
                startEntry[1] = (65280 & nextPixel) >> 8;
                startEntry[2] = nextPixel & 255;
                int newRedInSum = redInSum + startEntry[0];
                int newGreenInSum = greenInSum + startEntry[1];
                int newBlueInSum = blueInSum + startEntry[2];
                int newRedSum = redSumMinusOut + newRedInSum;
                int newGreenSum = greenSumMinusOut + newGreenInSum;
                redSum = newRedSum;
                greenSum = newGreenSum;
                blueSum = blueSumMinusOut + newBlueInSum;
                // The slot after the advanced pointer becomes the new centre, so its values move
                // from inSum to outSum.
                stackPointer++;
                int stackIndex = stackPointer % 51;
                int[] currentEntry = stack[stackIndex % 51];
                int newRedOutSum = redOutMinusStart + currentEntry[0];
                int newGreenOutSum = greenOutMinusStart + currentEntry[1];
                int newBlueOutSum = blueOutMinusStart + currentEntry[2];
                redInSum = newRedInSum - currentEntry[0];
                greenInSum = newGreenInSum - currentEntry[1];
                blueInSum = newBlueInSum - currentEntry[2];
                redOutSum = newRedOutSum;
                greenOutSum = newGreenOutSum;
                blueOutSum = newBlueOutSum;
                pixelIndex++;
            }
            rowOffset += width;
        }
        // Vertical pass
        for (int x = 0; x < width; x++) {
            // Starts 25 rows above the top; Math.max(0, rowStart) clamps those rows to row 0, so
            // the top edge repeats.
            int rowStart = (-25) * width;
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            int blueOutSum = 0;
            int greenOutSum = 0;
            int redOutSum = 0;
            int blueInSum = 0;
            int greenInSum = 0;
            int redInSum = 0;
            for (int offset = -25; offset <= 25; offset++) {
                int index = x + Math.max(0, rowStart);
                int[] entry = stack[offset + 25];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = 26 - Math.abs(offset);
                redSum += reds[index] * weight;
                greenSum += greens[index] * weight;
                blueSum += blues[index] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                // rowStart stops advancing at the last row, so short images repeat the bottom row
                // instead of reading past the array; with height 10, rowStart advances for offsets
                // -25 to 8 and stays on row 9 for the rest.
                if (offset < heightMax) {
                    rowStart += width;
                }
            }
            int targetIndex = x;
            int stackPointer = 25;
            for (int y = 0; y < height; y++) {
                // Keeps the original alpha channel
                pixels[targetIndex] = (pixels[targetIndex] & -16777216) | (divideTable[redSum] << 16) | (divideTable[greenSum] << 8) | divideTable[blueSum];
                int redSumMinusOut = redSum - redOutSum;
                int greenSumMinusOut = greenSum - greenOutSum;
                int blueSumMinusOut = blueSum - blueOutSum;
                int[] startEntry = stack[((stackPointer - 25) + 51) % 51];
                int redOutMinusStart = redOutSum - startEntry[0];
                int greenOutMinusStart = greenOutSum - startEntry[1];
                int blueOutMinusStart = blueOutSum - startEntry[2];
                if (x == 0) {
                    // Stores the row offset (row times width) of the sample 26 rows below y,
                    // clamped to the last row, so later columns only add x.
                    minIndices[y] = Math.min(y + 26, heightMax) * width;
                }
                int sourceIndex = minIndices[y] + x;
                startEntry[0] = reds[sourceIndex];
                startEntry[1] = greens[sourceIndex];
                startEntry[2] = blues[sourceIndex];
                int newRedInSum = redInSum + startEntry[0];
                int newGreenInSum = greenInSum + startEntry[1];
                int newBlueInSum = blueInSum + startEntry[2];
                int newRedSum = redSumMinusOut + newRedInSum;
                int newGreenSum = greenSumMinusOut + newGreenInSum;
                redSum = newRedSum;
                greenSum = newGreenSum;
                blueSum = blueSumMinusOut + newBlueInSum;
                stackPointer++;
                int[] currentEntry = stack[stackPointer % 51];
                int newRedOutSum = redOutMinusStart + currentEntry[0];
                int newGreenOutSum = greenOutMinusStart + currentEntry[1];
                int newBlueOutSum = blueOutMinusStart + currentEntry[2];
                redInSum = newRedInSum - currentEntry[0];
                greenInSum = newGreenInSum - currentEntry[1];
                blueInSum = newBlueInSum - currentEntry[2];
                redOutSum = newRedOutSum;
                greenOutSum = newGreenOutSum;
                blueOutSum = newBlueOutSum;
                // Moves down one row in the same column.
                targetIndex += width;
            }
        }
        // Writes the result into the copy, not into the caller's bitmap.
        createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return createBitmap;
    }
}
