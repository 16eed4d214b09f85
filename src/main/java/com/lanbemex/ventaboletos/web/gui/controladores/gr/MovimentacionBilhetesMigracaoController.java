/*
 * Lets a user pick a sales point, set its central stock control flag and run a migration of that
 * point's ticket data through the migration service. Choosing a point copies its stored flag into
 * the checkbox. Saving writes the checkbox state onto the selected entity, hands it to the
 * service, and reports either success or the failure message in a dialog.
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
public class MovimentacionBilhetesMigracaoController extends
		MyGenericForwardComposer {

	@Autowired
	private MigracaoControleEstoqueService migracaoControleEstoqueService;

	@Autowired
	private PuntoVentaService puntoVentaService;

	private List<PuntoVenta> lsPuntoVenta;
	
	private MyComboboxPuntoVenta cmbPuntoVenta;
	
	private Checkbox checkHabilitaEstCentral;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The list is created before super.doAfterCompose, so it is already non-null when
		// composition wires the page.
		setLsPuntoVenta(new ArrayList<PuntoVenta>());
		super.doAfterCompose(comp);
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// Triggers the combobox constraint validation
		cmbPuntoVenta.getValue();

		try {

			Comboitem puntoVentaSeleccionada = cmbPuntoVenta.getSelectedItem();
			PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSeleccionada.getValue();

			// The flag is set on the entity held by the combo item, so the service gets it with
			// the checkbox value already applied.
			puntoVenta.setUsaCrtlEstCentral(checkHabilitaEstCentral.isChecked());
			
			migracaoControleEstoqueService.migraDadosBoletosPuntoVenta(puntoVenta);

			Messagebox.show(Labels.getLabel("movimentacionBilhetesMigracaoController.MSG.suscribirOK"),
					Labels.getLabel("movimentacionBilhetesController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);

		} catch (Exception ex) {
			// Any exception from these steps ends here, including one from the service. A null
			// message falls back to the generic error label.
			String msgError = ex.getMessage();
			if (msgError == null) {
				msgError = Labels.getLabel("MSG.Error");
			}

			Messagebox.show(msgError, Labels.getLabel("movimentacionBilhetesController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}

	}

	public void onChange$cmbPuntoVenta(Event ev) {
		
		Comboitem cbiPuntoVenta = cmbPuntoVenta.getSelectedItem();	
		if (cbiPuntoVenta != null) {
			PuntoVenta puntoVenta = (PuntoVenta) cbiPuntoVenta.getValue();
			// A null flag counts as unchecked. When nothing is selected, the checkbox keeps its
			// current state.
			checkHabilitaEstCentral.setChecked(puntoVenta.isUsaCrtlEstCentral() != null && puntoVenta.isUsaCrtlEstCentral());
		}
		
    }
	
	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

}
