/*
 * Lets the user search the active, non-deactivated trip schemes of the logged-in user's companies,
 * pick schemes across result pages, and generate trips for a chosen date range. doAfterCompose
 * must run first, because it creates the selected set and loads the company, brand, class and
 * route lists; refreshLista uses the company list as its default company filter. refreshLista
 * builds a paged search from the filter widgets and empties the selection.
 * onSelect$esquemaCorridaList and onAfterRender$esquemaCorridaList keep that selection and the
 * rendered rows in step as pages change. onClick$btnGerar takes either the selected schemes or, in
 * brand mode, the schemes the service returns for the brand's company, generates trips, and may
 * then produce fiscal records.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.FiscalService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCorrida;
import com.trg.search.Filter;

import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.mesg.Messages;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Timebox;
import org.zkoss.zul.mesg.MZul;

@Controller("selecionarServicosGerarController")
@Scope("prototype")
public class SelecionarServicosGerarController extends MyGenericForwardComposer{

	
	private static Logger log = Logger.getLogger(SelecionarServicosGerarController.class);
	
	@Autowired
	private transient PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida;
	
	@Autowired
	private MarcaService marcaService;
	
	@Autowired
	private FiscalService fiscalService;
	
	@Autowired
	private ClaseServicioService claseService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private ConstanteService constanteService;
	
	@Autowired
	private EsquemaCorridaService esquemaCorridaService;
	
	@Autowired
	private CorridaService corridaService;
	
	
	private MyListbox esquemaCorridaList;
	private Paging pagingEsquemaCorrida;
	
	private Datebox fecInicio;
	private Datebox fecFinal;
	
	private Datebox fecGeracaoInicial;
	private Datebox fecGeracaoFinal;
	
	private Combobox cmbClase;
	private Combobox cmbMarca;
	private Combobox cmbRuta;
	private Combobox cmbEmpresaCorrida;
	
	private Checkbox chkGerarPorMarca;
	
	private List<Empresa> lsEmpresa;

	private List<Marca> lsMarca;

	
	private List<ClaseServicio> lsClase;
	
	private List<Ruta> lsRuta;
	
	private Intbox txtID;
	private Intbox txtNumCorrida;
	
	private Timebox hora;
		
	/**
	 * Schemes the user has ticked, kept across page changes. It is created in doAfterCompose,
	 * emptied by every search, and used by generation unless brand mode is on. Membership depends
	 * on how EsquemaCorrida defines equality.
	 */
	private Set<EsquemaCorrida> selected;
	
	@Autowired
	private ConstanteDAO constanteDAO;
	
	private static final long serialVersionUID = 1L;

	public Set<EsquemaCorrida> getSelected() {
		return selected;
	}

	public void setSelected(Set<EsquemaCorrida> selected) {
		this.selected = selected;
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

	/**
	 * Builds the search from every filter widget, then hands it to the paged wrapper, which fills
	 * the listbox and the paging bar. Results are always limited to active schemes whose
	 * deactivation flag is null or false. They are sorted newest id first.
	 */
	public void refreshLista(){
		HibernateSearchObject<EsquemaCorrida> busquedaCorrita = new HibernateSearchObject<EsquemaCorrida>(EsquemaCorrida.class,pagingEsquemaCorrida.getPageSize());
		
		busquedaCorrita.addFilterEqual("activo", Boolean.TRUE);
		
		Integer id = txtID.getValue();
		busquedaCorrita.addFilterEqual("esquemacorridaId", id);
		
		Integer numCorrida = txtNumCorrida.getValue();
		busquedaCorrita.addFilterEqual("numCorrida", numCorrida);
		
		// The timebox value is turned into a java.sql.Time from its milliseconds, so the filter
		// compares it with the departure time of the scheme.
		Date dtHora = hora.getValue();
		if (dtHora != null) {
			Time time = new Time(dtHora.getTime());
			busquedaCorrita.addFilterEqual("horasalida", time);
		}

		
		Comboitem cbiClase = cmbClase.getSelectedItem();
		ClaseServicio claseServicio =null;
		if (cbiClase!=null) {
			claseServicio = (ClaseServicio)cbiClase.getValue();
			busquedaCorrita.addFilterEqual("claseServicio", claseServicio);
		}
		
		Comboitem cbiMarca = cmbMarca.getSelectedItem();
		Marca marca =null;
		if (cbiMarca!=null) {
			marca = (Marca)cbiMarca.getValue();
			busquedaCorrita.addFilterEqual("marca", marca);
		}
		
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		Ruta ruta = null;
		if (cbiRuta!=null) {
			ruta = (Ruta)cbiRuta.getValue();
			busquedaCorrita.addFilterEqual("ruta", ruta);
		}
		
		// When no company is picked, the search is limited to the companies of the logged-in user
		// that doAfterCompose loaded, so schemes of other companies never appear.
		Comboitem cbiEmpresa = cmbEmpresaCorrida.getSelectedItem();
		Empresa empresa =null;
		if(cbiEmpresa!=null){
			empresa = (Empresa)cbiEmpresa.getValue();
			busquedaCorrita.addFilterEqual("empresa", empresa);
		}else{
			busquedaCorrita.addFilterIn("empresa", this.lsEmpresa);
		}
		
		// The start date is set to 00:00:00 of the chosen day, so the scheme's validity must begin
		// on or after that day. For example, a value of 14:30 on a given day becomes midnight of
		// that day; milliseconds are not reset.
		if(fecInicio.getValue() != null){
			Date ini = fecInicio.getValue();
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(ini);
			gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
			gc.set(GregorianCalendar.MINUTE, 0);
			gc.set(GregorianCalendar.SECOND, 0);
			busquedaCorrita.addFilterGreaterOrEqual("esquemaOperacional.fecniciovigencia", gc.getTime());
		}
		
		// The end date is set to 00:00:00 of its day in the same way, and the validity end of the
		// scheme must be on or before it.
		if(fecFinal.getValue() != null){
			Date fin = fecFinal.getValue();
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(fin);
			gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
			gc.set(GregorianCalendar.MINUTE, 0);
			gc.set(GregorianCalendar.SECOND, 0);
			busquedaCorrita.addFilterLessOrEqual("esquemaOperacional.fecfinvigencia", gc.getTime());
		}
		
		busquedaCorrita.addFilterOr(
				Filter.isNull("indCorridaDesativada"),
				Filter.equal("indCorridaDesativada", false));
		
		busquedaCorrita.addSortDesc("esquemacorridaId");
		
		plwEsquemaCorrida.init(busquedaCorrita, esquemaCorridaList, pagingEsquemaCorrida);
		
		// Checks only the data the wrapper loaded for the current page. An empty result shows an
		// informational message, and an InterruptedException from the message box is ignored.
		if(esquemaCorridaList.getData().length==0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}
		
		// Any earlier picks are dropped after each search, even schemes that still match the new
		// filters.
		selected.clear();
	}

	/**
	 * Sets the trip-number length, creates the selection set, and loads the lists for the combos
	 * before any search can run. The search and generation handlers depend on these lists and on
	 * the set.
	 */
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// Boolean.valueOf accepts "true" in any letter case and treats every other value as false.
		// A constant value of "TRUE" therefore allows 9 characters, and a value of "S" allows 7.
		Boolean use9Digit = Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante()).booleanValue();

	    this.txtNumCorrida.setMaxlength(use9Digit ? 9 : 7);
	    
		selected = new HashSet<EsquemaCorrida>();
	
		// The same company list drives the brand lookup on the next line and the default company
		// filter in refreshLista.
		this.lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		this.lsMarca = this.marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		this.lsClase = this.claseService.obtenerTodos();
		this.lsRuta = this.rutaService.obtenerTodos();
		
		esquemaCorridaList.setItemRenderer(new RenderConfiguracionCorrida());
	}
	
	public void onClick$btnPesquisa(Event ev){
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev){
		refreshLista();
	}

	
	/**
	 * Ticking the box empties the grid and clears every filter except brand, because brand mode
	 * does not use them. Unticking it changes nothing.
	 */
	public void onCheck$chkGerarPorMarca(Event ev){
		if(this.chkGerarPorMarca.isChecked()){
			this.limparGrid();
			this.limparFiltrosExcetoMarca();
		}
	}
	
	/**
	 * Checks run in this order: an empty selection outside brand mode shows a message and stops. A
	 * missing generation date then raises WrongValueException on its field. Brand mode with no
	 * brand picked shows a message and stops. Only after these checks are the schemes gathered and
	 * the date order checked.
	 */
	public void onClick$btnGerar(Event ev) throws InterruptedException{
		
		if(this.selected.isEmpty() && !this.chkGerarPorMarca.isChecked()){
			Messagebox.show(Labels.getLabel("selecionarServicosGerarController.MSG.selecioneservicos"), 
					Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		Date dataGeracaoInicial = this.fecGeracaoInicial.getValue(); 
		Date dataGeracaoFinal 	= this.fecGeracaoFinal.getValue();
		if (dataGeracaoInicial == null) {
			throw new WrongValueException(this.fecGeracaoInicial, Messages.get(MZul.EMPTY_NOT_ALLOWED));
		}
		if (dataGeracaoFinal == null) {
			throw new WrongValueException(this.fecGeracaoFinal, Messages.get(MZul.EMPTY_NOT_ALLOWED));
		}
		List<EsquemaCorrida> lsEsquemaCorrida = null;

		if (this.chkGerarPorMarca.isChecked() && cmbMarca.getSelectedItem()==null) {
			Messagebox.show(Labels.getLabel("selecionarServicosGerarController.MSG.marcaNaoSelecionada"), 
					Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		
		// In brand mode the filters and grid are cleared again. The schemes come from the service,
		// which receives the brand's company and the generation range, so the ticked rows are
		// ignored.
		if (this.chkGerarPorMarca.isChecked() && cmbMarca.getSelectedItem()!=null) {
			limparFiltrosExcetoMarca();
			limparGrid();
			
			Comboitem cbiMarca = cmbMarca.getSelectedItem();
			Marca marca =null;
			if (cbiMarca!=null) {
				marca = (Marca)cbiMarca.getValue();
				lsEsquemaCorrida = this.esquemaCorridaService.buscarPorEmpresaCorridaAtiva(marca.getEmpresa(), dataGeracaoInicial, dataGeracaoFinal); 
			}
		}
		
		// Outside brand mode, the schemes to generate are copied from the selected set in no fixed
		// order.
		if (lsEsquemaCorrida == null) {
			lsEsquemaCorrida = new ArrayList<EsquemaCorrida>();
			for (Object o : this.selected) {
				EsquemaCorrida esquemaCorrida = (EsquemaCorrida)o;
				lsEsquemaCorrida.add( esquemaCorrida );
			}
		}
		
		// Nothing is generated when the start date is after the end date.
		if (dataGeracaoInicial.after(dataGeracaoFinal)) {
			Messagebox.show(	Labels.getLabel("selecionarServicosGerarController.MSG.dataInicialMaiorFinal"), 
								Labels.getLabel("selecionarServicosGerarController.window.title"), 
								Messagebox.OK, Messagebox.EXCLAMATION);
		} 
		else {
			try {
				// The service returns the number of trips it generated, and the success message
				// shows that number. The grid is emptied, but the selected set is not.
				Long cantCorridasGeneradas = this.corridaService.generarCorridasSelecionadas(lsEsquemaCorrida,dataGeracaoInicial,dataGeracaoFinal);
								
				esquemaCorridaList.setData(new ArrayList<EsquemaCorrida>());
								
				Messagebox.show(Labels.getLabel("selecionarServicosGerarController.MSG.operacaoFinalizar", new Object[]{cantCorridasGeneradas}), 
						Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				
				// The fiscal P2 records are produced only when the constant service reports the
				// fiscal mode as active; a SQL failure is logged and shown, after the trips have
				// already been generated.
				if (constanteService.pafActivo()) {
					log.info("qtdP2="+fiscalService.gerarRegistroP2_F2(lsEsquemaCorrida, dataGeracaoInicial, dataGeracaoFinal));
				}
				
			} catch (BusinessException e) {
				Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				return;
			} catch (SQLException e) {
				log.error("erro gerar registros paf", e);
				Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK, Messagebox.ERROR);
			}
			
		}
		
	}
	
	/**
	 * Resets every filter widget except the brand combo, so a later search or brand generation is
	 * not narrowed by stale values.
	 */
	private void limparFiltrosExcetoMarca(){
		this.txtID.setValue(null);
		this.txtNumCorrida.setValue(null);
		this.cmbRuta.setSelectedItem(null);
		
		this.hora.setValue(null);
		this.cmbClase.setSelectedItem(null);
		this.cmbEmpresaCorrida.setSelectedItem(null);
		this.fecInicio.setValue(null);
		this.fecFinal.setValue(null);
	}
	
	/**
	 * Empties the listbox and sets the paging total to 1, so no results from an earlier search
	 * stay on screen.
	 */
	private void limparGrid(){
		this.esquemaCorridaList.setData(new ArrayList<EsquemaCorrida>());
		this.pagingEsquemaCorrida.setTotalSize(1);
	}
	 
	
	/**
	 * Walks the current page's data by position. Each row is paired with the list item at the same
	 * index: selected rows are added to the set and unselected ones removed. Schemes picked on
	 * other pages stay in the set.
	 */
	public void onSelect$esquemaCorridaList() {
	    	int pos = 0;
	    	for (Object o : this.esquemaCorridaList.getData() ) {
	    		EsquemaCorrida e = (EsquemaCorrida) o;
	    		if (this.esquemaCorridaList.getItemAtIndex( pos ).isSelected()) {
	    			if (!this.selected.contains(e)) this.selected.add(e);
	    		} else {
	    			this.selected.remove( e );
	    		}
	    		++pos;
	    	}
	    }
	    
	    /**
	     * After a page renders, the rows whose schemes are already in the set are selected again.
	     * Returning to an earlier page therefore shows the earlier picks.
	     */
	    public void onAfterRender$esquemaCorridaList() {
	    	if (this.esquemaCorridaList.getData() != null) {
	    		int pos = 0;
	    		for (Object o : this.esquemaCorridaList.getData() ) {
	    			EsquemaCorrida e = (EsquemaCorrida) o;
	    			if (this.selected.contains(e)) {
	    				this.esquemaCorridaList.addItemToSelection( this.esquemaCorridaList.getItemAtIndex( pos ) );
	    			}
	    			++pos;
	    		}
	    	}
	    }

		public Checkbox getChkGerarPorMarca() {
			return chkGerarPorMarca;
		}

		public void setChkGerarPorMarca(Checkbox chkGerarPorMarca) {
			this.chkGerarPorMarca = chkGerarPorMarca;
		}
	
}
