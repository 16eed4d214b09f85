/*
 * Backs a ZK search screen that lists active OrgaoConcedente rows, sorted by descOrgao and
 * optionally narrowed by the text in txtOrgao. doAfterCompose wires the list, installs its
 * renderer and a double-click handler, then loads the first page. The search and refresh buttons
 * reload it through refreshLista. A double-click opens the modal editor for the chosen row, while
 * the new button opens the same editor with a fresh TaxaEmbarqueKm and no orgao. Both paths hand
 * the listbox itself to the editor window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueKm;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTaxaEmbarqueOrgao;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller(value = "busquedaTaxaEmbarqueKmController")
@Scope(value = "prototype")
public class BusquedaTaxaEmbarqueKmController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Injected by Spring and marked transient, so it is left out when the composer is serialized;
	 * it runs the paged query that fills taxaEmbarqueKmList.
	 */
	@Autowired
	private transient PagedListWrapper<OrgaoConcedente> plwOrgao;
	
	
	/**
	 * These three are set by the composer's wiring during super.doAfterCompose from components
	 * whose ids match the field names, and they stay null before it.
	 */
	private MyListbox taxaEmbarqueKmList;
	private Paging pagingTaxaEmbarqueKm;
	private Textbox txtOrgao;

	
	public Paging getPagingTaxaEmbarqueKm() {
		return pagingTaxaEmbarqueKm;
	}



	public void setPagingTaxaEmbarqueKm(Paging pagingTaxaEmbarqueKm) {
		this.pagingTaxaEmbarqueKm = pagingTaxaEmbarqueKm;
	}



	public PagedListWrapper<OrgaoConcedente> getPlwOrgao() {
		return plwOrgao;
	}



	public void setPlwOrgao(PagedListWrapper<OrgaoConcedente> plwOrgao) {
		this.plwOrgao = plwOrgao;
	}



	public MyListbox getTaxaEmbarqueKmList() {
		return taxaEmbarqueKmList;
	}



	public void setTaxaEmbarqueKmList(MyListbox taxaEmbarqueKmList) {
		this.taxaEmbarqueKmList = taxaEmbarqueKmList;
	}



	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run first, because the lines below use the wired components, which are null until
		// the superclass has wired them.
		super.doAfterCompose(comp);
		
		taxaEmbarqueKmList.setItemRenderer(new RenderTaxaEmbarqueOrgao());
		taxaEmbarqueKmList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// With nothing selected this is null, and verTaxaEmbarqueKm then returns without
				// opening anything.
				OrgaoConcedente c = (OrgaoConcedente) taxaEmbarqueKmList.getSelected();
				verTaxaEmbarqueKm(c);
			}
		});

		// Loads the first page right away, so the screen opens showing results rather than an
		// empty list.
		refreshLista();
		txtOrgao.focus();
	}
	
	
	/**
	 * Redireciona para a pantalla de edicion
	 * @param o
	 */
	private void verTaxaEmbarqueKm(OrgaoConcedente o) {
		if(o == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();		
		args.put("orgao", o);
		args.put("taxaEmbarqueKmList", this.taxaEmbarqueKmList);
		openWindow("/gui/tarifas/editarTaxaEmbarqueKm.zul",
				Labels.getLabel("busquedaTaxaEmbarqueKmController.window.title"), args, MODAL);
	}
	
	
	/**
	 * Rebuilds the query from the current page size and search text on every call, so a new search
	 * always reflects what is on screen now.
	 */
	private void refreshLista(){
		HibernateSearchObject<OrgaoConcedente> taxaEmbarqueKmBusqueda = new HibernateSearchObject<OrgaoConcedente>(OrgaoConcedente.class, pagingTaxaEmbarqueKm.getPageSize());
		taxaEmbarqueKmBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// The test uses the raw value while the pattern uses the trimmed text, so input of only
		// spaces still adds a filter, with the pattern %%; typing abc gives %abc%, a
		// contains-match.
		if(!txtOrgao.getValue().equals(""))
			taxaEmbarqueKmBusqueda.addFilterLike("descOrgao", "%" + txtOrgao.getText().trim().concat("%"));
		
		taxaEmbarqueKmBusqueda.addSortAsc("descOrgao");
		// The emptiness check below reads the listbox, so it has to follow this load.
		plwOrgao.init(taxaEmbarqueKmBusqueda, taxaEmbarqueKmList, pagingTaxaEmbarqueKm);
		
		if( taxaEmbarqueKmList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaTaxaEmbarqueKmController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	
	/**
	 * The argument is a TaxaEmbarqueKm, so Java picks the second verTaxaEmbarqueKm overload, not
	 * the one taking an OrgaoConcedente.
	 */
	public void onClick$btnNovo(Event ev) {
		verTaxaEmbarqueKm(new TaxaEmbarqueKm());
	}
	
	
	private void verTaxaEmbarqueKm(TaxaEmbarqueKm tx) {
		if(tx == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();		
		// The orgao key is present with a null value here, whereas the double-click path puts the
		// selected orgao and no taxaEmbarqueKm entry.
		args.put("orgao", null);
		args.put("taxaEmbarqueKm", tx);
		args.put("taxaEmbarqueKmList", this.taxaEmbarqueKmList);
		openWindow("/gui/tarifas/editarTaxaEmbarqueKm.zul",
				Labels.getLabel("busquedaTaxaEmbarqueKmController.window.title"), args, MODAL);
	}


}
