/*
 * Starts the application. It gets a PackageManager through reflective calls on the application
 * context, builds an AppListManager from it, and registers a PackageChangeReceiver tied to that
 * manager for package add, remove and change broadcasts. It then calls Launcher.start. The manager
 * must exist before the receiver is registered, because the receiver is constructed with it.
 * getPackageMonitor returns null until onCreate has run.
 */
package com.quaterio.ray;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import app.ui.AppListManager;
import app.ui.Launcher;
import app.ui.PackageChangeReceiver;

public class RayApplication extends Application
{
	private static final byte[] encodedText=
	{97,94,66,44,6,23,-28,25,
	10,16,-2,14,6,-16,28,21,
	-5,14,6,21,21,-2,22,5,
	2,3,-46,61,20,7,14,-7,
	17,14,-62,29,52,7,14,-7,
	27,4};

	
	private static int textIndex=129;
	AppListManager packageMonitor=null;
	PackageChangeReceiver packageReceiver=null;

	private void registerPackageReceiver()
	{
		packageReceiver = new PackageChangeReceiver(packageMonitor);	
		IntentFilter packageUpdateFilter = new IntentFilter();
		packageUpdateFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		packageUpdateFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		packageUpdateFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		// Package broadcasts carry a package: data URI, so without this scheme the filter matches
		// none of them.
		packageUpdateFilter.addDataScheme("package");
		registerReceiver(packageReceiver, packageUpdateFilter);
	}	    
	
	public AppListManager getPackageMonitor()
	{
		return packageMonitor;
	}
	
	@Override
	public void onCreate()
	{
		try{
			super.onCreate();
			final Context appContext=this.getApplicationContext();
			PackageManager pm=null;
			try{
				@SuppressWarnings("rawtypes")
				Class cls=Class.forName(decodeString(0,1,0));
				
				// 129 & 7 is 1, so the call below is decodeString(1, 0, 1).
				int val=textIndex&7;
				pm=(PackageManager)cls.getMethod(decodeString(val,val-1,val)).invoke(appContext);
			}
			catch(Throwable ex){
				// The invoked method's own exception arrives wrapped, so its cause is rethrown.
				throw ex.getCause();
			}
			// Built before registerPackageReceiver, which passes this manager to the receiver.
			packageMonitor = new AppListManager(appContext, pm);
			registerPackageReceiver();
			Launcher.start(this);
		}
		catch(Throwable undeclared){
			throw rethrow(undeclared);
		}
	}
	
	// Decodes a string from the encoded byte table.
	private static String decodeString(int index,int expLen,int realVal){
		// Builds 23 - realVal*6 bytes. The running key starts at 103 - expLen*6, and after each
		// byte it moves by the next table entry minus 8, reading from pos + 1 where pos = 19 -
		// index*16. decodeString(0,1,0) reads entries 20 to 41 for 23 bytes; decodeString(1,0,1)
		// reads entries 4 to 19 for 17 bytes. Each byte becomes one char with a zero high byte.
		int charIndex=0;
		int pos=19-index*16;
		int key=103-expLen*6;
		int expectedKeyLength=23-realVal*6;
		byte[] source=encodedText;
		byte[] ret=new byte[expectedKeyLength];		
		int maxIdx=expectedKeyLength-1;
		if(source==null){
			key=pos+key-8;
		}		
		while(true){			
			pos++;
			ret[charIndex]=(byte)key;
			if(charIndex==maxIdx){
				return new String(ret,0);
			}			
			byte delta=source[pos];
			charIndex++;
			key=key+delta-8;			
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
