// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its settings.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {

    private float mIntensity;
    private final float[] mColor;

    public GPUImageMonochromeFilter(float intensity, float[] color) {
        mIntensity = intensity;
        mColor = color;
    }

    public void setIntensity(float intensity) {
        mIntensity = intensity;
    }
}
