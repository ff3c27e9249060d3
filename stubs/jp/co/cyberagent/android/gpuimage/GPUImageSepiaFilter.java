// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its setting.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {

    private float mIntensity;

    public GPUImageSepiaFilter() {
        mIntensity = 1.0f;
    }

    public void setIntensity(float intensity) {
        mIntensity = intensity;
    }
}
