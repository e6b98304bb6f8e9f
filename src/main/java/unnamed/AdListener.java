package unnamed;

import java.util.Vector;

/*
 * Receives the result of AdLoader.load on the loader's own thread.
 */
public interface AdListener {

	/**
	 * Element 0 is the ad's Image (null for a text ad), 1 its link, 2 the image's address and 3
	 * its text.
	 */
	public void adsReceived(Vector ads);

	/**
	 * The HTTP status of the failed request, or -1 where there is none.
	 */
	public void adsReceivedError(int status);
}
