/*
 * Points AdLoader at a port with nothing listening and checks the listener gets a single error of
 * -1, the status reported when no response code was read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

import src.com.moonglabs.MoonglabsAdsTest;

public class AdLoaderTest {

	@Test
	public void anUnreachableServerGivesErrorMinusOneAndNoAds() throws Exception {
		MIDlet midlet = Emulator.start(MoonglabsAdsTest.class.getName(), "http://localhost:" + Emulator.freePort() + "/ads");
		Vector<Object> results = new Vector<>();
		new AdLoader(midlet, "YOUR_APP_ID", 240, 320, new AdListener() {
			public void adsReceived(Vector ads) {
				results.add(ads);
			}

			public void adsReceivedError(int status) {
				results.add(status);
			}
		}, "Other", "true").load();
		Emulator.await(() -> results.size() == 1);
		// Waits a little longer so a second, unwanted callback would show.
		Thread.sleep(200);
		assertEquals("[-1]", results.toString());
	}
}
