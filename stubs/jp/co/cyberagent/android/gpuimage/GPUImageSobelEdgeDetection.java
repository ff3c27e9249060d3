// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its setting.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSobelEdgeDetection extends GPUImageFilter {

    private float mLineSize;

    public GPUImageSobelEdgeDetection() {
        mLineSize = 1.0f;
    }

    public void setLineSize(float lineSize) {
        mLineSize = lineSize;
    }
}
