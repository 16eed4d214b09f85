/*
 * ZK page controller that searches active OrgaoConcedente records and opens an editing window for
 * insurance fares. The search keeps only active records, optionally matches descOrgao against the
 * text box, sorts by descOrgao and loads one page at a time through plwOrgao into
 * seguroTarifaList. Search and refresh buttons rerun the same query. Double-clicking a row opens
 * editarSeguroTarifa.zul modally for that OrgaoConcedente, while the new button opens it with a
 * fresh SeguroTarifa and a null orgao.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroTarifa;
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

@Controller("busquedaSeguroTarifaController")
@Scope("prototype")

public class BusquedaSeguroTarifaController extends  MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private transient PagedListWrapper<OrgaoConcedente> plwOrgao ;
	
	private MyListbox seguroTarifaList;
	private Paging pagingSeguroTarifa;
	private Textbox txtOrgao;
	
	public Paging getPagingSeguroTarifa() {
		return pagingSeguroTarifa;
	}

	public void setPagingSeguroTarifa(Paging pagingSeguroTarifa) {
		this.pagingSeguroTarifa = pagingSeguroTarifa;
	}
	
	public PagedListWrapper<OrgaoConcedente> getPlwOrgao() {
		return plwOrgao;
	}
	
	public void setPlwOrgao(PagedListWrapper<OrgaoConcedente> plwOrgao) {
		this.plwOrgao = plwOrgao;
	}

	public MyListbox getSeguroTarifaList() {
		return seguroTarifaList;
	}

	public void setSeguroTarifaList(MyListbox seguroTarifaList) {
		this.seguroTarifaList = seguroTarifaList;
	}

	/* (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer#doAfterCompose(org.zkoss.zk.ui.Component)
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		
		// The renderer is set before refreshLista loads the first page, so those rows are drawn
		// with it.
		seguroTarifaList.setItemRenderer(new RenderTaxaEmbarqueOrgao());
		seguroTarifaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			
			public void onEvent(Event event) throws Exception {
				// With no row selected this is null, and verSeguroTarifa then returns without
				// opening anything.
				OrgaoConcedente c = (OrgaoConcedente) seguroTarifaList.getSelected();	
				verSeguroTarifa(c);
				
			}
		});
		refreshLista();
		txtOrgao.focus();
		
	}
	/**
	 * Chosen over the SeguroTarifa overload because the argument's static type is OrgaoConcedente,
	 * even when its value is null.
	 */
	private void verSeguroTarifa(OrgaoConcedente o){
		if (o == null) return;
		Map args = new HashMap();
		args.put("orgao", o);
		args.put("seguroTarifaList",seguroTarifaList);
		openWindow("/gui/tarifas/editarSeguroTarifa.zul",Labels.getLabel("busquedaSeguroTarifaController.window.title"),args,MODAL);
		
	}
	private void refreshLista() {
	
		// The page size comes from the paging component, so each query fetches only one page.
		HibernateSearchObject<OrgaoConcedente> seguroTarifaBusqueda = new HibernateSearchObject<OrgaoConcedente>(OrgaoConcedente.class,pagingSeguroTarifa.getPageSize());
		seguroTarifaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// The check uses the raw value but the filter trims it, so input of only spaces builds
		// "%%" and matches every description.
		if (!txtOrgao.getValue().equals("")){
			// Text "bus" becomes "%bus%", a contains match anywhere in descOrgao.
			seguroTarifaBusqueda.addFilterLike("descOrgao","%" + txtOrgao.getText().trim().concat("%"));
		}
		seguroTarifaBusqueda.addSortAsc("descOrgao");
		
		plwOrgao.init(seguroTarifaBusqueda, seguroTarifaList, pagingSeguroTarifa);
		// The listbox data is read after init, so an empty result for the current filter shows the
		// no-records message.
		if (seguroTarifaList.getData().length==0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaSeguroTarifaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) { }
	}
	
	public void onClick$btnPesquisa(Event ev){
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev){
		refreshLista();
	}
	public void onClick$btnNovo(Event ev){
		// Passes a new empty SeguroTarifa, so the edit window opens with no orgao and an unsaved
		// fare.
		verSeguroTarifa(new SeguroTarifa());
	}
	private void verSeguroTarifa(SeguroTarifa tx){
		if (tx == null) return;
		Map args = new HashMap();
		// orgao is put in explicitly as null, so the window gets the key even with no value.
		args.put("orgao", null);
		args.put("seguroTarifa", tx);
		args.put("seguroTarifaList",seguroTarifaList);
		openWindow("/gui/tarifas/editarSeguroTarifa.zul",Labels.getLabel("busquedaSeguroTarifaController.window.title"),args,MODAL);
	}
	
}
