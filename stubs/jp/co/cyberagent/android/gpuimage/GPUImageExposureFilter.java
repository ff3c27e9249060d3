// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its setting.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {

    private float mExposure;

    public GPUImageExposureFilter(float exposure) {
        mExposure = exposure;
    }

    public void setExposure(float exposure) {
        mExposure = exposure;
    }
}
