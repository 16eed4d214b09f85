/*
 * Lists closing parameter sets (FechamentoParamgeral) and opens a modal editor for one of them.
 * The companies the logged-in user may access are read first. The list is filled once at compose
 * time and again on search or refresh, always through actualizaParamsList. That method keeps only
 * active records and filters by the chosen company, or by all of the user's companies when none is
 * chosen. A double-click opens the selected record, and btnNovo opens a new active record stamped
 * with the current user's id.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamgeral;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;

@Controller("busquedaFechamentoParamgeralController")
@Scope("prototype")
public class BusquedaFechamentoParamgeralController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Runs the paged query built in actualizaParamsList and fills paramsList and pagingParams.
	 */
	@Autowired
	private transient PagedListWrapper<FechamentoParamgeral>  plwParams;
	
	private Paging pagingParams;
	private MyListbox paramsList;
	private Combobox cmbEmpresa;
	
	/**
	 * The user's permitted companies, used as the fallback filter when no company is selected.
	 */
	private List<Empresa> lsEmpresas;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		//Carrega as empresas que o usuário logado tem permissão
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa(); 

		// Runs after lsEmpresas is set and before paramsList is used, since it wires the page
		// components into the fields.
		super.doAfterCompose(comp);

		paramsList.setItemRenderer(new FechamentoParamgeralListItemRenderer());
		
		paramsList.addEventListener("onDoubleClick", 
				new EventListener() {
					public void onEvent(Event event) throws Exception {
						FechamentoParamgeral params = (FechamentoParamgeral) paramsList.getSelected();
						// With no selected row, params is null and visualizaParams returns without
						// opening a window.
						visualizaParams(params);
					}
				}
		);
		
		//Atualiza a lista de parâmetros:
		actualizaParamsList();
		
	}
	
	private void visualizaParams(FechamentoParamgeral _params) {
		if (_params == null) {
			return;
		}

		Map <String, Object> args = new HashMap<String, Object>();
    	// Only the record's id goes to the editor, not the object itself, together with the
    	// listbox.
    	args.put("fechamentoparamgeralId", _params.getFechamentoparamgeralId());
    	args.put("paramsList", paramsList);
    	openWindow(
				"/gui/configuraciones_comerciales/editarFechamentoParamgeral.zul", 
				Labels.getLabel("editarFechamentoParamgeralController.window.title"), args, MODAL);
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		actualizaParamsList();
	}
	
	public void onClick$btnRefresh(Event ev) {
		actualizaParamsList();	
	}
	
	public void onClick$btnNovo (Event ev) {
		FechamentoParamgeral fechamentoParamgeral = new FechamentoParamgeral();
		fechamentoParamgeral.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		fechamentoParamgeral.setActivo(Boolean.TRUE);
		visualizaParams(fechamentoParamgeral);
		
	}

	/**
	 * The single query path for the initial load, search and refresh.
	 */
	private void actualizaParamsList() {
		HibernateSearchObject<FechamentoParamgeral> paramsBusqueda = 
				new HibernateSearchObject<FechamentoParamgeral>(FechamentoParamgeral.class, pagingParams.getPageSize());
		paramsBusqueda.addFilterEqual("activo", true);
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		Empresa empresa;
		if (itemEmpresa != null) {
			empresa = (Empresa) itemEmpresa.getValue();
			paramsBusqueda.addFilterEqual("empresa", empresa);
		} else { //Caso não tenha nenhum item selecionado, exibe apenas as empresas em que o usuário tem permissão
			// An IN filter over the user's companies.
			paramsBusqueda.addFilterIn("empresa", lsEmpresas);
		}
		// Highest id first.
		paramsBusqueda.addSortDesc("fechamentoparamgeralId");
		plwParams.init(paramsBusqueda, paramsList, pagingParams);
		// Read after init, so it reflects the rows just loaded.
		if (paramsList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("busquedaFechamentoParamgeralController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public MyListbox getParamsList() {
		return paramsList;
	}

	public void setParamsList(MyListbox paramsList) {
		this.paramsList = paramsList;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

}
