// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its setting.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {

    private float mPixel;

    public GPUImagePixelationFilter() {
        mPixel = 1.0f;
    }

    public void setPixel(float pixel) {
        mPixel = pixel;
    }
}
