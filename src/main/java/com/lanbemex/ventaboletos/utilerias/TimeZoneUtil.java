/*
 * Turns a Date into a timestamp text of the form yyyy-MM-ddTHH:mm:ss followed by an explicit
 * offset such as "-03:00". The offset starts at -3 hours, and the map's "tiempohorhuso" and
 * "tiempohorverano" hour values are added to it. The second method also moves the clock by the
 * difference between two such offsets. If an exception is thrown, or the map is null in the first
 * method, the result falls back to DateUtil.dataFormatoBPe.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

public class TimeZoneUtil {

	private static Logger log = Logger.getLogger(TimeZoneUtil.class);
	
	public static String ajustarTimeZone(Map<String, Integer> mConfiguracoesFusoHorario, Date data){
		try {
			
			// Each non-null map entry is added to the -3 base, so tiempohorhuso -1 and
			// tiempohorverano 1 leave the offset at -3.
			Integer gmtBrasil = -3;
			if(mConfiguracoesFusoHorario != null){
				StringBuilder sDataBpeFormatada = new StringBuilder(DateUtil.getStringDate(data, "yyyy-MM-dd'T'HH:mm:ss"));
				
				Integer tiempohorhuso = mConfiguracoesFusoHorario.get("tiempohorhuso");
				if(tiempohorhuso != null){
					gmtBrasil += tiempohorhuso;
				}
				
				Integer tiempohorverano = mConfiguracoesFusoHorario.get("tiempohorverano"); 
				if(tiempohorverano != null){
					gmtBrasil += tiempohorverano;
				}
				
				// Negative numbers already carry '-' from toString, so '+' is added only for zero
				// or above.
				StringBuilder sGmtBrasil = new StringBuilder();
				if(gmtBrasil >= 0)
					sGmtBrasil.append("+");
				
				sGmtBrasil.append(gmtBrasil.toString());
				
				// A single digit gets a zero inserted after the sign: -3 becomes "-03" and 0
				// becomes "+00", while -10 has three characters and stays "-10".
				if(gmtBrasil.toString().length() <= 2)
					sGmtBrasil.insert(1, "0");
				
				sDataBpeFormatada.append(sGmtBrasil).append(":00");
				
				return sDataBpeFormatada.toString();
			}
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		// Reached when the map is null or when formatting threw.
		return DateUtil.dataFormatoBPe(data);
	}
	
	public static String ajustarPuntoVentaEmissaoOrigemViagemTimeZone(Map<String, Integer> mConfiguracoesFusoHorarioParada, Map<String, Integer> mConfiguracoesFusoHorarioPuntoVenta, Date data){
		try {
			
			Integer gmtParada = -3;
			Integer gmtPuntoventa = -3;
			
			if(mConfiguracoesFusoHorarioParada != null){
				Integer tiempohorhuso = mConfiguracoesFusoHorarioParada.get("tiempohorhuso");
				if(tiempohorhuso != null){
					gmtParada += tiempohorhuso;
				}
				
				Integer tiempohorverano = mConfiguracoesFusoHorarioParada.get("tiempohorverano"); 
				if(tiempohorverano != null){
					gmtParada += tiempohorverano;
				}
			}
			
			if(mConfiguracoesFusoHorarioPuntoVenta != null) {
				Integer tiempohorhuso = mConfiguracoesFusoHorarioPuntoVenta.get("tiempohorhuso");
				if(tiempohorhuso != null){
					gmtPuntoventa += tiempohorhuso;
				}
				
				Integer tiempohorverano = mConfiguracoesFusoHorarioPuntoVenta.get("tiempohorverano"); 
				if(tiempohorverano != null){
					gmtPuntoventa += tiempohorverano;
				}
			}
			
			// The clock moves by |sale-point offset| minus |stop offset|. For example, a sale
			// point at -3 and a stop at -4 (tiempohorhuso -1) give 3 - 4 = -1, so 10:00 becomes
			// 09:00.
			Integer qtdHoraAjustaData = (new BigDecimal(gmtPuntoventa)).abs().intValue() - (new BigDecimal(gmtParada)).abs().intValue();
			Calendar cal = Calendar.getInstance();
			cal.setTime(data);
			cal.add(Calendar.HOUR_OF_DAY, qtdHoraAjustaData);
			
			StringBuilder sDataBpeFormatada = new StringBuilder(DateUtil.getStringDate(cal.getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
			
			// The suffix always carries the stop's offset, padded the same way as in
			// ajustarTimeZone, so the example above ends in "-04:00".
			StringBuilder sGmtData = new StringBuilder();
			if(gmtParada >= 0)
				sGmtData.append("+");
			
			sGmtData.append(gmtParada.toString());
			
			if(gmtParada.toString().length() <= 2)
				sGmtData.insert(1, "0");
			
			sDataBpeFormatada.append(sGmtData).append(":00");
			
			return sDataBpeFormatada.toString();
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return DateUtil.dataFormatoBPe(data);
	}
}
