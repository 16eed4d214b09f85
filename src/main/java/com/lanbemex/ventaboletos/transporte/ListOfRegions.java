/*
 * Public-field holder for a RegionName with lists of ListOfRegionPoint and ListOfTripValue
 * entries; both lists start null.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.List;

public class ListOfRegions {
	
	public String RegionName;
	public List<ListOfRegionPoint> ListOfRegionPoints;
	public List<ListOfTripValue> ListOfTripValues;

}
