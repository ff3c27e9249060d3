// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its setting.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    private float mBrightness;

    public GPUImageBrightnessFilter(float brightness) {
        mBrightness = brightness;
    }

    public void setBrightness(float brightness) {
        mBrightness = brightness;
    }
}
