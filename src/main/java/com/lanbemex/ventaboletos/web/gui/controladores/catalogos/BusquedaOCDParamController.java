/*
 * Backs a search screen for active OCDParam records, limited by company. If a company is chosen in
 * cmbEmpresa the search filters on that company; otherwise it filters on every company of the
 * logged-in user, with the highest id first, and plwOCDParam fills the paged listbox.
 * Double-clicking a row or pressing the new button opens editarOCDParam.zul as a modal with the
 * record and the listbox, after its two flags are defaulted when the penalty flag is unset. The
 * search and refresh buttons both rerun the same query.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OCDParam;
import com.lanbemex.ventaboletos.service.OCDParamService;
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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;

@SuppressWarnings("serial")
@Controller("busquedaOCDParamController")
@Scope("prototype")
public class BusquedaOCDParamController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private OCDParamService ocdParamService;
	@Autowired
	private transient PagedListWrapper<OCDParam> plwOCDParam;

	private Paging pagingOCDParam;
	private MyListbox ocdParamList;
	private Combobox cmbEmpresa;	
	private List<Empresa> lsEmpresas;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// This is assigned before the super call, so anything that reads getLsEmpresas while the
		// components are composed already sees the user's companies rather than null.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);

		ocdParamList.setItemRenderer(new OCDParamListItemRenderer());

		ocdParamList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				OCDParam param = (OCDParam) ocdParamList.getSelected();
				visualizaParam(param);
			}
		});

		actualizaOCDParamList();

	}

	private void visualizaParam(OCDParam _param) {
		if(_param == null) return;
		Map<String,Object> args = new HashMap<String,Object>();
		// When the penalty indicator is null, both it and the money indicator are set to TRUE
		// before the window opens. This changes the passed object itself, including a row taken
		// from the list.
		if(_param.getIndPenalizacionOCD() == null){
			_param.setIndPenalizacionOCD(Boolean.TRUE);
			_param.setIndOcdDinheiro(Boolean.TRUE);
		}
		args.put("ocdParamCorrente", _param);
		args.put("ocdParamList", ocdParamList);
		openWindow("/gui/catalogos/editarOCDParam.zul", Labels.getLabel("editarOCDParamController.window.title"), args, MODAL);
	}

	private void actualizaOCDParamList() {
		HibernateSearchObject<OCDParam> paramBusqueda = new HibernateSearchObject<OCDParam>(OCDParam.class, pagingOCDParam.getPageSize());
		paramBusqueda.addFilterEqual("activo", true);
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// With no company selected, the query falls back to an IN filter over lsEmpresas, so the
		// results stay within the logged-in user's companies.
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			paramBusqueda.addFilterEqual("empresa", empresa);
		} else {
			paramBusqueda.addFilterIn("empresa", lsEmpresas);
		}
		// Descending order puts the highest ocdparamId first.
		paramBusqueda.addSortDesc("ocdparamId");
		plwOCDParam.init(paramBusqueda, ocdParamList, pagingOCDParam);
		if (ocdParamList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaOCDParamController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}	
	
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> _lsEmpresas) {
		this.lsEmpresas = _lsEmpresas;
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		actualizaOCDParamList();
	}

	public void onClick$btnRefresh(Event ev) {
		actualizaOCDParamList();
	}

	public void onClick$btnNovo(Event ev) {
		visualizaParam(new OCDParam());
	}
}
