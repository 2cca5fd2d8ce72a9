// Stand-in for Agora RTM 1.x io.agora.rtm.ResultCallback (RTM 1.x is not served by any registry): the
// outcome of an asynchronous call, reported on the RTM callback thread.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
