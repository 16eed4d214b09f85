/*
 * Plain holder for the RegionPointLatitude and RegionPointLongitude Double values of one point;
 * ListOfRegions keeps a list of these.
 */
package com.lanbemex.ventaboletos.transporte;

public class ListOfRegionPoint {
	
	/**
	 * The fields are public and capitalised, so callers can read or write them directly as well as
	 * through the getters and setters. Both start null.
	 */
	public Double RegionPointLatitude;
	public Double RegionPointLongitude;
	
	
	public Double getRegionPointLatitude() {
		return RegionPointLatitude;
	}
	public void setRegionPointLatitude(Double regionPointLatitude) {
		RegionPointLatitude = regionPointLatitude;
	}
	public Double getRegionPointLongitude() {
		return RegionPointLongitude;
	}
	public void setRegionPointLongitude(Double regionPointLongitude) {
		RegionPointLongitude = regionPointLongitude;
	}
	
	
	

}
