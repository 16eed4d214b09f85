/*
 * Drives the ZK window for editing one Transportadora, which the opening window passes in together
 * with its MyListbox. doAfterCompose reads both arguments, hides the save and delete buttons for
 * an inactive record, and preselects the payment-class radio. Saving copies the chosen radio value
 * into the shared bean, then either inserts it (after a NIT duplicate check) or updates it.
 * Deleting asks for confirmation first. Both actions change the opener's list directly and close
 * the window only when they succeed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Iterator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each window its own controller, so the bean and list fields below are
 * never shared between open windows.
 */
@Controller("editarTransportadoraController")
@Scope("prototype")
public class EditarTransportadoraController extends MyGenericForwardComposer {

	/**
	 * Label key used as the title of every message box this window shows.
	 */
	private static final String TITULO = "editarTransportadoraController.window.title";

	private static final long serialVersionUID = 1L;

	// Service para transportadoras
	@Autowired
	private TransportadoraService transportadoraService;
	
	// bean recebido como argumento da janela
	private Transportadora transportadora;

	// lista da janela de origem, atualizada ao salvar ou apagar
	private MyListbox transportadoraList;

	// Atributos de window
	private Textbox txtNit;
	private Textbox txtNome;

	private Radiogroup rdgClassePagamento;

	// Buttons
	private Button btnApagar;
	private Button btnSalvar;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// siempre que utilise doAfterCompose, lambre de utilizar super()
		super.doAfterCompose(comp);
		// Both argument keys must be supplied; a missing transportadora fails with a
		// NullPointerException at the isActivo calls below.
		transportadora = (Transportadora) Executions.getCurrent().getArg().get("transportadora");
		transportadoraList = (MyListbox) Executions.getCurrent().getArg().get("transportadoraList");

		// mostrar o no los botones de salvar e apagar
		btnApagar.setVisible(transportadora.isActivo());
		btnSalvar.setVisible(transportadora.isActivo());
		preencheCombo();
		// Runs after super.doAfterCompose because that call wires rdgClassePagamento.
		preencheRadios();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			
			// With no radio selected, the bean keeps its current classePagamento; a non-numeric
			// radio value makes Integer.valueOf throw, which ends in the generic MSG.Error box.
			if (rdgClassePagamento.getSelectedItem() != null) {
				transportadora.setClassePagamento(Integer.valueOf(rdgClassePagamento.getSelectedItem().getValue()));
			}
			
			// Se a transportadora nao existe
			if (isRegistroNovo(transportadora.getTransportadoraId())) {
				// A new record whose NIT already exists only gets a warning, and the return keeps
				// the window open without saving.
				if (transportadoraService.existe(transportadora.getNit())) {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
					return;
				}
				transportadoraService.suscribir(transportadora);
				// The opener's list is updated only after the service call returns, so it shows
				// only records the service accepted.
				transportadoraList.addItemNovo(transportadora);
			} else { // Se existe
				transportadoraService.actualizacion(transportadora);
				transportadoraList.updateItem(transportadora);
			}
			
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), Messagebox.OK,
					Messagebox.INFORMATION);

			// Reached only when nothing above threw, so any error leaves the window open with its
			// data intact.
			closeWindow();
		} catch (WrongValueException wex) {
			// Validation messages are shown as they are; every other exception collapses into one
			// generic label.
			Messagebox.show(wex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {
		Integer resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"), Labels.getLabel(TITULO),
				Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

		// Any answer but YES leaves the record and the list untouched.
		if (resp == Messagebox.YES) {
			transportadoraService.borrar(transportadora);
			Messagebox.show(Labels.getLabel("MSG.borrarOK"), Labels.getLabel(TITULO), Messagebox.OK,
					Messagebox.INFORMATION);
			transportadoraList.removeItem(transportadora);
			closeWindow();
		}
	}
		
	private void preencheCombo() {
	
	}
	
	private void preencheRadios() {
		
		// A null classePagamento leaves every radio unselected.
		if (transportadora.getClassePagamento() != null) {
			for (Object filho : rdgClassePagamento.getChildren()) {
				Radio rd = (Radio) filho;
				
				// Compares text, not numbers: classePagamento 2 selects the radio whose value is
				// "2", and the first match ends the loop.
				if (rd.getValue().equals(transportadora.getClassePagamento().toString())) {
					rdgClassePagamento.setSelectedItem(rd);
					break;
				}
			}
		}
	}
	
	// Getters, Setters

	public TransportadoraService getTransportadoraService() {
		return transportadoraService;
	}

	public Transportadora getTransportadora() {
		return transportadora;
	}

	public MyListbox getTransportadoraList() {
		return transportadoraList;
	}

	public Textbox getTxtNit() {
		return txtNit;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public Radiogroup getRdgClassePagamento() {
		return rdgClassePagamento;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public void setTransportadoraService(TransportadoraService transportadoraService) {
		this.transportadoraService = transportadoraService;
	}

	public void setTransportadora(Transportadora transportadora) {
		this.transportadora = transportadora;
	}

	public void setTransportadoraList(MyListbox transportadoraList) {
		this.transportadoraList = transportadoraList;
	}

	public void setTxtNit(Textbox txtNit) {
		this.txtNit = txtNit;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public void setRdgClassePagamento(Radiogroup rdgClassePagamento) {
		this.rdgClassePagamento = rdgClassePagamento;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

}
