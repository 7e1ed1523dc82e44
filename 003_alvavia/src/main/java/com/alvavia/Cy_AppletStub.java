/*
 * Implements both the applet stub and the applet context for an applet hosted by a native
 * component, and loads that component's library when the class is initialized. The host fills in
 * the native handle, code base, document base, parameters and named input streams through setters.
 * The applet reads them back through the stub and context getters, and the object returns itself
 * as its own context. Opening a document goes to native code with the stored handle.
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

public class Cy_AppletStub implements AppletStub, AppletContext {	
    public  void showDocument(URL url, String target) {
    	
    }
    
    public void showDocument(URL url) {
    	// The URL is passed as text with the stored handle, which stays 0 until set_native_handle
    	// is called.
    	native_showDocument(_native_handle, url.toString());
    }

    private native void native_showDocument(int handle, String url);    
    
    public AppletContext getAppletContext() {
    	return this;
    }

    public native Applet getApplet(String name);
	
    private static final String _native_lib = "XAppletComp";
    static {
    	// A missing library makes class initialization fail, so no instance can be created.
    	System.loadLibrary(_native_lib);
    }

    public void set_native_handle(int handle) {
        _native_handle = handle;
    }
    
	public void setAcitve(boolean active) {
		_active = active;
	}

	public void setCodeBase(URL url) {
		_codebase = url;
	}

	public void setDocumentBase(URL url) {
		_docbase = url;
	}

	public void setParameter(String[] args) {

        // Reads name/value pairs, so {"width","300","mode","x"} stores width→300 and mode→x. A
        // repeated name keeps its last value, and an odd length throws
        // ArrayIndexOutOfBoundsException.
        for(int i=0; i< args.length; i+=2) {
        	_ht.put(args[i], args[i+1]);
        }
	}

    public void appletResize(int width, int height) {
    }
    
    public URL    getCodeBase() {
    	return _codebase;
    }

    public URL    getDocumentBase() {
    	return _docbase;
    }
    
    public String getParameter(String name) {
    	// Names that were never set return null.
    	return _ht.get(name);
    }
    
    public boolean isActive() {
    	return _active;
    }
    
    public Enumeration<Applet> getApplets() {
    	return null;
    }    
    
    public AudioClip getAudioClip(URL url) {
    	
    	return Applet.newAudioClip(url);
    }
    
    public Image getImage(URL url) {
 
    	return Toolkit.getDefaultToolkit().getImage(url);
    }

    public void showStatus(String status)  {
    	if(status == null) {
    		status = "";
    	}
    }
       
    public void setStream(String key, InputStream stream) throws IOException  {
    	
    	// A stream already stored under the key is replaced without being closed.
    	_hm.put(key, stream);
    }
    
    public InputStream getStream(String key) {
    	return _hm.get(key);
    }
    
    public Iterator<String> getStreamKeys() {

    	// Iterates the live key set, so storing a stream during iteration makes the iterator throw
    	// ConcurrentModificationException.
    	return _hm.keySet().iterator();
    }


    private int _native_handle = 0;
    private boolean _active = true;
    private Hashtable<String, String> _ht = null;
    private URL _codebase = null;
    private URL _docbase = null;
    private  HashMap<String, InputStream> _hm = new HashMap<String, InputStream>();
    private JFrame frame;
    
    public Cy_AppletStub() {
        // register the package holding the custom URL protocol handlers
    	System.setProperty("java.protocol.handler.pkgs", "com.alvavia.protocols");
    	
    	_ht =  new Hashtable<String, String>();
    }

	public JFrame Make_JFrameInstance(int iMonitorIdx, JApplet app) {
		// An index outside the screen-device array throws ArrayIndexOutOfBoundsException.
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[iMonitorIdx];
		GraphicsConfiguration gc = gd.getDefaultConfiguration();
		JFrame frame = new JFrame("CyAppletStubJframe", gc);
		frame.getContentPane().add(app);

		Rectangle rectDeskTop=gc.getBounds();
		// Places the frame 20 pixels inside the chosen monitor, so bounds at x=1920, y=0 give
		// (1940, 20). Sizing and showing the frame are left to the caller.
		frame.setLocation(20+rectDeskTop.x,20+rectDeskTop.y);

		return frame;
	}    
}
