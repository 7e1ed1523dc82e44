// Does the host's part, in place of the native host program, and no more: loads an applet from
// its code base, sets up a Cy_AppletStub as the host does and shows the applet in its frame.
package com.alvavia.example;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import javax.swing.JApplet;
import javax.swing.JFrame;

import com.alvavia.Cy_AppletStub;

public class HostExample {
	// args: the applet's class name, its code base (a folder or a URL), then name value pairs
	public static void main(String[] args) throws Exception {
		URL codebase;
		try {
			codebase = new URL(args[1]);
		} catch (MalformedURLException e) {
			codebase = new File(args[1]).toURI().toURL();
		}
		JApplet applet = (JApplet) new URLClassLoader(new URL[] {codebase}).loadClass(args[0])
				.getDeclaredConstructor().newInstance();

		Cy_AppletStub stub = new Cy_AppletStub();
		stub.set_native_handle(1);
		stub.setCodeBase(codebase);
		stub.setDocumentBase(codebase);
		stub.setParameter(Arrays.copyOfRange(args, 2, args.length));
		applet.setStub(stub);
		applet.init();

		JFrame frame = stub.Make_JFrameInstance(0, applet);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(640, 480);
		frame.setVisible(true);
		applet.start();
	}
}
