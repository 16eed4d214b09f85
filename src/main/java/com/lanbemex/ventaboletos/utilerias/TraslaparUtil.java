/*
 * Tests whether two closed ranges overlap; the ranges can be dates, Long, BigDecimal or Integer
 * values. Each overload checks four cases: the first range lies inside the second, its end falls
 * inside, its start falls inside, or it covers the second. Endpoints are inclusive, so [1,5] and
 * [5,9] overlap through the shared 5. The Integer overload widens its values to Long and reuses
 * that check.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.math.BigDecimal;
import java.util.Date;

public class TraslaparUtil {

	/**
	 * The sign of each DateUtil.compareDate result is read the same way compareTo is read in
	 * intersectNum.
	 */
	public static boolean intersectDate(Date dtStart, Date dtEnd, Date dtStartCompare, Date dtEndCompare){
		
		if((DateUtil.compareDate(dtStart, dtStartCompare) >= 0 && DateUtil.compareDate(dtEnd, dtEndCompare) <= 0) ||
		   (DateUtil.compareDate(dtEnd, dtStartCompare) >= 0 && DateUtil.compareDate(dtEnd, dtEndCompare) <= 0) ||
		   (DateUtil.compareDate(dtStart, dtStartCompare) >= 0 && DateUtil.compareDate(dtStart, dtEndCompare) <= 0) ||
		   (DateUtil.compareDate(dtStart, dtStartCompare) <= 0 && DateUtil.compareDate(dtEnd, dtEndCompare) >= 0))
			return true;
		
		return false;
	}
	
	/**
	 * The four cases cover every overlap only when each range's start is not after its end. A null
	 * argument makes compareTo throw NullPointerException.
	 */
	public static boolean intersectNum(Long numStart, Long numEnd, Long numStartCompare, Long numEndCompare){
		
		if((numStart.compareTo(numStartCompare) >= 0 && numEnd.compareTo(numEndCompare) <= 0) ||
		   (numEnd.compareTo(numStartCompare) >= 0 && numEnd.compareTo(numEndCompare) <= 0) ||
		   (numStart.compareTo(numStartCompare) >= 0 && numStart.compareTo(numEndCompare) <= 0) ||
		   (numStart.compareTo(numStartCompare) <= 0 && numEnd.compareTo(numEndCompare) >= 0))
			return true;
		
		return false;
	}
	
	/**
	 * compareTo ignores scale, so 2.0 and 2.00 count as the same boundary.
	 */
	public static boolean intersectNum(BigDecimal numStart, BigDecimal numEnd, BigDecimal numStartCompare, BigDecimal numEndCompare){
		
		if((numStart.compareTo(numStartCompare) >= 0 && numEnd.compareTo(numEndCompare) <= 0) ||
		   (numEnd.compareTo(numStartCompare) >= 0 && numEnd.compareTo(numEndCompare) <= 0) ||
		   (numStart.compareTo(numStartCompare) >= 0 && numStart.compareTo(numEndCompare) <= 0) ||
		   (numStart.compareTo(numStartCompare) <= 0 && numEnd.compareTo(numEndCompare) >= 0))
			return true;
		
		return false;
	}
	
	public static boolean intersectNum(Integer numStart, Integer numEnd, Integer numStartCompare, Integer numEndCompare){
		// Unboxing a null Integer throws NullPointerException here, before the Long check runs.
		return intersectNum(new Long(numStart), new Long(numEnd), new Long(numStartCompare), new Long(numEndCompare));
	}
}
