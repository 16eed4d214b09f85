/*
 * Edits a date range in a dialog. On open, the two date boxes are filled from the arguments
 * "dataInicial" and "dataFinal" and focus goes to the start date. On save, a range whose end is
 * before its start is rejected with a message; otherwise the argument map is cleared and the two
 * dates are written back into it under the same keys, where any holder of that map can read them.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Datebox;

@Controller("editarDataEdicaoCorridaController")
@Scope(BeanDefinition.SCOPE_PROTOTYPE)
public class EditarDataEdicaoCorridaController extends MyGenericForwardComposer {

	private Button btnApagar;
	private Datebox fecInicio;
	private Datebox fecFinal;

	private static final Logger log = LogManager.getLogger(EditarDataEdicaoCorridaController.class);
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		fecInicio.setValue((Date) Executions.getCurrent().getArg().get("dataInicial"));
		fecFinal.setValue((Date) Executions.getCurrent().getArg().get("dataFinal"));
	    fecInicio.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		Date inicio = fecInicio.getValue();
		Date fim = fecFinal.getValue();

		// The check is strict, so equal dates pass: start on the 10th and end on the 10th is
		// saved, while an end on the 9th is rejected.
		if (fim.before(inicio)) {
			Messagebox.show(Labels.getLabel("editarVigenciaTarifaController.MSG.FimMenorInicio"),
					Labels.getLabel("editarVigenciaTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
		    return;
		}
		// Clearing first leaves only the two dates in the shared argument map.
		Executions.getCurrent().getArg().clear();
	    Executions.getCurrent().getArg().put("dataInicial", fecInicio.getValue());
	    Executions.getCurrent().getArg().put("dataFinal", fecFinal.getValue());
		
	}

}
