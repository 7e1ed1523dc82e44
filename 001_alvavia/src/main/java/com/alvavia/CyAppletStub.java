/*
 * Lets a program host an applet outside a browser by acting as both its stub and its context. The
 * host fills in the code base, document base, parameters and a native handle, and the applet reads
 * them back through the standard getters. getAppletContext returns this same object, so context
 * calls land here too. One-argument showDocument passes the URL text and the stored handle to
 * native code. The native library loads when the class initializes.
 */
package com.alvavia;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class CyAppletStub implements AppletStub, AppletContext
{
	private boolean				_active = false;
	private Hashtable<String, String>	_ht = null;
	private URL					_codebase = null;
	private URL					_docbase = null;
	/**
	 * Stays 0 until set_native_handle is called, and showDocument passes whatever value is held at
	 * that moment.
	 */
	private int					_native_handle = 0;
	private static final String	_native_lib = "CyAppletCtrlU";
	
	public void set_native_handle(int handle)
	{
		_native_handle = handle;
	}
	
	// Constructor
	public CyAppletStub()
	{
		_active = true ;
		// Makes URL look up scheme handlers under com.alvavia.protocols, so javascript: URLs
		// parse instead of throwing MalformedURLException. This replaces any earlier value of the
		// property.
		System.setProperty("java.protocol.handler.pkgs","com.alvavia.protocols");
		_ht = new Hashtable<String, String>();
	}
	// Setter
	public void setAcitve(boolean active) 
	{
		_active = active;
	}
	public void setCodeBase(URL url)
	{
		_codebase = url;
	}
	public void setDocumentBase(URL url)
	{
		_docbase = url;
	}
	// params holds alternating key/value entries
	public void setParameter(String[] params)
	{
		for(int i = 0 ; i < params.length ; i += 2)
		{
			// Even indexes are keys and the next entry is the value: {"w","10","h","5"} gives
			// w=10, h=5. A repeated key keeps the last value.
			_ht.put(params[i] , params[i+1]);
		}
	}
	
	// AppletStub Interface 구현
	@Override
	public void appletResize(int width, int height) 
	{
	}

	@Override
	public AppletContext getAppletContext() 
	{
		// Returning this means one object answers both the stub and the context calls.
		return this;
	}

	@Override
	public URL getCodeBase() 
	{
		return _codebase;
	}

	@Override
	public URL getDocumentBase() 
	{
		return _docbase;
	}

	@Override
	public String getParameter(String key) 
	{
		return _ht.get(key);
	}

	@Override
	public boolean isActive() 
	{
		return _active;
	}

	// AppletContext 인터페이스 구현
	@Override
	public Applet getApplet(String name) 
	{
		return null;
	}

	@Override
	public Enumeration<Applet> getApplets() 
	{
		return null;
	}

	@Override
	public AudioClip getAudioClip(URL url) 
	{
		return Applet.newAudioClip(url);
	}

	@Override
	public Image getImage(URL url) 
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	@Override
	public void showDocument(URL url) 
	{
		native_showDocument(_native_handle, url.toString());
	}

	@Override
	public void showDocument(URL url, String target) 
	{
	}

	@Override
	public void showStatus(String status) 
	{
	}
	
	private native void native_showDocument(int handle, String url);
	
	static
	{
	 // If the library cannot be found, class initialization fails with UnsatisfiedLinkError before
	 // any instance exists.
	 System.loadLibrary(_native_lib);
	}
	
	private HashMap<String, InputStream> _hm = new HashMap<String, InputStream>();
	
	public void        setStream(String name, InputStream is) throws IOException {
		// Storing under an existing name replaces the earlier stream, which is not closed here.
		_hm.put(name, is);
	}
	
	public InputStream getStream(String name) {
		return _hm.get(name);
	}
	
	public Iterator<String> getStreamKeys() {
		return _hm.keySet().iterator();
	}
}
