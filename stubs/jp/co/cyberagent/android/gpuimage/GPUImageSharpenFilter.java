// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its setting.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {

    private float mSharpness;

    public GPUImageSharpenFilter(float sharpness) {
        mSharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        mSharpness = sharpness;
    }
}
