/*
 * Searches active ConfiguracionProducto records by an optional event type and validity-date range,
 * shows them in a paged listbox, and opens a modal editor for a new or double-clicked record.
 * doAfterCompose loads the "ESTAMPILLA" event types once, sets the renderer and the double-click
 * listener, and runs the first search. refreshLista adds only the filters whose inputs are filled,
 * then lets the injected PagedListWrapper fill the listbox and paging control. btnPesquisa rejects
 * a start date later than the end date before searching, while btnRefresh searches without that
 * check.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.service.TipoEventoExtraService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionProducto;

import java.util.Date;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

@Scope("prototype")
@SuppressWarnings("all")
@Controller("busquedaConfiguracionProductosController")
public class BusquedaConfiguracionProductosController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private TipoEventoExtraService tipoEventoExtraService;

	@Autowired
	private transient PagedListWrapper<ConfiguracionProducto> plwConfiguracionProducto;

	private Combobox cmbTipoEventoExtra;
	private List<TipoEventoExtra> lsTipoEventoExtra;
	private TipoEventoExtra tipoEventoExtra;
	private Datebox fecInicio;
	private Datebox fecFinal;
	private Paging pagingConfiguracionProductos;
	private MyListbox configuracionProductoList;
	/**
	 * Set to this controller in doAfterCompose and passed to the edit window under the key
	 * "principal".
	 */
	private BusquedaConfiguracionProductosController bcp;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Must run first because the combobox, date boxes, paging and listbox fields are read
		// later without being assigned in this class.
		super.doAfterCompose(comp);

		bcp = this;

		// Fetched once per screen and reused for every edit window opened from it; later searches
		// do not reload it.
		lsTipoEventoExtra = tipoEventoExtraService.buscar("ESTAMPILLA");

		configuracionProductoList.setItemRenderer(new RenderConfiguracionProducto());
		configuracionProductoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// A double-click with no selected row gives null, which verConfiguracionProducto
				// ignores.
				ConfiguracionProducto configuracionProducto = (ConfiguracionProducto) configuracionProductoList.getSelected();
				verConfiguracionProducto(configuracionProducto);
			}
		});

		refreshLista();
	}

	private void verConfiguracionProducto(ConfiguracionProducto configuracionProducto) {
		if (configuracionProducto == null) {
			return;
		}
		final Map args = new HashMap();
		args.put("configuracionProducto", configuracionProducto);
		// The editor receives this controller, the event-type list loaded at compose time, and the
		// listbox alongside the record.
		args.put("principal", bcp);
		args.put("lsTipoEventoExtra", lsTipoEventoExtra);
		args.put("configuracionProductoList", configuracionProductoList);
		openWindow("/gui/configuraciones_comerciales/editarConfiguracionProductos.zul", Labels.getLabel("editarConfiguracionProductosController.window.title"), args, MODAL);
	}

	private void refreshLista() {

		HibernateSearchObject<ConfiguracionProducto> configuracionProductoBusqueda = new HibernateSearchObject<ConfiguracionProducto>(
				ConfiguracionProducto.class, pagingConfiguracionProductos.getPageSize());

		// Every search keeps only active records; the type and date filters below are added on top
		// of this one.
		configuracionProductoBusqueda.addFilterEqual("activo", Boolean.TRUE);

		// Tipo de Evento
		TipoEventoExtra tipoEventoExtra = (TipoEventoExtra) (cmbTipoEventoExtra.getSelectedItem() != null ? cmbTipoEventoExtra.getSelectedItem().getValue() : null);
		// The type comes from the selected combobox item's value; with nothing selected it is null
		// and no type filter is added. This local hides the tipoEventoExtra field, which this
		// method leaves unchanged.
		if (tipoEventoExtra != null) {
			configuracionProductoBusqueda.addFilterEqual("tipoeventoextra", tipoEventoExtra);
		}

		// Fecha de Inicio
		if (fecInicio.getValue() != null) {
			// The start bound applies to fecVigenciaInicial and the end bound to fecVigenciaFinal,
			// so a record must lie wholly inside the range: searching day 10 to day 20 excludes
			// one valid from day 5 to day 15.
			Date inicio = DateUtil.inicioFecha(fecInicio.getValue());
			configuracionProductoBusqueda.addFilterGreaterOrEqual("fecVigenciaInicial", inicio);
		}

		// Fecha de Final
		if (fecFinal.getValue() != null) {
			// The end date is normalized through DateUtil.fimFecha before use as the upper bound;
			// with no end date no upper bound is applied.
			Date fin = DateUtil.fimFecha(fecFinal.getValue());
			configuracionProductoBusqueda.addFilterLessOrEqual("fecVigenciaFinal", fin);
		}

		plwConfiguracionProducto.init(configuracionProductoBusqueda, configuracionProductoList, pagingConfiguracionProductos);

		// Checked after init so it reflects the page just loaded; an interruption of the notice is
		// ignored.
		if (configuracionProductoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaConfiguracionProductosController.window.title"),
						Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {

		// The order check applies only when both dates are filled; either one alone goes straight
		// to the search.
		if (fecInicio.getValue() != null && fecFinal.getValue() != null) {
			// after() is strict, so equal start and end dates pass and search within that single
			// date.
			if (fecInicio.getValue().after(fecFinal.getValue())) {
				Messagebox.show(Labels.getLabel("busquedaConfiguracionProductosController.MSG.busquedaPeriodo"),
						Labels.getLabel("busquedaConfiguracionProductosController.window.title"),
						Messagebox.OK,
						Messagebox.INFORMATION);

			} else {
				refreshLista();
			}
		} else {
			refreshLista();
		}

		// Focus returns to the start date whether the search ran or was rejected.
		fecInicio.focus();
	}

	public void onClick$btnRefresh(Event ev) {
		// Skips the date-order check done in btnPesquisa, so an inverted range is searched as it
		// stands.
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// A fresh ConfiguracionProducto is never null, so the edit window always opens for a new
		// record.
		verConfiguracionProducto(new ConfiguracionProducto());
	}

	public Combobox getCmbTipoEventoExtra() {
		return cmbTipoEventoExtra;
	}

	public void setCmbTipoEventoExtra(Combobox cmbTipoEventoExtra) {
		this.cmbTipoEventoExtra = cmbTipoEventoExtra;
	}

	public List<TipoEventoExtra> getLsTipoEventoExtra() {
		return lsTipoEventoExtra;
	}

	public void setLsTipoEventoExtra(List<TipoEventoExtra> lsTipoEventoExtra) {
		this.lsTipoEventoExtra = lsTipoEventoExtra;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public TipoEventoExtra getTipoEventoExtra() {
		return tipoEventoExtra;
	}

	public void setTipoEventoExtra(TipoEventoExtra tipoEventoExtra) {
		this.tipoEventoExtra = tipoEventoExtra;
	}

	public MyListbox getConfiguracionProductoList() {
		return configuracionProductoList;
	}

	public void setConfiguracionProductoList(MyListbox configuracionProductoList) {
		this.configuracionProductoList = configuracionProductoList;
	}

}
