/*
 * Backs a ZK search screen listing active Parada rows ordered by descparada and matched against
 * the text in txtParada. After wiring, doAfterCompose installs the renderer and a double-click
 * handler and runs the first search; the search and refresh buttons repeat it. Double-clicking a
 * row or pressing the new button opens the editarTaxaEmbarqueParada modal. It passes either the
 * selected Parada or a newly built one under the single argument parada.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTaxaEmbarqueParadaLocalidade;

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

@Controller(value = "busquedaTaxaEmbarqueParadaController")
@Scope(value = "prototype")
public class BusquedaTaxaEmbarqueParadaController extends MyGenericForwardComposer {
	/**
	 * Transient injected wrapper that runs the paged Parada query and fills paradaList.
	 */
	@Autowired
	private transient PagedListWrapper<Parada> plwParada;
	
	/**
	 * Set by the composer's wiring in super.doAfterCompose from components with matching ids; null
	 * until then.
	 */
	private MyListbox paradaList;
	private Paging pagingTaxaEmbarqueParada;
	private Textbox txtParada;

	
	public Paging getPagingTaxaEmbarqueParada() {
		return pagingTaxaEmbarqueParada;
	}



	public void setPagingTaxaEmbarqueParada(Paging pagingTaxaEmbarqueParada) {
		this.pagingTaxaEmbarqueParada = pagingTaxaEmbarqueParada;
	}



	public PagedListWrapper<Parada> getPlwParada() {
		return plwParada;
	}



	public void setPlwParada(PagedListWrapper<Parada> plwParada) {
		this.plwParada = plwParada;
	}



	public MyListbox getParadaList() {
		return paradaList;
	}



	public void setParadaList(MyListbox paradaList) {
		this.paradaList = paradaList;
	}



	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		paradaList.setItemRenderer(new RenderTaxaEmbarqueParadaLocalidade());
		paradaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// An empty selection yields null, which verTaxaEmbarqueParada ignores.
				Parada c = (Parada) paradaList.getSelected();
				verTaxaEmbarqueParada(c);
			}
		});

		refreshLista();
		// Focus moves to the filter box after the first load, so the user can type a search
		// straight away.
		txtParada.focus();
	}
	
	
	/**
	 * Redireciona para a pantalla de edicion
	 * @param s
	 */
	private void verTaxaEmbarqueParada(Parada s) {
		if(s == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();		
		// Only the Parada goes to the editor; unlike BusquedaTaxaEmbarqueKmController, the listbox
		// is not passed along.
		args.put("parada", s);
		openWindow("/gui/tarifas/editarTaxaEmbarqueParada.zul",
				Labels.getLabel("busquedaTaxaEmbarqueParadaController.window.title"), args, MODAL);
	}
	
	
	private void refreshLista() {
		HibernateSearchObject<Parada> taxaEmbarqueParadaBusqueda = new HibernateSearchObject<Parada>(Parada.class, pagingTaxaEmbarqueParada.getPageSize());
		taxaEmbarqueParadaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// This filter is added even when the box is empty, in which case the pattern is %%; typing
		// " sp " gives %sp%, since the text is trimmed first.
		taxaEmbarqueParadaBusqueda.addFilterLike("descparada", "%" + txtParada.getText().trim().concat("%"));
		taxaEmbarqueParadaBusqueda.addSortAsc("descparada");
		// Must precede the check below, which reads the rows this call placed in paradaList.
		plwParada.init(taxaEmbarqueParadaBusqueda, paradaList, pagingTaxaEmbarqueParada);
		
		// When the current load returns no rows, the no-records message is shown and the list
		// stays empty.
		if( paradaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaTaxaEmbarqueParadaController.window.title"),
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
		verTaxaEmbarqueParada(new Parada());
	}
	
}
