/*
 * Runs a search screen for active ImpresionLayoutConfig records. On composition it sets the row
 * renderer, wires double-click to open the editor and loads the first page. Every search goes
 * through refreshLista, which builds a HibernateSearchObject from the text box and passes it, with
 * the listbox and paging bar, to plwImpresionLayoutConfig to fill the list. Double-click and the
 * new button both lead to verImpresionLayoutConfig, which opens the edit page as a modal window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderImpresionLayoutConfig;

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

@SuppressWarnings("serial")
@Controller("busquedaImpresionLayoutConfigController")
@Scope("prototype")
public class BusquedaImpresionLayoutConfigController extends MyGenericForwardComposer {

	/**
	 * Injected by Spring and marked transient so it is skipped when the composer is serialized;
	 * refreshLista depends on it being set.
	 */
	@Autowired
	private transient PagedListWrapper<ImpresionLayoutConfig> plwImpresionLayoutConfig;
	private MyListbox impresionLayoutConfigList;
	private Paging pagingImpresionLayoutConfig;
	private Textbox txtNome;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must come first, because the listbox, paging bar and text box fields are used right
		// after this call.
		super.doAfterCompose(comp);
		impresionLayoutConfigList.setItemRenderer(new RenderImpresionLayoutConfig());
		impresionLayoutConfigList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				// The cast accepts a null selection, and verImpresionLayoutConfig then just
				// returns.
				ImpresionLayoutConfig entity = (ImpresionLayoutConfig) impresionLayoutConfigList.getSelected();
				verImpresionLayoutConfig(entity);
			}
		});
		
		// The list is loaded before focus is set, so an empty result shows the no-records message
		// as soon as the screen opens.
		refreshLista();
		
		txtNome.focus();
		
	}
	
	private void verImpresionLayoutConfig(ImpresionLayoutConfig entity) {
		// Stops a double-click with no selected row; the new button always passes a fresh,
		// non-null entity.
		if(entity == null) {
			return;
		}
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("impresionLayoutConfig", entity);
		args.put("impresionLayoutConfigList", impresionLayoutConfigList);
		// The listbox goes to the modal editor along with the entity, so the editor receives the
		// same list this screen shows.
		openWindow("/gui/catalogos/editarImpresionLayoutConfig.zul", Labels.getLabel("busquedaImpresionLayoutConfigController.window.title"), args, MODAL);
		
	}

	private void refreshLista() {
		
		// The query is sized to the paging bar's page size, so it works one page at a time.
		HibernateSearchObject<ImpresionLayoutConfig> impresionLayoutConfigBusqueda = new HibernateSearchObject<ImpresionLayoutConfig>(
				ImpresionLayoutConfig.class, pagingImpresionLayoutConfig.getPageSize());
		
		// Wraps the trimmed text in wildcards for a contains match: " laser " becomes "%laser%",
		// and an empty box gives "%%".
		impresionLayoutConfigBusqueda.addFilterLike("descricao", "%" + txtNome.getText().trim().concat("%"));
		impresionLayoutConfigBusqueda.addSortAsc("descricao");
		impresionLayoutConfigBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// init runs the search and fills the listbox and paging bar; the getData check below reads
		// what it loaded.
		plwImpresionLayoutConfig.init(impresionLayoutConfigBusqueda, impresionLayoutConfigList, pagingImpresionLayoutConfig);
		
		if (impresionLayoutConfigList.getData().length == 0) {
			// Messagebox.show declares InterruptedException; it is caught and ignored here, so the
			// refresh still ends normally.
			try {
				Messagebox.show(
						Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaImpresionLayoutConfigController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
					;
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
		verImpresionLayoutConfig(new ImpresionLayoutConfig());
	}
	
	/*
	 * GETTERS Y SETTERS
	 */

	public PagedListWrapper<ImpresionLayoutConfig> getPlwImpresionLayoutConfig() {
		return plwImpresionLayoutConfig;
	}

	public void setPlwImpresionLayoutConfig(PagedListWrapper<ImpresionLayoutConfig> plwImpresionLayoutConfig) {
		this.plwImpresionLayoutConfig = plwImpresionLayoutConfig;
	}

	public MyListbox getImpresionLayoutConfigList() {
		return impresionLayoutConfigList;
	}

	public void setImpresionLayoutConfigList(MyListbox impresionLayoutConfigList) {
		this.impresionLayoutConfigList = impresionLayoutConfigList;
	}

	public Paging getPagingImpresionLayoutConfig() {
		return pagingImpresionLayoutConfig;
	}

	public void setPagingImpresionLayoutConfig(Paging pagingImpresionLayoutConfig) {
		this.pagingImpresionLayoutConfig = pagingImpresionLayoutConfig;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	
}
