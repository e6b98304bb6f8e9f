package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/*
 * This class fetches one ad from the ad server, named by the MIDlet's Ads-Server-URL property,
 * and opens an ad's link on the device.
 */
public final class AdLoader {

	public static String placeholderText = "Advertisement";

	private MIDlet midlet;
	private AdListener listener;
	private String query;
	private int status;

	public AdLoader(MIDlet midlet, String appId, int width, int height, AdListener listener, String category, String test){
		this.midlet = midlet;
		this.listener = listener;
		query = "?appId="+appId+"&width="+width+"&height="+height+"&category="+category+"&test="+test;
	}

	/**
	 * Returns at once; the ad or the error reaches the listener from a thread of its own.
	 */
	public void load(){
		new Thread(){
			public void run(){
				fetch();
			}
		}.start();
	}

	/**
	 * Asks the device to open the link; a null link, before any ad has arrived, does nothing.
	 */
	public void click(String link){
		if(link == null){
			return;
		}
		try{
			midlet.platformRequest(link);
		}catch(ConnectionNotFoundException ex){
		}
	}

	/**
	 * The server's reply holds one field a line: the image's address (empty for a text ad), the
	 * link and the text.
	 */
	private void fetch(){
		Vector ads = new Vector();
		try{
			String reply = new String(get(midlet.getAppProperty("Ads-Server-URL")+query), "UTF-8");
			int first = reply.indexOf('\n');
			int second = reply.indexOf('\n', first+1);
			if(first < 0 || second < 0){
				throw new IOException("unreadable reply");
			}
			String imageUrl = reply.substring(0, first).trim();
			Image image = null;
			if(imageUrl.length() > 0){
				byte[] data = get(imageUrl);
				image = Image.createImage(data, 0, data.length);
			}
			ads.addElement(image);
			ads.addElement(reply.substring(first+1, second).trim());
			ads.addElement(imageUrl);
			ads.addElement(reply.substring(second+1).trim());
		}catch(Exception ex){
			listener.adsReceivedError(status);
			return;
		}
		listener.adsReceived(ads);
	}

	private byte[] get(String url) throws IOException{
		status = -1;
		HttpConnection connection = (HttpConnection)Connector.open(url);
		try{
			status = connection.getResponseCode();
			if(status != HttpConnection.HTTP_OK){
				throw new IOException("HTTP "+status);
			}
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			for(int n = in.read(buffer); n > 0; n = in.read(buffer)){
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		}finally{
			connection.close();
		}
	}
}
