/*
 * Lets javascript: URLs parse; opening a connection returns null instead of connecting.
 */
package com.alvavia.protocols.javascript;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler 
{
	@Override
	protected URLConnection openConnection(URL u) throws IOException 
	{
		return null;
	}

}
