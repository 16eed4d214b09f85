/*
 * Drives a paged search screen for AliasClasse records. It loads the option lists for the class
 * and issuing-body filters, then builds a Hibernate search from the selected combos on each search
 * or refresh. A PagedListWrapper fills the listbox and its paging control. Double-clicking a row
 * or pressing new opens the editAliasClasse dialog modally and hands it the listbox, so the dialog
 * can update the list itself.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.AliasClasse;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAliasClasse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

@Controller("busquedaAliasClasseController")
@Scope("prototype")
public class BusquedaAliasClasseController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Injected helper that runs the search and feeds the listbox and paging control; init is
	 * called again on every refresh.
	 */
	@Autowired
	private transient PagedListWrapper<AliasClasse> plwAliasClasse;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	private List<ClaseServicio> lsClasse;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	
	private MyListbox aliasClasseList;
	private Paging pagingAliasClasse;
	private MyComboboxEstandar cmbClasse;
	private MyComboboxEstandar cmbAlias;
	private MyComboboxEstandar cmbOrgaoConcedente;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// Every ClaseServicio except id -1, passed to the service as an exclusion array.
		lsClasse         = claseServicioService.buscarTodosExceto( new Integer[]{-1} );
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
	
		
		
		aliasClasseList.setItemRenderer(new RenderAliasClasse());
		
		// Double-click opens the selected row; with nothing selected verAliasClasse receives null
		// and returns.
		aliasClasseList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				AliasClasse as = (AliasClasse) aliasClasseList.getSelected();
				verAliasClasse(as);
			}
		});
		// Runs an initial search at load; no combo is selected yet, so only the activo filter
		// applies.
		refreshLista();
		
	}
	
	
	private void verAliasClasse(AliasClasse ac) 
	{

		// Guards against a double-click that has no selected row.
		if (ac == null) 
		{
			return;
		}
	
		Map args = new HashMap();
		
	
		// The editor receives the entity and the listbox, matching the arguments the edit dialog
		// reads.
		args.put("aliasClasse", ac);
		args.put("aliasClasseList", aliasClasseList);

		
		openWindow("/gui/esquema_operacional/editarAliasClasse.zul",
				Labels.getLabel("editarAliasClasseController.window.title"), args, MODAL);

	}

	
	private void refreshLista() {
		// The page size comes from the paging control, so each query fetches one page.
		HibernateSearchObject<AliasClasse> aliasClasseBusqueda = new HibernateSearchObject<AliasClasse>(AliasClasse.class, pagingAliasClasse.getPageSize());

		// Only active records are ever listed, whatever the combo filters.
		aliasClasseBusqueda.addFilterEqual("activo", true);
		

		Comboitem cbiClasse = cmbClasse.getSelectedItem();

		if (cbiClasse != null) {
			ClaseServicio classeI = (ClaseServicio) cbiClasse.getValue();
			// Each combo adds an equality filter only when an item is selected, so an empty combo
			// leaves that field unfiltered.
			aliasClasseBusqueda.addFilterEqual("classe", classeI);
		}
		
		
		Comboitem cbiAlias = cmbAlias.getSelectedItem();

		if (cbiAlias != null) {
			// The alias combo also holds ClaseServicio values, so alias is compared against a
			// service class.
			ClaseServicio aliasI = (ClaseServicio) cbiAlias.getValue();
			aliasClasseBusqueda.addFilterEqual("alias", aliasI);
		}
		
		
		Comboitem cbiOrgao = cmbOrgaoConcedente.getSelectedItem();

		if (cbiOrgao != null) {
			OrgaoConcedente orgaoI = (OrgaoConcedente) cbiOrgao.getValue();
			aliasClasseBusqueda.addFilterEqual("orgaoConcedente", orgaoI);
		}
		
		// Sorting by id keeps page boundaries stable between requests.
		aliasClasseBusqueda.addSortAsc("aliasClasseId");

		plwAliasClasse.init(aliasClasseBusqueda, aliasClasseList,
				pagingAliasClasse);

		// After init, an empty data array means no match, and an information message says so; an
		// interrupted message box is ignored.
		if (aliasClasseList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaAliasClasseController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}

	}
	
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	/**
	 * Atualiza a lista de alias de classe
	 * 
	 * @param ev
	 */
	public void onClick$btnRefresh(Event ev) 
	{
		refreshLista();
		
	}
	
	
	public void onClick$btnNovo(Event ev) 
	{
		
		// A fresh entity sends the editor down its new-record path.
		verAliasClasse(new AliasClasse());
	}


	public List<ClaseServicio> getLsClasse() {
		return lsClasse;
	}


	public void setLsClasse(List<ClaseServicio> lsClasse) {
		this.lsClasse = lsClasse;
	}


	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}


	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}


	public MyComboboxEstandar getCmbClasse() {
		return cmbClasse;
	}


	public void setCmbClasse(MyComboboxEstandar cmbClasse) {
		this.cmbClasse = cmbClasse;
	}


	public MyComboboxEstandar getCmbAlias() {
		return cmbAlias;
	}


	public void setCmbAlias(MyComboboxEstandar cmbAlias) {
		this.cmbAlias = cmbAlias;
	}


	public MyComboboxEstandar getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}


	public void setCmbOrgaoConcedente(MyComboboxEstandar cmbOrgaoConcedente) {
		this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}


	
	
}
