/*
 * Edits the per-kilometre fare rows of one fixed granting body for a chosen service class in a ZK
 * window. doAfterCompose loads the service classes and that body, then shows an empty list.
 * Choosing a class in cmbClase loads its stored rows into the sorted set lsTarifaKm, which backs
 * the listbox. That set must be filled before the add, remove or save handlers run, because each
 * of them dereferences it. Adding builds an in-memory row from the two decimal boxes after
 * rejecting a repeated km bound; removing deactivates a stored row and updates it at once; saving
 * inserts only the rows that still lack an id and then closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TarifaKm;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueKm;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.TarifaKmService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaKm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;

@SuppressWarnings("serial")
@Controller("editarTarifaKmController")
@Scope("prototype")
public class EditarTarifaKmController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<OrgaoConcedente> plwOrgao;

	private MyListbox tarifaKmMyListBox;
	/**
	 * Working rows for the selected class, kept in TarifaKm's natural order. It holds both stored
	 * rows, which have an id, and rows added in this window, which have a null id until saved. It
	 * stays null until a class is chosen or an add finds it empty.
	 */
	private Set<TarifaKm> lsTarifaKm;
	private List<ClaseServicio> lsClase;
	@Autowired
	private ClaseServicioService claseService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	private MyComboboxEstandar cmbClase;
	@Autowired
	private TarifaKmService tarifaKmService;
	private Button btnAdicionarTarifaKm;
	private Button btnRemoverTarifaKm;
	/**
	 * Loaded once in doAfterCompose; every query and every new row in this window uses this same
	 * body.
	 */
	private OrgaoConcedente orgao;
	private MyTextboxDecimal txtValor;
	private MyTextboxDecimal txtKm;
	

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}


	public Set<TarifaKm> getLsTarifaKm() {
		return lsTarifaKm;
	}

	public void setLsTarifaKm(Set<TarifaKm> lsTarifaKm) {
		this.lsTarifaKm = lsTarifaKm;
	}

	private static Logger log = Logger.getLogger(EditarTarifaKmController.class);

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	public ClaseServicioService getClaseService() {
		return claseService;
	}

	public void setClaseService(ClaseServicioService claseService) {
		this.claseService = claseService;
	}

	public MyComboboxEstandar getCmbClase() {
		return cmbClase;
	}

	public void setCmbClase(MyComboboxEstandar cmbClase) {
		this.cmbClase = cmbClase;
	}

	public OrgaoConcedenteService getOrgaoConcedenteService() {
		return orgaoConcedenteService;
	}

	public void setOrgaoConcedenteService(OrgaoConcedenteService orgaoConcedenteService) {
		this.orgaoConcedenteService = orgaoConcedenteService;
	}


	public TarifaKmService getTarifaKmService() {
		return tarifaKmService;
	}

	public void setTarifaKmService(TarifaKmService tarifaKmService) {
		this.tarifaKmService = tarifaKmService;
	}

	public Button getBtnAdicionarTarifaKm() {
		return btnAdicionarTarifaKm;
	}

	public void setBtnAdicionarTarifaKm(Button btnAdicionarTarifaKm) {
		this.btnAdicionarTarifaKm = btnAdicionarTarifaKm;
	}

	public PagedListWrapper<OrgaoConcedente> getPlwOrgao() {
		return plwOrgao;
	}

	public void setPlwOrgao(PagedListWrapper<OrgaoConcedente> plwOrgao) {
		this.plwOrgao = plwOrgao;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		lsClase = claseService.obtenerTodos();
		// The body is always the one whose id is OrgaoConcedente.CODIGO_ARTESP; the user cannot
		// pick another one here.
		orgao = orgaoConcedenteService.obtenerID(OrgaoConcedente.CODIGO_ARTESP);

		tarifaKmMyListBox.setItemRenderer(new RenderTarifaKm());
		// The list starts empty and gets rows only when a class is chosen in cmbClase.
		tarifaKmMyListBox.setData(new ArrayList());

	}

	private void refreshLista() {

	}
	

	private void verTaxaEmbarqueKm(TaxaEmbarqueKm tx) {

	}
	
	/**
	 * Clears both decimal boxes without setting off their validation, then puts their rules back
	 * for the next entry.
	 */
	@SuppressWarnings("unchecked")
	private void limparInput() {
		// The constraints are dropped first because writing an empty text while "no empty" is
		// active would make ZK reject the value.
		txtKm.setConstraint("");
		txtValor.setConstraint("");

		txtKm.setText("");
		txtValor.setText("");

		// Accepts only positive values with digits and an optional comma followed by one or two
		// decimals: "12" and "12,5" pass, while "12.5", "0" and an empty box fail.
		txtKm.setConstraint("no empty, no zero, no negative, /[0-9]+(\\,[0-9][0-9]?)?/");
		txtValor.setConstraint("no empty, no zero, no negative, /[0-9]+(\\,[0-9][0-9]?)?/");


	}

	@SuppressWarnings("unchecked")
	public void onClick$btnAdicionarTarifaKm(Event ev) throws InterruptedException {
		
		// A class must be selected, since the selected item is dereferenced without a check.
		ClaseServicio c = (ClaseServicio) cmbClase.getSelectedItem().getValue();
		
		
		
		// An empty set is refilled from storage for the chosen class, so stored rows are present
		// before the duplicate test runs.
		if (lsTarifaKm.isEmpty()){
			List<TarifaKm> ar = tarifaKmService.buscarPorOrgaoAndClasse(orgao, c);
			lsTarifaKm = new TreeSet(ar);
			if (lsTarifaKm.isEmpty()){
				lsTarifaKm = new TreeSet<TarifaKm>();
			}
			tarifaKmMyListBox.setData(new ArrayList(lsTarifaKm));
		}
		
		// Duplicate check on the km bound. It compares the stored kmate with getValueDecimal(),
		// which is the value used when the row is built.
		boolean existe = false;
		for (TarifaKm km : lsTarifaKm){
			if (km.getKmate().compareTo(txtKm.getValueDecimal()) == 0){
				existe =true;
			}
		}  
		// On a repeated bound the handler shows an information box, clears the inputs and adds
		// nothing.
		if (existe){
			Messagebox.show(Labels
					.getLabel("editarTaxaEmbarqueKmController.MSG.existe"), 
					Labels.getLabel("editarTaxaEmbarqueKmController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");
			limparInput();
			return;
		}
		// The new row has no id; that null id is what makes onClick$btnSalvar insert it later.
		// Until then it exists only in memory.
		TarifaKm km = new TarifaKm();
		km.setOrgaoconcedenteId(orgao);
		km.setKmate(txtKm.getValueDecimal());
		km.setValortaxa(txtValor.getValueDecimal());
		km.setActivo(true);
		km.setFecmodif(Calendar.getInstance().getTime());
		km.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		km.setClaseServicio(c);
		lsTarifaKm.add(km);
		// The listbox gets a fresh list copy of the set, so its order always follows the set's
		// ordering.
		tarifaKmMyListBox.setData(new ArrayList(lsTarifaKm));
		
		
		limparInput();

		

	}


	/**
	 * Removes the selected row, if any, by marking it inactive instead of deleting it.
	 */
	public void onClick$btnRemoverTarifaKm(Event ev){
		TarifaKm t = (TarifaKm) tarifaKmMyListBox.getSelected();
		if (t != null){
			t.setActivo(Boolean.FALSE);
			t.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			t.setFecmodif(Calendar.getInstance().getTime());
			// A stored row is written as inactive right away rather than on save; an unsaved row,
			// with no id, is simply dropped from memory.
			if (null != t.getTarifakmId() )
				tarifaKmService.actualizacion(t);

			lsTarifaKm.remove(t);
			tarifaKmMyListBox.setData(new ArrayList(lsTarifaKm));
		}
	}

	@SuppressWarnings("unchecked")
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {

			// Saving with no rows only warns the user and leaves the window open.
			if (lsTarifaKm.isEmpty()) {
				Messagebox.show(Labels
						.getLabel("editarTarifaKmController.MSG.necessitaInfromar.value"), 
						Labels.getLabel("editarTarifaKmController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}  
			for (TarifaKm km : lsTarifaKm){
				// Only unsaved rows are inserted. Stored rows are not written again here, since
				// removals are already persisted when they happen.
				if (km.getTarifakmId() == null){
					tarifaKmService.suscribir(km);
				}

			}
			Messagebox.show(Labels.getLabel("editarTarifaKmController.MSG.suscribirOK"),
					Labels.getLabel("editarTarifaKmController.window.title"), 
					Messagebox.OK, "z-msgbox z-msgbox-information");
			
			closeWindow();
		} catch (Exception ex) {
			log.error("",ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("editarTarifaKmController.window.title"), 
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}

	}
	


	@SuppressWarnings("unchecked")
	public void onChange$cmbClase(Event ev){

		// Needs a granting body with an id and a non-null selected value; otherwise the event is
		// ignored.
		if (orgao != null && orgao.getOrgaoConcedenteId() != null ){
			if ( null != cmbClase.getSelectedItem().getValue() ){
				ClaseServicio c = (ClaseServicio) cmbClase.getSelectedItem().getValue();

				List ar = tarifaKmService.buscarPorOrgaoAndClasse(orgao, c);
				System.out.println();
				// The set is replaced, so unsaved rows added under the previously chosen class are
				// discarded.
				lsTarifaKm = new TreeSet(ar);
				tarifaKmMyListBox.setData(new ArrayList(lsTarifaKm));
				
				// A class whose id is -1 disables adding and any other class enables it; for
				// example, choosing id 3 enables the button.
				if (c.getClaseservicioId().intValue() == -1)
					btnAdicionarTarifaKm.setDisabled(Boolean.TRUE);
				else
					btnAdicionarTarifaKm.setDisabled(Boolean.FALSE);
		
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		verTaxaEmbarqueKm(new TaxaEmbarqueKm());
	}

	public MyListbox getTarifaKmMyListBox() {
		return tarifaKmMyListBox;
	}

	public void setTarifaKmMyListBox(MyListbox tarifaKmMyListBox) {
		this.tarifaKmMyListBox = tarifaKmMyListBox;
	}


	public OrgaoConcedente getOrgao() {
		return orgao;
	}

	public void setOrgao(OrgaoConcedente orgao) {
		this.orgao = orgao;
	}

	public MyTextboxDecimal getTxtKm() {
		return txtKm;
	}

	public void setTxtKm(MyTextboxDecimal txtKm) {
		this.txtKm = txtKm;
	}

	public MyTextboxDecimal getTxtValor() {
		return txtValor;
	}

	public void setTxtValor(MyTextboxDecimal txtValor) {
		this.txtValor = txtValor;
	}

	public Button getBtnRemoverTarifaKm() {
		return btnRemoverTarifaKm;
	}

	public void setBtnRemoverTarifaKm(Button btnRemoverTarifaKm) {
		this.btnRemoverTarifaKm = btnRemoverTarifaKm;
	}


}
