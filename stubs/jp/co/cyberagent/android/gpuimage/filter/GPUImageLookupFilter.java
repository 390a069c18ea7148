// Stand-in for GPUImage's GPUImageLookupFilter (not served in a form that runs here: it is an OpenGL
// shader): the same 512x512 lookup (8x8 squares of 64x64, blue picks the square, red and green the
// cell, two squares blended by blue's fraction), done on the CPU and mixed with the original by intensity.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageLookupFilter {
    private Bitmap lookup;
    private float intensity = 1.0f;

    public void setBitmap(Bitmap bitmap) {
        lookup = bitmap;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public Bitmap apply(Bitmap image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        if (lookup != null) {
            int lw = lookup.getWidth(), lh = lookup.getHeight();
            int[] lut = new int[lw * lh];
            lookup.getPixels(lut, 0, lw, 0, 0, lw, lh);
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                float r = ((c >> 16) & 0xff) / 255f, g = ((c >> 8) & 0xff) / 255f, b = (c & 0xff) / 255f;
                float blue = b * 63f;
                int q1 = (int) Math.floor(blue), q2 = (int) Math.ceil(blue);
                int c1 = sample(lut, lw, lh, q1, r, g), c2 = sample(lut, lw, lh, q2, r, g);
                float f = blue - q1;
                int out = 0;
                for (int s = 0; s <= 16; s += 8) {
                    float orig = (c >> s) & 0xff;
                    float looked = ((c1 >> s) & 0xff) * (1 - f) + ((c2 >> s) & 0xff) * f;
                    out |= Math.round(orig + (looked - orig) * intensity) << s;
                }
                px[i] = (c & 0xff000000) | out;
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * The table's colour for square quad (0..63) at red r and green g (0..1), nearest texel.
     */
    private static int sample(int[] lut, int lw, int lh, int quad, float r, float g) {
        float x = (quad % 8) * 0.125f + 0.5f / 512f + (0.125f - 1f / 512f) * r;
        float y = (quad / 8) * 0.125f + 0.5f / 512f + (0.125f - 1f / 512f) * g;
        int lx = Math.min(lw - 1, (int) (x * lw)), ly = Math.min(lh - 1, (int) (y * lh));
        return lut[ly * lw + lx];
    }
}
