/*
 * Edits or deletes one official fare in a ZK dialog that is opened with two arguments: the fare
 * and the caller's listbox that shows it. doAfterCompose reloads a stored fare by id and fills the
 * option lists. For a new fare it hides the delete button; for a stored one it writes the route
 * description and copies the current price into preciooriginal. Saving first forces validation of
 * the decimal boxes, then stamps the fare, persists it with actualizacion and refreshes its row in
 * the caller's list. Deleting asks for confirmation, then calls borrar and removes the row from
 * that list; both handlers close the dialog only after success.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.TarifaOficial;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MercadoCompetidoService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.TarifaOficialService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Textbox;

@SuppressWarnings("serial")
@Controller("editarTarifaOficialController")
@Scope("prototype")
public class EditarTarifaOficialController extends MyGenericForwardComposer {
	
	
	@Autowired
	private TarifaOficialService tarifaOficialService;
	@Autowired
	private CiudadService ciudadService;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	
	@Autowired
	private TramoService tramoService;
	@Autowired
	private MonedaService monedaService;
	@Autowired
	private CategoriaService categoriaService;
	
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	@Autowired
	private MercadoCompetidoService mercadoCompetidoService;
	
	
	
	/**
	 * The fare being edited. For a stored fare it is replaced in doAfterCompose by the copy read
	 * from the service; that instance is then passed to the caller's list on save or delete.
	 */
	private TarifaOficial tarifaOficial;
	/**
	 * Not a component of this page but the caller's listbox, received as the "tarifaOficialList"
	 * argument so the dialog can update or remove the row it shows.
	 */
	private MyListbox tarifaOficialList;
	private MyListbox tarifaOficialCategoriaList;
	private MyListbox tarifaOficialTipoPontoVentaList;
	private Combobox cmbTramo;
	private Combobox cmbClaseServicio;
	private Combobox cmbMarca;
	
	private Combobox cmbCategoria;
	private Combobox cmbTipoPontoVenta;
	private Combobox cmbVigencia;
	private MyTextboxDecimal dbPrecioAbiertoTarifaOficialCategoria;
	private MyTextboxDecimal dbPrecioTarifaOficialCategoria;
	private MyTextboxDecimal dbPrecioTipoPuntoVenta;
	private MyTextboxDecimal dbPrecioAbiertoTipoPuntoVenta;
	
	private MyTextboxDecimal txtPrecio;
	private MyTextboxDecimal txtPrecioOriginal;
	private MyTextboxDecimal txtPrecioRedAbierto;
	private MyTextboxDecimal txtOutros;
	private MyTextboxDecimal txtSeguro;
	private MyTextboxDecimal txtTaxa;
	
	private MyTextboxDecimal txtPedagio;
	private Textbox txtDescripcionTramo;
	
	private List<Marca> lsMarcas;
	private List<ClaseServicio> lsClaseServico;
	private List<Moneda> lsMonedas;
	private List<Categoria> lsCategoria;
	private List<TipoPuntoVenta> lsTipoPontoVenta;
	
	private Button btnApagar;
	

	
	private static Logger log = Logger.getLogger(EditarTarifaOficialController.class);

	
	public Combobox getCmbVigencia() {
		return cmbVigencia;
	}

	public void setCmbVigencia(Combobox cmbVigencia) {
		this.cmbVigencia = cmbVigencia;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Combobox getCmbCategoria() {
		return cmbCategoria;
	}

	public void setCmbCategoria(Combobox cmbCategoria) {
		this.cmbCategoria = cmbCategoria;
	}

	public MyListbox getTarifaOficialCategoriaList() {
		return tarifaOficialCategoriaList;
	}

	public void setTarifaOficialCategoriaList(MyListbox tarifaOficialCategoriaList) {
		this.tarifaOficialCategoriaList = tarifaOficialCategoriaList;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbTramo() {
		return cmbTramo;
	}

	public void setCmbTramo(Combobox cmbTramo) {
		this.cmbTramo = cmbTramo;
	}

	public List<ClaseServicio> getLsClaseServico() {
		return lsClaseServico;
	}

	public void setLsClaseServico(List<ClaseServicio> lsClaseServico) {
		this.lsClaseServico = lsClaseServico;
	}

	public List<Marca> getLsMarcas() {
		return lsMarcas;
	}

	public void setLsMarcas(List<Marca> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}

	public List<Moneda> getLsMonedas() {
		return lsMonedas;
	}

	public void setLsMonedas(List<Moneda> lsMonedas) {
		this.lsMonedas = lsMonedas;
	}

	public TarifaOficial getTarifaOficial() {
		return tarifaOficial;
	}

	public void setTarifaOficial(TarifaOficial tarifaOficial) {
		this.tarifaOficial = tarifaOficial;
	}

	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public List<TipoPuntoVenta> getLsTipoPontoVenta() {
		return lsTipoPontoVenta;
	}

	public void setLsTipoPontoVenta(List<TipoPuntoVenta> lsTipoPontoVenta) {
		this.lsTipoPontoVenta = lsTipoPontoVenta;
	}

	public Combobox getCmbTipoPontoVenta() {
		return cmbTipoPontoVenta;
	}

	public void setCmbTipoPontoVenta(Combobox cmbTipoPontoVenta) {
		this.cmbTipoPontoVenta = cmbTipoPontoVenta;
	}

	public MyListbox getTarifaOficialTipoPontoVentaList() {
		return tarifaOficialTipoPontoVentaList;
	}

	public void setTarifaOficialTipoPontoVentaList(
			MyListbox tarifaOficialTipoPontoVentaList) {
		this.tarifaOficialTipoPontoVentaList = tarifaOficialTipoPontoVentaList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		
		// Both arguments are required; a missing "tarifaOficial" fails at the id check just below.
		tarifaOficialList = (MyListbox) Executions.getCurrent().getArg().get("tarifaOficialList");
		
		tarifaOficial = (TarifaOficial) Executions.getCurrent().getArg().get("tarifaOficial");
		
		
		// A saved fare is reloaded by id, so the form edits the stored state rather than the
		// instance the caller passed in; a new fare (no id) is edited as passed.
		if (tarifaOficial.getTarifaOficialId() != null)
			tarifaOficial = tarifaOficialService.obtenerID(tarifaOficial.getTarifaOficialId());
		
		
		
	    // Brands are limited to the company of the logged-in user.
	    lsMarcas = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
	    lsClaseServico = new ArrayList<ClaseServicio>();
	    // Each option list starts with a null element followed by every record from its service,
	    // which gives an empty first choice; for example, the currency list becomes [null, m1, m2,
	    // ...].
	    lsClaseServico.add(null);
	    lsClaseServico.addAll(claseServicioService.obtenerTodos());

	    lsMonedas = new ArrayList<Moneda>();
	    lsMonedas.add(null);
	    lsMonedas.addAll(monedaService.obtenerTodos());
	    
	    
	    lsCategoria = new ArrayList<Categoria>();
	    lsCategoria.add(null);
	    lsCategoria.addAll(categoriaService.obtenerTodos());
	    
	    lsTipoPontoVenta = new ArrayList<TipoPuntoVenta>();
	    lsTipoPontoVenta.add(null);
	    lsTipoPontoVenta.addAll(tipoPuntoVentaService.obtenerTodos());
	    // Drops the point-of-sale type with id -1. remove works through equals, so if no element
	    // equals the loaded instance the list stays unchanged.
	    lsTipoPontoVenta.remove(tipoPuntoVentaService.obtenerID(Short.valueOf((short) -1)));
	    
	    
	    
		// A fare without an id is new, and there is nothing stored to delete.
		if (tarifaOficial.getTarifaOficialId() == null){
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			// Builds "origin - destination | via"; for example, origin X, destination Y and via Z
			// give "X - Y | Z". This needs the fare's route and the route's via to be non-null.
			StringBuilder sb = new StringBuilder("");
			sb.append(tarifaOficial.getTramo().getOrigem());
			sb.append(" - ");
			sb.append(tarifaOficial.getTramo().getDestino());
			sb.append(" | ");
			sb.append(tarifaOficial.getTramo().getVia().getNombvia());
			txtDescripcionTramo.setText(sb.toString());
			// preciooriginal is set to the price as loaded, so it reflects the fare's value when
			// the dialog opened.
			tarifaOficial.setPreciooriginal(tarifaOficial.getPrecio());
			
		}

		

	}

	/**
	 * Calling getValue on a ZK input runs its constraint and throws WrongValueException when the
	 * text fails. The result is discarded; the call matters only because it stops the handler.
	 */
	private void validarObligatorio(){
		
			txtPrecio.getValue();
			txtPrecioRedAbierto.getValue();
		
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		validarObligatorio();
		// Every decimal box is validated the same way, so any invalid entry stops the save before
		// anything is stamped or persisted.
		txtPrecio.getValue();
		txtPrecioRedAbierto.getValue();
		txtPrecioOriginal.getValue();
		txtOutros.getValue();
		txtSeguro.getValue();
		txtTaxa.getValue();
		txtPedagio.getValue();
		// Each save stamps the time and user and sets the fare active.
		tarifaOficial.setFecmodif(Calendar.getInstance().getTime());
		tarifaOficial.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifaOficial.setActivo(Boolean.TRUE);
		// New and stored fares both go through actualizacion; this handler has no separate insert
		// path.
		tarifaOficialService.actualizacion(tarifaOficial);
		// The caller's row is refreshed in place, so its list shows the change without a new
		// query.
		tarifaOficialList.updateItem(tarifaOficial);
		Messagebox.show(Labels.getLabel("editarTarifaOficialController.btnFechar.MSG.SuscbrirOK"), 
				Labels.getLabel("editarTarifaOficialController.window.title"), 
				Messagebox.OK, Messagebox.INFORMATION);
		this.closeWindow();
	}
	
	/**
	 * The date, user and active flag are stamped before asking; if the user answers No, these
	 * changes stay in memory only.
	 */
	public void onClick$btnApagar(Event ev){
		
		tarifaOficial.setFecmodif(Calendar.getInstance().getTime());
		tarifaOficial.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifaOficial.setActivo(Boolean.TRUE);
		try {
			// show returns the pressed button, and only YES leads to the delete.
			int opcao = Messagebox.show(
					Labels.getLabel("editarTarifaOficialController.btnFechar.MSG.Deseja.Borrar"), 
					Labels.getLabel("editarTarifaOficialController.window.title"), 
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			
			if (opcao == Messagebox.YES) {
				tarifaOficialService.borrar(tarifaOficial);
				tarifaOficialList.removeItem(tarifaOficial);
				Messagebox.show(Labels.getLabel("editarTarifaOficialController.btnFechar.MSG.borrarOK"), 
						Labels.getLabel("editarTarifaOficialController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");
				this.closeWindow();
			}
			
		}catch(Exception ex){
			log.error(ex);
		}
			
			
		
	}
	

}
