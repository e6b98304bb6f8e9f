/*
 * Checks AdStore's key-value calls: saving returns an empty string, a second save overwrites, and
 * an unknown key loads as empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import src.com.moonglabs.MoonglabsAdsTest;

public class AdStoreTest {

	@Test
	public void savesOverwritesAndLoadsByKey() throws Exception {
		// Starts a MIDlet first, so AdStore runs in an emulated MIDlet with in-memory records.
		Emulator.start(MoonglabsAdsTest.class.getName(), "http://localhost:1/ads");
		assertEquals("", AdStore.saveValue("appId", "first"));
		assertEquals("", AdStore.saveValue("user", "42"));
		assertEquals("", AdStore.saveValue("appId", "second"));
		assertEquals("second", AdStore.loadValue("appId"));
		assertEquals("42", AdStore.loadValue("user"));
		assertEquals("", AdStore.loadValue("unknown"));
	}
}
