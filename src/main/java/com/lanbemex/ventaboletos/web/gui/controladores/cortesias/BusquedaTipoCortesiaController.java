/*
 * Search screen for courtesy types. It lists active records, filtered by an optional group chosen
 * in a combobox and by a fragment of the description, paged in a listbox. Startup, search and
 * refresh all run through refreshLista, which builds a new query from the current filter
 * components each time. New and double-clicked entries open a modal edit page, which receives the
 * listbox along with the entity.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import com.lanbemex.ventaboletos.entidad.GrupoCortesia;
import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.service.GrupoCortesiasService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoCortesia;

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
import org.zkoss.zul.Textbox;

@Controller("busquedaTipoCortesiaController")
@Scope("prototype")
public class BusquedaTipoCortesiaController extends MyGenericForwardComposer {

	/**
	 * Runs a search object and loads the current page of results into the listbox it is given,
	 * driven by the paging control. It is marked transient so it is left out when the composer is
	 * serialized.
	 */
	@Autowired
	private transient PagedListWrapper<TipoCortesia> plwTipoCortesia;
	@Autowired
	private GrupoCortesiasService grupoCortesiaService;
	/**
	 * Every courtesy group, loaded once at startup and not reloaded by later searches. It is only
	 * exposed through its getter.
	 */
	private List<GrupoCortesia> grupoCortesiaList;
	
	private MyListbox tipoCortesiaList;
	private Paging pagingtipoCortesia;
	private Textbox txtNome;
	private Combobox cmbGrupoCortesia;
	
	
	public Paging getPagingtipoCortesia() {
		return pagingtipoCortesia;
	}

	public void setPagingtipoCortesia(Paging pagingtipoCortesia) {
		this.pagingtipoCortesia = pagingtipoCortesia;
	}

	public PagedListWrapper<TipoCortesia> getPlwTipoCortesia() {
		return plwTipoCortesia;
	}

	public void setPlwTipoCortesia(PagedListWrapper<TipoCortesia> plwTipoCortesia) {
		this.plwTipoCortesia = plwTipoCortesia;
	}

	public MyListbox getTipoCortesiaList() {
		return tipoCortesiaList;
	}

	public void setTipoCortesiaList(MyListbox tipoCortesiaList) {
		this.tipoCortesiaList = tipoCortesiaList;
	}

	public GrupoCortesiasService getGrupoCortesiaService() {
		return grupoCortesiaService;
	}

	public void setGrupoCortesiaService(GrupoCortesiasService grupoCortesiaService) {
		this.grupoCortesiaService = grupoCortesiaService;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public Combobox getCmbGrupoCortesia() {
		return cmbGrupoCortesia;
	}

	public void setCmbGrupoCortesia(Combobox cmbGrupoCortesia) {
		this.cmbGrupoCortesia = cmbGrupoCortesia;
	}

	public List<GrupoCortesia> getGrupoCortesiaList() {
		return grupoCortesiaList;
	}

	public void setGrupoCortesiaList(List<GrupoCortesia> grupoCortesiaList) {
		this.grupoCortesiaList = grupoCortesiaList;
	}

	
	/**
	 * Search and refresh do the same thing: the query is rebuilt from whatever the filters hold at
	 * that moment.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * A fresh, unsaved entity opens the same editor as an existing one.
	 */
	public void onClick$btnNovo(Event ev) {
		verTipoCortesia(new TipoCortesia());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before the superclass call, so the list is already set during that call. The
		// component fields are only used after it.
		grupoCortesiaList = grupoCortesiaService.obtenerTodos();
		
		super.doAfterCompose(comp);
		tipoCortesiaList.setItemRenderer(new RenderTipoCortesia());
		// A double click with nothing selected yields null, which verTipoCortesia ignores.
		tipoCortesiaList.addEventListener("onDoubleClick", new EventListener(){
			public void onEvent(Event event) throws Exception {
				TipoCortesia tc = (TipoCortesia) tipoCortesiaList.getSelected();
				verTipoCortesia(tc);
			}			
		});
		refreshLista();
		
		txtNome.focus();
	}
	

	private void verTipoCortesia(TipoCortesia tc) {
		if (tc == null) {
			return;
		}
		Map args = new HashMap();
		args.put("tipoCortesia", tc);
		args.put("tipoCortesiaList", tipoCortesiaList);
		openWindow("/gui/cortesias/editarTipoCortesia.zul",
				Labels.getLabel("editarTipoCortesiaController.window.title"), args, MODAL);
	}

	
	private void refreshLista() {
		HibernateSearchObject<TipoCortesia> tipoCortesiaBusqueda = new HibernateSearchObject<TipoCortesia>(
				TipoCortesia.class, pagingtipoCortesia.getPageSize());
		
		Comboitem cbi = cmbGrupoCortesia.getSelectedItem();
		GrupoCortesia gc = null;
		// With no group picked, no group filter is added and every group is searched.
		if(cbi != null){
			gc = (GrupoCortesia) cbi.getValue();
			tipoCortesiaBusqueda.addFilterEqual("grupoCortesia", gc);
		}
		
		// The trimmed text is wrapped in wildcards. Typing '  val ' searches for '%val%'; an empty
		// box gives '%%', which puts no limit on the text.
		tipoCortesiaBusqueda.addFilterLike("desctipo", "%".concat(txtNome.getText().trim().concat("%")));

		// Only active records are listed, ordered by description.
		tipoCortesiaBusqueda.addFilterEqual("activo", true);
		tipoCortesiaBusqueda.addSortAsc("desctipo");
		
		plwTipoCortesia.init(tipoCortesiaBusqueda, tipoCortesiaList, pagingtipoCortesia);
		// An empty listbox after the wrapper has loaded the page means the query found nothing,
		// and an information box says so.
		if (tipoCortesiaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("editarTipoCortesiaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}
	}
}
