/*
 * Runs the city search screen. doAfterCompose loads all states for the state combo, sets the
 * renderer and double-click handler, runs the first search, and hides the equivalence row and
 * column unless the MOSTRAR_EQUIVALENCIA custom option is enabled. refreshLista turns the name,
 * equivalence, municipality code, IBGE code, state and time zone inputs into a paged search loaded
 * through PagedListWrapper; the search and refresh buttons rerun it. Double-click and the new
 * button both go through verCiudad, which opens the city editing page modally.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCiudad;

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
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("busquedaCiudadController")
@Scope("prototype")
public class BusquedaCiudadController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<Ciudad> plwCiudad;
	@Autowired
	private EstadoService estadoService;

	private MyListbox ciudadList;
	private Paging pagingCiudad;
	private List<Estado> lsEstado;
	private Textbox txtNombre;
	private Textbox txtEquivalencia;
	private Intbox txtCodMunicipio;
	private Intbox txtCodIBGE;
	private Combobox cmbEstado;
	private Row rowEquivalencia;
	private Listheader headerEquivalencia;
	private Intbox txtZonaHoraria;

	/**
	 * @return the lsEstado
	 */
	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	/**
	 * @param lsEstado
	 *            the lsEstado to set
	 */
	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	public void doAfterCompose(Component comp) throws Exception {
		// The states are loaded before the parent composition runs, so getLsEstado already returns
		// them while the page is being composed.
		lsEstado = estadoService.obtenerTodos();

		super.doAfterCompose(comp);

		ciudadList.setItemRenderer(new RenderCiudad());
		ciudadList.addEventListener("onDoubleClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                Ciudad ciu = (Ciudad) ciudadList.getSelected();
                verCiudad(ciu);
            }
        });
		refreshLista();

		// When the custom option is off, both the equivalence filter row and the equivalence list
		// column are hidden.
		if (!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			rowEquivalencia.setVisible(Boolean.FALSE);
			headerEquivalencia.setVisible(Boolean.FALSE);
		}

		txtNombre.focus();

	}

	/**
	 * A null city, from a double-click with nothing selected, opens nothing; otherwise the city
	 * and this listbox go to the editing page under ciudad and ciudadList.
	 */
	private void verCiudad(Ciudad ci) {
		if (ci == null) {
			return;
		}
		Map args = new HashMap();
		args.put("ciudad", ci);
		args.put("ciudadList", ciudadList);

		openWindow("/gui/catalogos/editarCiudad.zul", Labels.getLabel("editarCiudadController.window.title"), args,
				MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<Ciudad> ciudadBusqueda = new HibernateSearchObject<Ciudad>(Ciudad.class,
				pagingCiudad.getPageSize());

		// Inactive cities and the one with id -1 are always excluded.
		ciudadBusqueda.addFilterEqual("activo", true);
		// The name match is a prefix only: 'san ' becomes 'san%', while the equivalence filter
		// below matches anywhere, as '12' becomes '%12%'. An empty name box gives '%', which
		// matches any non-null name.
		ciudadBusqueda.addFilterLike("nombciudad", txtNombre.getText().trim().concat("%"));
		ciudadBusqueda.addFilterNotEqual("ciudadId", -1);

		if (!txtEquivalencia.getText().isEmpty()) {
			ciudadBusqueda.addFilterLike("equivalenciaId", "%" + txtEquivalencia.getText().trim().concat("%"));
		}

		// The code boxes are tested by their text, so an empty box adds no filter; a filled box
		// filters on its integer value.
		if (!txtCodMunicipio.getText().isEmpty()) {
			ciudadBusqueda.addFilterEqual("codmunicipio", txtCodMunicipio.getValue());
		}
		
		if (!txtCodIBGE.getText().isEmpty()) {
			ciudadBusqueda.addFilterEqual("codibge", txtCodIBGE.getValue());
		}

		// The state combo has no all entry here: any selected state filters by that state object,
		// and no selection leaves the state open.
		Comboitem cbiEstado = cmbEstado.getSelectedItem();
		if (cbiEstado != null) {
			Estado estado = (Estado) cbiEstado.getValue();
			ciudadBusqueda.addFilterEqual("estado", estado);
		}

		// The time zone box is tested by its value rather than its text; an empty box gives null
		// and adds no filter.
		if (txtZonaHoraria.getValue() != null) {
			ciudadBusqueda.addFilterEqual("zonaHoraria", txtZonaHoraria.getValue());
		}

		ciudadBusqueda.addSortAsc("nombciudad");
		
		plwCiudad.init(ciudadBusqueda, ciudadList, pagingCiudad);

		// No match only shows an information box; an interrupt while it is open is ignored.
		if (ciudadList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("busquedaCiudadController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * A new blank city is never null, so the editing page always opens.
	 */
	public void onClick$btnNovo(Event ev) {
		verCiudad(new Ciudad());
	}
}
