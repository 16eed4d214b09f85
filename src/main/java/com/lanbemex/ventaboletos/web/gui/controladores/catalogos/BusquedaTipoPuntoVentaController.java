/*
 * Drives the search screen for point-of-sale types. On opening, and on each search or refresh
 * click, it builds a paged query from the name and equivalence text boxes. It hands that query,
 * with the list and paging controls, to the injected wrapper, which loads the results into the
 * list. A double click on a row, or the new button with a fresh empty entity, opens the edit page
 * as a modal window and passes it both the entity and this list. The equivalence filter row and
 * column are hidden when the MOSTRAR_EQUIVALENCIA custom setting is off.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoPuntoVenta;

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
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("busquedaTipoPuntoVentaController")
@Scope("prototype")
public class BusquedaTipoPuntoVentaController extends MyGenericForwardComposer {

	// servicios
	@Autowired
	private transient PagedListWrapper<TipoPuntoVenta> plwTipoPuntoVenta;

	// controles
	private MyListbox tipoPuntoVentaList;
	private Paging pagingTipoPuntoVenta;
	private Textbox txtNome, txtEquivalenciaTPV;
	/**
	 * The equivalenciaId filter row and its list column are hidden together in doAfterCompose when
	 * the custom setting is off, but refreshLista still reads txtEquivalenciaTPV in that case.
	 */
	private Row rowEquivalencia;
	private Listheader headerEquivalencia;

	public Paging getPagingTipoPuntoVenta() {
		return pagingTipoPuntoVenta;
	}

	public void setPagingTipoPuntoVenta(Paging pagingTipoPuntoVenta) {
		this.pagingTipoPuntoVenta = pagingTipoPuntoVenta;
	}

	public MyListbox getTipoPuntoVentaList() {
		return tipoPuntoVentaList;
	}

	public void setTipoPuntoVentaList(MyListbox tipoPuntoVentaList) {
		this.tipoPuntoVentaList = tipoPuntoVentaList;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public Listheader getHeaderEquivalencia() {
		return headerEquivalencia;
	}

	public void setHeaderEquivalencia(Listheader headerEquivalencia) {
		this.headerEquivalencia = headerEquivalencia;
	}

	public Row getRowEquivalencia() {
		return rowEquivalencia;
	}

	public void setRowEquivalencia(Row rowEquivalencia) {
		this.rowEquivalencia = rowEquivalencia;
	}

	public Textbox getTxtEquivalenciaTPV() {
		return txtEquivalenciaTPV;
	}

	public void setTxtEquivalenciaTPV(Textbox txtEquivalenciaTPV) {
		this.txtEquivalenciaTPV = txtEquivalenciaTPV;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The controls used below are never assigned in this class, so they must already be bound
		// when this call returns; touching them before it would hit null fields.
		super.doAfterCompose(comp);

		// formato a la lista
		tipoPuntoVentaList.setItemRenderer(new RenderTipoPuntoVenta());
		// doble click en la lista...
		tipoPuntoVentaList.addEventListener(Events.ON_DOUBLE_CLICK,
		//
				new EventListener() {
					public void onEvent(Event event) throws Exception {
						// A null selection is ignored by verTipoPuntoVenta, so a double click with
						// nothing selected opens nothing.
						TipoPuntoVenta tpv = (TipoPuntoVenta) tipoPuntoVentaList.getSelected();
						verTipoPuntoVenta(tpv);
					}
				});

		// Runs the first search as soon as the window opens, with whatever the boxes hold, so an
		// empty result shows the no-records message straight away.
		refreshLista();

		// oculta filtro de equivalencia si no esta activo
		if (!ApplicationProperties.getInstance()
				.isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			rowEquivalencia.setVisible(false);
			headerEquivalencia.setVisible(false);
		}

		txtNome.focus();

	}

	private void verTipoPuntoVenta(TipoPuntoVenta tpv) {
		if (tpv == null)
			return;
		// The edit page gets these two entries by key; the list goes along so that window can act
		// on the same rows shown here.
		Map args = new HashMap();
		args.put("tipoPuntoVenta", tpv);
		args.put("tipoPuntoVentaList", tipoPuntoVentaList);

		openWindow("/gui/catalogos/editarTipoPuntoVenta.zul",
				Labels.getLabel("editarTipoPuntoVentaController.window.title"), args, MODAL);
	}

	private void refreshLista() {

		HibernateSearchObject<TipoPuntoVenta> tipoPuntoVentaBusqueda =
		//
				new HibernateSearchObject<TipoPuntoVenta>(TipoPuntoVenta.class, pagingTipoPuntoVenta.getPageSize());

		// coloca o % para a busca do TIPO PUNTO VENTA
		tipoPuntoVentaBusqueda.addFilterLike("desctipo", "%" + txtNome.getText().trim().concat("%"));
		// The emptiness check runs on the untrimmed text, so a box holding only spaces still adds
		// this filter, with the pattern "%". Unlike the name filter it has no leading "%": "12"
		// becomes "12%" and matches only values starting with 12. The name filter above matches
		// anywhere: " ab " is trimmed and wrapped to "%ab%", and an empty box gives "%%".
		if (!txtEquivalenciaTPV.getText().isEmpty()) {
			tipoPuntoVentaBusqueda.addFilterLike("equivalenciaId", txtEquivalenciaTPV.getText().trim().concat("%"));
		}
		tipoPuntoVentaBusqueda.addFilterEqual("activo", true);
		tipoPuntoVentaBusqueda.addSortAsc("desctipo");
		// The record with id -1 is left out of the results whatever the filters hold.
		tipoPuntoVentaBusqueda.addFilterNotEqual("tipoptovtaId", -1);

		// The query is built with the paging control's page size, and this call receives the
		// query, the list and the paging control together.
		plwTipoPuntoVenta.init(tipoPuntoVentaBusqueda, tipoPuntoVentaList, pagingTipoPuntoVenta);

		// This is checked after init, so it reflects the current filters. A zero-length data array
		// brings up the no-records box, and the InterruptedException that Messagebox.show declares
		// is caught and dropped.
		if (tipoPuntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaTipoPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}

		}
	}

	// evento click en button PESQUISA
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	// evento click en button REFRESH
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	// evento click en button NOVO
	public void onClick$btnNovo(Event ev) {
		verTipoPuntoVenta(new TipoPuntoVenta());
	}

}
