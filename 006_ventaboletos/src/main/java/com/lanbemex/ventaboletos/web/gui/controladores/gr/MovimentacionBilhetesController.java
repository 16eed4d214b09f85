/*
 * Records a movement of tickets between points of sale for one Aidf and one movement type, and for
 * some movement types offers a printable delivery receipt. doAfterCompose fills the company and
 * movement-type lists that the page reads. Choosing a company reloads the Aidf combobox, and
 * choosing an Aidf fills the state, series and subseries labels. Saving reads every selection,
 * calls one of three service overloads depending on whether a form range or a quantity was
 * entered, and may then open a receipt report in a modal window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;
import com.lanbemex.ventaboletos.relatorios.impl.ReciboEntregaMovimentacao;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.MovimentacionBilhetesService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelArray;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring build a new controller on each lookup, so the component and list
 * fields below are not shared between pages.
 */
@Controller("movimentacionBilhetesController")
@Scope("prototype")

public class MovimentacionBilhetesController extends MyGenericForwardComposer{	
	
	private static final long serialVersionUID = -5047032264890781980L;
	
	@Autowired
	private MovimentacionBilhetesService movimentacionBilhetesService;
	@Autowired
	private AidfService aidfService;
	/**
	 * Used only to open the connection that the receipt report reads from.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EstadoService estadoService;
	
	private Combobox cmbAidf;
	private Combobox cmbEmpresa;
	/**
	 * Replaced on each company change with the Aidfs of the chosen company, or of all the user's
	 * companies.
	 */
	private List<Aidf> lsAidf;
	private Combobox cmbTipoMovimentacion;
	private List<TipoMovimentacion> lsTipoMovimentacion;
	private Textbox txtForminicial;
	private Textbox txtFormfinal;
	private Longbox txtCantidad;
	private List<PuntoVenta> lsPuntoVenta;
	private MyComboboxPuntoVenta cmbPuntoVentaOrigem;
	private MyComboboxPuntoVenta cmbPuntoVentaDestino;
	/**
	 * Set to the current time in doAfterCompose; the save handler does not read it.
	 */
	private Date fecmovimentacion;
	private Datebox dtbFecMovimentacion;
	private Label aidfEstado;
	private Label aidfSerie;
	private Label aidfSubserie;
	
	/**
	 * The logged-in user's companies plus a final "TODAS" entry with id -1.
	 */
	private List<Empresa> lsEmpresas;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Copied into a new list so that adding the sentinel entry does not touch the user's own
		// company collection.
		lsEmpresas = new ArrayList<Empresa>(UsuarioLogado.getUsuarioLogado().getEmpresa());
		
		// Id -1 is the sentinel that onChange$cmbEmpresa turns into all of the user's companies.
		lsEmpresas.add(new Empresa(-1, "TODAS"));
		
		lsTipoMovimentacion = movimentacionBilhetesService.obtenerTiposMovimetacion();
		
		
		this.setLsPuntoVenta(new ArrayList<PuntoVenta>());
		
		this.fecmovimentacion = new Date();
		
		// The lists are assigned before the superclass composition step, so anything that step
		// does with this controller already sees them filled.
		super.doAfterCompose(comp);
	}
	
	public Textbox getTxtForminicial() {
		return txtForminicial;
	}

	public void setTxtForminicial(Textbox txtForminicial) {
		this.txtForminicial = txtForminicial;
	}

	public Textbox getTxtFormfinal() {
		return txtFormfinal;
	}

	public void setTxtFormfinal(Textbox txtFormfinal) {
		this.txtFormfinal = txtFormfinal;
	}

	public EstadoService getEstadoService() {
		return estadoService;
	}

	public void setEstadoService(EstadoService estadoService) {
		this.estadoService = estadoService;
	}

	public Combobox getCmbAidf() {
		return cmbAidf;
	}
	public void setCmbAidf(Combobox cmbAidf) {
		this.cmbAidf = cmbAidf;
	}
	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}
	
	public Datebox getDtbFecMovimentacion() {
		return dtbFecMovimentacion;
	}

	public void setDtbFecMovimentacion(Datebox dtbFecMovimentacion) {
		this.dtbFecMovimentacion = dtbFecMovimentacion;
	}

	public Date getFecmovimentacion() {
		return fecmovimentacion;
	}

	public void setFecmovimentacion(Date fecmovimentacion) {
		this.fecmovimentacion = fecmovimentacion;
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		// Reading the values triggers the combobox constraint validation
		this.cmbAidf.getValue();
		this.cmbPuntoVentaDestino.getValue();
		this.cmbPuntoVentaOrigem.getValue();
		
		try {

			// Aidf, destination and movement type are required: with no selected item the
			// dereference throws, and the catch block shows the generic error.
			Comboitem aidfSeleccionada = this.cmbAidf.getSelectedItem();
			Aidf aidf = (Aidf)aidfSeleccionada.getValue();
			
			// Origin is optional, and a null origin is passed on to the service as is.
			Comboitem origemSeleccionada = (Comboitem)this.cmbPuntoVentaOrigem.getSelectedItem();
			PuntoVenta origem = (origemSeleccionada != null) ? 
					(PuntoVenta)origemSeleccionada.getValue() : null;
					
			Comboitem destinoSeleccionado = this.cmbPuntoVentaDestino.getSelectedItem();
			PuntoVenta destino = (PuntoVenta)destinoSeleccionado.getValue();
			
			Comboitem tipoMovSeleccionado =  this.cmbTipoMovimentacion.getSelectedItem();
			TipoMovimentacion tipoMovimentacion = (TipoMovimentacion)tipoMovSeleccionado.getValue();
			
			String formInicial = this.txtForminicial.getValue();
			String formFinal = this.txtFormfinal.getValue();
			
			Long cantidad = this.txtCantidad.getValue();
			
			// A quantity takes precedence over a range. For example, start "100", end "150" and
			// quantity 20 take the quantity branch. Start "100", end "150" and no quantity take
			// the range branch. With no quantity and a blank bound, the overload without range or
			// quantity is used.
			if(StringUtils.isNotBlank(formInicial)
					&& StringUtils.isNotBlank(formFinal)
					&& (cantidad == null)){
				
				this.movimentacionBilhetesService.realizaMovimentacionBilhetes(aidf, origem, destino, formInicial,
						formFinal, tipoMovimentacion);
				
			} else if (cantidad != null) { 
				
				this.movimentacionBilhetesService.realizaMovimentacionBilhetes(aidf, origem, destino, cantidad,
						tipoMovimentacion);
				
			} else {
				this.movimentacionBilhetesService.realizaMovimentacionBilhetes(aidf, origem, destino, tipoMovimentacion);
			}
			
			
			// Reached only when the service call returned without throwing.
			Messagebox.show(Labels.getLabel("movimentacionBilhetesController.MSG.suscribirOK"),
					Labels.getLabel("movimentacionBilhetesController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			
			// The receipt is offered only when the movement type id equals 4.
			if (tipoMovimentacion.getTipomovimentacionId().equals(4)){
				

				int retorno = Messagebox.show(Labels.getLabel("movimentacionBilhetesController.MSG.imprimir"),
						Labels.getLabel("movimentacionBilhetesController.window.title"),
						Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
				
				// Imprime PDF
				if (retorno == Messagebox.YES) {
					
					Map<String,Object> parametros = new HashMap<String, Object>();

					// Taken from the company combobox, so with "TODAS" selected the receipt shows
					// that sentinel name.
					Empresa empresa = (Empresa)cmbEmpresa.getSelectedItem().getValue();
					
					parametros.put("nombempresa", empresa.getNombempresa());
					parametros.put("usuario",UsuarioLogado.getUsuarioLogado().getClaveUsuario());
					// With no origin selected the receipt gets no origin name.
					parametros.put("agenciaDe", (origem != null) ? origem.getNombpuntoventa() : null);
					parametros.put("agenciaPara",destino.getNombpuntoventa());
					parametros.put("serie", aidf.getSerie());
					parametros.put("aidf", aidf.toString());
					parametros.put("subserie", aidf.getSubserie());
					// The range text goes in as typed, so after a quantity or no-range movement
					// these values may be blank.
					parametros.put("bilheteinicial", formInicial);
					parametros.put("bilhetefinal",formFinal);
					// A new connection is taken from dataSourceRead for each receipt and handed to
					// the report.
					ReciboEntregaMovimentacao recibo = new ReciboEntregaMovimentacao(parametros,dataSourceRead.getConnection());
					
					Map<String, Object> args = new HashMap<String, Object>();
					args.put("relatorio", recibo);
					
					// The report object travels to the view page under the "relatorio" key of the
					// window arguments.
					openWindow("/component/reportView.zul", 
							Labels.getLabel("indexController.mnRelatorioRDI.label"), args, MyGenericForwardComposer.MODAL);
					
					
				}				
				
			}
						
		} catch (Exception ex) {
			
			// Every failure, including a missing selection, shows the same generic label, and the
			// exception detail is not shown.
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("movimentacionBilhetesController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
		
	}
	
	/**
	 * Copies the state name, series and subseries of the selected Aidf into the three labels.
	 */
	public void onChange$cmbAidf(Event evt) throws InterruptedException{

		Comboitem aidfSeleccionada = this.cmbAidf.getSelectedItem();


		final Aidf aidf = (Aidf)aidfSeleccionada.getValue();
		this.getAidfEstado().setValue(aidf.getEstado().getNombestado());
		this.getAidfSerie().setValue(aidf.getSerie());
		this.getAidfSubserie().setValue(aidf.getSubserie());
	}
	
	public void onChange$cmbEmpresa(Event evt) throws InterruptedException{

		Comboitem empresaSelecionada = this.cmbEmpresa.getSelectedItem();
		Empresa empresa = (Empresa)empresaSelecionada.getValue();
		
		
		
		// The -1 sentinel asks for the Aidfs of all of the user's companies. Any other company is
		// wrapped in a one-element list.
		this.lsAidf = this.aidfService.buscaAidfsPorEmpresas(
				empresa.getEmpresaId().equals(-1) ? UsuarioLogado.getUsuarioLogado().getEmpresa() : Arrays.asList(empresa));

		// A new model replaces the previous Aidf list, so a previously selected Aidf is not kept.
		this.cmbAidf.setModel(new ListModelArray(this.lsAidf));
	}


	public List<TipoMovimentacion> getLsTipoMovimentacion() {
		return lsTipoMovimentacion;
	}

	public void setLsTipoMovimentacion(
			List<TipoMovimentacion> lsTipoMovimentacion) {
		this.lsTipoMovimentacion = lsTipoMovimentacion;
	}


	public Combobox getCmbTipoMovimentacion() {
		return cmbTipoMovimentacion;
	}

	public void setCmbTipoMovimentacion(Combobox cmbTipoMovimentacion) {
		this.cmbTipoMovimentacion = cmbTipoMovimentacion;
	}

	public Longbox getTxtCantidad() {
		return txtCantidad;
	}

	public void setTxtCantidad(Longbox txtCantidad) {
		this.txtCantidad = txtCantidad;
	}

	public Label getAidfEstado() {
		return aidfEstado;
	}

	public void setAidfEstado(Label aidfEstado) {
		this.aidfEstado = aidfEstado;
	}

	public Label getAidfSerie() {
		return aidfSerie;
	}

	public void setAidfSerie(Label aidfSerie) {
		this.aidfSerie = aidfSerie;
	}

	public Label getAidfSubserie() {
		return aidfSubserie;
	}

	public void setAidfSubserie(Label aidfSubserie) {
		this.aidfSubserie = aidfSubserie;
	}

	public MyComboboxPuntoVenta getCmbPuntoVentaOrigem() {
		return cmbPuntoVentaOrigem;
	}

	public void setCmbPuntoVentaOrigem(
			MyComboboxPuntoVenta cmbPuntoVentaOrigem) {
		this.cmbPuntoVentaOrigem = cmbPuntoVentaOrigem;
	}

	public MyComboboxPuntoVenta getCmbPuntoVentaDestino() {
		return cmbPuntoVentaDestino;
	}

	public void setCmbPuntoVentaDestino(
			MyComboboxPuntoVenta cmbPuntoVentaDestino) {
		this.cmbPuntoVentaDestino = cmbPuntoVentaDestino;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}
}
