/*
 * Forwards viewer requests to NetworkHandler, passing the view so results return through the
 * ViewerContract.View callbacks. The presenter keeps no request state of its own and keeps no
 * result.
 */
package com.zalralor.panjsetare.ui.viewer;

import android.content.Context;

import com.zalralor.panjsetare.data.model.ViewerModel;
import com.zalralor.panjsetare.data.network.NetworkHandler;

public class ViewerPresenter {
    private ViewerContract.View mViewerView;
    private Context mContext;

    public ViewerPresenter(Context context, ViewerContract.View viewerView) {
        this.mViewerView = viewerView;
        this.mContext = context;
    }

    public void postViewer(ViewerModel model) {
        // The response comes back through the view's callbacks, such as onPostData and
        // loadingState.
        NetworkHandler.postViewer(model, mViewerView);
    }

    public void getStates() {
        NetworkHandler.getStates(mViewerView);
    }
}
