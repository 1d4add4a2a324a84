// Stand-in for SimpleCropView's LoadCallback: the outcome of CropImageView.startLoad.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError();
}
