// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its setting.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {

    private float mGamma;

    public GPUImageGammaFilter(float gamma) {
        mGamma = gamma;
    }

    public void setGamma(float gamma) {
        mGamma = gamma;
    }
}
