// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its setting.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {

    private float mHue;

    public GPUImageHueFilter(float hue) {
        mHue = hue;
    }

    public void setHue(float hue) {
        mHue = hue;
    }
}
