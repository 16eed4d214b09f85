/*
 * Composes and sends a report of irregular serial numbers for one point of sale. doAfterCompose
 * loads the PuntoVenta from the puntoVentaId argument and prefills an editable body from the
 * listNumSerie argument. The send button hands the typed address and the body to
 * ConferenciaComissaoService and then closes the dialog.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Textbox;

@Scope("prototype")
@Controller("informeIrregularidadeController")
public class InformeIrregularidadeController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	PuntoVentaService puntoVentaService;
	@Autowired
	ConferenciaComissaoService conferenciaComissaoService;
	
	private Textbox txtEmail;
	private Textbox txtConteudoEmail;
	
	private PuntoVenta puntoVenta;
	
	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		Integer puntoVentaId = (Integer) Executions.getCurrent().getArg().get("puntoVentaId");
		puntoVenta = puntoVentaService.obtenerID(puntoVentaId);
		// listNumSerie must be passed, because iterating a null list in criarConteudoEmail throws.
		txtConteudoEmail.setText(criarConteudoEmail((List)Executions.getCurrent().getArg().get("listNumSerie")));
	}
	
	/**
	 * The label text is followed by each serial on its own line; for example, entries A and B give
	 * the label, then "\nA", then "\nB". An empty list leaves only the label.
	 */
	private String criarConteudoEmail(List listNumSerie){
		StringBuilder emailEcf = new StringBuilder(Labels.getLabel("informeIrregularidadeController.mail.msg"));
		for (Object object : listNumSerie) {			
			emailEcf.append("\n").append(object);			
		}
		return emailEcf.toString();
	}
	
	public void onClick$btnEnviar(Event event) throws InterruptedException{		
		try {
			// The window title label is passed as the third argument.
			conferenciaComissaoService.enviarEmailIrregularidadeECF(txtEmail.getValue(), txtConteudoEmail.getValue(), Labels.getLabel("informeIrregularidadeController.window.title"));
		} catch (Exception e) {
			// On failure, the exception message is shown under the error label and the stack trace
			// is printed.
			Messagebox.show(e.getMessage(), Labels.getLabel("informeIrregularidadeController.mail.erro"), 
					Messagebox.OK, Messagebox.ERROR);
			e.printStackTrace();
		}
		
		// Runs after both success and failure, so a failed send still closes the dialog once the
		// error box has been shown.
		closeWindow();
	}
	
	public void onClick$btnCancelar(Event event){
		closeWindow();
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}
}
