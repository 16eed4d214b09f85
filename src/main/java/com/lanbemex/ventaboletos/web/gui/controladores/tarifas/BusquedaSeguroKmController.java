/*
 * Lists active OrgaoConcedente records, filtered by a description pattern and sorted by descOrgao,
 * and opens a modal editor page for per-kilometre insurance data. Double-clicking a row passes
 * that OrgaoConcedente to the editor. The new button instead passes a fresh SeguroKm with a null
 * orgao. The flag exibeTpp is read once after composition from ApplicationProperties and only
 * chooses which label titles the editor window. Search and refresh both run refreshLista, so both
 * use the text in txtOrgao.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroKm;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.SeguroPorIntervalo;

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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaSeguroKmController")
@Scope("prototype")
public class BusquedaSeguroKmController extends MyGenericForwardComposer {

	/** Atributos ***********************************************************************************************************/
	@Autowired
	private transient	PagedListWrapper<OrgaoConcedente> plwOrgao;

	private MyListbox	seguroKmList;
	private Paging		pagingSeguroKm;
	private Textbox 	txtOrgao;
	
	/**
	 * Both verSeguroKm overloads read this flag. It is set in doAfterCompose before the first
	 * load.
	 */
	private boolean exibeTpp;
			
	public Textbox getTxtOrgao() {
		return txtOrgao;
	}

	public void setTxtOrgao(Textbox txtOrgao) {
		this.txtOrgao = txtOrgao;
	}

	public Paging getPagingSeguroKm() {
		return pagingSeguroKm;
	}

	public void setPagingSeguroKm(Paging pagingSeguroKm) {
		this.pagingSeguroKm = pagingSeguroKm;
	}

	public PagedListWrapper<OrgaoConcedente> getPlwOrgao() {
		return plwOrgao;
	}

	public void setPlwOrgao(PagedListWrapper<OrgaoConcedente> plwOrgao) {
		this.plwOrgao = plwOrgao;
	}

	public MyListbox getSeguroKmList() {
		return seguroKmList;
	}

	public void setSeguroKmList(MyListbox seguroKmList) {
		this.seguroKmList = seguroKmList;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The flag is read before refreshLista and before any listener can fire, so the editor
		// title is settled before any window can open.
		exibeTpp = ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao());
		seguroKmList.setItemRenderer(new SeguroPorIntervalo());
		seguroKmList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// Rows are OrgaoConcedente objects, so this cast selects the OrgaoConcedente
				// overload of verSeguroKm. A null selection opens nothing.
				OrgaoConcedente c = (OrgaoConcedente) seguroKmList.getSelected();
				verSeguroKm(c);
			}
		});
		refreshLista();
		txtOrgao.focus();
	}
	
	private void verSeguroKm(OrgaoConcedente o) {
		if (o == null) {
			return;
		}
		
		Map args = new HashMap();
		// Editing an existing organ sends only orgao and the list, so the key seguroKm is absent.
		// The new-record path instead sets orgao to null and adds seguroKm.
		args.put("orgao", o);
		args.put("seguroKmList", seguroKmList);
		
		// The same page opens either way. Only the title label changes with exibeTpp.
		if (!exibeTpp)
			openWindow("/gui/tarifas/editarSeguroKm.zul", Labels.getLabel("busquedaSeguroKmController.semTpp.window.title"),args, MODAL);
		else
			openWindow("/gui/tarifas/editarSeguroKm.zul", Labels.getLabel("busquedaSeguroKmController.window.title"),args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<OrgaoConcedente> seguroKmBusqueda = new HibernateSearchObject<OrgaoConcedente>(OrgaoConcedente.class, pagingSeguroKm.getPageSize());
		seguroKmBusqueda.addFilterEqual("activo", true);
		
		// Emptiness is tested on the untrimmed value, but the pattern uses the trimmed text. So "
		// SP " gives %SP%, and spaces alone give %%, which matches every non-null descOrgao.
		if (!txtOrgao.getValue().equals(""))
			seguroKmBusqueda.addFilterLike("descOrgao", "%".concat(txtOrgao.getText().trim().concat("%")));
		
		seguroKmBusqueda.addSortAsc("descOrgao");
		
		plwOrgao.init(seguroKmBusqueda, seguroKmList, pagingSeguroKm);
		if (seguroKmList.getData().length == 0) {
			try {
				// The empty-result box always uses the regular title label, whatever exibeTpp is.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaSeguroKmController.window.title"),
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
	
	public void onClick$btnNovo(Event ev) {
		// The static type SeguroKm selects the overload below, not the OrgaoConcedente one.
		verSeguroKm(new SeguroKm());
	}
	/**
	 * Builds the same kind of argument map as the OrgaoConcedente overload, but with orgao
	 * explicitly null and the new record under seguroKm. The editor page can tell which path
	 * opened it from these keys.
	 */
	private void verSeguroKm(SeguroKm tx) {
		if (tx == null) {
			return;
		}
		Map args = new HashMap();
		args.put("orgao", null);
		args.put("seguroKm", tx);
		args.put("seguroKmList", seguroKmList);
		
		if (!exibeTpp)
			openWindow("/gui/tarifas/editarSeguroKm.zul", Labels.getLabel("busquedaSeguroKmController.semTpp.window.title"),args, MODAL);
		else
			openWindow("/gui/tarifas/editarSeguroKm.zul", Labels.getLabel("busquedaSeguroKmController.window.title"),args, MODAL);
	}

}
