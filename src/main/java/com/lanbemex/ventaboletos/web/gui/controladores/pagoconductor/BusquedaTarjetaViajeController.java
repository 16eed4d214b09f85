/*
 * Searches travel cards by a bus number range, a date range and a company, and shows the results
 * in a list drawn by RenderTarjetaViaje. refreshLista runs the filtered query, hands the result to
 * verificaCorridaDuplicada, fills the list and warns when nothing was found. Double-clicking a row
 * or pressing New opens the editor page modally. The editor receives the card, the result list and
 * this controller, so it can act on the same list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pagoconductor;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.TarjetaViaje;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TarjetaViajeService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarjetaViaje;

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
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

@Controller("busquedaTarjetaViajeController")
@Scope("prototype")
public class BusquedaTarjetaViajeController extends MyGenericForwardComposer {

	@Autowired
	private TarjetaViajeService tarjetaViajeService;

	private MyListbox tarjetaViajeList;
	private Paging pagingTarjetaViaje;
	@SuppressWarnings("unused")
	@Autowired
	private transient PagedListWrapper<TarjetaViaje> plwTarjetaViaje;

	private Datebox fecInicio;
	private Datebox fecFinal;
	private Combobox cmbEmpresa;
	/**
	 * Is filled before the super call in doAfterCompose, so anything read through getLsEmpresa
	 * while the page is composed sees the loaded companies and not null.
	 */
	private List<Empresa> lsEmpresa;
	@Autowired
	private EmpresaService empresaService;
	private Intbox autobusIni;
	private Intbox autobusFin;

	/**
	 * Is created with the controller and attached to the list in doAfterCompose; each row is drawn
	 * by this single instance.
	 */
	private RenderTarjetaViaje render = new RenderTarjetaViaje();

	public Intbox getAutobusIni() {
		return autobusIni;
	}

	public void setAutobusIni(Intbox autobusIni) {
		this.autobusIni = autobusIni;
	}

	public Intbox getAutobusFin() {
		return autobusFin;
	}

	public void setAutobusFin(Intbox autobusFin) {
		this.autobusFin = autobusFin;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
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

	/**
	 * Opens the editor with a new, empty TarjetaViaje, so the same page serves both creating and
	 * editing.
	 */
	public void onClick$btnNovo(Event ev) {
		verTarjetaViaje(new TarjetaViaje());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Passes the logged-in user's company and an array holding 0 to buscarTodosExceto, which
		// builds the company choices for the combobox.
		lsEmpresa = empresaService.buscarTodosExceto(
				UsuarioLogado.getUsuarioLogado().getEmpresa(), new Integer[] { 0 });
		super.doAfterCompose(comp);

		// Must run after super.doAfterCompose, because tarjetaViajeList is only assigned once the
		// base class has composed the page.
		tarjetaViajeList.setItemRenderer(render);

		tarjetaViajeList.addEventListener("onDoubleClick",
				new EventListener() {
					public void onEvent(Event event) throws Exception {
						// When no row is selected, getSelected gives null, and verTarjetaViaje
						// then returns without opening anything.
						TarjetaViaje tv = (TarjetaViaje) tarjetaViajeList
								.getSelected();
						verTarjetaViaje(tv);
					}
				});
	}

	public MyListbox getTarjetaViajeList() {
		return tarjetaViajeList;
	}

	public void setTarjetaViajeList(MyListbox tarjetaViajeList) {
		this.tarjetaViajeList = tarjetaViajeList;
	}

	public Paging getPagingTarjetaViaje() {
		return pagingTarjetaViaje;
	}

	public void setPagingTarjetaViaje(Paging pagingTarjetaViaje) {
		this.pagingTarjetaViaje = pagingTarjetaViaje;
	}

	public void onClick$btnRefresh(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		fecInicio.getValue();
		fecFinal.getValue();
		refreshLista();
	}

	/**
	 * Runs the search with the current filter values, where empty fields go to the service as
	 * null, and replaces the list contents with the result.
	 */
	public void refreshLista() {
		List<TarjetaViaje> ls = null;
		ls = tarjetaViajeService.buscarTarjetaPorFiltros(
				autobusIni.getValue(), autobusFin.getValue(),
				fecInicio.getValue(), fecFinal.getValue(),
				cmbEmpresa.getSelectedItem());
		// Is true when both bus numbers are given, or both dates, or a company is chosen; for
		// example, only autobusIni = 10 with no dates and no company gives false, so
		// verificaCorridaDuplicada receives true.
		boolean todasTarjetas = ((autobusIni.getValue() != null && autobusFin
				.getValue() != null)
				|| (fecInicio.getValue() != null && fecFinal.getValue() != null) || (cmbEmpresa
				.getSelectedItem() != null));
		tarjetaViajeService.verificaCorridaDuplicada(ls, !todasTarjetas);
		tarjetaViajeList.setData(ls);
		// An empty result shows a no-records box; an InterruptedException from that box is
		// ignored, and the emptied list stays on screen.
		if (tarjetaViajeList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
						.getLabel("busquedaMarcaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * A null card is ignored, which covers a double-click with nothing selected.
	 */
	private void verTarjetaViaje(TarjetaViaje tarjeta) {
		if (tarjeta == null)
			return;
		Map args = new HashMap();
		args.put("tarjetaViaje", tarjeta);
		args.put("tarjetaViajeList", tarjetaViajeList);
		// Passing this controller gives the editor window a reference to its public methods, such
		// as refreshLista.
		args.put("buesquedaTarjetaController", this);
		openWindow("/gui/pago_conductor/editarTarjetaViaje.zul", Labels
				.getLabel("busquedaTarjetaViajeController.window.title"), args,
				MODAL);

	}
}
