/*
 * Backs a ZK edit window for one ReservacionCtrl record. doAfterCompose takes the record and the
 * parent grid from the execution arguments. For an existing record it loads six association lists
 * (categoria, clase, marca, punto de venta, mercado, forma de pago) into grids and splits stored
 * times into hour and minute spinners. Add and remove handlers change those in-memory lists,
 * marking removed entries inactive instead of dropping them, and desabilitaTempos zeroes and locks
 * inputs according to which of ra1 to ra4 is checked. onClick$btnSalvar checks dates, overlaps,
 * required grids and duplicates, copies the form into the record, inserts or updates it through
 * ReservacionCtrlService and refreshes the parent grid; onClick$btnApagar passes the record to
 * borrar.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.ReservacionCategoria;
import com.lanbemex.ventaboletos.entidad.ReservacionClase;
import com.lanbemex.ventaboletos.entidad.ReservacionCtrl;
import com.lanbemex.ventaboletos.entidad.ReservacionFormaPago;
import com.lanbemex.ventaboletos.entidad.ReservacionMarca;
import com.lanbemex.ventaboletos.entidad.ReservacionMercado;
import com.lanbemex.ventaboletos.entidad.ReservacionPuntoVenta;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.ReservacionCtrlService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionFormaPago;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionReservacionCategoria;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionReservacionClase;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionReservacionMarca;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionReservacionMercado;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionReservacionPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Checkbox;
import org.zkoss.zul.api.Radio;

/**
 * Prototype scope makes Spring build a new instance on every lookup. That keeps the per-record
 * fields below separate between windows, as long as each window obtains its own controller.
 */
@Controller("editarConfiguracionReservacionController")
@Scope("prototype")
public class EditarConfiguracionReservacionController extends MyGenericForwardComposer 
{
	private static final long serialVersionUID = 1L;
	@Autowired
	private ReservacionCtrlService reservacionCtrlService;
	@Autowired
	private CategoriaService categoriaService;
	@Autowired
	private PuntoVentaService puntoVentaService;
	@Autowired
	private ClaseServicioService claseService;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private FormaPagoService formaPagoService;

	/**
	 * The record under edit, shared by every handler. The add and remove handlers attach their
	 * lists to it, onClick$btnSalvar copies the form values into it before saving, and
	 * onClick$btnApagar hands it to borrar. doAfterCompose replaces it with a fresh load from the
	 * service when the passed record already has an id.
	 */
	private ReservacionCtrl reservacionCtrl;
	
	/**
	 * Every handler that catches an exception writes it here; apart from the mercado add handler
	 * and the save, the user sees no message.
	 */
	private static Logger log = Logger.getLogger(EditarConfiguracionReservacionController.class);

	/**
	 * Validity range of the record. onClick$btnSalvar rejects a start later than the end and
	 * stores both dates only after passing them through DateUtil.inicioFecha and
	 * DateUtil.fimFecha.
	 */
	private Datebox fecInicio;
	private Datebox fecFinal;
	private Datebox fecInicioFP;
	private Datebox fecFinalFP;
	private Textbox txtDescripcion;
	private Textbox txtEmpresa;
	private Textbox txtFormaPago;
	private Textbox txtCanalVenta;
	/**
	 * Choice lists loaded once in doAfterCompose and reachable from outside only through the
	 * getters below. The add handlers take the chosen entity from the selected combobox item's
	 * value, not from these lists.
	 */
	private List<Categoria> lsCategoria;
	private List<ClaseServicio> lsClase;
	private List<Marca> lsMarca;
	
	/**
	 * Grid of the window that opened this one, taken from the execution arguments. Save adds or
	 * updates the record in it and delete removes it, so the caller's grid shows the change
	 * without reloading.
	 */
	private MyListbox reservacionCtrlList;
	/**
	 * One grid per association. doAfterCompose sets a matching Render class on each before any
	 * data is pushed into it.
	 */
	private MyListbox reservacionCategoriaList;
	private MyListbox reservacionClaseList;
	private MyListbox reservacionMarcaList;
	private MyListbox reservacionMercadoList;
	private MyListbox reservacionPuntoVentaList;
	private MyListbox reservacionFormaPagoList;
	/**
	 * Working lists of the record's associations. After a remove, an entry stays in its list with
	 * activo false and is moved to the end. Add handlers count only active entries as duplicates,
	 * and all of them except forma de pago redraw their grid with active entries only.
	 */
	private List<ReservacionCategoria> lsReservacionCategoria;
	private List<ReservacionClase> lsReservacionClase;
	private List<ReservacionMarca> lsReservacionMarca;
	private List<ReservacionMercado> lsReservacionMercado;
	private List<ReservacionPuntoVenta> lsReservacionPuntoVenta;
	private List<ReservacionFormaPago> lsReservacionFormaPago;
	private List<FormaPago> lsFormaPago;
	private Combobox cmbCategoria;
	private Combobox cmbClase;
	private Combobox cmbMarca;
	private Combobox cmbPuntoVenta;
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;
	private Combobox cmbFormaPago;
	
	/**
	 * Locked or unlocked only through hablitarComponentesRa4, which runs from the ra1, ra2 and ra3
	 * branches of desabilitaTempos.
	 */
	private Intbox NumAsientosCorrida;
	
	/**
	 * Shown only when doAfterCompose loads a record that already has an id, so a new record cannot
	 * be deleted from this window.
	 */
	private Button btnApagar;

	/**
	 * Tabs switched on and off by desabilitaTempos. onClick$btnSalvar first selects tabControl,
	 * then jumps to the tab of the first required grid that is empty.
	 */
	private Tab tabControl;
	private Tab tabCategoria;
	private Tab tabPunto;
	private Tab tabClase;
	private Tab tabMercado;
	private Tab tabMarca;
	private Tab tabFormaPago;
	
	
	/**
	 * Each stored duration uses one hour spinner and one minute spinner. doAfterCompose fills them
	 * from capturarHoraMinuto, and onClick$btnSalvar passes each pair back to the matching setter
	 * of the record.
	 */
	private Spinner spTiempoLiberacionHora;
	private Spinner spTiempoLiberacionMinuto;
	
	private Spinner spTiempoLiberacionInternetHora;
	private Spinner spTiempoLiberacionInternetMinuto;
	
	private Spinner spTiempoPrevioHora;
	private Spinner spTiempoPrevioMinuto;
	
	private Spinner spTiempoPrevioInternetHora;
	private Spinner spTiempoPrevioInternetMinuto;

	private Spinner spTiempoLiberacionHoraCaduc;
	private Spinner spTiempoLiberacionMinutoCaduc;
	
	private Spinner spTiempoLiberacionInternetHoraCaduc;
	private Spinner spTiempoLiberacionInternetMinutoCaduc;
	
	private Spinner spTempoConfirmacaoHora;
	private Spinner spTempoConfirmacaoMinuto;
	
	/**
	 * The checked radio among ra1 to ra4 drives desabilitaTempos and the save. ra2, ra3 and ra4
	 * are stored as the record's IndTipoReserva, IndSemLiberacaoAutomatica and IndFormaPago flags,
	 * and doAfterCompose checks ra1 when none of those flags is set.
	 */
	private Radio ra1;
	private Radio ra2;
	private Radio ra3;
	private Radio ra4;
	/**
	 * Forma de pago time options. indtempovenda, indtempoviagem and indtempovendaviagem choose
	 * which boxes a new ReservacionFormaPago reads; inside the combined option, the menor, mayor
	 * and entre pairs choose which side of each pair is stored.
	 */
	private Radio indtempovenda;
	private Radio indtempoviagem;
	private Radio indtempovendaviagem;
	private Radio indtempovendamenor;
	private Radio indtempoviagemmenor;
	private Radio indtempovendamayor;
	private Radio indtempoviagemmayor;
	private Radio indtempovendaentre;
	private Radio indtempoviagementre;
	
	/**
	 * Cleared and locked by the ra4 branch of desabilitaTempos and unlocked again by
	 * hablitarComponentesRa4. Their checked state is not restored when they are unlocked.
	 */
	private Checkbox lun;
	private Checkbox mar;
	private Checkbox mie;
	private Checkbox jue;
	private Checkbox vie;
	private Checkbox sab;
	private Checkbox dom;
	
	private Intbox txtTempovenda;
	private Intbox txtTempoviagem;
	
	/**
	 * A value left here when the box loses focus is copied into the matching Entre box by the
	 * onBlur handlers.
	 */
	private Intbox txtTempovendaviagemmenor;
	private Intbox txtTempovendaviagemmayor;
	
	/**
	 * Locked in doAfterCompose and written only by the onBlur handlers and by
	 * desabilitaComponentesFP, which clears them. habilitaComponentesFP unlocks them, and the mode
	 * rules that follow it lock them again.
	 */
	private Intbox txtTempovendaviagemmenorEntre;
	private Intbox txtTempovendaviagemmayorEntre;
	
	private Intbox txtTempovendamenor;
	private Intbox txtTempoviagemmenor;
	
	private Intbox txtTempovendamayor;
	private Intbox txtTempoviagemmayor;
	
	private Intbox txtTempovendaentre;
	private Intbox txtTempoviagementre;
	
	/**
	 * Copied into every new forma de pago entry, whichever time option is checked; an empty box
	 * yields a null value.
	 */
	private Intbox txtTempoDispPagamento;
	
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}
/**********************************************************************
    * EVENTOS ZK 
**********************************************************************/
	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
		/* Obtem todos datos del Servidor */
		lsCategoria = categoriaService.obtenerTodos();
		// The choice lists are fetched before the superclass call, so they are already filled when
		// it runs. Marcas are limited to the empresa of the logged-in user, while the other three
		// lists come from obtenerTodos.
		lsClase = claseService.obtenerTodos();
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsFormaPago = formaPagoService.obtenerTodos();
		
		// Widget fields are first touched after this call. Moving widget access above it would
		// risk using fields that have not been set yet.
		super.doAfterCompose(comp);
		
		// The Entre boxes start locked. Later on, habilitaComponentesFP and
		// desabilitaComponentesFP change their state when the forma de pago options change.
		txtTempovendaviagemmenorEntre.setDisabled(TRUE);
		txtTempovendaviagemmayorEntre.setDisabled(TRUE);
				
		/* obtiene el parametro del MAIN via argumento (WINDOW ACTION EDIT) */
		reservacionCtrl = (ReservacionCtrl) Executions.getCurrent().getArg().get("reservacionCtrl");
		// The caller must pass both arguments. A null record fails at the id test below, and the
		// parent grid is needed later by save and delete.
		reservacionCtrlList = (MyListbox) Executions.getCurrent().getArg().get("reservacionCtrlList");
	  
		/* Crear listas que seran desplegadas en grids  */
		reservacionCategoriaList.setItemRenderer(new RenderConfiguracionReservacionCategoria());
		// Each grid gets its renderer and an empty working list first. A new record (null id)
		// therefore starts with empty lists, which the add handlers fill and attach to the record.
		lsReservacionCategoria = new ArrayList<ReservacionCategoria>();
		
		
		reservacionClaseList.setItemRenderer(new RenderConfiguracionReservacionClase());
		  lsReservacionClase = new ArrayList<ReservacionClase>();
		  
		reservacionMarcaList.setItemRenderer(new RenderConfiguracionReservacionMarca());
		  lsReservacionMarca = new ArrayList<ReservacionMarca>();
		  
		reservacionPuntoVentaList.setItemRenderer(new RenderConfiguracionReservacionPuntoVenta());
		  lsReservacionPuntoVenta = new ArrayList<ReservacionPuntoVenta>();
		  
		reservacionMercadoList.setItemRenderer(new RenderConfiguracionReservacionMercado());
		  lsReservacionMercado = new ArrayList<ReservacionMercado>();
		
		reservacionFormaPagoList.setItemRenderer(new RenderConfiguracionFormaPago());
		  lsReservacionFormaPago = new ArrayList<ReservacionFormaPago>();
	  
		/* Si no e un registro nuevo se cargan los datos */
		if(reservacionCtrl.getReservacionctrlId() != null){
			/* Carga el objeto (Configuracion Reservacion) cuyos atributos seran mostrados en pantalla */
			reservacionCtrl = reservacionCtrlService.obtenerID(reservacionCtrl.getReservacionctrlId());
			
			/* Carga listas que seran desplegadas en grids. */
			lsReservacionCategoria = reservacionCtrl.getReservacionCategoriaList();
		    // For an existing record, each working list becomes the list returned by the record's
		    // getter, and each grid shows that whole list as loaded.
		    reservacionCategoriaList.setData(lsReservacionCategoria);
		    
		    lsReservacionClase = reservacionCtrl.getReservacionClaseList();
		    reservacionClaseList.setData(lsReservacionClase);
		    
		    lsReservacionMarca = reservacionCtrl.getReservacionMarcaList();
		    reservacionMarcaList.setData(lsReservacionMarca);
		    
		    lsReservacionPuntoVenta = reservacionCtrl.getReservacionPuntoVentaList();
		    reservacionPuntoVentaList.setData(lsReservacionPuntoVenta);
		    
		    lsReservacionMercado = reservacionCtrl.getReservacionMercadoList();
		    reservacionMercadoList.setData(lsReservacionMercado);
		    
		    lsReservacionFormaPago = reservacionCtrl.getReservacionFormaPagoList();
		    reservacionFormaPagoList.setData(lsReservacionFormaPago);
		    
		    // All seven stored times are split, whatever the mode. Each becomes {hours, two-digit
		    // minutes}, and a null time becomes {"0", "0"}.
		    String[] horaMinutoTiempoliberacion = capturarHoraMinuto(reservacionCtrl.getTiempoliberacion());
		    String[] horaMinutoTiempoliberacioninternet = capturarHoraMinuto(reservacionCtrl.getTiempoliberacioninternet());
		    String[] horaMinutoTiempoprevio = capturarHoraMinuto(reservacionCtrl.getTiempoprevio());
		    String[] horaMinutoTiempopreviointernet = capturarHoraMinuto(reservacionCtrl.getTiempopreviointernet());
		    String[] horaMinutoTiempoliberacionCaduc = capturarHoraMinuto(reservacionCtrl.getTiempoliberacionCaduc());
		    String[] horaMinutoTiempoliberacioninternetCaduc = capturarHoraMinuto(reservacionCtrl.getTiempoliberacioninternetCaduc());
		    String[] horaMinutoTempoConfirmcao = capturarHoraMinuto(reservacionCtrl.getTempoConfirmacao());
		  
		    
		    // Spinner values are set as text, so the string form from capturarHoraMinuto, for
		    // example "05", is what the spinner receives.
		    spTempoConfirmacaoHora.setText(horaMinutoTempoConfirmcao[0]);
		    spTempoConfirmacaoMinuto.setText(horaMinutoTempoConfirmcao[1]);
		    spTiempoLiberacionHora.setText(horaMinutoTiempoliberacion[0]);
		    spTiempoLiberacionMinuto.setText(horaMinutoTiempoliberacion[1]);
		    spTiempoLiberacionInternetHora.setText(horaMinutoTiempoliberacioninternet[0]);
		    spTiempoLiberacionInternetMinuto.setText(horaMinutoTiempoliberacioninternet[1]);
		    spTiempoPrevioHora.setText(horaMinutoTiempoprevio[0]);
		    spTiempoPrevioMinuto.setText(horaMinutoTiempoprevio[1]);
		    spTiempoPrevioInternetHora.setText(horaMinutoTiempopreviointernet[0]);
		    spTiempoPrevioInternetMinuto.setText(horaMinutoTiempopreviointernet[1]);
		    spTiempoLiberacionHoraCaduc.setText(horaMinutoTiempoliberacionCaduc[0]);
		    spTiempoLiberacionMinutoCaduc.setText(horaMinutoTiempoliberacionCaduc[1]);
		    spTiempoLiberacionInternetHoraCaduc.setText(horaMinutoTiempoliberacioninternetCaduc[0]);
		    spTiempoLiberacionInternetMinutoCaduc.setText(horaMinutoTiempoliberacioninternetCaduc[1]);
		    
		    // The mode is restored in priority order: a true IndSemLiberacaoAutomatica checks ra3;
		    // otherwise a true IndTipoReserva checks ra2; otherwise IndFormaPago checks ra4;
		    // otherwise ra1 is checked. A null value in either of the first two flags counts as
		    // false.
		    if(reservacionCtrl.getIndSemLiberacaoAutomatica() != null && reservacionCtrl.getIndSemLiberacaoAutomatica()){
		    	ra3.setChecked(true);
		    }else if(reservacionCtrl.getIndTipoReserva() != null && reservacionCtrl.getIndTipoReserva()){
		    	ra2.setChecked(true);
		    }else if(reservacionCtrl.getIndFormaPago()){
		    	// When ra4 is restored, the tabs it does not use and the radios ra1, ra2 and ra3
		    	// are locked here. The mode of an existing ra4 record therefore cannot be switched
		    	// from this window.
		    	tabCategoria.setDisabled(true);
				tabClase.setDisabled(true);
				tabMercado.setDisabled(true);
				tabMarca.setDisabled(true);
				ra4.setChecked(true);
				ra1.setDisabled(true);
				ra2.setDisabled(true);
				ra3.setDisabled(true);
			}else{
		    	ra1.setChecked(true);
		    }
		    
		    // desabilitaTempos runs after the radio is set because it reads which radio is
		    // checked. It zeroes the spinners the mode does not use, overwriting values that were
		    // just loaded into them.
		    desabilitaTempos();
		    // The previous times are editable outside forma de pago mode, so their loaded values are kept.
		    if(!ra4.isChecked()){
		    	spTiempoPrevioHora.setText(horaMinutoTiempoprevio[0]);
		    	spTiempoPrevioMinuto.setText(horaMinutoTiempoprevio[1]);
		    	spTiempoPrevioInternetHora.setText(horaMinutoTiempopreviointernet[0]);
		    	spTiempoPrevioInternetMinuto.setText(horaMinutoTiempopreviointernet[1]);
		    }
			
			// The delete button is shown only for records that already exist in the database.
			btnApagar.setVisible(TRUE);
		}else{
			btnApagar.setVisible(FALSE);
		}
		
		// The description box gets focus once loading is complete, whether the record is new or
		// existing.
		txtDescripcion.focus();		
	}
	
	/**
	 * Converts a stored time into hour and minute strings for the spinners. It counts the minutes
	 * elapsed from DateUtil.getFecInicio() to the given time, then splits them into whole hours
	 * and remaining minutes; minutes are padded to two digits and hours are not. Example: if
	 * getElapsedMinutos returns 125, minutos is 5 and horas is 2, giving {"2", "05"}. A null date
	 * returns {"0", "0"}, and that minute value is not padded.
	 */
	public String[] capturarHoraMinuto(Date data){
		if(data == null){
			return new String[]{"0","0"};
		}
		
		String[] horaMinuto = new String[2];
		
		/* Captura o horario da data informada*/
	    Calendar c = Calendar.getInstance();
	    c.setTime(data);
	    
	    /* Calcula os minutos decorridos ate o horario informado */
	    Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(),c.getTime());
	     
	    // The hour count is not capped at 23. A count of 1500 minutes gives minutos 0 and horas
	    // 25, which is returned as {"25", "00"}.
	    long minutos = tempo % 60;
	    Integer horas = tempo.intValue() / 60;
	    
	    String sMinutos = String.valueOf(minutos);
	    horaMinuto[0] = horas.toString();
	    // Only one-digit minutes get a leading zero: 7 becomes "07" and 45 stays "45".
	    horaMinuto[1] = sMinutos.length() < 2 ? "0" + sMinutos : sMinutos;
	    
	    return horaMinuto;
	}
	/**
	 * Adds the categoria chosen in cmbCategoria as a new active ReservacionCategoria, stamped with
	 * the current time and the logged-in user id. It is not added when it matches the
	 * GRATUIDADE_CRIANCA constant or when an active entry for it already exists. The grid is then
	 * redrawn with active entries only. A duplicate is dropped without a message, and failures
	 * inside the try are only logged.
	 */
	public void onClick$btnAdicionarCategoria(Event ev) throws InterruptedException
	{
		/* Valida o combobox */
		if(cmbCategoria.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		cmbCategoria.getSelectedItem().getValue();

		try 
		{
			/* Cria objeto ( Configuracao Reservacao - Categoria ) e associa a Configuracao com Categoria */
			ReservacionCategoria rCategoria = new ReservacionCategoria();
			rCategoria.setReservacionCtrl(reservacionCtrl);
			rCategoria.setActivo(TRUE);
			rCategoria.setCategoria((Categoria) cmbCategoria.getSelectedItem().getValue());
			rCategoria.setFecmodif(Calendar.getInstance().getTime());
			rCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			// A null constant value is replaced so that the equals call below is never made on
			// null. When the value matches the categoria, a message is shown and the method
			// returns before the duplicate check, so that categoria is not added.
			String CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");
			CONSTANTE_GRATUIDADE_CRIANCA = CONSTANTE_GRATUIDADE_CRIANCA != null ? CONSTANTE_GRATUIDADE_CRIANCA : "";
			// The comparison is on text. A categoria id of 12 matches only the exact string "12".
			if(CONSTANTE_GRATUIDADE_CRIANCA.equals(rCategoria.getCategoria().getCategoriaId().toString())){
				Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.categoriaCriaca.value"),Labels.getLabel("editarConfiguracionReservacionController.window.title"),
			  		Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
			
			boolean existe = FALSE;
			
			// Only active entries count as duplicates. An entry removed earlier (activo false) for
			// the same categoria does not block a new add, so the list can then hold both;
			// matching uses the entities' equals.
			for (ReservacionCategoria rc : lsReservacionCategoria) {
			    if (rc.getCategoria().equals(rCategoria.getCategoria())) {
			    	if(rc.getActivo()){
			    		existe = TRUE;
			    	}
			    }
			}
			
			// The list is set on the record only when something was added. A duplicate leaves both
			// the list and the record as they were.
			if(!existe){
				lsReservacionCategoria.add(rCategoria);
				reservacionCtrl.setReservacionCategoriaList(lsReservacionCategoria);
			}
		
    		// The grid receives a filtered copy, so removed entries stay in the working list but
    		// are hidden from view.
    		List<ReservacionCategoria> lsReservacionCategoriaAtivo = new ArrayList<ReservacionCategoria>();
			for (ReservacionCategoria rc : lsReservacionCategoria) {
			    if (rc.getActivo()) {
			    	lsReservacionCategoriaAtivo.add(rc);
			    }
			}
			
		    /* Todos objetos activos (Configuracion Reservacion - Categoria) seran deplegados en reservacionCategoriaList */
		    reservacionCategoriaList.setData(lsReservacionCategoriaAtivo);

		} 
		catch (Exception ex) 
		{
			log.error(ex);
		}
	}
	
/**
 * Fetches the ConstanteService bean by name from the application context on every call and returns
 * the valorconstante of the constant found under nomeConstante. Any exception from the lookup
 * reaches the caller; in onClick$btnAdicionarCategoria that caller's try block only logs it.
 */
private String buscarConstante(String nomeConstante){
	ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
	return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
}
	
	/**
	 * Same flow as the categoria add handler, applied to ClaseServicio, without the constant
	 * check. A new active ReservacionClase is appended only when no active entry with an equal
	 * ClaseServicio exists, and the grid is redrawn with active entries only.
	 */
	public void onClick$btnAdicionarClase(Event ev) throws InterruptedException
	{
		/* Valida o combobox */
		if(cmbClase.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		cmbClase.getSelectedItem().getValue();

		try 
		{
			/* Cria objeto ( Configuracao Reservacao - Clase ) e associa a Configuracao com Classe */
			ReservacionClase rClase = new ReservacionClase();
			rClase.setReservacionCtrl(reservacionCtrl);
			rClase.setActivo(TRUE);
			rClase.setClaseServicio((ClaseServicio) cmbClase.getSelectedItem().getValue());
			rClase.setFecmodif(Calendar.getInstance().getTime());
			rClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			boolean existe = FALSE;
			
			// An inactive entry for the same clase does not block the add, so a clase removed
			// earlier can be added again.
			for (ReservacionClase rc : lsReservacionClase) {
			    if (rc.getClaseServicio().equals(rClase.getClaseServicio())) {
			    	if(rc.getActivo()){
			    		existe = TRUE;
			    	}
			    }
			}
			
			// The record's clase list is replaced only when an entry was appended.
			if(!existe){
				lsReservacionClase.add(rClase);
				reservacionCtrl.setReservacionClaseList(lsReservacionClase);
			}
		
    		List<ReservacionClase> lsReservacionClaseAtivo = new ArrayList<ReservacionClase>();
			for (ReservacionClase rc : lsReservacionClase) {
			    if (rc.getActivo()) {
			    	lsReservacionClaseAtivo.add(rc);
			    }
			}

		    /* Todos objetos activos (Configuracion Reservacion - Clase) seran deplegados en reservacionClaseList */
			reservacionClaseList.setData(lsReservacionClaseAtivo);			
		} 
		catch (Exception ex) 
		{
			log.error(ex);
		}
	}
	
	/**
	 * Builds a ReservacionFormaPago from the chosen forma de pago and the time options. It adds
	 * the entry only when every required time box is filled and no active entry for the same
	 * FormaPago exists. Missing values each show a message while the entry is still fully built,
	 * and the add at the end is then skipped.
	 */
	public void onClick$btnAdicionarFormaPago(Event ev) throws InterruptedException
	{
		/* Valida o combobox */
		if(cmbFormaPago.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowFormaPago.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		// Goes false at any missing required value. It is checked only when the entry is about to
		// be appended, so every missing box produces its own message first.
		boolean valido = true;
		cmbFormaPago.getSelectedItem().getValue();
		FormaPago formaPago = (FormaPago) cmbFormaPago.getSelectedItem().getValue();
			
		try{
			/* Cria objeto ( Configuracao Reservacao - FormaPago ) */
			ReservacionFormaPago rFormaPago = new ReservacionFormaPago();
			rFormaPago.setReservacionCtrl(reservacionCtrl);
			rFormaPago.setActivo(TRUE);
			rFormaPago.setFormaPago(formaPago);
			
			rFormaPago.setFecmodif(Calendar.getInstance().getTime());
			rFormaPago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			
			// Taken as it is, null included, for every option.
			Integer tempoDispPagamento = txtTempoDispPagamento.getValue();
			rFormaPago.setTempodisppagamento(tempoDispPagamento);
		
			// Sales-side option: the three mode indicators are set so that only indtempovenda is
			// true, and the tempovenda value, possibly null, is stored.
			if(indtempovenda.isChecked()){
				Integer tempovenda = txtTempovenda.getValue();
				
				// A null value does not stop construction. The message is shown, valido goes
				// false, and the null value is still placed on the entry.
				if(tempovenda == null){
					Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.hrsFechaVenta"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					valido = false;
				}
				rFormaPago.setIndtempovenda(TRUE);
				rFormaPago.setIndtempoviagem(FALSE);
				rFormaPago.setIndtempovendaviagem(FALSE);
				rFormaPago.setTempovenda(tempovenda);
			}else{
				rFormaPago.setIndtempovenda(FALSE);
			}
				
			// Travel-side option: indtempoviagem is set true and indtempovenda false, and the
			// tempoviagem value is stored. indtempovendaviagem is set only by the other branches.
			if(indtempoviagem.isChecked()){
				Integer tempoviagem = txtTempoviagem.getValue();
				
				if(tempoviagem == null){
					Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.hrsFechaViaje"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					valido = false;
				}
				
				rFormaPago.setIndtempoviagem(TRUE);
				rFormaPago.setIndtempovenda(FALSE);
				rFormaPago.setTempoviagem(tempoviagem);
			}else{
				rFormaPago.setIndtempoviagem(FALSE);
			}
				
			
			// Combined option: the three mode indicators are set so that only indtempovendaviagem
			// is true, and the menor and mayor limits are stored without a null check. Each of the
			// menor, mayor and entre pairs then stores the value of whichever side is checked.
			if(indtempovendaviagem.isChecked()){
				
				Integer empotempoVendaViajemMenor= txtTempovendaviagemmenor.getValue();
				Integer empotempoVendaViajemMayor= txtTempovendaviagemmayor.getValue();
				
				rFormaPago.setIndtempovendaviagem(TRUE);
				rFormaPago.setIndtempovenda(FALSE);
				rFormaPago.setIndtempoviagem(FALSE);
				rFormaPago.setTempovendaviagemmenor(empotempoVendaViajemMenor);
				rFormaPago.setTempovendaviagemmayor(empotempoVendaViajemMayor);
				
				// Both boxes of a pair are read before the radios are tested. Only the value of
				// the checked side is stored, and it is required.
				Integer txtTempovendamenorI = txtTempovendamenor.getValue();
				Integer txtTempoviagemmenorI = txtTempoviagemmenor.getValue();
				// When neither radio of the pair is checked, neither indicator nor value of that
				// pair is set on the new entry, and no message is shown.
				if(indtempovendamenor.isChecked()){
					rFormaPago.setIndtempovendamenor(TRUE);
					rFormaPago.setIndtempoviagemmenor(FALSE);
					if(txtTempovendamenorI == null){
						Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.hrsFechaVenta"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						valido = false;
					}else{
						rFormaPago.setTempovendamenor(txtTempovendamenorI);
					}
				}else if(indtempoviagemmenor.isChecked()){
					rFormaPago.setIndtempovendamenor(FALSE);
					rFormaPago.setIndtempoviagemmenor(TRUE);
					if(txtTempoviagemmenorI == null){
						Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.hrsFechaViaje"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						valido = false;
					}else{
						rFormaPago.setTempoviagemmenor(txtTempoviagemmenorI);
					}
				}		
				
				
				Integer txtTempovendamayorI = txtTempovendamayor.getValue();
				Integer txtTempoviagemmayorI = txtTempoviagemmayor.getValue();
				// Mayor pair, same rule as the menor pair: the checked side's value is required
				// and stored, and the other side's indicator is set false.
				if(indtempovendamayor.isChecked()){
					rFormaPago.setIndtempovendamayor(TRUE);
					rFormaPago.setIndtempoviagemmayor(FALSE);
					if(txtTempovendamayorI == null){
						Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.hrsFechaVenta"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						valido = false;
					}else{
						rFormaPago.setTempovendamayor(txtTempovendamayorI);
					}
				}else if(indtempoviagemmayor.isChecked()){
					rFormaPago.setIndtempovendamayor(FALSE);
					rFormaPago.setIndtempoviagemmayor(TRUE);
					if(txtTempoviagemmayorI == null){
						Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.hrsFechaViaje"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						valido = false;
					}else{
						rFormaPago.setTempoviagemmayor(txtTempoviagemmayorI);
					}
				}		
				
				
				Integer txtTempovendaentreI = txtTempovendaentre.getValue();
				Integer txtTempoviagementreI = txtTempoviagementre.getValue();
				// Entre pair, same rule: the checked side's value is required and stored.
				if(indtempovendaentre.isChecked()){
					rFormaPago.setIndtempovendaentre(TRUE);
					rFormaPago.setIndtempoviagementre(FALSE);
					if(txtTempovendaentreI == null){
						Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.hrsFechaVenta"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						valido = false;
					}else{
						rFormaPago.setTempovendaentre(txtTempovendaentreI);
					}
				}else if(indtempoviagementre.isChecked()){
					rFormaPago.setIndtempovendaentre(FALSE);
					rFormaPago.setIndtempoviagementre(TRUE);
					if(txtTempoviagementreI == null){
						Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.hrsFechaViaje"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						valido = false;
					}else{
						rFormaPago.setTempoviagementre(txtTempoviagementreI);
					}
				}
			} else {
				// Only this indicator is written when the combined option is not checked; the
				// others were set by the branches above.
				rFormaPago.setIndtempovendaviagem(FALSE);
			}
			
			/* Verifica se a forma de pago ja existe na lista antes de adiciona-la */
			boolean existeFormaPago = FALSE;
			// The duplicate test looks only at the FormaPago and the active flag. An entry for the
			// same forma de pago with different times still counts as existing.
			existeFormaPago = validarFormaPago(lsReservacionFormaPago, rFormaPago);
			
			// The entry is appended only when it is both new and valid. A duplicate shows
			// MSG.Registro.Existe even when valido is false, while an invalid new entry shows only
			// the messages raised above.
			if(!existeFormaPago){
				if(valido){
					lsReservacionFormaPago.add(rFormaPago);
				}
			}else{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
			// Todos objetos (Configuracion Reservacion - FormaPago) seran deplegados en reservacionFormaPagoList
			reservacionFormaPagoList.setData(lsReservacionFormaPago);
			// The grid and the record both receive the whole working list, not an active-only copy
			// as in the other add handlers.
			reservacionCtrl.setReservacionFormaPagoList(lsReservacionFormaPago);
		}catch(Exception ex){
			log.error(ex);
		}
		
	}
	
	/**
	 * Returns true when an active entry with an equal FormaPago is already present in the list
	 * field. The first match ends the loop.
	 */
	private boolean validarFormaPago(List<ReservacionFormaPago> lsReservacionFormaPago2, ReservacionFormaPago rFormaPago) {
		boolean existe = FALSE;
		for(ReservacionFormaPago r : lsReservacionFormaPago){
			// An entry whose activo is false is passed over, so a forma de pago removed earlier
			// can be added again.
			if (r.getFormaPago().equals(rFormaPago.getFormaPago()) && r.getActivo()) {
			   
			    	existe = TRUE;
			    	break;
			   
			}
		}
			return existe;
	}

	/**
	 * Same flow as the clase add handler, applied to Marca. The marca comes from the selected
	 * cmbMarca item, whose choices come from lsMarca, which is limited to the logged-in user's
	 * empresa in doAfterCompose.
	 */
	public void onClick$btnAdicionarMarca(Event ev) throws InterruptedException
	{
		/* Valida o combobox */
		if(cmbMarca.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		cmbMarca.getSelectedItem().getValue();

		try 
		{
			/* Cria objeto ( Configuracao Reservacao - Marca ) e associa a Configuracao com Marca */
			ReservacionMarca rMarca = new ReservacionMarca();
			rMarca.setReservacionCtrl(reservacionCtrl);
			rMarca.setActivo(TRUE);
			rMarca.setMarca((Marca) cmbMarca.getSelectedItem().getValue());
			rMarca.setFecmodif(Calendar.getInstance().getTime());
			rMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			boolean existe = FALSE;
			
			// A match needs an equal Marca and an active entry; an inactive one for the same marca
			// does not block the add.
			for (ReservacionMarca rm : lsReservacionMarca) {
			    if (rm.getMarca().equals(rMarca.getMarca())) {
				   if(rm.getActivo()){
						existe = TRUE;
				  }
			   }
			}
			
			if(!existe){
				lsReservacionMarca.add(rMarca);
				reservacionCtrl.setReservacionMarcaList(lsReservacionMarca);
			}
			
    		List<ReservacionMarca> lsReservacionMarcaAtivo = new ArrayList<ReservacionMarca>();
			for (ReservacionMarca rc : lsReservacionMarca) {
			    if (rc.getActivo()) {
			    	lsReservacionMarcaAtivo.add(rc);
			    }
			}

		    /* Todos objetos activos (Configuracion Reservacion - Marca) seran deplegados en reservacionMarcaList */
			reservacionMarcaList.setData(lsReservacionMarcaAtivo);
		} 
		catch (Exception ex) 
		{
			log.error(ex);
		}
	}

	/**
	 * Same flow as the other add handlers, applied to PuntoVenta. Punto de venta is the one
	 * association onClick$btnSalvar requires in every mode, ra4 included.
	 */
	public void onClick$btnAdicionarPuntoVenta(Event ev) throws InterruptedException
	{
		/* Valida o combobox */
		if(cmbPuntoVenta.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		cmbPuntoVenta.getSelectedItem().getValue();
		try 
		{
			/* Cria objeto ( Configuracao Reservacao - PuntoVenta ) e associa a Configuracao com PuntoVenta */
			ReservacionPuntoVenta rPuntoVenta = new ReservacionPuntoVenta();
			rPuntoVenta.setReservacionCtrl(reservacionCtrl);
			rPuntoVenta.setActivo(TRUE);
			rPuntoVenta.setPuntoVenta((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue());
			rPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
			rPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			boolean existe = FALSE;
			
			// Duplicates are active entries with an equal PuntoVenta; an entry removed earlier
			// does not count.
			for (ReservacionPuntoVenta rpv : lsReservacionPuntoVenta) {
			    if (rpv.getPuntoVenta().equals(rPuntoVenta.getPuntoVenta())) {
			    	if(rpv.getActivo()){
						existe = TRUE;
			    	}
			    }
			}
			
			if(!existe){
				lsReservacionPuntoVenta.add(rPuntoVenta);
				reservacionCtrl.setReservacionPuntoVentaList(lsReservacionPuntoVenta);
			}
		
    		List<ReservacionPuntoVenta> lsReservacionPuntoVentaAtivo = new ArrayList<ReservacionPuntoVenta>();
			for (ReservacionPuntoVenta rc : lsReservacionPuntoVenta) {
			    if (rc.getActivo()) {
			    	lsReservacionPuntoVentaAtivo.add(rc);
			    }
			}
			
			/* Todos objetos activos (Configuracion Reservacion - PuntoVenta) seran deplegados en reservacionPuntoVentaList */
			reservacionPuntoVentaList.setData(lsReservacionPuntoVentaAtivo);
		} 
		catch (Exception ex) 
		{
			log.error(ex);
		}
	}
	
	/**
	 * Adds an origin and destination pair of Paradas as a new active ReservacionMercado. It
	 * requires both comboboxes to have a selection and refuses equal stops, except when either
	 * stop's id is -1. An active entry with the same origin and destination blocks the add without
	 * a message. Unlike the other add handlers, a failure here also shows an alert.
	 */
	public void onClick$btnAdicionarMercado(Event ev) throws InterruptedException
	{
		// Both selections are read before the try, so either combobox left empty shows the message
		// and returns.
		if(cmbParadaOrigem.getSelectedItem() == null || cmbParadaDestino.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		
	    Parada origem = (Parada) cmbParadaOrigem.getSelectedItem().getValue();
		Parada destino = (Parada) cmbParadaDestino.getSelectedItem().getValue();
		
		try 
		{
			// Equal stops are refused only when neither id is -1. For example, origin and
			// destination that are the same Parada with id -1 pass this test and are added.
			if(origem.equals(destino) && ( origem.getParadaId() != -1) && (destino.getParadaId() != -1)){
				Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItemDiferente"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
			
			/* Cria objeto ( Configuracao Reservacao - Mercado ) e associa a Configuracao com Paradas */
			ReservacionMercado rMercado = new ReservacionMercado();
			rMercado.setReservacionCtrl(reservacionCtrl);
			rMercado.setActivo(TRUE);
			rMercado.setParadaOrigem(origem);
			rMercado.setParadaDestino(destino);
			rMercado.setFecmodif(Calendar.getInstance().getTime());
			rMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			boolean existe = FALSE;
			
			// A pair matches only when both origin and destination are equal. The reversed pair
			// (destination, origin) is a different market and can be added.
			for (ReservacionMercado rpv : lsReservacionMercado) {
			    if (rpv.getParadaOrigem().equals(rMercado.getParadaOrigem()) 
			    		&& rpv.getParadaDestino().equals(rMercado.getParadaDestino())) {
			    	if(rpv.getActivo()){
						existe = TRUE;
			    	}
			    }
			}
			
			if(!existe){
				lsReservacionMercado.add(rMercado);
				reservacionCtrl.setReservacionMercadoList(lsReservacionMercado);
			}
			
    		List<ReservacionMercado> lsReservacionMercadoAtivo = new ArrayList<ReservacionMercado>();
			for (ReservacionMercado rc : lsReservacionMercado) {
			    if (rc.getActivo()) {
			    	lsReservacionMercadoAtivo.add(rc);
			    }
			}

		    /* Todos objetos activos (Configuracion Reservacion - Mercado) seran deplegados en reservacionMercadoList */
			reservacionMercadoList.setData(lsReservacionMercadoAtivo);
			
		} 
		catch (Exception ex) 
		{ 
		 	  log.error(ex);
		  	  // The user sees a generic error alert in addition to the log entry.
		  	  Clients.alert(Labels.getLabel("MSG.Error"),Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.EXCLAMATION);
		}
	}
	
	/**
	 * Soft-removes the selected punto de venta entry. It is taken out of the working list, stamped
	 * with the current time and user, flagged inactive and appended again at the end of the list.
	 * It is then dropped from the grid, and the list is set on the record again. The entity stays
	 * in the record's collection with activo false, and the add handler no longer treats it as a
	 * duplicate. Without a selection, only a message is shown.
	 */
	public void onClick$btnRemoverPuntoVenta(Event ev) throws InterruptedException
	{
		/* Obtiene el objeto seleccionado del grid */
		ReservacionPuntoVenta reservacioPuntoVenta = (ReservacionPuntoVenta) reservacionPuntoVentaList.getSelected();

		/* Compare si selecciono un registro (!=null) */
		if(reservacioPuntoVenta != null)
		{
			/* Remove o objeto de la lista */
			lsReservacionPuntoVenta.remove(reservacioPuntoVenta);
			
			/* Seta campos auditoria */
			reservacioPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
			reservacioPuntoVenta.setActivo(false);
			reservacioPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			/* Readiciona o objeto na lista */
			lsReservacionPuntoVenta.add(reservacioPuntoVenta);
			
			/* Atualiza e remove o objeto (PuntoVenta) do grid */
			reservacionPuntoVentaList.updateItem(reservacioPuntoVenta);
			// The grid row is first refreshed with the changed entity and then removed. The grid
			// therefore keeps showing only active entries, while the working list still holds the
			// inactive one.
			reservacionPuntoVentaList.removeItem(reservacioPuntoVenta);
			
			reservacionCtrl.setReservacionPuntoVentaList(lsReservacionPuntoVenta);
		}
		/* Senao escolheu uma linha mostra a mensaje ...*/
		else
		{
			Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);			
		}
	}
		
	/**
	 * Same soft-remove steps as for punto de venta, applied to categoria. This handler also wraps
	 * them in a try that only logs failures.
	 */
	public void onClick$btnRemoverCategoria(Event ev) 
	{
		try 
		{
			/* Obtiene el objeto seleccionado del grid */
			ReservacionCategoria reservacionCategoria = (ReservacionCategoria) reservacionCategoriaList.getSelected();
			
			/* Compare si selecciono un registro (!=null) */
			if(reservacionCategoria != null)
			{
				/* Remove o objeto de la lista */
				lsReservacionCategoria.remove(reservacionCategoria);
				
				/* Seta campos auditoria */
				reservacionCategoria.setFecmodif(Calendar.getInstance().getTime());
				reservacionCategoria.setActivo(FALSE);
				reservacionCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
				/* Readiciona o objeto na lista */
				lsReservacionCategoria.add(reservacionCategoria);
				
				/* Atualiza e remove o objeto (Categoria) do grid */
				reservacionCategoriaList.updateItem(reservacionCategoria);
				reservacionCategoriaList.removeItem(reservacionCategoria);
				
				reservacionCtrl.setReservacionCategoriaList(lsReservacionCategoria);
			}
			/* Senao escolheu uma linha mostra a mensaje ...*/
			else
			{
				Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);			
			}
		} 
		catch (Exception ex) 
		{
			log.error(ex);
		}
	}
	
	/**
	 * Same soft-remove steps, applied to clase. The entry stays in lsReservacionClase with activo
	 * false, and the list is set on the record again.
	 */
	public void onClick$btnRemoverClase(Event ev) throws InterruptedException
	{
		/* Obtiene el objeto seleccionado del grid */
		ReservacionClase reservacioClase = (ReservacionClase) reservacionClaseList.getSelected();

		/* Compare si selecciono un registro (!=null) */
		if(reservacioClase != null)
		{
			/* Remove o objeto de la lista */
			lsReservacionClase.remove(reservacioClase);
			
			/* Seta campos auditoria */
			reservacioClase.setFecmodif(Calendar.getInstance().getTime());
			reservacioClase.setActivo(FALSE);
			reservacioClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			/* Readiciona o objeto na lista */
			lsReservacionClase.add(reservacioClase);
			
			/* Atualiza e remove o objeto (Clase) do grid */
			reservacionClaseList.updateItem(reservacioClase);
			reservacionClaseList.removeItem(reservacioClase);
			
			reservacionCtrl.setReservacionClaseList(lsReservacionClase);
		}
		/* Senao escolheu uma linha mostra a mensaje ...*/
		else
		{
			Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);			
		}
	}
	
	/**
	 * Same soft-remove steps, applied to forma de pago. The entry stays in lsReservacionFormaPago
	 * with activo false and is passed to the record again.
	 */
	public void onClick$btnRemoverFormaPago(Event ev) throws InterruptedException
	{		
		/* Obtiene el objeto seleccionado del grid */
		ReservacionFormaPago rFormaPago = (ReservacionFormaPago) reservacionFormaPagoList.getSelected();

		/* Compare si selecciono un registro (!=null) */
		if(rFormaPago != null)
		{
			/* Remove o objeto de la lista */
			lsReservacionFormaPago.remove(rFormaPago);
			
			/* Seta campos auditoria */
			rFormaPago.setFecmodif(Calendar.getInstance().getTime());
			rFormaPago.setActivo(FALSE);
			rFormaPago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			/* Readiciona o objeto na lista */
			lsReservacionFormaPago.add(rFormaPago);
			
			/* Atualiza e remove o objeto (FormaPago) do grid */
			reservacionFormaPagoList.updateItem(rFormaPago);
			reservacionFormaPagoList.removeItem(rFormaPago);
			
			reservacionCtrl.setReservacionFormaPagoList(lsReservacionFormaPago);
		}
		/* Senao escolheu uma linha mostra a mensaje ...*/
		else
		{
			Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);			
		}
	}
	
	
	/**
	 * Same soft-remove steps, applied to marca. The entry is moved to the end of
	 * lsReservacionMarca with activo false before it leaves the grid.
	 */
	public void onClick$btnRemoverMarca(Event ev) throws InterruptedException {
			/* Obtiene el objeto seleccionado del grid */
			ReservacionMarca rMarca = (ReservacionMarca) reservacionMarcaList.getSelected();
			
			/* Compare si selecciono un registro (!=null) */
			if(rMarca != null){
				/* Remove o objeto de la lista */
				lsReservacionMarca.remove(rMarca);
				
				/* Seta campos auditoria */
				rMarca.setFecmodif(Calendar.getInstance().getTime());
				rMarca.setActivo(FALSE);
				rMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
				/* Readiciona o objeto na lista */
				lsReservacionMarca.add(rMarca);
				
				/* Atualiza e remove o objeto (Marca) do grid */
				reservacionMarcaList.updateItem(rMarca);
				reservacionMarcaList.removeItem(rMarca);
				
				reservacionCtrl.setReservacionMarcaList(lsReservacionMarca);
			
			}else{
				Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);			
			}
	}
	
	/**
	 * Same soft-remove steps, applied to mercado, inside a try that only logs. The origin and
	 * destination pair stays in the list as an inactive entry.
	 */
	public void onClick$btnRemoverMercado(Event ev)
	{
		try 
		{
			/* Obtiene el objeto seleccionado del grid */
			ReservacionMercado rMercado = (ReservacionMercado) reservacionMercadoList.getSelected();
			
			/* Compare si selecciono un registro (!=null) */
			if(rMercado != null)
			{
				/* Remove o objeto de la lista */
				lsReservacionMercado.remove(rMercado);
				
				/* Seta campos auditoria */
				rMercado.setFecmodif(Calendar.getInstance().getTime());
				rMercado.setActivo(FALSE);
				rMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
				/* Readiciona o objeto na lista */
				lsReservacionMercado.add(rMercado);
				
				/* Atualiza e remove o objeto (Mercado) do grid */
				reservacionMercadoList.updateItem(rMercado);
				reservacionMercadoList.removeItem(rMercado);
				
				reservacionCtrl.setReservacionMercadoList(lsReservacionMercado);
			}
			else
			{
				Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);			
			}
		} 
		catch (Exception ex) 
		{
			log.error(ex);
		}
	}

	/**
	 * Validates and saves the record. The checks run in this order: start date not after end date;
	 * no conflicting overlap, unless ra4 is checked; required grids not empty; no other record
	 * returned by buscar. Only after all of them pass does it copy the dates, mode flags and time
	 * pairs into the record and insert or update it. Each failed check shows a message and
	 * returns, leaving the window open.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
	
		// The control tab is selected first. A failing required-grid check below then switches to
		// its own tab, so the user lands where data is missing.
		tabControl.setSelected(TRUE);
	
		/* Obtendo dados do componentes na tela */
		txtDescripcion.getValue();
		// The dates read here are used only for the order check; the values saved later are read
		// from the widgets again.
		Date fecInicio1 = fecInicio.getValue();
		Date fecFinal1 = fecFinal.getValue(); 
		 
		ra1.getValue();
		ra2.getValue();
		ra3.getValue();
		ra4.getValue();
		
		// Spinner values are read into locals that shadow the fields. The setters near the end
		// receive these locals, not fresh reads from the widgets.
		Integer spTempoConfirmacaoHora = this.spTempoConfirmacaoHora.getValue();
		Integer spTempoConfirmacaoMinuto = this.spTempoConfirmacaoMinuto.getValue();
		Integer spTiempoLiberacionHora = this.spTiempoLiberacionHora.getValue();
		Integer spTiempoLiberacionMinuto = this.spTiempoLiberacionMinuto.getValue();
		Integer spTiempoLiberacionInternetHora = this.spTiempoLiberacionInternetHora.getValue();
		Integer spTiempoLiberacionInternetMinuto = this.spTiempoLiberacionInternetMinuto.getValue();
		
		Integer spTiempoPrevioHora = this.spTiempoPrevioHora.getValue();
		Integer spTiempoPrevioMinuto = this.spTiempoPrevioMinuto.getValue();
		Integer spTiempoPrevioInternetHora = this.spTiempoPrevioInternetHora.getValue();
		Integer spTiempoPrevioInternetMinuto = this.spTiempoPrevioInternetMinuto.getValue();
		
		Integer spTiempoLiberacionHoraCaduc = this.spTiempoLiberacionHoraCaduc.getValue();
		Integer spTiempoLiberacionMinutoCaduc = this.spTiempoLiberacionMinutoCaduc.getValue();
		
		Integer spTiempoLiberacionInternetHoraCaduc = this.spTiempoLiberacionInternetHoraCaduc.getValue();
		Integer spTiempoLiberacionInternetMinutoCaduc = this.spTiempoLiberacionInternetMinutoCaduc.getValue();
		NumAsientosCorrida.getValue();
	
		/* Compare se Fec Inicio e menor fec final */
		if(fecInicio1.after(fecFinal1)){
			// after is strict, so a start equal to the end passes. For example, the same day
			// chosen for both dates is accepted.
			Messagebox.show(Labels.getLabel("editarPeriodoVacacionalController.MSG.busquedaPeriodo"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		try {
			
			/* Valida conflito de vigencias somente quando forma pago nao esta selecionado */
			if(!ra4.isChecked()){
				// Overlap is checked only when ra4 is not checked. An empty result, or a single
				// result carrying this record's own id, lets the save continue. Any other result
				// blocks only if validaDias finds another record sharing a set day flag. Example:
				// the results are this record and one other, both with lun set, so validaDias
				// returns false and the conflict message stops the save.
				List<ReservacionCtrl> lsTraslapa = reservacionCtrlService.buscarFechaTraslapa(reservacionCtrl);
				boolean podeSalvarTraslapa = lsTraslapa.isEmpty();
				
				// The single-result exception needs a non-null id, so a new record that overlaps
				// any stored record always goes on to validaDias.
				if(lsTraslapa.size() == 1 && ((reservacionCtrl.getReservacionctrlId() != null && 
						reservacionCtrl.getReservacionctrlId().equals(lsTraslapa.get(0).getReservacionctrlId())))){
					podeSalvarTraslapa = TRUE;
				}
				
				if(!podeSalvarTraslapa){
					if(!validaDias(lsTraslapa, reservacionCtrl)){ 
						Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.conflitoVigencias"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						return;
					}
				}
			}
			
			// The required-grid checks count what the grids show, so entries removed with activo
			// false do not satisfy them. With ra4 checked, only punto de venta is required;
			// otherwise categoria, punto de venta, clase, mercado and marca must each have at
			// least one row.
			if(!ra4.isChecked() && reservacionCategoriaList.getData().length == 0){
				Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.necesitaCategoria"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				tabCategoria.setSelected(TRUE);
				return;
			}
			
			// Punto de venta is required in every mode, including ra4.
			if(reservacionPuntoVentaList.getData().length == 0){
				Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.necesitaPunto"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				tabPunto.setSelected(TRUE);
				return;
			}
			
			if(!ra4.isChecked() && reservacionClaseList.getData().length == 0){
				Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.necesitaClase"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				tabClase.setSelected(TRUE);
				return;
			}
			
			if(!ra4.isChecked() && reservacionMercadoList.getData().length == 0){
				Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.necesitaMercado"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				tabMercado.setSelected(TRUE);
				return;
			}
			
			if(!ra4.isChecked() && reservacionMarcaList.getData().length == 0){
				Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.necesitaMarca"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				tabMarca.setSelected(TRUE);
				return;
			}
			
			// The buscar results decide podeSalvar. An empty result, or any match carrying this
			// record's id, allows the save. A new record (null id) with any match is refused with
			// MSG.Registro.Existe, because no id equals null.
			List<ReservacionCtrl> lsReservacion = reservacionCtrlService.buscar(reservacionCtrl);
			
			boolean podeSalvar = FALSE;
			
			if(lsReservacion.isEmpty()){
				podeSalvar = TRUE;
			}else{
				for(ReservacionCtrl rc : lsReservacion){
					if(rc.getReservacionctrlId().equals(reservacionCtrl.getReservacionctrlId())){
						podeSalvar = TRUE;
					}
				}
			}
			
			// With ra4 checked, the categoria, clase, mercado and marca lists are set to null on
			// the record. Only the punto de venta and forma de pago lists then travel with it.
			if(ra4.isChecked()){
				reservacionCtrl.setReservacionCategoriaList(null);
				reservacionCtrl.setReservacionClaseList(null);
				reservacionCtrl.setReservacionMercadoList(null);
				reservacionCtrl.setReservacionMarcaList(null);
			}
			
			if (podeSalvar) {
				/* Atributos basicos de auditoria */
				reservacionCtrl.setActivo(TRUE);
				reservacionCtrl.setFecmodif(Calendar.getInstance().getTime());
				reservacionCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
				
				
				/* Campos  (Configuracion Reservacao ) */
				Date inicio = DateUtil.inicioFecha(fecInicio.getValue());
				// The dates are read from the widgets again and passed through the DateUtil
				// helpers before they are stored.
				Date fin = DateUtil.fimFecha(fecFinal.getValue());
				reservacionCtrl.setFecinicio(inicio);
				reservacionCtrl.setFecfinal(fin);
				
				// Three flags are stored from ra2, ra3 and ra4. ra1 is not stored; on the next
				// load it is the fallback when all three flags are false or null.
				reservacionCtrl.setIndTipoReserva(ra2.isChecked());
				reservacionCtrl.setIndSemLiberacaoAutomatica(ra3.isChecked());
				reservacionCtrl.setIndFormaPago(ra4.isChecked());
				
			    /* Conf Tiempos */
				reservacionCtrl.setTempoConfirmacao(spTempoConfirmacaoHora, spTempoConfirmacaoMinuto);
				// Each setter receives an hour and a minute value. capturarHoraMinuto performs the
				// opposite split when the record is loaded into this window.
				reservacionCtrl.setTiempoliberacion(spTiempoLiberacionHora, spTiempoLiberacionMinuto);
				reservacionCtrl.setTiempoliberacioninternet(spTiempoLiberacionInternetHora, spTiempoLiberacionInternetMinuto);
				
				reservacionCtrl.setTiempoprevio(spTiempoPrevioHora, spTiempoPrevioMinuto);
				reservacionCtrl.setTiempopreviointernet(spTiempoPrevioInternetHora, spTiempoPrevioInternetMinuto);
				
				reservacionCtrl.setTiempoliberacionCaduc(spTiempoLiberacionHoraCaduc, spTiempoLiberacionMinutoCaduc);
				reservacionCtrl.setTiempoliberacioninternetCaduc(spTiempoLiberacionInternetHoraCaduc, spTiempoLiberacionInternetMinutoCaduc);
				
				/* Salva o objeto INSERT OR UPDATE em la base de datos */
				 if (reservacionCtrl.getReservacionctrlId() == null) 
				 {
					// A null id means insert, and the record is added to the parent grid.
					// Otherwise the record is updated and its row in the parent grid is refreshed.
					reservacionCtrlService.suscribir(reservacionCtrl);
					reservacionCtrlList.addItem(reservacionCtrl);
				 }
				 else
				 {
					reservacionCtrlService.actualizacion(reservacionCtrl);
					reservacionCtrlList.updateItem(reservacionCtrl);					
				 }
				 
				 Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.suscribirOK"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);					 
				 // The window closes only after the success message, so any failure above leaves
				 // it open.
				 closeWindow();
			}
			else
			{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
		} 
		
		catch (Exception ex) 
		{
			// Any exception in the checks or the save is logged and reported with a generic error,
			// and the window stays open for a retry.
			log.error("Erro ao salvar Configuracion Reservacion " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.ERROR);					 
		}
	}
	
	/**
	 * Asks for confirmation and returns on any answer other than YES. It then passes the record to
	 * borrar, shows a confirmation, removes the record from the parent grid and closes the window.
	 * These steps are not wrapped in a try.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException{
		
		/* exibe menssaje Borrar ? */
		int resp = Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.borrarPergunta"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), 
								   Messagebox.YES + Messagebox.NO , Messagebox.QUESTION);
		
		/* Senao clique em SIM sai fora da rotina */
		if(resp != Messagebox.YES)
			return;
		 
		/* Efetua borrao no Banco, remove da grida ListBox, fecha a janela */
		reservacionCtrlService.borrar(reservacionCtrl);
		Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.borrarOK"), Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		reservacionCtrlList.removeItem(reservacionCtrl);
		closeWindow();
	}
	
	/**
	 * Each mode radio reapplies desabilitaTempos according to the newly checked radio. Switching
	 * mode discards values typed into spinners that the new mode zeroes.
	 */
	public void onCheck$ra1(Event ev){
		desabilitaTempos();
	}
	
	public void onCheck$ra2(Event ev){
		desabilitaTempos();
	}
	
	public void onCheck$ra3(Event ev){
		desabilitaTempos();
	}
	
	public void onCheck$ra4(Event ev){
		desabilitaTempos();
	}
	
	/**
	 * The three top forma de pago options all rerun desabilitaComponentesFP. It first enables
	 * every input and then locks and clears what the checked option does not use.
	 */
	public void onCheck$indtempovenda(Event ev){
		desabilitaComponentesFP();
	}
	
	public void onCheck$indtempoviagem(Event ev){
		desabilitaComponentesFP();
	}
	
	public void onCheck$indtempovendaviagem(Event ev){
		desabilitaComponentesFP();
	}
	
	/**
	 * Each pair radio reruns desabilitaComponentesValidaFecHor, which reapplies all three pairs,
	 * not just the one clicked.
	 */
	public void onCheck$indtempovendamenor(Event ev){
		desabilitaComponentesValidaFecHor();
	}
	
	public void onCheck$indtempoviagemmenor(Event ev){
		desabilitaComponentesValidaFecHor();
	}
	
	public void onCheck$indtempovendamayor(Event ev){
		desabilitaComponentesValidaFecHor();
	}
	
	public void onCheck$indtempoviagemmayor(Event ev){
		desabilitaComponentesValidaFecHor();
	}
	
	public void onCheck$indtempovendaentre(Event ev){
		desabilitaComponentesValidaFecHor();
	}
	
	public void onCheck$indtempoviagementre(Event ev){
		desabilitaComponentesValidaFecHor();
	}
	
	/**
	 * For each of the menor, mayor and entre pairs, enables the box of the checked radio and locks
	 * and clears the other box. At most one value per pair therefore reaches
	 * onClick$btnAdicionarFormaPago. A pair with neither radio checked is left untouched.
	 */
	private void desabilitaComponentesValidaFecHor() {
		if(indtempovendamenor.isChecked()){
			txtTempoviagemmenor.setDisabled(TRUE);
			txtTempoviagemmenor.setValue(null);
			txtTempovendamenor.setDisabled(FALSE);
		}else if(indtempoviagemmenor.isChecked()){
			txtTempovendamenor.setDisabled(TRUE);
			txtTempovendamenor.setValue(null);
			txtTempoviagemmenor.setDisabled(FALSE);
		}
		
		if(indtempovendamayor.isChecked()){
			txtTempoviagemmayor.setDisabled(TRUE);
			txtTempoviagemmayor.setValue(null);
			txtTempovendamayor.setDisabled(FALSE);
		}else if(indtempoviagemmayor.isChecked()){
			txtTempovendamayor.setDisabled(TRUE);
			txtTempovendamayor.setValue(null);
			txtTempoviagemmayor.setDisabled(FALSE);
		}
		
		if(indtempovendaentre.isChecked()){
			txtTempoviagementre.setDisabled(TRUE);
			txtTempoviagementre.setValue(null);
			txtTempovendaentre.setDisabled(FALSE);
		}else if(indtempoviagementre.isChecked()){
			txtTempovendaentre.setDisabled(TRUE);
			txtTempovendaentre.setValue(null);
			txtTempoviagementre.setDisabled(FALSE);
		}
	}
	
	/**
	 * Copies the menor limit into its Entre box when focus leaves. An empty box leaves the Entre
	 * box's previous value in place.
	 */
	public void onBlur$txtTempovendaviagemmenor(){
		if(txtTempovendaviagemmenor.getValue() != null){
			txtTempovendaviagemmenorEntre.setValue(txtTempovendaviagemmenor.getValue());
		}
	}
	
	/**
	 * Copies the mayor limit into its Entre box when focus leaves. An empty box leaves the Entre
	 * box's previous value in place.
	 */
	public void onBlur$txtTempovendaviagemmayor(){
		if(txtTempovendaviagemmayor.getValue() != null){
			txtTempovendaviagemmayorEntre.setValue(txtTempovendaviagemmayor.getValue());
		}
	}
	
	/**
	 * Enables every forma de pago radio and time box. desabilitaComponentesFP calls it first so
	 * that each option starts from a fully enabled form and locks only what it does not use;
	 * without it, boxes locked by an earlier option would stay locked.
	 */
	private void habilitaComponentesFP() {
		indtempovenda.setDisabled(FALSE);
		indtempoviagem.setDisabled(FALSE);
		indtempovendaviagem.setDisabled(FALSE);
		indtempovendamenor.setDisabled(FALSE);
		indtempoviagemmenor.setDisabled(FALSE);
		indtempovendamayor.setDisabled(FALSE);
		indtempoviagemmayor.setDisabled(FALSE);
		indtempovendaentre.setDisabled(FALSE);
		indtempoviagementre.setDisabled(FALSE);

		txtTempovenda.setDisabled(FALSE);
		txtTempoviagem.setDisabled(FALSE);
		
		txtTempovendaviagemmenor.setDisabled(FALSE);
		txtTempovendaviagemmayor.setDisabled(FALSE);
		txtTempovendaviagemmenorEntre.setDisabled(FALSE);
		txtTempovendaviagemmayorEntre.setDisabled(FALSE);
		
		txtTempovendamenor.setDisabled(FALSE);
		txtTempoviagemmenor.setDisabled(FALSE);
		txtTempovendamayor.setDisabled(FALSE);
		txtTempoviagemmayor.setDisabled(FALSE);
		txtTempovendaentre.setDisabled(FALSE);
		txtTempoviagementre.setDisabled(FALSE);
	
	}
	
	/**
	 * Applies the checked top forma de pago option to the inputs. Each of the three branches tests
	 * its own radio after everything has been unlocked.
	 */
	private void desabilitaComponentesFP(){
		habilitaComponentesFP();
		
		// Sales option: every box except txtTempovenda is locked and cleared, and all six pair
		// radios are locked.
		if(indtempovenda.isChecked()){
			txtTempoviagem.setDisabled(TRUE);
			txtTempoviagem.setValue(null);
			
			txtTempovendaviagemmenor.setDisabled(TRUE);
			txtTempovendaviagemmenor.setValue(null);
			
			txtTempovendaviagemmayor.setDisabled(TRUE);
			txtTempovendaviagemmayor.setValue(null);
			
			txtTempovendaviagemmenorEntre.setDisabled(TRUE);
			txtTempovendaviagemmenorEntre.setValue(null);
			
			txtTempovendaviagemmayorEntre.setDisabled(TRUE);
			txtTempovendaviagemmayorEntre.setValue(null);
			
			txtTempovendamenor.setDisabled(TRUE);
			txtTempovendamenor.setValue(null);
			
			txtTempoviagemmenor.setDisabled(TRUE);
			txtTempoviagemmenor.setValue(null);
			
			txtTempovendamayor.setDisabled(TRUE);
			txtTempovendamayor.setValue(null);
			
			txtTempoviagemmayor.setDisabled(TRUE);
			txtTempoviagemmayor.setValue(null);
			
			txtTempovendaentre.setDisabled(TRUE);
			txtTempovendaentre.setValue(null);
			
			txtTempoviagementre.setDisabled(TRUE);
			txtTempoviagementre.setValue(null);
			
			indtempovendamenor.setDisabled(TRUE);
			indtempoviagemmenor.setDisabled(TRUE);
			indtempovendamayor.setDisabled(TRUE);
			indtempoviagemmayor.setDisabled(TRUE);
			indtempovendaentre.setDisabled(TRUE);
			indtempoviagementre.setDisabled(TRUE);
			
		}
		
		// Travel option: the mirror of the sales branch, where every box except txtTempoviagem is
		// locked and cleared, and the pair radios are locked.
		if(indtempoviagem.isChecked()){
			txtTempovenda.setDisabled(TRUE);
			txtTempovenda.setValue(null);
			
			txtTempovendaviagemmenor.setDisabled(TRUE);
			txtTempovendaviagemmenor.setValue(null);
			
			txtTempovendaviagemmayor.setDisabled(TRUE);
			txtTempovendaviagemmayor.setValue(null);
			
			txtTempovendaviagemmenorEntre.setDisabled(TRUE);
			txtTempovendaviagemmenorEntre.setValue(null);
			
			txtTempovendaviagemmayorEntre.setDisabled(TRUE);
			txtTempovendaviagemmayorEntre.setValue(null);
			
			txtTempovendamenor.setDisabled(TRUE);
			txtTempovendamenor.setValue(null);
			
			txtTempoviagemmenor.setDisabled(TRUE);
			txtTempoviagemmenor.setValue(null);
			
			txtTempovendamayor.setDisabled(TRUE);
			txtTempovendamayor.setValue(null);
			
			txtTempoviagemmayor.setDisabled(TRUE);
			txtTempoviagemmayor.setValue(null);
			
			txtTempovendaentre.setDisabled(TRUE);
			txtTempovendaentre.setValue(null);
			
			txtTempoviagementre.setDisabled(TRUE);
			txtTempoviagementre.setValue(null);
			
			indtempovendamenor.setDisabled(TRUE);
			indtempoviagemmenor.setDisabled(TRUE);
			indtempovendamayor.setDisabled(TRUE);
			indtempoviagemmayor.setDisabled(TRUE);
			indtempovendaentre.setDisabled(TRUE);
			indtempoviagementre.setDisabled(TRUE);
		}
		
		// Combined option: the two simple boxes and both Entre boxes are locked and cleared. Then
		// the sales-side radio of each pair is checked and the travel-side box is locked without
		// being cleared. The pair radios stay enabled, so the user can switch sides, which runs
		// desabilitaComponentesValidaFecHor.
		if(indtempovendaviagem.isChecked()){
			txtTempovenda.setDisabled(TRUE);
			txtTempovenda.setValue(null);
			
			txtTempoviagem.setDisabled(TRUE);
			txtTempoviagem.setValue(null);
			
			txtTempovendaviagemmenorEntre.setDisabled(TRUE);
			txtTempovendaviagemmenorEntre.setValue(null);
			
			txtTempovendaviagemmayorEntre.setDisabled(TRUE);
			txtTempovendaviagemmayorEntre.setValue(null);
			
			indtempovendamenor.setChecked(true);
			txtTempoviagemmenor.setDisabled(TRUE);
			indtempovendamayor.setChecked(true);
			txtTempoviagemmayor.setDisabled(TRUE);
			indtempovendaentre.setChecked(true);
			txtTempoviagementre.setDisabled(TRUE);
		}
	}
	
	/**
	 * Unlocks what the ra4 branch of desabilitaTempos locks: the day checkboxes, the confirmation
	 * spinners and the five association tabs. It also unlocks NumAsientosCorrida. Values are not
	 * restored, so day boxes cleared under ra4 stay unchecked.
	 */
	public void hablitarComponentesRa4(){
		NumAsientosCorrida.setDisabled(FALSE);
		
		lun.setDisabled(FALSE);
		mar.setDisabled(FALSE);
		mie.setDisabled(FALSE);
		jue.setDisabled(FALSE);
		vie.setDisabled(FALSE);
		sab.setDisabled(FALSE);
		dom.setDisabled(FALSE);
		
		spTempoConfirmacaoHora.setDisabled(FALSE);
		spTempoConfirmacaoMinuto.setDisabled(FALSE);
		
		tabCategoria.setDisabled(FALSE);
		tabPunto.setDisabled(FALSE);
		tabClase.setDisabled(FALSE);
		tabMercado.setDisabled(FALSE);
		tabMarca.setDisabled(FALSE);
		
	}
	
	/**
	 * Zeroes and locks the time spinners that the checked mode does not use, and sets which tabs
	 * are reachable. Each branch tests its own radio. ra1, ra2 and ra3 lock the forma de pago tab
	 * and call hablitarComponentesRa4, while ra4 unlocks that tab and locks the categoria, clase,
	 * mercado and marca tabs.
	 */
	private void desabilitaTempos() {
		
		// ra3 branch: all liberacion and Caduc spinners end at zero and locked. The four previo
		// spinners end at zero and enabled, because spTiempoPrevioHora is locked and then unlocked
		// again within this branch.
		if(ra3.isChecked()){
			
			spTiempoLiberacionHoraCaduc.setValue(NumberUtils.INTEGER_ZERO); 
			spTiempoLiberacionHoraCaduc.setDisabled(TRUE);
			
			spTiempoLiberacionMinutoCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionMinutoCaduc.setDisabled(TRUE);
			
			spTiempoLiberacionInternetHoraCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetHoraCaduc.setDisabled(TRUE);
			
			spTiempoLiberacionInternetMinutoCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetMinutoCaduc.setDisabled(TRUE);
			
			
			spTiempoLiberacionHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionHora.setDisabled(TRUE);
			
			spTiempoLiberacionMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionMinuto.setDisabled(TRUE);
			
			spTiempoLiberacionInternetHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetHora.setDisabled(TRUE);
			
			spTiempoLiberacionInternetMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetMinuto.setDisabled(TRUE);
			
			spTiempoPrevioHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioHora.setDisabled(TRUE);
			
			spTiempoPrevioMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioMinuto.setDisabled(FALSE);
			
			spTiempoPrevioHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioHora.setDisabled(FALSE);
			
			spTiempoPrevioInternetHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioInternetHora.setDisabled(FALSE);
			
			spTiempoPrevioInternetMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioInternetMinuto.setDisabled(FALSE);
			
			tabFormaPago.setDisabled(TRUE);
			hablitarComponentesRa4();
		}
		
		// ra1 branch: the liberacion spinners are unlocked and keep their values. The Caduc
		// spinners are zeroed and locked, and the previo spinners are zeroed but left enabled.
		// doAfterCompose restores the loaded previo values after this runs.
		if(ra1.isChecked()){
			spTiempoLiberacionHora.setDisabled(FALSE);
			spTiempoLiberacionMinuto.setDisabled(FALSE);
			spTiempoLiberacionInternetHora.setDisabled(FALSE);
			spTiempoLiberacionInternetMinuto.setDisabled(FALSE);
			
			spTiempoLiberacionHoraCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionHoraCaduc.setDisabled(TRUE);
				
			spTiempoLiberacionMinutoCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionMinutoCaduc.setDisabled(TRUE);
			
			spTiempoLiberacionInternetHoraCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetHoraCaduc.setDisabled(TRUE);
			
			spTiempoLiberacionInternetMinutoCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetMinutoCaduc.setDisabled(TRUE);
			
			spTiempoPrevioHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioHora.setDisabled(TRUE);
			
			spTiempoPrevioMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioMinuto.setDisabled(FALSE);
			
			spTiempoPrevioHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioHora.setDisabled(FALSE);
			
			spTiempoPrevioInternetHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioInternetHora.setDisabled(FALSE);
			
			spTiempoPrevioInternetMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioInternetMinuto.setDisabled(FALSE);
			
			tabFormaPago.setDisabled(TRUE);
			hablitarComponentesRa4();
		}
		
		// ra2 branch: the Caduc spinners are unlocked and keep their values, and the liberacion
		// spinners are zeroed and locked. The previo spinners are not touched, so they keep
		// whatever they held before.
		if(ra2.isChecked()){
			spTiempoLiberacionHoraCaduc.setDisabled(FALSE);
			spTiempoLiberacionMinutoCaduc.setDisabled(FALSE);
			spTiempoLiberacionInternetHoraCaduc.setDisabled(FALSE);
			spTiempoLiberacionInternetMinutoCaduc.setDisabled(FALSE);
			
			spTiempoLiberacionHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionHora.setDisabled(TRUE);
			
			spTiempoLiberacionMinuto.setValue(NumberUtils.INTEGER_ZERO);
	          spTiempoLiberacionMinuto.setDisabled(TRUE);
	          
			spTiempoLiberacionInternetHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetHora.setDisabled(TRUE);
			
			spTiempoLiberacionInternetMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetMinuto.setDisabled(TRUE);
			
			tabFormaPago.setDisabled(TRUE);
			hablitarComponentesRa4();
		}
		
		// ra4 branch: the liberacion, previo internet, Caduc and confirmation spinners are zeroed
		// and locked. The day checkboxes are unchecked and locked, and only the forma de pago tab
		// among those handled here stays reachable. spTiempoPrevioHora and spTiempoPrevioMinuto
		// are left as they are.
		if(ra4.isChecked()){
			spTiempoLiberacionHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionHora.setDisabled(TRUE);
			
			spTiempoLiberacionMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionMinuto.setDisabled(TRUE);
			
			spTiempoLiberacionInternetHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetHora.setDisabled(TRUE);
			
			spTiempoLiberacionInternetMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetMinuto.setDisabled(TRUE);
			
			spTiempoPrevioInternetHora.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioInternetHora.setDisabled(TRUE);
			
			spTiempoPrevioInternetMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoPrevioInternetMinuto.setDisabled(TRUE);
			
			spTiempoLiberacionHoraCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionHoraCaduc.setDisabled(TRUE);
				
			spTiempoLiberacionMinutoCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionMinutoCaduc.setDisabled(TRUE);
			
			spTiempoLiberacionInternetHoraCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetHoraCaduc.setDisabled(TRUE);
			
			spTiempoLiberacionInternetMinutoCaduc.setValue(NumberUtils.INTEGER_ZERO);
			spTiempoLiberacionInternetMinutoCaduc.setDisabled(TRUE);
			
			spTempoConfirmacaoHora.setValue(NumberUtils.INTEGER_ZERO);
			spTempoConfirmacaoHora.setDisabled(TRUE);
			
			spTempoConfirmacaoMinuto.setValue(NumberUtils.INTEGER_ZERO);
			spTempoConfirmacaoMinuto.setDisabled(TRUE);
			
			lun.setDisabled(TRUE);
			mar.setDisabled(TRUE);
			mie.setDisabled(TRUE);
			jue.setDisabled(TRUE);
			vie.setDisabled(TRUE);
			sab.setDisabled(TRUE);
			dom.setDisabled(TRUE);
			
			lun.setChecked(FALSE);
			mar.setChecked(FALSE);
			mie.setChecked(FALSE);
			jue.setChecked(FALSE);
			vie.setChecked(FALSE);
			sab.setChecked(FALSE);
			dom.setChecked(FALSE);
			
			tabCategoria.setDisabled(TRUE);
			tabClase.setDisabled(TRUE);
			tabMercado.setDisabled(TRUE);
			tabMarca.setDisabled(TRUE);
			tabFormaPago.setDisabled(FALSE);
		}	
		
	}

	/**********************************************************************
	 * GET'S AND SET'S
	 **********************************************************************/
	public ReservacionCtrl getReservacionCtrl() {
		return reservacionCtrl;
	}
	/**
	 * Replacing the record here does not reload the grids or spinners. doAfterCompose takes its
	 * record from the execution arguments and overwrites this field.
	 */
	public void setReservacionCtrl(ReservacionCtrl reservacionCtrl) {
		this.reservacionCtrl = reservacionCtrl;
	}
	public MyListbox getReservacionCtrlList() {
		return reservacionCtrlList;
	}
	public void setReservacionCtrlList(MyListbox reservacionCtrlList) {
		this.reservacionCtrlList = reservacionCtrlList;
	}
	public ReservacionCtrlService getReservacionCtrlService() {
		return reservacionCtrlService;
	}
	public void setReservacionCtrlService(
			ReservacionCtrlService reservacionCtrlService) {
		this.reservacionCtrlService = reservacionCtrlService;
	}
	public CategoriaService getCategoriaService() {
		return categoriaService;
	}
	public void setCategoriaService(CategoriaService categoriaService) {
		this.categoriaService = categoriaService;
	}
	
	public ClaseServicioService getClaseService() {
		return claseService;
	}
	public void setClaseService(ClaseServicioService claseService) {
		this.claseService = claseService;
	}
	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}
	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}
	public List<Marca> getLsMarca() {
		return lsMarca;
	}
	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}
	public MarcaService getMarcaService() {
		return marcaService;
	}
	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}
	public PuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}
	public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}
	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}
	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}
	public List<ReservacionCategoria> getLsReservacionCategoria() {
		return lsReservacionCategoria;
	}
	public void setLsReservacionCategoria(
			List<ReservacionCategoria> lsReservacionCategoria) {
		this.lsReservacionCategoria = lsReservacionCategoria;
	}
	public List<ReservacionClase> getLsReservacionClase() {
		return lsReservacionClase;
	}
	public void setLsReservacionClase(List<ReservacionClase> lsReservacionClase) {
		this.lsReservacionClase = lsReservacionClase;
	}
	public List<ReservacionMarca> getLsReservacionMarca() {
		return lsReservacionMarca;
	}
	public void setLsReservacionMarca(List<ReservacionMarca> lsReservacionMarca) {
		this.lsReservacionMarca = lsReservacionMarca;
	}
	public List<ReservacionMercado> getLsReservacionMercado() {
		return lsReservacionMercado;
	}
	public void setLsReservacionMercado(
			List<ReservacionMercado> lsReservacionMercado) {
		this.lsReservacionMercado = lsReservacionMercado;
	}
	public List<ReservacionPuntoVenta> getLsReservacionPuntoVenta() {
		return lsReservacionPuntoVenta;
	}
	public void setLsReservacionPuntoVenta(
			List<ReservacionPuntoVenta> lsReservacionPuntoVenta) {
		this.lsReservacionPuntoVenta = lsReservacionPuntoVenta;
	}
	public MyListbox getReservacionCategoriaList() {
		return reservacionCategoriaList;
	}
	public void setReservacionCategoriaList(MyListbox reservacionCategoriaList) {
		this.reservacionCategoriaList = reservacionCategoriaList;
	}
	public MyListbox getReservacionClaseList() {
		return reservacionClaseList;
	}
	public void setReservacionClaseList(MyListbox reservacionClaseList) {
		this.reservacionClaseList = reservacionClaseList;
	}
	public MyListbox getReservacionMarcaList() {
		return reservacionMarcaList;
	}
	public void setReservacionMarcaList(MyListbox reservacionMarcaList) {
		this.reservacionMarcaList = reservacionMarcaList;
	}
	public MyListbox getReservacionMercadoList() {
		return reservacionMercadoList;
	}
	public void setReservacionMercadoList(MyListbox reservacionMercadoList) {
		this.reservacionMercadoList = reservacionMercadoList;
	}
	public MyListbox getReservacionPuntoVentaList() {
		return reservacionPuntoVentaList;
	}
	public void setReservacionPuntoVentaList(MyListbox reservacionPuntoVentaList) {
		this.reservacionPuntoVentaList = reservacionPuntoVentaList;
	}
	public Combobox getCmbCategoria() {
		return cmbCategoria;
	}
	public void setCmbCategoria(Combobox cmbCategoria) {
		this.cmbCategoria = cmbCategoria;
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
	public Combobox getCmbClase() {
		return cmbClase;
	}
	public void setCmbClase(Combobox cmbClase) {
		this.cmbClase = cmbClase;
	}
	public Combobox getCmbMarca() {
		return cmbMarca;
	}
	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}
	public Combobox getCmbParadaDestino() {
		return cmbParadaDestino;
	}
	public void setCmbParadaDestino(Combobox cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}
	public Combobox getCmbParadaOrigem() {
		return cmbParadaOrigem;
	}
	public void setCmbParadaOrigem(Combobox cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}
	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}
	public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}
	public ParadaService getParadaService() {
		return paradaService;
	}
	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}
	public Radio getRa1() {
		return ra1;
	}
	public void setRa1(Radio ra1) {
		this.ra1 = ra1;
	}
	public Radio getRa2() {
		return ra2;
	}
	public void setRa2(Radio ra2) {
		this.ra2 = ra2;
	}
	public Radio getRa4() {
		return ra4;
	}
	public void setRa4(Radio ra4) {
		this.ra4 = ra4;
	}
	public Datebox getFecInicioFP() {
		return fecInicioFP;
	}
	public void setFecInicioFP(Datebox fecInicioFP) {
		this.fecInicioFP = fecInicioFP;
	}
	public Datebox getFecFinalFP() {
		return fecFinalFP;
	}
	public void setFecFinalFP(Datebox fecFinalFP) {
		this.fecFinalFP = fecFinalFP;
	}
	public Radio getIndtempovenda() {
		return indtempovenda;
	}
	public void setIndtempovenda(Radio indtempovenda) {
		this.indtempovenda = indtempovenda;
	}
	public Radio getIndtempoviagem() {
		return indtempoviagem;
	}
	public void setIndtempoviagem(Radio indtempoviagem) {
		this.indtempoviagem = indtempoviagem;
	}
	public Radio getIndtempovendaviagem() {
		return indtempovendaviagem;
	}
	public void setIndtempovendaviagem(Radio indtempovendaviagem) {
		this.indtempovendaviagem = indtempovendaviagem;
	}
	public Radio getIndtempovendamenor() {
		return indtempovendamenor;
	}
	public void setIndtempovendamenor(Radio indtempovendamenor) {
		this.indtempovendamenor = indtempovendamenor;
	}
	public Radio getIndtempoviagemmenor() {
		return indtempoviagemmenor;
	}
	public void setIndtempoviagemmenor(Radio indtempoviagemmenor) {
		this.indtempoviagemmenor = indtempoviagemmenor;
	}
	public Radio getIndtempovendamayor() {
		return indtempovendamayor;
	}
	public void setIndtempovendamayor(Radio indtempovendamayor) {
		this.indtempovendamayor = indtempovendamayor;
	}
	public Radio getIndtempoviagemmayor() {
		return indtempoviagemmayor;
	}
	public void setIndtempoviagemmayor(Radio indtempoviagemmayor) {
		this.indtempoviagemmayor = indtempoviagemmayor;
	}
	public Radio getIndtempovendaentre() {
		return indtempovendaentre;
	}
	public void setIndtempovendaentre(Radio indtempovendaentre) {
		this.indtempovendaentre = indtempovendaentre;
	}
	public Radio getIndtempoviagementre() {
		return indtempoviagementre;
	}
	public void setIndtempoviagementre(Radio indtempoviagementre) {
		this.indtempoviagementre = indtempoviagementre;
	}
	public Checkbox getLun() {
		return lun;
	}
	public void setLun(Checkbox lun) {
		this.lun = lun;
	}
	public Checkbox getMar() {
		return mar;
	}
	public void setMar(Checkbox mar) {
		this.mar = mar;
	}
	public Checkbox getMie() {
		return mie;
	}
	public void setMie(Checkbox mie) {
		this.mie = mie;
	}
	public Checkbox getJue() {
		return jue;
	}
	public void setJue(Checkbox jue) {
		this.jue = jue;
	}
	public Checkbox getVie() {
		return vie;
	}
	public void setVie(Checkbox vie) {
		this.vie = vie;
	}
	public Checkbox getSab() {
		return sab;
	}
	public void setSab(Checkbox sab) {
		this.sab = sab;
	}
	public Checkbox getDom() {
		return dom;
	}
	public void setDom(Checkbox dom) {
		this.dom = dom;
	}
	/**
	 * The forma de pago choice list behind this getter is filled in doAfterCompose by
	 * formaPagoService.obtenerTodos before the superclass call.
	 */
	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}
	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}
	public Combobox getCmbFormaPago() {
		return cmbFormaPago;
	}
	public void setCmbFormaPago(Combobox cmbFormaPago) {
		this.cmbFormaPago = cmbFormaPago;
	}
	public List<ReservacionFormaPago> getLsReservacionFormaPago() {
		return lsReservacionFormaPago;
	}
	public void setLsReservacionFormaPago(
			List<ReservacionFormaPago> lsReservacionFormaPago) {
		this.lsReservacionFormaPago = lsReservacionFormaPago;
	}
	
	/**
	 * Decides whether an overlapping configuration may still be saved by comparing weekday flags.
	 * It skips the record being edited, matched by id.
	 * Otherwise any other record that has a weekday set to true, where the edited record carries
	 * the same value for that weekday, makes the result false. If no weekday is shared, the
	 * overlap is allowed.
	 */
	private boolean validaDias(List<ReservacionCtrl> lsReservacionCtrl, ReservacionCtrl current){
		
		// It starts as true, so an empty list, or one holding only the record itself, allows the
		// overlap.
		boolean retorno = TRUE;
		
		for(ReservacionCtrl i : lsReservacionCtrl){
			// The edited record is compared by the int value of its id. A new record (null id) is
			// compared against every entry.
			if(current.getReservacionctrlId() != null && current.getReservacionctrlId().intValue() == i.getReservacionctrlId().intValue()){
				continue;
			}
			if(i.getIndapliclun() != null && i.getIndapliclun() && (i.getIndapliclun() == current.getIndapliclun()) ||
			   i.getIndaplicmar() != null && i.getIndaplicmar() && (i.getIndaplicmar() == current.getIndaplicmar()) ||
			   i.getIndaplicmie() != null && i.getIndaplicmie() && (i.getIndaplicmie() == current.getIndaplicmie()) ||
			   i.getIndaplicjue() != null && i.getIndaplicjue() && (i.getIndaplicjue() == current.getIndaplicjue()) ||
			   i.getIndaplicvie() != null && i.getIndaplicvie() && (i.getIndaplicvie() == current.getIndaplicvie()) ||
			   i.getIndaplicsab() != null && i.getIndaplicsab() && (i.getIndaplicsab() == current.getIndaplicsab()) ||
			   i.getIndaplicdom() != null && i.getIndaplicdom() && (i.getIndaplicdom() == current.getIndaplicdom()))
			   retorno = FALSE;
		}
		
		// A false result makes onClick$btnSalvar show the conflict message and stop before any
		// required-grid or duplicate check.
		return retorno;
	}
}
