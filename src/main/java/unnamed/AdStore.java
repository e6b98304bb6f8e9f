package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
 * This class responsible for storing data into record store
 */
public final class AdStore {
	
	/**
	 * Each record holds "#key#value". Record ids start at 1, which is why the loops run from 1 up
	 * to getNumRecords.
	 */
	private static String storeName="moonglabsadsserver";
	private static RecordStore recordStore;

	/**
	    * Read saved values from rms and return as a string
	    * @param key
	    * @return a string representing the saved value
	    */    
	public static String loadValue(String key){    	   	
		String returnValue="";
		try{
			recordStore = RecordStore.openRecordStore(storeName,true);
			for(int i=1;i<=recordStore.getNumRecords();i++){
				String searchKey="#"+key+"#";
				String record=new String(recordStore.getRecord(i));
				if(record.indexOf(searchKey)>=0){
					returnValue=record.substring(record.indexOf(searchKey)+searchKey.length());
				}
			}
			recordStore.closeRecordStore();
		}catch(RecordStoreException ex){
			return ("");
		}
		return returnValue;
		
	}
	
	/**
	    * Save values to the rms for later use
	    * @param key, value
	    * @return a string representing status of operation success/failure, success=""
	    */    
	public static String saveValue(String key, String value){
		String returnValue="";
		String record="";
		try{
    		recordStore = RecordStore.openRecordStore(storeName,true);
    		for(int i=1;i<=recordStore.getNumRecords();i++){
    			String searchKey="#"+key+"#";
    			String existing=new String(recordStore.getRecord(i));
    			if(existing.indexOf(searchKey)>=0){
    				record=("#"+key+"#"+value);
    				recordStore.setRecord(i,record.getBytes(),0,record.getBytes().length);
    			}
    		}
    		recordStore.closeRecordStore();
			if(record=="") insertValue(key, value);
		}catch(RecordStoreException ex){
			return (ex.getMessage());
		}
		return returnValue;
		
	}
	
    /**
	    * Insert values if saved value does not exist
	    * @param key, value
	    * @return a string representing status of operation success/failure, success=""
	    */    
	private static String insertValue(String key, String value){
		String returnValue="";
		String record="";
		try{
    		recordStore = RecordStore.openRecordStore(storeName,true);
			record="#"+key+"#"+value;
			recordStore.addRecord(record.getBytes(),0,record.getBytes().length);
    		recordStore.closeRecordStore();
		}catch(RecordStoreException ex){
			return (ex.getMessage());
		}
		return returnValue;
	}
	

}
