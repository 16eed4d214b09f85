/*
 * Menu entry that runs automatic Corrida generation after the user confirms. ejecutar gets the
 * corridaService bean from the Spring context and shows a Yes/No box that includes the computed
 * end date. It runs generarCorridaAutomatica only on Yes, then shows a success or an error box
 * depending on the boolean the service returns.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Messagebox;

public class ItemMenuGeneracionCorrida extends DefaultItemMenuSistema {

	public ItemMenuGeneracionCorrida() {
		super("indexController.mniGeracionCorrida.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.GENERACIONDECORRIDA";
	}

	@Override
	public void ejecutar() {
		// The formatter is a local object, so it is never shared between threads. The pattern
		// gives a two-digit day and month and a four-digit year, separated by slashes.
		SimpleDateFormat sdfData = new SimpleDateFormat("dd/MM/yyyy");

		// The bean is looked up by name. If no bean has that name, Spring's getBean throws. If the
		// bean is of another type, the cast fails.
		CorridaService corridaService = (CorridaService) AppContext.getApplicationContext().getBean("corridaService");
		try {
			// The end date is computed and formatted before the box is shown, so
			// calcularDataFinalGeneracionCorrida runs even if the user answers No. The array fills
			// the placeholder in the gerarPergunta message. YES | NO combines the two button
			// flags.
			int resp = Messagebox.show(Labels.getLabel("geracionCorridaController.MSG.gerarPergunta", new Object[] { sdfData
					.format(corridaService.calcularDataFinalGeneracionCorrida()) }), Labels
					.getLabel("geracionCorridaController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			// Any answer other than Yes, including closing the box, skips generation.
			if (resp == Messagebox.YES) {
				// A true return means the service reported an error. The check below is inverted
				// to match.
				boolean hayError = corridaService.generarCorridaAutomatica();

				if (!hayError) {
					Messagebox.show(Labels.getLabel("geracionCorridaController.MSG.ok"), Labels
							.getLabel("geracionCorridaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				} else {
					Messagebox.show(Labels.getLabel("MSG.Error"), Labels
							.getLabel("geracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
				}
			}
		} catch (InterruptedException e) {

		}
	}
}
