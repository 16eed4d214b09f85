/*
 * Backs a search screen for active tariff coefficients, with a name text box, a paged listbox and
 * buttons that rerun the search or open an editor. refreshLista builds a HibernateSearchObject
 * with an optional ILike prefix filter and passes it, with the listbox and paging control, to the
 * injected PagedListWrapper. It shows an information box when the result is empty. Double-clicking
 * a row or pressing the new button opens the same modal editor with an existing or a blank
 * coefficient.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCoeficienteTarifa;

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

@Controller("busquedaCoeficienteTarifaController")
@Scope("prototype")
public class BusquedaCoeficienteTarifaController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	//Wires
	@Autowired
	private transient PagedListWrapper<CoeficienteTarifa> plwCoeficienteTarifa;
	
	private MyListbox coeficienteTarifaList;
	private Paging pagingCoeficienteTarifa;
	private Textbox txtNombre;
	
	//Metodos
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Has to run before the listbox, paging and text box are used below, because nothing else
		// in this class assigns those fields.
		super.doAfterCompose(comp);

		coeficienteTarifaList.setItemRenderer(new RenderCoeficienteTarifa());
		coeficienteTarifaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// May be null when no row is selected, and verCoeficienteTarifa then returns
				// without opening anything.
				CoeficienteTarifa coeficienteTarifa = (CoeficienteTarifa)coeficienteTarifaList.getSelected();
				verCoeficienteTarifa(coeficienteTarifa);
			}
		});
		
		// The first search uses whatever the text box holds, so with an empty box no description
		// filter is added.
		refreshLista();
		txtNombre.focus();
	}
	
	private void refreshLista() {
		//Se buscan los coeficientes de tarifa de la base de datos
		HibernateSearchObject<CoeficienteTarifa> coeficienteTarifaBusqueda = new HibernateSearchObject<>(CoeficienteTarifa.class, pagingCoeficienteTarifa.getPageSize());
		String nome = txtNombre.getValue();
		// Emptiness is tested before trimming, so whitespace-only input passes and trims to '',
		// which gives the pattern '%' and matches every description. Otherwise the match is a
		// prefix: ' Tur ' becomes 'Tur%', with no leading wildcard.
		if(!nome.isEmpty()) {
			coeficienteTarifaBusqueda.addFilterILike("descCoeficiente", nome.trim().concat("%"));
		}
		coeficienteTarifaBusqueda.addSortAsc("descCoeficiente");
		// Only active coefficients are listed, whatever the name filter.
		coeficienteTarifaBusqueda.addFilterEqual("activo", true);
		plwCoeficienteTarifa.init(coeficienteTarifaBusqueda, coeficienteTarifaList, pagingCoeficienteTarifa);
		
		//Se controla en caso de que no haya ningun registro
		if(coeficienteTarifaList.getData().length == 0) {
			try {
				// Runs after init, so it reflects the rows just loaded. The title comes from this
				// screen's label key.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),  Labels.getLabel("busquedaCoeficienteTarifaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	private void verCoeficienteTarifa(CoeficienteTarifa coeficienteTarifa) {
		if(coeficienteTarifa == null) return;
		//Mandamos los elementos por parametro
		Map args = new HashMap();
		args.put("coeficienteTarifa", coeficienteTarifa);
		// The listbox is passed with the coefficient so the edit window has a handle on this
		// screen's list.
		args.put("coeficienteTarifaList", coeficienteTarifaList);
		openWindow("/gui/catalogos/editarCoeficienteTarifa.zul", 
				   Labels.getLabel("editarCoeficienteTarifaController.window.title"),
				   args, 
				   MODAL);
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev){
		// A blank coefficient is never null, so the editor always opens.
		verCoeficienteTarifa(new CoeficienteTarifa());
	}
}
