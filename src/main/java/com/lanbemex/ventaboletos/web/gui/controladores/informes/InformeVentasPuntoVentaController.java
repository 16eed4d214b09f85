/*
 * Drives a ZK page for a report of sales by point of sale, using only a point-of-sale combo and a
 * date range. This controller loads no lists. The button handler builds a three-entry parameter
 * map, passes it with the compiled template to InformeVentasPuntoVentaService, offers the returned
 * media as a download, and shows a BusinessException in an error box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.informes;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.InformeVentasPuntoVentaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope gives each requested instance its own component fields.
 */
@Controller("informeVentasPuntoVentaController")
@Scope("prototype")
public class InformeVentasPuntoVentaController extends MyGenericForwardComposer {
	
	@Autowired
	private InformeVentasPuntoVentaService informeVentasPuntoVentaService;

	private Datebox fecInicio;
	private Datebox fecFinal;
	/**
	 * This combo has no setter or getter here, and this class never fills it, so its items and
	 * value must come from the page.
	 */
	private Combobox cmbPuntoVenta;

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}


	public void onClick$btnInforme(Event e) throws InterruptedException {
		
		// With no point of sale chosen, puntoVenta stays null and is still put in the map.
		PuntoVenta puntoVenta = null;
		Comboitem cbiPuntoVenta = cmbPuntoVenta.getSelectedItem();
		if (cbiPuntoVenta != null)
			puntoVenta = (PuntoVenta) cbiPuntoVenta.getValue();
		
		// Neither date is checked, so nulls or an end before the start reach the service
		// unchanged.
		Date dataInicio = fecInicio.getValue();
		Date dataFinal = fecFinal.getValue();
		
		// Coloca parametros en un map
		Map argsInforme = new HashMap();
		
		// These three keys are all the template receives from this page.
		argsInforme.put("puntoVenta", puntoVenta);
		argsInforme.put("dataInicio", dataInicio);
		argsInforme.put("dataFinal", dataFinal);
		
		// colecta o relatorio
		InputStream is = desktop.getWebApp().getResourceAsStream("/gui/informes/ventas_puntoventa/informeVentasPuntoVenta.jasper");
		
		// executa o relatorio
		try {
			// Only BusinessException is caught, and other exceptions propagate without a download.
			Media m = informeVentasPuntoVentaService.gerarInforme(is, argsInforme);
			// mostra o arquivo na tela
			Filedownload.save(m);
		} catch(BusinessException ex) {
			// The message comes from the exception, and the title comes from the reports menu
			// label.
			Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("indexController.mnInformes.label"), Messagebox.OK, Messagebox.ERROR);
		}
		
	}
}
