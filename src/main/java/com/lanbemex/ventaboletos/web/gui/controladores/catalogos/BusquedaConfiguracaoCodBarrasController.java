/*
 * Drives a search screen for active EmbarqueCatracaRodoviaria records. Composition loads every
 * Empresa, sets up codBarrasList and runs refresh. refresh builds a paged query from the sequence,
 * company-code and Empresa filters and hands it to pageListEmbarqueCatraca, which fills
 * codBarrasList one page at a time through pagingConfiguracaoCodBarras. A double-click and the new
 * button open the same modal editor: the first passes the selected record, the second passes null.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.EmbarqueCatracaRodoviaria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracaoCodBarras;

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
import org.zkoss.zul.Paging;

@Controller("busquedaConfiguracaoCodBarrasController")
@Scope("prototype")
public class BusquedaConfiguracaoCodBarrasController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<EmbarqueCatracaRodoviaria> pageListEmbarqueCatraca;
	@Autowired
	private EmpresaService empresaService;

	private MyListbox codBarrasList;
	private MyTextbox txtSequencia;
	private MyTextbox txtEmpresaRod;
	private MyComboboxEmpresa comboEmpresa;
	private Paging pagingConfiguracaoCodBarras;
	private List<Empresa> lsEmpresa;

	public void doAfterCompose(Component comp) throws Exception {
		// The company list is filled before the superclass composes the page, so getLsEmpresa
		// already returns data for the whole of composition.
		this.lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);

		// The superclass call wires the component fields by id, so codBarrasList and the other
		// components are used only after it.
		this.codBarrasList.setItemRenderer(new RenderConfiguracaoCodBarras());
		this.codBarrasList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// getSelected may give null when no row is selected, and that null reaches the
				// editor the same way the new button's null does.
				EmbarqueCatracaRodoviaria embarqueCatraca = (EmbarqueCatracaRodoviaria) codBarrasList.getSelected();
				verCodigoBarra(embarqueCatraca);
			}
		});

		refresh();
	}

	public void refresh() {
		// The page size comes from the paging component, so each query fetches one page of rows.
		HibernateSearchObject<EmbarqueCatracaRodoviaria> codBarrasBusqueda = new HibernateSearchObject<EmbarqueCatracaRodoviaria>(
				EmbarqueCatracaRodoviaria.class, pagingConfiguracaoCodBarras.getPageSize());

		// A blank field adds no filter. Otherwise the text is parsed with new Integer: "12"
		// filters sequenciaRod = 12, and "1a" throws NumberFormatException before any query runs.
		if (txtSequencia.getValue() != null && !txtSequencia.getValue().isEmpty())
			codBarrasBusqueda.addFilterEqual("sequenciaRod", new Integer(txtSequencia.getValue()));

		if (txtEmpresaRod.getValue() != null && !txtEmpresaRod.getValue().isEmpty())
			codBarrasBusqueda.addFilterEqual("empresaRod", new Integer(txtEmpresaRod.getValue()));

		// The company match goes through the empresa association by nombempresa, not by id.
		if (comboEmpresa.getSelectedItem() != null) {
			Empresa empresa = (Empresa) comboEmpresa.getSelectedItem().getValue();
			codBarrasBusqueda.addFilterEqual("empresa.nombempresa", empresa.getNombempresa());
		}

		codBarrasBusqueda.addSortAsc("sequenciaRod");
		// This filter is always added, so inactive records never appear, whatever the other fields
		// hold.
		codBarrasBusqueda.addFilterEqual("activo", true);

		// init runs the query and renders the current page into codBarrasList through the renderer
		// set in doAfterCompose.
		pageListEmbarqueCatraca.init(codBarrasBusqueda, codBarrasList, pagingConfiguracaoCodBarras);
	}

	private void verCodigoBarra(EmbarqueCatracaRodoviaria embarqueCatracaRodoviaria) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("embarqueCatraca", embarqueCatracaRodoviaria);
		// The editor gets the list component next to the record, under the keys embarqueCatraca
		// and codBarrasList.
		args.put("codBarrasList", codBarrasList);
		this.openWindow("/gui/catalogos/editarConfiguracaoCodBarras.zul", Labels.getLabel("editarConfiguracaoCodBarrasController.title"), args, MODAL);
	}

	/**
	 * ZK binds onClick$btnNovo to clicks on the component with id btnNovo. The null record tells
	 * the editor that no existing row was chosen.
	 */
	public void onClick$btnNovo(Event event) {
		verCodigoBarra(null);
	}
	
	public void onClick$btnRefresh(Event event) {
		refresh();
	}
	
	/**
	 * This does the same as btnRefresh: both rerun refresh with the current field values, and
	 * neither clears the fields.
	 */
	public void onClick$btnPesquisa(Event event) {
		refresh();
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
}
