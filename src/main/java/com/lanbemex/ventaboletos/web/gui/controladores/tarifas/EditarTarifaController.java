/*
 * Edits one fare (Tarifa) in a ZK window opened by another screen, which passes the fare and its
 * own listbox as execution arguments. doAfterCompose loads the fare, copies its category and
 * point-of-sale-type price lists into working lists shown in two listboxes, and fills the combo
 * source lists. The add and remove handlers change those working lists, and the save handler
 * writes them back into the fare. Saving then either creates the fare or updates it after a
 * minimum-fare check and a competed-market check, and refreshes the caller's listbox.
 * doAfterCompose must run before any handler, since it sets the fare and every working list they
 * use.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.TarifaCategoria;
import com.lanbemex.ventaboletos.entidad.TarifaTipoptovta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MercadoCompetidoService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.TarifaCategoriaService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.TarifaTipoptovtaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaCategoria;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaTipoPuntoVenta;

import java.math.BigDecimal;
import java.math.BigInteger;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring build a new instance on each lookup, so the fields below hold state
 * for one open window only.
 */
@Controller("editarTarifaController")
@Scope("prototype")
public class EditarTarifaController extends MyGenericForwardComposer{

	@Autowired
	private TarifaService tarifaService;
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
	private VigenciaTarifaService vigenciaTarifaService;
	@Autowired
	private CategoriaService categoriaService;
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	@Autowired
	private TarifaCategoriaService tarifaCategoriaService;
	@Autowired
	private TarifaTipoptovtaService tarifaTipoptovtaService;
	@Autowired
	private MercadoCompetidoService mercadoCompetidoService;
	
	/**
	 * The fare under edit, set in doAfterCompose; every handler reads or stamps it.
	 */
	private Tarifa tarifa;
	/**
	 * The caller's listbox, updated after create, update or delete so the calling screen shows the
	 * change without reloading.
	 */
	private MyListbox tarifaList;
	private MyListbox tarifaCategoriaList;
	private MyListbox tarifaTipoPontoVentaList;
	
	private Combobox cmbTramo;
	private Combobox cmbClaseServicio;
	private Combobox cmbMarca;
	private Combobox cmbCategoria;
	private Combobox cmbTipoPontoVenta;
	private Combobox cmbVigencia;

	/**
	 * Inputs for the two add handlers; those handlers set their constraints on click and clear
	 * them after a successful add.
	 */
	private MyTextboxDecimal dbPrecioAbiertoTarifaCategoria;
	private MyTextboxDecimal dbPrecioTarifaCategoria;
	private MyTextboxDecimal dbPrecioTipoPuntoVenta;
	private MyTextboxDecimal dbPrecioAbiertoTipoPuntoVenta;
	
	/**
	 * Fare-level amounts; validarObligatorio reads each one only to run its constraint.
	 */
	private MyTextboxDecimal txtPrecio;
	private MyTextboxDecimal txtPrecioOriginal;
	private MyTextboxDecimal txtPrecioRedAbierto;
	private MyTextboxDecimal txtPedagio;
	private MyTextboxDecimal txtTaxa;
	private MyTextboxDecimal txtSeguro;
	private MyTextboxDecimal txtOutros;
	private Textbox txtDescripcionTramo;
	
	/**
	 * Sources for the combos; every list except lsMarcas starts with a null entry, which gives a
	 * blank choice.
	 */
	private List<Marca> lsMarcas;
	private List<ClaseServicio> lsClaseServico;
	private List<Moneda> lsMonedas;
	private List<VigenciaTarifa> lsVigenciaTarifa;
	private List<Categoria> lsCategoria;
	/**
	 * Working copies of the fare's sublists, changed by the add and remove handlers and assigned
	 * back to the fare only on save.
	 */
	private List<TarifaCategoria> lsTarifaCategoria;
	private List<TarifaTipoptovta> lsTarifaTipoPontoVenta;
	private List<TipoPuntoVenta> lsTipoPontoVenta;
	
	/**
	 * Hidden for a fare with no id, since there is nothing stored to delete.
	 */
	private Button btnApagar;

	private static Logger log = Logger.getLogger(EditarTarifaController.class);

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

	public MyListbox getTarifaCategoriaList() {
		return tarifaCategoriaList;
	}

	public void setTarifaCategoriaList(MyListbox tarifaCategoriaList) {
		this.tarifaCategoriaList = tarifaCategoriaList;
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

	public List<VigenciaTarifa> getLsVigenciaTarifa() {
		return lsVigenciaTarifa;
	}

	public void setLsVigenciaTarifa(List<VigenciaTarifa> lsVigenciaTarifa) {
		this.lsVigenciaTarifa = lsVigenciaTarifa;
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

	public Tarifa getTarifa() {
		return tarifa;
	}

	public void setTarifa(Tarifa tarifa) {
		this.tarifa = tarifa;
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

	public MyListbox getTarifaTipoPontoVentaList() {
		return tarifaTipoPontoVentaList;
	}

	public void setTarifaTipoPontoVentaList(MyListbox tarifaTipoPontoVentaList) {
		this.tarifaTipoPontoVentaList = tarifaTipoPontoVentaList;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must come first: the superclass call wires the ZUL components into these fields, and the
		// lines below dereference them.
		super.doAfterCompose(comp);

		//Definir Renderes
		lsTarifaCategoria = new ArrayList<TarifaCategoria>();
		// Renderers are set before setData so that the first rendering already uses them.
		tarifaCategoriaList.setItemRenderer(new RenderTarifaCategoria());
		lsTarifaTipoPontoVenta = new ArrayList<TarifaTipoptovta>();
		tarifaTipoPontoVentaList.setItemRenderer(new RenderTarifaTipoPuntoVenta());
		
		//RecB tarifa de otra ventana
		tarifaList = (MyListbox) Executions.getCurrent().getArg().get("tarifaList");
		// The "tarifa" argument is required; if it were missing, the id check just below would
		// throw a NullPointerException.
		tarifa = (Tarifa)Executions.getCurrent().getArg().get("tarifa");
		// Reloads a saved tariff by id instead of using the instance passed by the caller, so the
		// edit works on a fresh copy from the service; a new tariff (no id) is edited as passed.
		if (tarifa.getTarifaId() != null)
			tarifa = tarifaService.obtenerID(tarifa.getTarifaId());
		
		// Copied into a new list so that edits leave the fare's own collection untouched until
		// save; a null collection counts as empty.
		if(tarifa.getLsTarifaCategoria() != null){
			lsTarifaCategoria.addAll(tarifa.getLsTarifaCategoria());	
		}
		tarifaCategoriaList.setData(lsTarifaCategoria);

		//Recb tipoPontoVenta
		if(tarifa.getLsTarifaTipoptovta() != null){
			lsTarifaTipoPontoVenta.addAll(tarifa.getLsTarifaTipoptovta());
		}
		tarifaTipoPontoVentaList.setData(lsTarifaTipoPontoVenta);
		
		//Lenar CMB
		lsMarcas = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		
		//Cmb Clas Servicio
		lsClaseServico = new ArrayList<ClaseServicio>();
		lsClaseServico.add(null);
		lsClaseServico.addAll(claseServicioService.obtenerTodos());
		
		//Cmb Mondas
		lsMonedas = new ArrayList<Moneda>();
		lsMonedas.add(null);
		lsMonedas.addAll(monedaService.obtenerTodos());
		
		//Cmb Vigencia
		lsVigenciaTarifa = new ArrayList<VigenciaTarifa>();
		lsVigenciaTarifa.add(null);
		lsVigenciaTarifa.addAll(vigenciaTarifaService.obtenerTodos());
		
		//Cmb Categoria
		lsCategoria = new ArrayList<Categoria>();
		lsCategoria.add(null);
		lsCategoria.addAll(categoriaService.obtenerTodos());
		
		//Cmb Tipo PtoVenta
		lsTipoPontoVenta = new ArrayList<TipoPuntoVenta>();
		lsTipoPontoVenta.add(null);
		lsTipoPontoVenta.addAll(tipoPuntoVentaService.obtenerTodos());
		// Drops the point-of-sale type with id -1 from the choices. This works only if the entity
		// fetched here equals the one in the list; if none matches, remove changes nothing.
		lsTipoPontoVenta.remove(tipoPuntoVentaService.obtenerID(Short.valueOf((short) -1)));
		
		// An existing fare gets a read-only route label built as "origin - destination | via name"
		// from its Tramo.
		if(tarifa.getTarifaId() == null){	
			btnApagar.setVisible(false);
		}else{
			StringBuilder sb = new StringBuilder("");
			sb.append(tarifa.getTramo().getOrigem()).append(" - ")
			 .append(tarifa.getTramo().getDestino()).append(" | ")
			 .append(tarifa.getTramo().getVia().getNombvia());
			txtDescripcionTramo.setText(sb.toString());
		}
	}
	
	/**
	 * In ZK, getValue on a constrained input checks the constraint and throws WrongValueException
	 * when it fails. The values are discarded, because the point is that a failure stops
	 * onClick$btnSalvar before the fare is touched.
	 */
	private void validarObligatorio() {
		this.txtPrecio.getValue();
		this.txtPrecioRedAbierto.getValue();
		this.txtPedagio.getValue();
		this.txtTaxa.getValue();
		this.txtSeguro.getValue();
		this.txtOutros.getValue();
		this.txtPrecioOriginal.getValue();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		//Si paso validaciones
		validarObligatorio();
		
        // Audit fields and the active flag are stamped on every save, new or existing.
        tarifa.setFecmodif(Calendar.getInstance().getTime());
		tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifa.setActivo(true);
		// The working lists replace the fare's collections, so rows added or removed in this
		// window take effect here.
		tarifa.setLsTarifaCategoria(lsTarifaCategoria);
		tarifa.setLsTarifaTipoptovta(lsTarifaTipoPontoVenta);

		tarifa.setPreciooriginal(tarifa.getPreciooriginal());
		
		// With no vigencia selected, the fare's vigencia is cleared to null.
		Comboitem cbiVigenciaTarifa = cmbVigencia.getSelectedItem();
		VigenciaTarifa vigenciaTarifa = null;
		if(cbiVigenciaTarifa != null)
			vigenciaTarifa = (VigenciaTarifa)cbiVigenciaTarifa.getValue();
		tarifa.setVigenciaTarifa(vigenciaTarifa);
		try{
			// A new fare is created and added to the caller's list; unlike the update paths, this
			// branch does not call closeWindow.
			if(tarifa.getTarifaId() == null){
				tarifaService.suscribir(tarifa);
				tarifaList.addItem(tarifa);
				Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.SuscbrirOK"),
						Labels.getLabel("editarTarifaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
			}else{
				// Brand and service class come from the combos; either one is null when nothing is
				// selected.
				Marca marca = (Marca)(cmbMarca.getSelectedItem() != null ? cmbMarca.getSelectedItem().getValue() : null);
				ClaseServicio claseServicio = (ClaseServicio)(cmbClaseServicio.getSelectedItem() != null ? cmbClaseServicio.getSelectedItem().getValue() : null);
				
				Parada origem = tarifa.getTramo().getOrigem();
				Parada destino = tarifa.getTramo().getDestino();
				Moneda moneda = tarifa.getMoneda();
				Ciudad cidadeOrigem = null;
				Plaza plaza = null;
				
				// The plaza is found through the origin stop's city, reloaded by id; when the
				// origin has no city, plaza stays null.
				if(origem.getCiudad() != null){
					cidadeOrigem = ciudadService.obtenerID(origem.getCiudad().getCiudadId());
					plaza = cidadeOrigem.getPlaza();
				}
				
				// Three outcomes follow. If the minimum-fare check passes and there is no competed
				// market, the fare is saved at once. If the check passes but a competed market
				// exists, the user is asked first. If the check fails, the user is asked with the
				// fare shown. A null result from the check would throw on unboxing at the if below
				// and land in the generic catch.
				Boolean podeAlterarTarifaMinima = tarifaService.podeAlterarTarifaMinima(tarifa, marca, origem, destino, claseServicio, plaza, moneda, null);
				boolean existeMercadoCompetido = mercadoCompetidoService.existe(claseServicio, origem,destino);
				
				if(podeAlterarTarifaMinima){
					if(!existeMercadoCompetido){
						tarifaService.actualizacion(tarifa);
						tarifaList.updateItem(tarifa);
						Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.SuscbrirOK"),
								Labels.getLabel("editarTarifaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
						closeWindow();
					}else{
						// Answering NO saves nothing and leaves the window open for further edits.
						Integer opcao = Messagebox.show(Labels.getLabel("editarTarifaController.MSG.MercadoCompetido"),
								Labels.getLabel("editarTarifaController.window.title"),Messagebox.YES | Messagebox.NO,Messagebox.QUESTION);
						if(opcao.equals(Messagebox.YES)){
							tarifaService.actualizacion(tarifa);
							tarifaList.updateItem(tarifa);
							Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.SuscbrirOK"),
									Labels.getLabel("editarTarifaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
							closeWindow();	
						}
					}
				}else{
					// The message text is the tramo's string form, " - ", and the price scaled to
					// 2 places, e.g. 12.5 gives "12.50". setScale(2) with no rounding mode throws
					// ArithmeticException for a price with more than 2 decimals; that exception
					// lands in the generic catch below.
					String stTarifa = tarifa.getTramo() + " - " + tarifa.getPrecio().setScale(2).toString(); 
					Integer opcao = Messagebox.show(stTarifa  + ". "+ Labels.getLabel("editarTarifaController.MSG.TarifaMinima"),
							Labels.getLabel("editarTarifaController.window.title"),Messagebox.YES | Messagebox.NO,Messagebox.QUESTION);
					if(opcao.equals(Messagebox.YES)){
						tarifaService.actualizacion(tarifa);
						tarifaList.updateItem(tarifa);
						Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.SuscbrirOK"),
								Labels.getLabel("editarTarifaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
						closeWindow();	
					}
				}
			}
		}catch(NumberFormatException ex){
			log.error("TARIFA - NumberFormatException: " + ex);
		}catch(Exception ex){
			log.error("Erro ao salvar tarifa: ", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("editarTarifaController.window.title"),Messagebox.OK,Messagebox.ERROR);
		}
	}
	
	public void onClick$btnApagar(Event ev) {
		// The audit fields are stamped before the confirmation, so the in-memory fare keeps them
		// even when the user answers NO.
		tarifa.setFecmodif(Calendar.getInstance().getTime());
		tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifa.setActivo(true);
		try{
			// Messagebox.show blocks until the user picks a button and returns its constant, which
			// is compared with YES.
			int opcao = Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.Deseja.Borrar"),
					Labels.getLabel("editarTarifaController.window.title"),Messagebox.YES | Messagebox.NO,Messagebox.QUESTION);

		  	if (opcao == Messagebox.YES){
		  		tarifaService.borrar(tarifa);
				tarifaList.removeItem(tarifa);
				Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.BorrarOK"),
						Labels.getLabel("editarTarifaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
				closeWindow();
		  	}
		} catch (Exception ex) {
				// A failure here is only logged; no message reaches the user.
				log.error(ex);
		}
	}
	
	public void onClick$btnAddTarifaCategoria(Event ev) throws InterruptedException{
		// Setting the constraint and then reading the value forces validation, so an empty
		// category or a zero or empty price throws and ends the handler before anything is built.
		cmbCategoria.setConstraint("no empty");
		cmbCategoria.getValue();
		dbPrecioTarifaCategoria.setConstraint("no empty, no zero");
		dbPrecioTarifaCategoria.getValue();

		Comboitem ciCategoria = cmbCategoria.getSelectedItem();
		Categoria categoria = null;
		if(ciCategoria != null){
			categoria = (Categoria)ciCategoria.getValue();	
			//Add na colection
			TarifaCategoria tc = new TarifaCategoria();
			tc.setCategoria(categoria);
			// A null decimal is stored as zero, e.g. an empty open-return price becomes 0.
			tc.setPrecio(dbPrecioTarifaCategoria.getValueDecimal() == null ? new BigDecimal(BigInteger.ZERO) : dbPrecioTarifaCategoria.getValueDecimal());
			tc.setPrecioredabierto(dbPrecioAbiertoTarifaCategoria.getValueDecimal() == null ? new BigDecimal(BigInteger.ZERO) : dbPrecioAbiertoTarifaCategoria.getValueDecimal());
			tc.setActivo(true);
			tc.setFecmodif(Calendar.getInstance().getTime());
			tc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			//Verifica si já existe esse registro
			boolean existe = false;
			// Duplicates are detected with Categoria.equals across all rows, both saved and newly
			// added. A match adds nothing and keeps the inputs so the user can change them.
			for(TarifaCategoria tCategoria : lsTarifaCategoria){
				if(tCategoria.getCategoria().equals(tc.getCategoria())){
					 existe = true;
				}
			}
			
			if(!existe){
				lsTarifaCategoria.add(tc);
				// setData is called again so that the listbox re-renders with the new row.
				tarifaCategoriaList.setData(lsTarifaCategoria);
				// Constraints are cleared before the inputs are reset to "0" and no category, so
				// the reset does not trip the "no zero" or "no empty" rule.
				dbPrecioTarifaCategoria.setConstraint("");
				dbPrecioAbiertoTarifaCategoria.setConstraint("");
				dbPrecioTarifaCategoria.setText("0");
				dbPrecioAbiertoTarifaCategoria.setText("0");
				cmbCategoria.setConstraint("");
				cmbCategoria.setSelectedItem(null);
				
			}else{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarTarifaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}
	}
	
	public void onClick$btnAddTarifaTipoPontoVenta(Event ev) throws InterruptedException{
		// Same flow as the category add: validate through the constraints, build the row with zero
		// for null prices, reject a duplicate, then reset the inputs.
		cmbTipoPontoVenta.setConstraint("no empty");
		cmbTipoPontoVenta.getValue();
		dbPrecioTipoPuntoVenta.setConstraint("no empty, no zero");
		dbPrecioTipoPuntoVenta.getValue();

		Comboitem ciTipoPontoVenta = cmbTipoPontoVenta.getSelectedItem();
		TipoPuntoVenta tipoPuntoVenta = null;
		if(ciTipoPontoVenta != null){
			tipoPuntoVenta = (TipoPuntoVenta)ciTipoPontoVenta.getValue();	
			//Add na colection
			TarifaTipoptovta tt = new TarifaTipoptovta(); 
			tt.setTipoPuntoVenta(tipoPuntoVenta);
			tt.setPrecio(dbPrecioTipoPuntoVenta.getValueDecimal() == null ? new BigDecimal(BigInteger.ZERO) : dbPrecioTipoPuntoVenta.getValueDecimal());
			tt.setPrecioredabierto(dbPrecioAbiertoTipoPuntoVenta.getValueDecimal() == null ? new BigDecimal(BigInteger.ZERO) : dbPrecioAbiertoTipoPuntoVenta.getValueDecimal());
			tt.setActivo(true);
			tt.setFecmodif(Calendar.getInstance().getTime());
			tt.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			//Verifica si já existe esse registro
			boolean existe = false;
			// A duplicate here means a row with an equal TipoPuntoVenta.
			for(TarifaTipoptovta tCategoria : lsTarifaTipoPontoVenta){
				if(tCategoria.getTipoPuntoVenta().equals(tt.getTipoPuntoVenta())){
					 existe = true;
				}
			}
			
			if(!existe){
				lsTarifaTipoPontoVenta.add(tt);
				tarifaTipoPontoVentaList.setData(lsTarifaTipoPontoVenta);
				dbPrecioTipoPuntoVenta.setConstraint("");
				dbPrecioAbiertoTipoPuntoVenta.setConstraint("");
				dbPrecioTipoPuntoVenta.setText("0");
				dbPrecioAbiertoTipoPuntoVenta.setText("0");
				cmbTipoPontoVenta.setConstraint("");
				cmbTipoPontoVenta.setSelectedItem(null);
				
			}else{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarTarifaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}
	}
	
	public void onClick$btnRmvTarifaCategoria(Event ev){
		
		// A row that has an id is already stored, so it is marked inactive and passed to borrar at
		// once, not at save; that removal persists even if the window is closed without saving. A
		// row with no id is only dropped from the working list.
		TarifaCategoria tc = (TarifaCategoria) tarifaCategoriaList.getSelected();
		if(tc != null){
			if(tc.getTarifacategoriaId() != null){
				tc.setActivo(false);
				tc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tc.setFecmodif(Calendar.getInstance().getTime());
				tarifaCategoriaService.borrar(tc);	
			}
			lsTarifaCategoria.remove(tc);
			tarifaCategoriaList.setData(lsTarifaCategoria);
		}
	}

	public void onClick$btnRmvTarifaTipoPontoVenta(Event ev){
		// Mirrors the category removal: stored rows are marked inactive and deleted at once, and
		// unsaved rows are only dropped from the working list.
		TarifaTipoptovta tt = (TarifaTipoptovta) tarifaTipoPontoVentaList.getSelected();
		
		if(tt != null){
			if(tt.getTarifatipoptovtaId() != null){
				tt.setActivo(false);
				tt.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tt.setFecmodif(Calendar.getInstance().getTime());
				tarifaTipoptovtaService.borrar(tt);	
			}
			lsTarifaTipoPontoVenta.remove(tt);
			tarifaTipoPontoVentaList.setData(lsTarifaTipoPontoVenta);
		}	
	}

}
