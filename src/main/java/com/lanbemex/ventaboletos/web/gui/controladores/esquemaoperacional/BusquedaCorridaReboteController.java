/*
 * Lets a user search active EsquemaCorrida records with optional filters and pick one as the
 * rebote of a parent EsquemaCorrida handed in by the window that opened this one. doAfterCompose
 * loads the logged user's companies and their brands, plus the service classes and routes from
 * their services. It then reads the parent record and a caller-owned Textbox from the execution
 * arguments, wires the renderer and double-click handler, and runs a first search. refreshLista
 * turns the form fields into a HibernateSearchObject and hands it to the PagedListWrapper, which
 * fills the listbox and paging. Picking a row, or pressing the new button, stores the choice in
 * the parent, copies its id into the caller's Textbox and closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.UsuarioEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCorrida;

import java.sql.Time;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Timebox;

/**
 * Busqueda de la configuracion de corridas rebote
 */
@Controller("busquedaCorridaReboteController")
@Scope("prototype")
public class BusquedaCorridaReboteController extends MyGenericForwardComposer {

	/**
	 * Injected wrapper that runs each search built by refreshLista and pages the results into
	 * esquemaCorridaList through pagingEsquemaCorrida.
	 */
	@Autowired
	private transient PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida;

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private UsuarioEmpresaService usuarioEmpresaService;

	@Autowired
	private ClaseServicioService claseService;

	@Autowired
	private RutaService rutaService;

	@Autowired
	private EmpresaService empresaService;

	private MyListbox esquemaCorridaList;

	/**
	 * Parent record received under the "esquemaCorrida" argument; adicionarRebote sets its rebote
	 * in place, so the opener sees the choice on its own object.
	 */
	private EsquemaCorrida esquemaCorridaPai;

	private Paging pagingEsquemaCorrida;

	private Datebox fecInicio;

	private Datebox fecFinal;

	private Combobox cmbClase;

	private Combobox cmbMarca;

	private Combobox cmbRuta;

	private Combobox cmbEmpresaCorrida;

	/**
	 * Fallback IN restriction for the company filter when no company is selected in
	 * cmbEmpresaCorrida.
	 */
	private List<Empresa> lsEmpresa;

	/**
	 * Fallback IN restriction for the brand filter when no brand is selected in cmbMarca.
	 */
	private List<Marca> lsMarca;

	private List<ClaseServicio> lsClase;

	private List<Ruta> lsRuta;

	private Button btnPesquisa;

	private Intbox txtID;

	private Timebox hora;

	/**
	 * Textbox belonging to the opener, received under the "txtIdCorridaRebote" argument; it
	 * receives the chosen record's id as text.
	 */
	private Textbox txtIdCorridaRebote;

	public Combobox getCmbClase() {
		return cmbClase;
	}

	public void setCmbClase(Combobox cmbClase) {
		this.cmbClase = cmbClase;
	}

	public Combobox getCmbEmpresaCorrida() {
		return cmbEmpresaCorrida;
	}

	public void setCmbEmpresaCorrida(Combobox cmbEmpresaCorrida) {
		this.cmbEmpresaCorrida = cmbEmpresaCorrida;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public Paging getPagingEsquemaCorrida() {
		return pagingEsquemaCorrida;
	}

	public void setPagingEsquemaCorrida(Paging pagingEsquemaCorrida) {
		this.pagingEsquemaCorrida = pagingEsquemaCorrida;
	}

	public MyListbox getEsquemaCorridaList() {
		return esquemaCorridaList;
	}

	public void setEsquemaCorridaList(MyListbox esquemaCorridaList) {
		this.esquemaCorridaList = esquemaCorridaList;
	}

	public PagedListWrapper<EsquemaCorrida> getPlwEsquemaCorrida() {
		return plwEsquemaCorrida;
	}

	public void setPlwEsquemaCorrida(
			PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida) {
		this.plwEsquemaCorrida = plwEsquemaCorrida;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public Button getBtnPesquisa() {
		return btnPesquisa;
	}

	public void setBtnPesquisa(Button btnPesquisa) {
		this.btnPesquisa = btnPesquisa;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Intbox getTxtID() {
		return txtID;
	}

	public void setTxtID(Intbox txtID) {
		this.txtID = txtID;
	}

	public Timebox getHora() {
		return hora;
	}

	public void setHora(Timebox hora) {
		this.hora = hora;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// These lists must be filled before refreshLista runs below, because its brand and company
		// fallbacks filter on lsMarca and lsEmpresa.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado
				.getUsuarioLogado().getEmpresa());
		lsClase = claseService.obtenerTodos();
		lsRuta = rutaService.obtenerTodos();

		// The opener must pass both the "esquemaCorrida" and "txtIdCorridaRebote" arguments,
		// because adicionarRebote writes to both without checking them.
		esquemaCorridaPai = (EsquemaCorrida) Executions.getCurrent().getArg()
				.get("esquemaCorrida");

		txtIdCorridaRebote = (Textbox) Executions.getCurrent().getArg()
				.get("txtIdCorridaRebote");

		esquemaCorridaList.setItemRenderer(new RenderConfiguracionCorrida());

		// A double-click takes the selected row; when nothing is selected, adicionarRebote
		// receives null and returns without acting.
		esquemaCorridaList.addEventListener("onDoubleClick",
				new EventListener() {
					public void onEvent(Event event) throws Exception {
						EsquemaCorrida rc = (EsquemaCorrida) esquemaCorridaList
								.getSelected();
						adicionarRebote(rc);
					}
				});

		btnPesquisa.focus();
		// Clearing the brand selection makes the first search fall back to the IN filter over the
		// user's brands.
		cmbMarca.setSelectedItem(null);

		refreshLista();
	}

	/**
	 * Links rc to the parent record, shows its id in the opener's Textbox and closes this window;
	 * a null rc is ignored.
	 */
	private void adicionarRebote(EsquemaCorrida rc) {
		if (rc == null)
			return;
		esquemaCorridaPai.setEsquemaCorridaRebote(rc);
		// An unsaved record has no id yet, so the Textbox is set to an empty string instead of
		// "null".
		txtIdCorridaRebote.setValue(rc.getEsquemacorridaId() == null ? ""
				: rc.getEsquemacorridaId().toString());
		closeWindow();
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {

		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// Passes an empty EsquemaCorrida, whose id is not set here, so adicionarRebote shows an
		// empty text for it.
		adicionarRebote(new EsquemaCorrida());
	}

	/**
	 * Builds a fresh search on every call, one page sized to pagingEsquemaCorrida, from whatever
	 * the form currently holds; the paged list and the no-results message follow from it.
	 */
	private void refreshLista() {
		HibernateSearchObject<EsquemaCorrida> busquedaCorrita = new HibernateSearchObject<EsquemaCorrida>(
				EsquemaCorrida.class, pagingEsquemaCorrida.getPageSize());

		busquedaCorrita.addFilterEqual("activo", true);

		Integer id = txtID.getValue();
		busquedaCorrita.addFilterEqual("esquemacorridaId", id);

		Date dtHora = hora.getValue();

		if (dtHora != null) {
			// The hour filter is added only when the Timebox has a value; the same millisecond
			// instant is wrapped as java.sql.Time for the equality on horasalida.
			Time time = new Time(dtHora.getTime());
			busquedaCorrita.addFilterEqual("horasalida", time);
		}

		Comboitem cbiClase = cmbClase.getSelectedItem();
		ClaseServicio claseServicio = null;
		if (cbiClase != null) {
			claseServicio = (ClaseServicio) cbiClase.getValue();
			busquedaCorrita.addFilterEqual("claseServicio", claseServicio);
		}

		Comboitem cbiMarca = cmbMarca.getSelectedItem();
		Marca marca = null;

		if (cbiMarca != null) {
			marca = (Marca) cbiMarca.getValue();
			busquedaCorrita.addFilterEqual("marca", marca);
		} else
			busquedaCorrita.addFilterIn("marca", lsMarca);

		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		Ruta ruta = null;

		if (cbiRuta != null) {
			ruta = (Ruta) cbiRuta.getValue();
			busquedaCorrita.addFilterEqual("ruta", ruta);
		}

		Comboitem cbiEmpresa = cmbEmpresaCorrida.getSelectedItem();
		Empresa empresa = null;

		if (cbiEmpresa != null) {
			empresa = (Empresa) cbiEmpresa.getValue();
			busquedaCorrita.addFilterEqual("empresa", empresa);
		} else
			busquedaCorrita.addFilterIn("empresa", lsEmpresa);

		// The start is moved to 00:00:00 so a schema whose validity begins at any time that day
		// still matches; for example a value at 14:30 becomes midnight of the same day.
		// Milliseconds are left as they are.
		if (fecInicio.getValue() != null) {
			Date ini = fecInicio.getValue();
			ini.setHours(0);
			ini.setMinutes(0);
			ini.setSeconds(0);
			busquedaCorrita.addFilterGreaterOrEqual(
					"esquemaOperacional.fecniciovigencia", ini);

		}
		// The end is moved to 23:59:59 so validity ending later that day still passes the
		// less-or-equal test. Together with the start filter, the schema's validity must lie
		// inside the chosen range.
		if (fecFinal.getValue() != null) {
			Date fin = fecFinal.getValue();
			fin.setHours(23);
			fin.setMinutes(59);
			fin.setSeconds(59);
			busquedaCorrita.addFilterLessOrEqual(
					"esquemaOperacional.fecfinvigencia", fin);
		}

		// Highest ids come first.
		busquedaCorrita.addSortDesc("esquemacorridaId");
		plwEsquemaCorrida.init(busquedaCorrita, esquemaCorridaList,
				pagingEsquemaCorrida);
		// When the first page comes back empty, an information box is shown; an interrupted dialog
		// is ignored.
		if (esquemaCorridaList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
						.getLabel("busquedaConfiguracionCorridaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}

	}

}
