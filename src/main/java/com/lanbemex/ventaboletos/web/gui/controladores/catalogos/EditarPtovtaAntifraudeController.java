/*
 * Backs the edit window for one point of sale's antifraud key record. doAfterCompose reads the
 * record, its point of sale and the caller's listbox from the execution arguments, then fills the
 * key textbox. The save handler validates the input, persists the record through the service,
 * swaps the result into the point of sale's list and reloads the listbox from that list. The
 * record's company is taken from the empresa field, which starts as the record's own company.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PtovtaAntifraude;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.PtovtaAntifraudeService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarPtovtaAntifraudeController")
@Scope("prototype")
public class EditarPtovtaAntifraudeController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(EditarPtovtaAntifraudeController.class);
	@Autowired
	private PtovtaAntifraudeService ptovtaAntifraudeService;
	private Combobox cmbEmpresaPtoVtaAntifraude;
	private Textbox txtChaveAntifraude;
	private PtovtaAntifraude ptovtaAntifraude;
	
	private List<Empresa> lsEmpresas;
	private PuntoVenta puntoVenta;
	private MyListbox ptovtaAntifraudeList;
	
	
	private Empresa empresa;
	
	public void doAfterCompose(Component comp) throws Exception{
		super.doAfterCompose(comp);
		// The record is read under the argument key "ptovtaComissao", so the opener must pass it
		// under that key; if it is missing, the getEmpresa call below throws.
		ptovtaAntifraude = (PtovtaAntifraude) Executions.getCurrent().getArg().get("ptovtaComissao");
		puntoVenta = (PuntoVenta) Executions.getCurrent().getArg().get("puntoVenta");
		ptovtaAntifraudeList = (MyListbox) Executions.getCurrent().getArg().get("ptovtaAntifraudeList");
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		// Seeding empresa here means getEmpresa returns the record's current company until
		// setEmpresa changes it, and save stores whatever this field holds.
		empresa = ptovtaAntifraude.getEmpresa();
		txtChaveAntifraude.setValue(ptovtaAntifraude.getChave());
	}

	/** Salva la chave antifraude */
	public void onClick$btnSalvarPtovtaAntifraude(Event ev) throws InterruptedException{
		try{
			if(!verificarCamposAddChaveAntifraude()){
				return;
			}
			// After validation passes this is never null, because a missing selection already
			// returned false.
			if(cmbEmpresaPtoVtaAntifraude.getSelectedItem() != null){
				txtChaveAntifraude.getValue();
				
				ptovtaAntifraude.setEmpresa(getEmpresa());
				ptovtaAntifraude.setChave(txtChaveAntifraude.getValue());
				ptovtaAntifraude.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				ptovtaAntifraude = ptovtaAntifraudeService.actualizacion(ptovtaAntifraude);
				
				// indexOf depends on the returned instance being equal to its element in the list;
				// if none matches, set(-1, …) throws, the catch below only logs it, and the window
				// stays open.
				puntoVenta.getPtovtaAntifraudes().set(puntoVenta.getPtovtaAntifraudes().indexOf(ptovtaAntifraude), ptovtaAntifraude);								
				ptovtaAntifraudeList.setData(puntoVenta.getPtovtaAntifraudes());						
				closeWindow();
			}
		}catch (Exception e) {
			// Failures are only logged, and no message is shown to the user.
			log.error(e.getMessage(), e);
		}
	}
	
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	/**
	 * Checks run in order (company selected, key not blank, no other entry for that company), and
	 * each failing check shows its own message and returns false.
	 */
	private boolean verificarCamposAddChaveAntifraude() throws InterruptedException{
		Empresa empresa = null;
		if(cmbEmpresaPtoVtaAntifraude.getSelectedItem() == null){
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresaAntifraudeNaoInformada"), 
						Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return false;
		}
		txtChaveAntifraude.getValue();
		if(StringUtils.isBlank(txtChaveAntifraude.getValue())){
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.chaveAntifraudeNaoInformada"), 
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return false;
		}
		// For example, with listbox entries for companies A and B and the B entry under edit,
		// choosing A hits A's entry, which is not equal to this record, so a duplicate is
		// reported; keeping B matches only this record and passes.
		if (ptovtaAntifraudeList.getListData() != null) {
			// Assumes every combobox item's value is an Empresa.
			empresa = (Empresa) cmbEmpresaPtoVtaAntifraude.getSelectedItem().getValue();
			for (Object obj : ptovtaAntifraudeList.getListData()) {
				PtovtaAntifraude ptovtaAntifraude = (PtovtaAntifraude) obj;
				if (empresa.equals(ptovtaAntifraude.getEmpresa())
						&& !ptovtaAntifraude.equals(this.ptovtaAntifraude)) {
					Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresaAntifraudeJaCadastrada"),
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
							"z-msgbox z-msgbox-exclamation");
					return false;
				}
			}
		}
		return true;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	
			
}
