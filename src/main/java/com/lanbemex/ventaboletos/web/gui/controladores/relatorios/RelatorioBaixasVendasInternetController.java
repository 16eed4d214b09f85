/*
 * Builds and opens a report of write-offs on internet sales. When the run button is clicked, it
 * reads an optional date range and an optional sale point from the page. A specific sale point
 * gives a detailed report for that point, and any other choice gives a synthetic report with no
 * sale point filter. Either report gets its own connection from the read data source and is shown
 * in a modal report viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBaixasVendasInternet;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBaixasVendasInternetSintetico;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;

/**
 * 
 * @descripcion Relatorios de baixas realizadas
 *
 */
@Controller("relatorioBaixasVendasInternetController")
@Scope("prototype")
public class RelatorioBaixasVendasInternetController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 722641825753640276L;

	private Datebox fecInicio;
	private Datebox fecFinal;
	private MyComboboxPuntoVenta cmbPuntoVenta;	
	

	@Autowired
	private DataSource dataSourceRead;
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		Map<String, Object> args = new HashMap<String, Object>();
		String title = null;		
		// This is null when nothing is selected in the combobox, and that case leads to the
		// synthetic branch below.
		PuntoVenta puntoVenta = cmbPuntoVenta.getSelectedItem() == null ? null : (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue();
		Date datInicial = null;
		// Each date is adjusted by DateUtil only when the box has a value. An empty box leaves the
		// bound null, and null is passed to the report unchanged.
		if (fecInicio.getValue()!=null){
			datInicial = DateUtil.inicioFecha(fecInicio.getValue());
		}
		Date datFinal = null;
		if (fecFinal.getValue()!=null){
			datFinal = DateUtil.fimFecha(fecFinal.getValue());
		}
		// The detailed report is chosen only for a real sale point id. For example, id 12 gives
		// the detailed report, while no selection, a null id or id -1 gives the synthetic report.
		if ((puntoVenta!=null) && (puntoVenta.getPuntoventaId()!=null) 
				&& (puntoVenta.getPuntoventaId().intValue()!=-1)){
			// A new connection is taken from dataSourceRead on every click and handed to the
			// report object.
			RelatorioBaixasVendasInternet relatorio = new RelatorioBaixasVendasInternet(dataSourceRead.getConnection(), datInicial, datFinal, puntoVenta);
			args.put("relatorio", relatorio);
			title = Labels.getLabel("indexController.mniRelatorioBaixasVendasInternet.label");
		}
		else{
			RelatorioBaixasVendasInternetSintetico relatorio = new RelatorioBaixasVendasInternetSintetico(dataSourceRead.getConnection(), datInicial, datFinal);
			args.put("relatorio", relatorio);
			title = Labels.getLabel("indexController.mniRelatorioBaixasVendasInternetSintetico.label");
		}
		
		// The report travels to the viewer page under the "relatorio" key, and the title comes
		// from the label that matches the chosen branch.
		openWindow("/component/reportView.zul", title, args, MODAL);
	}
}
