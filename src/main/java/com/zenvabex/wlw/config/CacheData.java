/*
 * Lazily creates one shared instance on the first getInstance call; it holds infono and id.
 */
package com.zenvabex.wlw.config;

public class CacheData {
	public static CacheData instance;
	public String infono;
	public int id;

	public static CacheData getInstance(){
		if(instance==null){
			instance=new CacheData();
		}
		return instance;
	}
}
