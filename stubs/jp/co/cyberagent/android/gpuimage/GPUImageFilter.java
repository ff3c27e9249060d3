// Stand-in for GPUImage 1.x's base filter (see GPUImage.java): it holds no shader.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
