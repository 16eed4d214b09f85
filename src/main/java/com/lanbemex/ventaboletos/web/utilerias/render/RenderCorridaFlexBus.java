/*
 * Renders FlexBus runs as eight cells: id, run date, departure time, minimum occupancy, current
 * occupancy, confirmation window, time left until the confirmation deadline, and a status label.
 * Current occupancy is queried from the corrida service once per rendered row. The countdown is
 * computed against the clock when the row is rendered and stays fixed in the cell afterwards.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.enums.StatusFlexBus;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCorridaFlexBus implements ListitemRenderer {

	/**
	 * Looks up the "corridaService" bean from the Spring context on every call instead of holding
	 * it in a field. A null occupancy from the service shows as "0".
	 */
	private String buscarOcupacao(Corrida corrida) {
		CorridaService corridaService = (CorridaService) AppContext.getApplicationContext().getBean("corridaService");
		Integer ocupacao = corridaService.buscarOcupacaoCorrida(corrida);
		return (ocupacao == null ? "0" : ocupacao.toString());
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		Corrida corrida = (Corrida) o;
		Listcell lc = new Listcell(corrida.getId().getCorridaId().toString());
		lc.setParent(lstm);
		
		SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
		lc = new Listcell(dt.format(corrida.getId().getFeccorrida()));
		lc.setParent(lstm);
		
		dt = new SimpleDateFormat("HH:mm");
		lc = new Listcell(dt.format(corrida.getFechorsalida()));
		lc.setParent(lstm);
		
		// Minimum occupancy is shown through toString without a null check, so every run rendered
		// here needs it set.
		lc = new Listcell(corrida.getOcupacaoMinima().toString());
		lc.setParent(lstm);
		
		
		lc = new Listcell(buscarOcupacao(corrida));
		lc.setParent(lstm);
		
		// The window is concatenated without padding: 2 hours and 5 minutes gives "2:5", unlike
		// the zero-padded countdown column.
		lc = new Listcell(corrida.getHorasParaConfirmacao() + ":" + corrida.getMinutosParaConfirmacao() );
		lc.setParent(lstm);
		
		String tempoPraConfirmacao = buscarTempoPraConfirmacao(corrida);
		lc = new Listcell(tempoPraConfirmacao);
		lc.setParent(lstm);
		
		// A status code with no matching label returns null and shows as " - ".
		String status = StatusFlexBus.buscarStatus(corrida.getStatusFlexBus());
		lc = new Listcell(status == null ? " - " : status);
		lc.setParent(lstm);
		
		lstm.setAttribute("data", corrida);
	}

	/**
	 * The deadline is the departure time minus the confirmation hours and minutes, and the result
	 * is the time remaining to it as HH:MM. Example: departure 10:00, window 2h30, deadline 07:30.
	 * With the clock at 06:00 the difference is 90 minutes, which gives "01:30".
	 */
	private String buscarTempoPraConfirmacao(Corrida corrida) {
		try{
			Calendar dataCorrida = Calendar.getInstance();
			dataCorrida.setTime(corrida.getFechorsalida());
			dataCorrida.add(Calendar.MINUTE, -corrida.getMinutosParaConfirmacao());
			dataCorrida.add(Calendar.HOUR, -corrida.getHorasParaConfirmacao());
			Date dataAtual = Calendar.getInstance().getTime();
			
			Date dataCorrida2= dataCorrida.getTime();
			//in milliseconds
			long diff = dataCorrida2.getTime() - dataAtual.getTime();
	
			// Hours are taken within the day and minutes within the hour. Whole days are then
			// added back as 24-hour blocks, so a difference of 26h15m gives 2 + 24 hours and
			// prints "26:15".
			long diffHours = diff / (60 * 60 * 1000) % 24;
			long diffMinutes = diff / (60 * 1000) % 60;
			
			long diffDays = diff / (24 * 60 * 60 * 1000);
			if( diffDays > 0){
				diffHours = diffHours + (diffDays * 24);
			}
			
			// Once the deadline has passed, the difference is negative, so hours or minutes go
			// negative and the cell shows "00:00". Any exception, such as a null departure, also
			// yields "00:00".
			if(diffHours < 0 || diffMinutes < 0)
				return "00:00";
			else
				return String.format("%02d", diffHours) + ":" + String.format("%02d", diffMinutes);
		}catch(Exception e){
			return "00:00";
		}
		
	}
}
