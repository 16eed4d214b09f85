/*
 * Runs the edit dialog for a fare coefficient record. doAfterCompose receives the record and the
 * caller's MyListbox as window arguments. The save handler parses the coefficient text into the
 * record and then inserts or updates it. The delete handler removes the record after confirmation,
 * or shows the service's dependency message instead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.service.CoeficienteTarifaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;

@Controller("editarCoeficienteTarifaController")
@Scope("prototype")
public class EditarCoeficienteTarifaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private CoeficienteTarifaService coeficienteTarifaService;
	
	private CoeficienteTarifa coeficienteTarifa;
	private MyListbox coeficienteTarifaList;
	private Button btnApagar;
	
	private MyTextbox txtNome;
	private MyTextboxDecimal txtCoeficiente;
		
	public CoeficienteTarifa getCoeficienteTarifa() {
		return coeficienteTarifa;
	}

	public void setCoeficienteTarifa(CoeficienteTarifa coeficienteTarifa) {
		this.coeficienteTarifa = coeficienteTarifa;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		coeficienteTarifa = (CoeficienteTarifa) Executions.getCurrent().getArg().get("coeficienteTarifa");
		coeficienteTarifaList =  (MyListbox)Executions.getCurrent().getArg().get("coeficienteTarifaList");
		
		// New records have no id and nothing to delete. For existing ones, clonar is called before
		// the form is filled. The coefficient is assumed non-null here, because toString is called
		// on it directly.
		if (coeficienteTarifa.getCoeficienteId() == null)
			btnApagar.setVisible(false);
		else
		{
			coeficienteTarifa.clonar();
			txtCoeficiente.setValue(coeficienteTarifa.getCoeficiente().toString());
		}
		
		txtNome.focus();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Reading the fields triggers their validation
		txtNome.getValue();
		// The text goes straight into the BigDecimal constructor. No try surrounds this handler,
		// so unparsable or empty text stops it before anything is saved.
		txtCoeficiente.getValue();
		coeficienteTarifa.setCoeficiente(new BigDecimal(txtCoeficiente.getValue()));
		
		// A null id means insert, otherwise update. The same list refresh and message follow both
		// cases.
		if (coeficienteTarifa.getCoeficienteId() == null)
			coeficienteTarifaService.suscribir(coeficienteTarifa);
		else
			coeficienteTarifaService.actualizacion(coeficienteTarifa);
		
		coeficienteTarifaList.updateItem(coeficienteTarifa);
		
		Messagebox.show(
				Labels.getLabel("editarCoeficienteTarifaController.MSG.suscribirOK"),
				Labels.getLabel("editarCoeficienteTarifaController.window.title"), 
				Messagebox.OK, "z-msgbox z-msgbox-information");

		closeWindow();
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {
		Integer resp = Messagebox.show(
				Labels.getLabel("editarCoeficienteTarifaController.MSG.borrarPergunta"),
				Labels.getLabel("editarCoeficienteTarifaController.window.title"), 
				Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");

		// resp is boxed, so it is compared with equals against the autoboxed YES constant.
		if (resp.equals(Messagebox.YES)) {
			try {
				coeficienteTarifaService.borrar(coeficienteTarifa);
			
				Messagebox.show(
						Labels.getLabel("editarCoeficienteTarifaController.MSG.borrarOK"),
						Labels.getLabel("editarCoeficienteTarifaController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");
				coeficienteTarifaList.removeItem(coeficienteTarifa);
				closeWindow();
				
			} catch (RegistroConDependenciaException e) {
				// The record has dependents. The message is shown, and the list and window are
				// left unchanged.
				Clients.alert(e.getLocalizedMessage(),
	                    Labels.getLabel("editarCoeficienteTarifaController.window.title"), 
	                    "z-msgbox z-msgbox-information");
			}
		}
	}

}
