/*
 * Edits a list of per-company minimum-value records that the user grows and shrinks before saving.
 * Composition loads the logged user's companies and all existing records, copying the records into
 * both a displayed list and a pending list. Adding a value replaces any displayed record for the
 * same company name, and removing deletes persisted rows at once through the service. Save
 * persists only pending entries with no id, then confirms and closes the window. The two lists
 * must be kept in step, since the display feeds the listbox while save walks the pending list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoVendaWeb;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.ConfRestricaoVendaWebService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfRestricaoVendaWeb;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("confRestricaoCanalVentaEmpValMinController")
@Scope("prototype")
public class ConfRestricaoCanalVentaEmpValMinController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	/**
	 * Read before the superclass call, so it is already set while the page is composed.
	 */
	private List<Empresa> lsEmpresa;
	private Textbox txtValorMinimo;
	private Combobox cmbEmpresaVendaWeb;
	/**
	 * The company a new value applies to; adding is refused while it is null, and only the setter
	 * assigns it in this class.
	 */
	private Empresa empresa;
	/**
	 * The records shown in the listbox; every change to this list is followed by setData so the
	 * display matches it.
	 */
	private List<ConfRestricaoVendaWeb> lsConfRestricaoVendaWeb;
	/**
	 * Holds every record loaded at start plus each one added and not removed before save. On save, only the entries without an
	 * id in this list are persisted.
	 */
	private List<ConfRestricaoVendaWeb> lsConfRestricaoVendaWebTemp;
	
	private MyListbox confRestricaoVendaWebDataList;
	
	@Autowired
	private ConfRestricaoVendaWebService confRestricaoVendaWebService;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);
		confRestricaoVendaWebDataList.setItemRenderer(new RenderConfRestricaoVendaWeb());
		// Both lists start with the same records but are separate list objects, so a later removal
		// from one does not change the other's membership.
		lsConfRestricaoVendaWeb = confRestricaoVendaWebService.obtenerTodos();
		lsConfRestricaoVendaWebTemp = new ArrayList<ConfRestricaoVendaWeb>();
		lsConfRestricaoVendaWebTemp.addAll(lsConfRestricaoVendaWeb);	
		confRestricaoVendaWebDataList.setData(lsConfRestricaoVendaWeb);
	}
	
	
	public void onClick$btnAddRestricaoVendaWeb(Event ev) throws InterruptedException{
		String valorMinimo = txtValorMinimo.getValue();
		// A non-empty value and a chosen company are both required; otherwise the user is asked to
		// supply the value.
		if(valorMinimo != null && !valorMinimo.equals("") && empresa != null){
			ConfRestricaoVendaWeb confRestricaoVendaWeb = new ConfRestricaoVendaWeb();
			confRestricaoVendaWeb.setActivo(true);
			confRestricaoVendaWeb.setFecmodif(Calendar.getInstance().getTime());
			confRestricaoVendaWeb.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// A comma decimal separator is accepted by turning it into a dot, so "12,50" becomes
			// 12.50. Text that is still not a number makes the Double constructor throw
			// NumberFormatException.
			confRestricaoVendaWeb.setValor(new Double(valorMinimo.replace(',', '.')));
			confRestricaoVendaWeb.setEmpresa(empresa);
			ConfRestricaoVendaWeb remover = new ConfRestricaoVendaWeb();
			// Companies are matched by name, and if several displayed records share a name, the
			// last one found is the one replaced.
			for(ConfRestricaoVendaWeb c : lsConfRestricaoVendaWeb){
				if(c.getEmpresa().getNombempresa().equals(confRestricaoVendaWeb.getEmpresa().getNombempresa())){
					remover = c;
				}
			}
			// A placeholder with no empresa means that no match was found. A match is deleted in
			// the service only when its empresa has an id; otherwise it is just dropped from the
			// lists.
			if(remover.getEmpresa() !=  null){
				if(remover.getEmpresa().getEmpresaId() != null){
					confRestricaoVendaWebService.borrar(remover);
				}
				lsConfRestricaoVendaWeb.remove(remover);
				lsConfRestricaoVendaWebTemp.remove(remover);
			}
			// The new record has no id yet, so it stays pending until save persists it.
			lsConfRestricaoVendaWeb.add(confRestricaoVendaWeb);
			lsConfRestricaoVendaWebTemp.add(confRestricaoVendaWeb);
			confRestricaoVendaWebDataList.setData(lsConfRestricaoVendaWeb);
		}
		
		else{
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.informeValor"),
					Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
		}
	}
	
	public void onClick$btnRemoveRestricaoVendaWeb(Event ev) throws InterruptedException{
		ConfRestricaoVendaWeb rVendaWeb = (ConfRestricaoVendaWeb) confRestricaoVendaWebDataList.getSelected();
		if(rVendaWeb != null){
			// Only a row that was already persisted, so has an id, is deleted through the service.
			// A row not yet saved is just removed from the displayed and pending lists.
			if(rVendaWeb.getConfRestricaoVendaWebId() != null){
				lsConfRestricaoVendaWeb.remove(rVendaWeb);
				confRestricaoVendaWebService.borrar(rVendaWeb);
			}
			lsConfRestricaoVendaWeb.remove(rVendaWeb);
			lsConfRestricaoVendaWebTemp.remove(rVendaWeb);
			confRestricaoVendaWebDataList.setData(lsConfRestricaoVendaWeb);
		}
		else{
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.selecionarrestricaoVendaWeb"),
					Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
		}
	}
	
	
	
	public void onClick$btnSalvar2(Event ev) throws InterruptedException{
		// With an empty displayed list nothing is persisted, yet the success message still shows
		// and the window closes.
		if(!lsConfRestricaoVendaWeb.isEmpty()){
			for(ConfRestricaoVendaWeb c : lsConfRestricaoVendaWebTemp){
				// Entries with an id were loaded or already saved, so only new ones are sent to
				// suscribir.
				if(c.getConfRestricaoVendaWebId() == null){
					confRestricaoVendaWebService.suscribir(c);
				}
			}
		}
		Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.suscribirOK"),
				Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
				Messagebox.OK, Messagebox.INFORMATION);
		
		closeWindow();
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	public Textbox getTxtValorMinimo() {
		return txtValorMinimo;
	}
	public void setTxtValorMinimo(Textbox txtValorMinimo) {
		this.txtValorMinimo = txtValorMinimo;
	}
	
	public Combobox getCmbEmpresaVendaWeb() {
		return cmbEmpresaVendaWeb;
	}


	public void setCmbEmpresaVendaWeb(Combobox cmbEmpresaVendaWeb) {
		this.cmbEmpresaVendaWeb = cmbEmpresaVendaWeb;
	}

	public Empresa getEmpresa() {
		return empresa;
	}


	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	/**
	 * Calls clonar on each displayed record; a CloneNotSupportedException is printed and the loop
	 * moves on to the next record.
	 */
	private void gerarClones(){
		for(ConfRestricaoVendaWeb confRestricaoVendaWeb : lsConfRestricaoVendaWeb){
			try {
				confRestricaoVendaWeb.clonar();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
	}
		
	
}
