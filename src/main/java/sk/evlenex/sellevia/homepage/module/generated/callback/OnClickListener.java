/*
 * Forwards each click of a view to one shared Listener, together with the source id fixed at
 * construction, so a single listener can serve several views and tell their clicks apart by that
 * id.
 */
package sk.evlenex.sellevia.homepage.module.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener mListener;
    /**
     * Handed back unchanged with every click this instance forwards.
     */
    final int mSourceId;
    public OnClickListener(sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        this.mListener._internalCallbackOnClick(this.mSourceId, callbackArg_0);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
