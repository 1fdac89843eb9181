/*
 * A request that runs off the UI thread once execute is called; the subclass makes the request,
 * and the delegate hears whether it succeeded, with the response text or the error.
 */
package com.yy.lib;

public abstract class ReqTask {
	public interface Delegate {
		void onReqFinished(boolean bSucceed, String sResult);
	}
	
	protected Delegate mDelegate = null;
	
	protected ReqTask(Delegate delegate) {
		mDelegate = delegate;
	}
	
	protected abstract String request() throws Exception;
	
	public void execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String sResult;
				try {
					sResult = request();
				} catch (Exception e) {
					YYLog.i("request failed: " + e);
					mDelegate.onReqFinished(false, "" + e);
					return;
				}
				mDelegate.onReqFinished(true, sResult);
			}
		}).start();
	}
}
