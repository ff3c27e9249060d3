// Stand-in for GPUImage 1.x's filter group (see GPUImage.java): it keeps its filters, in order.
package jp.co.cyberagent.android.gpuimage;

import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {

    private final List<GPUImageFilter> mFilters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        mFilters = filters;
    }
}
