/*
 * Fills one ZK list row from a ReservaEspecialCliente: the run id, start and end dates, the
 * confirmation time as hours:minutes, the origin and destination stops, the seat number and the
 * selected weekdays. render builds the cells in that order and calls three helpers to turn dates
 * and day flags into text. dataComum formats a date, capturarHoraMinuto splits a time into hour
 * and minute strings, and getDias joins the localized names of the flagged days.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ReservaEspecialCliente;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.util.Calendar;
import java.util.Date;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderReservaEspecialCliente implements ListitemRenderer {

	/**
	 * Cells are appended in the order they are created, so the order of the setParent calls sets
	 * the column order.
	 */
	public void render(Listitem lstm, Object object) throws Exception {
		ReservaEspecialCliente reservaEspecialCliente = (ReservaEspecialCliente)object;
		
		Listcell lc = new Listcell(reservaEspecialCliente.getCorridaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(dataComum(reservaEspecialCliente.getFecinicio()));
		lc.setParent(lstm);
		
		lc = new Listcell(dataComum(reservaEspecialCliente.getFecfinal()));
		lc.setParent(lstm);
		
		// A null confirmation time comes back as {"0","0"} and shows as 0:0, because the null
		// branch returns before the minute padding.
		String[] horaMinutoTempoConfirmcao = capturarHoraMinuto(reservaEspecialCliente.getTempoConfirmacao());
		lc = new Listcell(horaMinutoTempoConfirmcao[0] + ":" + horaMinutoTempoConfirmcao[1]);
		lc.setParent(lstm);
		
		lc = new Listcell(reservaEspecialCliente.getOrigem().getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(reservaEspecialCliente.getDestino().getDescparada());
		lc.setParent(lstm);		
		
		lc = new Listcell(reservaEspecialCliente.getNumAsentoCorrida().toString());
		lc.setParent(lstm);		
		
		lc = new Listcell(getDias(reservaEspecialCliente));
		lc.setParent(lstm);		
		
		// Keeps the source entity on the row under the key "data", so code holding the Listitem
		// can get it back.
		lstm.setAttribute("data", reservaEspecialCliente);
	}
	
	/**
	 * Builds day/month/year by hand from a Calendar in the default time zone. The month is
	 * zero-based in Calendar, hence the +1: day 5 of the third month gives "05/03/" followed by
	 * the year.
	 */
	private String dataComum(Date data) {
		String retorno = "";
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);

		retorno += String.format("%02d",calendar.get(Calendar.DAY_OF_MONTH)) + "/";
		retorno += String.format("%02d",calendar.get(Calendar.MONTH) + 1) + "/";
		retorno += String.format("%02d",calendar.get(Calendar.YEAR));
		
		return retorno;
	}
	
	/**
	 * Days are checked in fixed order from Sunday to Saturday, each adding its label followed by
	 * ", ".
	 */
	private String getDias(ReservaEspecialCliente reservaEspecialCliente) {
		
		String retorno = "";
		if (reservaEspecialCliente.getIndDomingo())
			retorno += Labels.getLabel("editarClienteController.msg.domingo") + ", ";

		if (reservaEspecialCliente.getIndSegunda())
			retorno += Labels.getLabel("editarClienteController.msg.lunes") + ", ";
		
		if (reservaEspecialCliente.getIndTerca())
			retorno += Labels.getLabel("editarClienteController.msg.martes") + ", ";
		
		if (reservaEspecialCliente.getIndQuarta())
			retorno += Labels.getLabel("editarClienteController.msg.miercoles") + ", ";
		
		if (reservaEspecialCliente.getIndQuinta())
			retorno += Labels.getLabel("editarClienteController.msg.jueves") + ", ";
		
		if (reservaEspecialCliente.getIndSexta())
			retorno += Labels.getLabel("editarClienteController.msg.viernes") + ", ";
		
		if (reservaEspecialCliente.getIndSabado())
			retorno += Labels.getLabel("editarClienteController.msg.sabado") + ", ";
		
		// Strips the trailing ", " left by the last day; with no day flagged the string stays ""
		// and is returned as is.
		if (retorno.length() > 1)
			retorno = retorno.substring(0, retorno.length() - 2);

		return retorno;
	}	
	
	/**
	 * Takes the minute count DateUtil.getElapsedMinutos gives between DateUtil.getFecInicio() and
	 * the given time, then splits it into whole hours and zero-padded minutes. For 125 minutes it
	 * returns {"2","05"}. Hours are not padded.
	 */
	public String[] capturarHoraMinuto(Date data) {

		if (data == null)
			return new String[]{"0","0"};
		
		String[] horaMinuto = new String[2];

		Calendar c = Calendar.getInstance();
		c.setTime(data);

		Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio()
				.getTime(), c.getTime());

		long minutos = tempo % 60;
		Integer horas = tempo.intValue() / 60;

		String sMinutos = String.valueOf(minutos);
		
		horaMinuto[0] = horas.toString();
		horaMinuto[1] = sMinutos.length() < 2 ? "0" + sMinutos : sMinutos;

		return horaMinuto;
	}	

}
