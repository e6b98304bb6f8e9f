/*
 * Runs MoonglabsAdsTest against the AdServer stub and walks it through its commands. The text of
 * each emulator message is collected, and the count shows that a click before any ad asks for
 * nothing while a click on a loaded ad asks for its link. The stub hands out its ads in turn, so
 * the first Get New Ads gives an image ad (three form items) and the second a text-only ad (two).
 */
package src.com.moonglabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

import unnamed.Emulator;

public class MoonglabsAdsTestTest {

	private final Vector<String> deviceRequests = new Vector<>();

	/** Presses the command with this label, as the emulator's soft key does. */
	private void press(MoonglabsAdsTest midlet, String label) {
		DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		// Every command with a matching label is invoked.
		for (Object command : display.getCurrentUI().getCommandsUI()) {
			Command c = ((CommandUI) command).getCommand();
			if (c.getLabel().equals(label)) {
				midlet.commandAction(c, display.getCurrent());
			}
		}
	}

	private String text(MoonglabsAdsTest midlet, int item) {
		return ((StringItem) midlet.form.get(item)).getText();
	}

	@Test
	public void getNewAdsShowsTheServersAdsInTurnClickOpensTheLinkAndExitEndsTheMidlet() throws Exception {
		int port = Emulator.startAdServer();
		MoonglabsAdsTest midlet = (MoonglabsAdsTest) Emulator.start(MoonglabsAdsTest.class.getName(), "http://localhost:" + port + "/ads");
		// Registered after start, so only messages from the presses below are counted.
		Message.addListener((level, title, text, throwable) -> deviceRequests.add(text));
		assertEquals("Example Ads", text(midlet, 0));

		// No ad has loaded yet; this click must add no message.
		press(midlet, "Click");
		press(midlet, "Get New Ads");
		Emulator.await(() -> midlet.form.size() == 3);
		assertEquals(40, ((ImageItem) midlet.form.get(0)).getImage().getHeight());
		assertEquals("Advertisement", text(midlet, 1));
		assertEquals("image size 40", text(midlet, 2));

		press(midlet, "Click");
		// Exactly one message: the earlier click added none.
		Emulator.await(() -> deviceRequests.size() == 1);
		assertTrue(deviceRequests.get(0).endsWith(" http://localhost/moonglabs/first-ad"));

		press(midlet, "Get New Ads");
		Emulator.await(() -> midlet.form.size() == 2);
		assertEquals("Second ad: a text-only ad", text(midlet, 0));
		assertEquals("Advertisement", text(midlet, 1));

		press(midlet, "exit");
		// The context is gone once the MIDlet has ended.
		Emulator.await(() -> MIDletBridge.getMIDletContext(midlet) == null);
	}
}
