/*
 * Helpers that let JUnit tests run MIDlets without a device. start writes a temporary JAD whose
 * Ads-Server-URL property AdLoader reads, launches the headless emulator on a 240 by 320 screen
 * with in-memory record stores, and waits until the MIDlet shows something. startAdServer runs the
 * stub as a separate Java process, and await polls a condition for up to 30 seconds.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts a MIDlet in-process and headless, as the emulator does, and the ad server stand-in.
 */
public final class Emulator {

	public static MIDlet start(String midletClass, String adsServerUrl) throws Exception {
		File jad = File.createTempFile("test", ".jad");
		jad.deleteOnExit();
		try (FileWriter out = new FileWriter(jad)) {
			// The URL becomes an application property, read through getAppProperty.
			out.write("MIDlet-Name: test\nAds-Server-URL: " + adsServerUrl + "\n");
		}
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320",
				"--propertiesjad", jad.getPath(), midletClass});
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		// Returning earlier could hand back a MIDlet that has not yet set a display.
		await(() -> MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().getCurrent() != null);
		return midlet;
	}

	/** Starts stubs/AdServer.java with stubs/ads.txt on a free loopback port and returns the port. */
	public static int startAdServer() throws Exception {
		int port = freePort();
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AdServer.java",
				String.valueOf(port), "stubs/ads.txt").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Kills the stub when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// The server is ready once a connection is accepted.
		await(() -> {
			try (Socket probe = new Socket("localhost", port)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		});
		return port;
	}

	public static int freePort() throws Exception {
		try (ServerSocket free = new ServerSocket(0)) {
			// The socket closes on return, so the port is free but not reserved.
			return free.getLocalPort();
		}
	}

	public static void await(Callable<Boolean> condition) throws Exception {
		// Checks every 20 ms; an exception from the condition ends the wait at once.
		for (long end = System.currentTimeMillis() + 30000; !condition.call(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 30 s");
			}
		}
	}
}
