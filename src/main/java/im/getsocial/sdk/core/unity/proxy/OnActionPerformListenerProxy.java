/*
 * Callback contract that passes an int action code together with a finalizer for that action.
 */
package im.getsocial.sdk.core.unity.proxy;

import im.getsocial.sdk.core.GetSocial;

public interface OnActionPerformListenerProxy {

	void onActionPerform(int action, final GetSocial.OnActionPerformListener.ActionFinalizer finalizer);
}
