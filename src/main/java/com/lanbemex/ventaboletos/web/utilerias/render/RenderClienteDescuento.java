/*
 * Renders a ClienteDescuento as a six-cell row: id, route description, enabled weekdays, the
 * getCantMaxMes value, start date and end date, storing the entity under "data". Two helpers do
 * the formatting. One turns the weekday flags into a comma-separated list of localized labels, and
 * the other turns a Date into day/month/year text.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClienteDescuento;

import java.util.Calendar;
import java.util.Date;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClienteDescuento  implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object itemSelecionado) throws Exception {
		ClienteDescuento clienteDescuento = (ClienteDescuento) itemSelecionado;
		
		// A null id shows "-". The route and getCantMaxMes are converted without checks, so both
		// must be set.
		Listcell lc = new Listcell(clienteDescuento.getClienteDescuentoId() == null ? "-" : clienteDescuento.getClienteDescuentoId().toString());  
		lc.setParent(lstm);
		lc = new Listcell(clienteDescuento.getRuta().getDescruta());
		lc.setParent(lstm);
		lc = new Listcell(getDias(clienteDescuento));
		lc.setParent(lstm);
		lc = new Listcell(clienteDescuento.getCantMaxMes().toString());
		lc.setParent(lstm);
		lc = new Listcell(dataComum(clienteDescuento.getFecIni()));
		lc.setParent(lstm);
		lc = new Listcell(dataComum(clienteDescuento.getFecFin()));
		lc.setParent(lstm);
		lstm.setAttribute("data", clienteDescuento);
	}
	/**
	 * Formats in the default time zone as two-digit day, two-digit month and the year. MONTH is
	 * zero-based, hence the +1, so day 5 with MONTH 2 gives "05/03/" followed by the year.
	 */
	private String dataComum(Date data){
    	String retorno = "";
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(data);
    	
    	retorno = retorno + String.format("%02d", (calendar.get(Calendar.DAY_OF_MONTH)))+ "/";
    	
    	retorno = retorno + String.format("%02d", (calendar.get(Calendar.MONTH) + 1))+ "/";
    	
    	retorno = retorno + String.format("%02d", (calendar.get(Calendar.YEAR)));
    	return retorno;
    }
    private String getDias(ClienteDescuento clienteDescuento) {

    	String retorno = "";
    	
		// Flags are checked in order from getINDDOMINGO to getINDSABADO, and each set flag adds
		// its label from the editarClienteController message keys followed by ", ".
		if(clienteDescuento.getINDDOMINGO()){
			retorno = retorno + Labels.getLabel("editarClienteController.msg.domingo") + ", ";
		}
		
		if(clienteDescuento.getINDLUNES()){
			retorno = retorno + Labels.getLabel("editarClienteController.msg.lunes") + ", ";
		}
		
		if(clienteDescuento.getINDMARTES()){
			retorno = retorno + Labels.getLabel("editarClienteController.msg.martes") + ", ";
		}

		if(clienteDescuento.getINDMIERCOLES()){
			retorno = retorno + Labels.getLabel("editarClienteController.msg.miercoles") + ", ";
		}

		if(clienteDescuento.getINDJUEVES()){
			retorno = retorno + Labels.getLabel("editarClienteController.msg.jueves") + ", ";
		}

		if(clienteDescuento.getINDVIERNES()){
			retorno = retorno + Labels.getLabel("editarClienteController.msg.viernes") + ", ";
		}
		if(clienteDescuento.getINDSABADO()){
			retorno = retorno + Labels.getLabel("editarClienteController.msg.sabado") + ", ";
		}
		
		
		// Strips the final ", " when any day was added: with two flags set, "X, Y, " becomes "X,
		// Y". With no flags set the text stays empty.
		if(retorno.length() > 1){
			retorno = retorno.substring(0, retorno.length()-2);
		}
    	
		return retorno;
	}

}
