/*
 * Picker window that chooses the rebote corrida of another EsquemaCorrida. doAfterCompose loads
 * the same lookup lists as the main search screen and reads the parent EsquemaCorrida and the
 * opener's Textbox from the execution arguments. It then runs refreshLista once, which filters
 * active records from the widgets and feeds the paged list. Double-clicking a row, or pressing
 * btnNovo, hands the chosen record to adicionarRebote, which writes it into the parent and the
 * Textbox and closes the window.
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

@Controller("busquedaCorridaReboteController")
@Scope("prototype")
public class BusquedaCorridaReboteController extends MyGenericForwardComposer {
	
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
	 * Record whose rebote is being chosen. It comes from the opener's arguments, and
	 * adicionarRebote changes it directly instead of returning a result.
	 */
	private EsquemaCorrida esquemaCorridaPai;
	private Paging pagingEsquemaCorrida;
	private Datebox fecInicio;
	private Datebox fecFinal;
	private Combobox cmbClase;
	private Combobox cmbMarca;
	private Combobox cmbRuta;
	private Combobox cmbEmpresaCorrida;

	private List<Empresa> lsEmpresa;
	private List<Marca> lsMarca;
	private List<ClaseServicio> lsClase;
	private List<Ruta> lsRuta;
	private Button btnPesquisa;
	private Intbox txtID;
	private Timebox hora;
	/**
	 * Textbox from the opening window, received as an argument. adicionarRebote writes the chosen
	 * id into it.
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

	public void setPagingEsquemaCorrida(final Paging pagingEsquemaCorrida) {
		this.pagingEsquemaCorrida = pagingEsquemaCorrida;
	}

	public MyListbox getEsquemaCorridaList() {
		return esquemaCorridaList;
	}

	public void setEsquemaCorridaList(final MyListbox esquemaCorridaList) {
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
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado()
				.getEmpresa());
		lsClase = claseService.obtenerTodos();
		lsRuta = rutaService.obtenerTodos();
		
		// Precondition: the opener must pass both objects under the keys "esquemaCorrida" and
		// "txtIdCorridaRebote", because adicionarRebote uses them without null checks.
		esquemaCorridaPai = (EsquemaCorrida)Executions.getCurrent().getArg().get("esquemaCorrida");
		txtIdCorridaRebote = (Textbox)Executions.getCurrent().getArg().get("txtIdCorridaRebote");

		esquemaCorridaList.setItemRenderer(new RenderConfiguracionCorrida());
		// A double-click with nothing selected yields null, which adicionarRebote ignores, so the
		// window stays open.
		esquemaCorridaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				EsquemaCorrida rc = (EsquemaCorrida) esquemaCorridaList.getSelected();
				adicionarRebote(rc);
			}
		});
		btnPesquisa.focus();
		cmbMarca.setSelectedItem(null);
		refreshLista();
	}
	

	/**
	 * Sets rc as the parent's rebote, shows its id in the opener's Textbox and closes this window.
	 * A null rc changes nothing and leaves the window open.
	 */
	private void adicionarRebote(EsquemaCorrida rc) {
		if(rc == null)
			return;
		
		esquemaCorridaPai.setEsquemaCorridaRebote(rc);
		// Unlike the other screen, btnNovo passes a new EsquemaCorrida. If its esquemacorridaId is
		// null, the Textbox is left empty.
		txtIdCorridaRebote.setValue(rc.getEsquemacorridaId() == null ? "" : rc.getEsquemacorridaId().toString());
			
		closeWindow();
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * Instead of opening an edit form, this makes a newly constructed EsquemaCorrida the parent's
	 * rebote and closes the window.
	 */
	public void onClick$btnNovo(Event ev) {
		adicionarRebote(new EsquemaCorrida()); 
	}

	/**
	 * Builds the query the same way as the main search screen, with two differences: there is no
	 * numCorrida filter, and an unselected marca narrows the search to lsMarca. The query is
	 * rebuilt on every call and covers active records only. The txtID value is added even when
	 * blank.
	 */
	private void refreshLista(){
		HibernateSearchObject<EsquemaCorrida> busquedaCorrita = new HibernateSearchObject<EsquemaCorrida>(EsquemaCorrida.class, pagingEsquemaCorrida.getPageSize());
		
		busquedaCorrita.addFilterEqual("activo", Boolean.TRUE);
		
		Integer id = txtID.getValue();	
		busquedaCorrita.addFilterEqual("esquemacorridaId", id);
		
		Date dtHora = hora.getValue();
		if(dtHora != null){
			Time time = new java.sql.Time (dtHora.getTime());	
			busquedaCorrita.addFilterEqual("horasalida", time);
		}

		Comboitem cbiClase = cmbClase.getSelectedItem();
		ClaseServicio claseServicio = null;
		if (cbiClase != null) {
			claseServicio = (ClaseServicio)cbiClase.getValue();
			busquedaCorrita.addFilterEqual("claseServicio", claseServicio);	
		}
		
		Comboitem cbiMarca = cmbMarca.getSelectedItem();
		Marca marca = null;
		if (cbiMarca != null) {
			marca = (Marca)cbiMarca.getValue();
			busquedaCorrita.addFilterEqual("marca", marca);	
		} else {
			// With no marca chosen, results are limited to the marcas loaded for the user's
			// empresas, on top of the empresa restriction below. Example: empresas E1 and E2 with
			// marcas M1 and M2, and nothing selected, give marca in {M1, M2} and empresa in {E1,
			// E2}.
			busquedaCorrita.addFilterIn("marca", lsMarca);
		}
		
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		Ruta ruta = null;
		if (cbiRuta != null) {
			ruta = (Ruta)cbiRuta.getValue();
			busquedaCorrita.addFilterEqual("ruta", ruta);	
		}
		
		Comboitem cbiEmpresa = cmbEmpresaCorrida.getSelectedItem();
		Empresa empresa = null;
		if (cbiEmpresa != null) {
			empresa = (Empresa)cbiEmpresa.getValue();
			busquedaCorrita.addFilterEqual("empresa", empresa);	
		} else {
			busquedaCorrita.addFilterIn("empresa", lsEmpresa);
		}
		
		// The start date is set to 00:00:00 and the end date to 23:59:59. A scheme is kept only
		// when its validity starts on or after the first chosen day and ends by the last second of
		// the final one.
		if (fecInicio.getValue() != null) {
			Date ini = fecInicio.getValue();
			ini.setHours(0);
			ini.setMinutes(0);
			ini.setSeconds(0);
			busquedaCorrita.addFilterGreaterOrEqual("esquemaOperacional.fecniciovigencia", ini );
		}
		if (fecFinal.getValue() != null) {
			Date fin = fecFinal.getValue();
			fin.setHours(23);
			fin.setMinutes(59);
			fin.setSeconds(59);
			busquedaCorrita.addFilterLessOrEqual("esquemaOperacional.fecfinvigencia", fin );
		}
		
		// Newest id first. After init, an empty result shows an information message instead of a
		// blank list.
		busquedaCorrita.addSortDesc("esquemacorridaId");
		plwEsquemaCorrida.init(busquedaCorrita, esquemaCorridaList, pagingEsquemaCorrida);
		
        if (esquemaCorridaList.getData().length == 0){
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaConfiguracionCorridaController.window.title"), 
                                Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException e) {}
        }
		
	}
}
