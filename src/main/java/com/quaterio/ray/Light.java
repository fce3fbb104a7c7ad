package com.quaterio.ray;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.ui.EdgeHandleView;
import app.ui.ReflectionHelper;

public class Light extends Service {

    private EdgeHandleView.PanelController delegate;

    @Override
    public IBinder onBind(Intent intent) 
    {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate()
    {
		try {
			super.onCreate();
			try {
				delegate = (EdgeHandleView.PanelController)ReflectionHelper.forName("o.\u30e6").getDeclaredConstructor(Context.class).newInstance(this);
			} catch (Throwable e) {
				// Reflection wraps the real exception, so its cause is thrown instead; if there is
				// no cause, throwing null raises NullPointerException.
				throw e.getCause();
			}
			try {
				ReflectionHelper.forName("o.\u30e6").getMethod("\u6aef")
			      .invoke(delegate);
			} catch (Throwable e) {
				throw e.getCause();
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
		try {
			try {
				// The delegate's Integer result is unboxed and returned as the service's start
				// result.
				return (Integer) ReflectionHelper.forName("o.\u30e6").getMethod("\u9ded", Intent.class, int.class, int.class).invoke(delegate, intent, flags, startId);
			} catch (Throwable e) {
				throw e.getCause();
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
    }
    
	@Override
	public void onDestroy()
	{
		try {
			try{
				// The delegate's teardown method runs before super.onDestroy.
				ReflectionHelper.forName("o.\u30e6").getMethod("\u0118")
			      .invoke(delegate);
			} catch (Throwable e) {
				throw e.getCause();
			}
			super.onDestroy();
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so any checked throwable passes through unchanged; the method
		// never returns, and callers write throw rethrow(...) only to satisfy the compiler.
		throw (T) thrown;
	}
}
