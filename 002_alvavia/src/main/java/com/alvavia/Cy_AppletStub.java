/*
 * Serves as both the applet stub and the applet context for applets hosted by a native component,
 * so getAppletContext hands back this same object. The host fills in the native handle, codebase,
 * document base, active flag and parameters through setters before the applet reads them back
 * through the AppletStub getters. Named input streams are kept in a map for later lookup.
 * showDocument(URL) forwards to native code with the stored handle, and Make_JFrameInstance wraps
 * a JApplet in a frame on a chosen screen.
 */
package com.alvavia;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class Cy_AppletStub implements AppletStub,AppletContext {

	private static final String _native_lib = "XAppletComp";
	private int _native_handle = 0;
	private boolean _active = true;
	private Hashtable<String, String> _ht = null;
	private URL _codebase = null;
	private URL _docbase = null;
	
	static
	{
		// Runs once when the class is initialized; if the library cannot be loaded, an
		// UnsatisfiedLinkError is thrown and none of the native methods can be used.
		System.loadLibrary(_native_lib);
	}
	  
	public Cy_AppletStub()
	{
		System.setProperty("java.protocol.handler.pkgs", "com.alvavia.protocols"); //object를 생성하기전에 추가
		
		_ht = new Hashtable<String, String>();
	}
	  
	  
	public void showDocument(URL url, String target)
	{

	}
	  
	public void showDocument(URL url)
	{ 
		// Passes the handle stored by set_native_handle, which stays 0 until that setter is
		// called.
		native_showDocument(_native_handle, url.toString());
	}

	private native void native_showDocument(int handle, String url);

	public AppletContext getAppletContext()
	{ 
		return this;
	}
	  
	//AppletContext
	public native Applet getApplet(String name);

	private HashMap<String, InputStream> _hm = new HashMap<String, InputStream>();
	 
	public void set_native_handle(int handle)
	{
		_native_handle = handle;
	}
	  
	public void setAcitve(boolean active)
	{
		this._active = active;
	}
	  
	public void setCodeBase(URL url)
	{
		this._codebase = url;
	}
	  
	public void setDocumentBase(URL url)
	{
		this._docbase = url;
	}
	  
	// param holds alternating name/value entries
	public void setParameter(String[] param)
	{
		// Entries are read in pairs, so the array length must be even: an odd length throws
		// ArrayIndexOutOfBoundsException on the last name, and a null name or value makes
		// Hashtable throw NullPointerException.
		for (int i = 0; i < param.length; i += 2)
			_ht.put(param[i], param[i+1]);
	}
	  
	public void appletResize(int width, int height)
	{
	}
	  
	public URL getCodeBase()
	{ 
		return this._codebase;
	}
	  
	public URL getDocumentBase()
	{ 
		return this._docbase;
	}

	public String getParameter(String param)
	{ 
		return _ht.get(param);
	}

	public boolean isActive()
	{
		return _active;
	}
	  
	public  Enumeration<Applet> getApplets()
	{
		return null;
	}

	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public void showStatus(String status)
	{ 
		status = status == null ? "": status;
	}

	public void setStream(String key, InputStream stream)
			throws IOException
	{
		_hm.put(key, stream);
	}

	public InputStream getStream(String key)
	{
		return _hm.get(key);
	}

	public Iterator<String> getStreamKeys()
	{
		return _hm.keySet().iterator();
	}
	  
	public JFrame Make_JFrameInstance(int displayIndex, JApplet ja) 
	{
		// displayIndex must be within the screen device array.
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().
                getScreenDevices()[displayIndex];
		
		GraphicsConfiguration gc = gd.getDefaultConfiguration();
		
        JFrame frame = new JFrame("CyAppletStubJframe", gc);
  
    	frame.getContentPane().add(ja);
    	
    	Rectangle rect = gc.getBounds();
    	
    	// Offsets the frame 20 pixels inside the chosen screen's bounds, so for a screen at x
    	// 1920, y 0 the frame sits at 1940, 20.
    	frame.setLocation(20 + rect.x, 20+rect.y);
    	return frame;
	}
	  
	
	private JFrame frame;
}
