/*
 * Migrates the ticket stock data of one point of sale, and lets the user choose whether that point
 * uses central stock control. Choosing a point of sale sets the checkbox to its stored flag.
 * Saving writes the checkbox value onto the selected point-of-sale object and passes that object
 * to the migration service. The outcome is shown in a message box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.MigracaoControleEstoqueService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;

@Controller("movimentacionBilhetesMigracaoController")
@Scope("prototype")

public class MovimentacionBilhetesMigracaoController extends MyGenericForwardComposer{	
	
	@Autowired
	private MigracaoControleEstoqueService migracaoControleEstoqueService; 
	
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	private List<PuntoVenta> lsPuntoVenta;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	
	private Checkbox checkHabilitaEstCentral;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// The list is assigned before the superclass composition step, so that step already sees
		// it.
		this.setLsPuntoVenta(new ArrayList<PuntoVenta>());
		
		super.doAfterCompose(comp);
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		// Reading the value triggers the combobox constraint validation
		this.cmbPuntoVenta.getValue();
		
		try {

			Comboitem puntoVentaSeleccionada = this.cmbPuntoVenta.getSelectedItem();
			PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSeleccionada.getValue();
			
			// The flag is written on the selected object before the migration call, so the service
			// receives the checkbox value rather than the stored one.
			puntoVenta.setUsaCrtlEstCentral(checkHabilitaEstCentral.isChecked());
			
			this.migracaoControleEstoqueService.migraDadosBoletosPuntoVenta(puntoVenta);
			
			Messagebox.show(Labels.getLabel("movimentacionBilhetesMigracaoController.MSG.suscribirOK"),
					Labels.getLabel("movimentacionBilhetesController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);

		} catch (Exception ex) {
			// Unlike the ticket movement screen, the exception's own message is shown, and the
			// generic label is used only when that message is null.
			String error = ex.getMessage();
			if (error == null){
				error = Labels.getLabel("MSG.Error");
			}
			Messagebox.show(error,
					Labels.getLabel("movimentacionBilhetesController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
		
	}
	
	/**
	 * Keeps the checkbox in step with the selected point of sale: a null flag counts as unchecked,
	 * and with nothing selected the checkbox is left unchanged.
	 */
	public void onChange$cmbPuntoVenta(Event ev) {
		Comboitem cbiPuntoVenta = this.cmbPuntoVenta.getSelectedItem();
		
		if (cbiPuntoVenta != null) {
			final PuntoVenta puntoVenta = (PuntoVenta)cbiPuntoVenta.getValue();
			
			this.checkHabilitaEstCentral.setChecked((puntoVenta.isUsaCrtlEstCentral() != null && puntoVenta.isUsaCrtlEstCentral() ? true : false));
		}
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

}
