/*
 * JUnit tests that set up a Cy_AppletStub as a host would, attach it to a plain JApplet, then read
 * the values back through the applet and its AppletContext. The stub is expected to be that
 * context itself. JUnit builds a new test instance per method, so no stub state carries between
 * tests. The last test also checks the frame the stub builds to hold an applet on a given screen.
 */
package com.alvavia;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JFrame;

import org.junit.Test;

/** Drives Cy_AppletStub as the host does and reads it back as an applet does; 003_alvavia runs it too. */
public class Cy_AppletStubTest {
	private final Cy_AppletStub stub = new Cy_AppletStub();
	private final JApplet applet = new JApplet();

	@Test
	public void appletReadsWhatTheHostSet() throws Exception {
		URL code = new URL("file:/applets/");
		URL doc = new URL("file:/applets/page.html");
		stub.setCodeBase(code);
		stub.setDocumentBase(doc);
		stub.setAcitve(false);
		applet.setStub(stub);
		assertSame(code, applet.getCodeBase());
		assertSame(doc, applet.getDocumentBase());
		assertFalse(applet.isActive());
		assertSame(stub, applet.getAppletContext());
		// No applet is expected to be found by name, so getApplet gives null.
		assertNull(applet.getAppletContext().getApplet("other"));
	}

	@Test
	public void parametersKeepTheLaterValue() {
		// Entries are name then value. The repeated width expects the later 20 to win, and an
		// unset name gives null.
		stub.setParameter(new String[] {"width", "10", "color", "red", "width", "20"});
		applet.setStub(stub);
		assertEquals("20", applet.getParameter("width"));
		assertEquals("red", applet.getParameter("color"));
		assertNull(applet.getParameter("height"));
	}

	@Test
	public void showDocumentReachesTheHost() throws Exception {
		stub.set_native_handle(7);
		applet.setStub(stub);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// showDocument is expected to print a line made of showDocument, the handle 7, then the
		// URL. So output is captured here and restored in finally even if a call throws.
		System.setOut(new PrintStream(printed, true));
		try {
			applet.getAppletContext().showDocument(new URL("http://localhost/next.html"));
			applet.getAppletContext().showDocument(new URL("javascript:alert('hi')"));
		} finally {
			System.setOut(out);
		}
		assertArrayEquals(new String[] {"showDocument 7 http://localhost/next.html",
				"showDocument 7 javascript:alert('hi')"},
				printed.toString().split("\\R"));
	}

	@Test
	public void streamsAreReadBackByName() throws Exception {
		InputStream first = new ByteArrayInputStream(new byte[] {1});
		InputStream second = new ByteArrayInputStream(new byte[] {2});
		stub.setStream("first", first);
		stub.setStream("second", second);
		applet.setStub(stub);
		AppletContext context = applet.getAppletContext();
		assertSame(first, context.getStream("first"));
		assertSame(second, context.getStream("second"));
		Set<String> keys = new HashSet<String>();
		// Key order is not checked, only membership.
		context.getStreamKeys().forEachRemaining(keys::add);
		assertEquals(new HashSet<String>(Arrays.asList("first", "second")), keys);
	}

	@Test
	public void mediaIsLoadedFromUrls() throws Exception {
		File png = File.createTempFile("image", ".png");
		png.deleteOnExit();
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		applet.setStub(stub);
		// ImageIcon waits for loading, so the 3 by 2 size is readable at once.
		ImageIcon image = new ImageIcon(applet.getImage(png.toURI().toURL()));
		assertEquals(3, image.getIconWidth());
		assertEquals(2, image.getIconHeight());
		assertNotNull(applet.getAudioClip(png.toURI().toURL()));
	}

	@Test
	public void frameOnDisplayZeroHoldsTheApplet() {
		// Screen index 0 is passed. The applet is expected as the first content-pane child, and
		// the frame sits 20 pixels right of and below that screen's top-left corner.
		JFrame frame = stub.Make_JFrameInstance(0, applet);
		// The expected point follows device 0's own origin. For example, bounds at (1920, 0) give
		// (1940, 20). In a headless environment getScreenDevices throws HeadlessException.
		Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0]
				.getDefaultConfiguration().getBounds();
		assertSame(applet, frame.getContentPane().getComponent(0));
		assertEquals(new Point(bounds.x + 20, bounds.y + 20), frame.getLocation());
		// Releases the frame's native window so it does not outlive the test.
		frame.dispose();
	}
}
