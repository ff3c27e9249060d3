// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its settings.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageRGBFilter extends GPUImageFilter {

    private float mRed;
    private final float mGreen;
    private final float mBlue;

    public GPUImageRGBFilter(float red, float green, float blue) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
    }

    public void setRed(float red) {
        mRed = red;
    }
}
