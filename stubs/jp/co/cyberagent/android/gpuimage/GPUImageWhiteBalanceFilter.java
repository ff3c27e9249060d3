// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its settings.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {

    private float mTemperature;
    private final float mTint;

    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        mTemperature = temperature;
        mTint = tint;
    }

    public void setTemperature(float temperature) {
        mTemperature = temperature;
    }
}
