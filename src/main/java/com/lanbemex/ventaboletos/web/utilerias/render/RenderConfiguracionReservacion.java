/*
 * Builds one listbox row per ReservacionCtrl: id, configuration description, reservation type, and
 * start and end dates as dd/MM/yyyy. Four hours:minutes cells follow, taken from tiempoliberacion,
 * tiempoliberacioninternet, tiempoprevio and tiempopreviointernet, in that order. Each of those
 * Date values goes through capturarHoraMinuto, which relies on DateUtil for the minute count.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ReservacionCtrl;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionReservacion implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		ReservacionCtrl reservacion = (ReservacionCtrl)o;
		
		Listcell lc = new Listcell(reservacion.getReservacionctrlId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(reservacion.getDescConfig() == null ? "" : reservacion.getDescConfig());
		lc.setParent(lstm);
		
		lc = new Listcell(reservacion.getDescTipoReserva());
		lc.setParent(lstm);
		
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		
		Date fecInicio = reservacion.getFecinicio();
		// A missing start or end date leaves an empty cell, so the column count stays the same.
		if(fecInicio!=null){
			lc = new Listcell(sf.format(fecInicio));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Date fecFinal = reservacion.getFecfinal();
		if(fecFinal != null){
			lc = new Listcell(sf.format(fecFinal));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		String[] hMTliberacion = capturarHoraMinuto(reservacion.getTiempoliberacion());
		
		String[] hMTliberacioninternet = capturarHoraMinuto(reservacion.getTiempoliberacioninternet());
		
		String[] hMTprevio = capturarHoraMinuto(reservacion.getTiempoprevio());
		
		String[] hMTpreviointernet = capturarHoraMinuto(reservacion.getTiempopreviointernet());
		
		lc = new Listcell(hMTliberacion[0] + ":" + hMTliberacion[1]);
		lc.setParent(lstm);
		
		lc = new Listcell(hMTliberacioninternet[0] + ":" + hMTliberacioninternet[1]);
		lc.setParent(lstm);
		
		lc = new Listcell(hMTprevio[0] + ":" + hMTprevio[1]);
		lc.setParent(lstm);
		
		lc = new Listcell(hMTpreviointernet[0] + ":" + hMTpreviointernet[1]);
		lc.setParent(lstm);
		
		lstm.setAttribute("data", reservacion);
	}
	

	/**
	 * Takes the minute count from DateUtil.getElapsedMinutos, measured from
	 * DateUtil.getFecInicio() to the given date. It then splits that count into whole hours by
	 * integer division and the remainder modulo 60. A count of 125 gives hours 2 and minutes 5,
	 * padded to 05, so the cell reads 2:05.
	 */
	public String[] capturarHoraMinuto(Date data){
		
		String[] horaMinuto = new String[2]; 
		
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(), c.getTime()) ;
		long minutos = tempo % 60l;
		Integer horas = tempo.intValue() / 60;
		String sMinutos = String.valueOf(minutos);

		horaMinuto[0] = horas.toString(); 
		// Minutes below ten get a leading zero so the minute part always has two digits. Hours are
		// left unpadded.
		horaMinuto[1] = sMinutos.length()<2 ? "0"+sMinutos : sMinutos;	
		
		return horaMinuto;
		
	}
}
