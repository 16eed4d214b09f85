/*
 * Backs a ZK screen that moves ticket stock, identified by AIDF and a folio range or a quantity,
 * from an origin point of sale to a destination. On save it first asks the service whether any
 * folio in the range was already used. Type 4 under simplified stock splits the stored detail
 * records here. Every other case passes the choice of range, quantity or neither to the movement
 * service. A type 4 movement may then open a delivery receipt report. Changing the company or the
 * AIDF refreshes the AIDF combo and the AIDF state, series and subseries labels.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.DetAbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.relatorios.impl.ReciboEntregaMovimentacao;
import com.lanbemex.ventaboletos.service.AbastoBoletoService;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.DetAbastoBoletoService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.MovimentacionBilhetesService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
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
import org.apache.log4j.Logger;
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

@Controller("movimentacionBilhetesController")
@Scope("prototype")
public class MovimentacionBilhetesController extends MyGenericForwardComposer {

	/**
	 * Label key used as the title of every message box and as the text in the save error log line.
	 */
	private final static String TITULO = "movimentacionBilhetesController.window.title";
	private static final long serialVersionUID = -5047032264890781980L;

	private static final Logger log = Logger.getLogger(MovimentacionBilhetesController.class);

	@Autowired
	private MovimentacionBilhetesService movimentacionBilhetesService;

	@Autowired
	private AidfService aidfService;
	
	@Autowired
	private AbastoBoletoService abastoBoletoService;
	
	@Autowired
	private DetAbastoBoletoService detAbastoService;
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EstadoService estadoService;

	private Combobox cmbAidf, cmbEmpresa;
	private List<Aidf> lsAidf;
	private Combobox cmbTipoMovimentacion;
	private List<TipoMovimentacion> lsTipoMovimentacion;
	private Textbox txtForminicial, txtFormfinal;
	private Longbox txtCantidad;
	private List<PuntoVenta> lsPuntoVenta;
	private MyComboboxPuntoVenta cmbPuntoVentaOrigem, cmbPuntoVentaDestino;
	private Date fecmovimentacion;
	private Datebox dtbFecMovimentacion;
	private Label aidfEstado, aidfSerie, aidfSubserie;
	private List<Empresa> lsEmpresas;
	/**
	 * Read once in doAfterCompose, so the screen keeps the value it found on open.
	 */
	private boolean isEstoqueSimplificado;
	

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		// Id -1 stands for "all of the user's companies" in the fallback AIDF lookup in
		// onChange$cmbEmpresa.
		lsEmpresas.add(new Empresa(-1, "TODAS"));
		
		lsTipoMovimentacion = movimentacionBilhetesService.obtenerTiposMovimetacion();
		
		isEstoqueSimplificado = ApplicationProperties.getInstance()
									.isCustomHabilitado(CustomEnum.VALIDA_ESTOQUE_SIMPLIFICADO.getDescricao(), true);
		
		setLsPuntoVenta(new ArrayList<PuntoVenta>());		
		// Default movement date for the page binding, set before super so the Datebox picks it up.
		fecmovimentacion = new Date();

		// The parent composer wires components and the on...$ handlers; the lists above are filled
		// first so the page can bind to them.
		super.doAfterCompose(comp);
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// reading the values triggers the components' constraint validation
		cmbAidf.getValue();
		cmbPuntoVentaDestino.getValue();
		cmbPuntoVentaOrigem.getValue();
		cmbTipoMovimentacion.getValue();
		try {

			final Comboitem aidfSeleccionada = cmbAidf.getSelectedItem();
			final Aidf aidf = (Aidf) aidfSeleccionada.getValue();

			final Comboitem origemSeleccionada = cmbPuntoVentaOrigem.getSelectedItem();
			// The origin is optional here, while AIDF, destination and movement type are
			// dereferenced directly.
			final PuntoVenta puntoVentaOrigem = origemSeleccionada != null ? (PuntoVenta) origemSeleccionada.getValue() : null;
			
			final Comboitem destinoSeleccionado = cmbPuntoVentaDestino.getSelectedItem();
			final PuntoVenta puntoVentaDestino = (PuntoVenta) destinoSeleccionado.getValue();

			final Comboitem tipoMovSeleccionado = cmbTipoMovimentacion.getSelectedItem();
			final TipoMovimentacion tipoMovimentacion = (TipoMovimentacion) tipoMovSeleccionado.getValue();

			final String folioInicial = txtForminicial.getValue();
			final String folioFinal = txtFormfinal.getValue();
			// Longbox returns null when empty, and the branches below use that null to choose
			// between the range and the quantity paths.
			final Long cantidad = txtCantidad.getValue();

			String usado = validarEstoqueUtilizado(aidf, folioInicial, folioFinal); 
			// The service returns "0" when no folio in the range is used; any other text is
			// appended to the error message and stops the save.
			if (!usado.equals("0")) {
				Messagebox.show(Labels.getLabel("movimentacionBilhetesController.MSG.usado") + usado,
						Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
				return;
			}

			// Type 4 under simplified stock moves the exact folio range by splitting the
			// DetAbastoBoleto at the origin instead of calling the movement service.
			if(isEstoqueSimplificado && tipoMovimentacion.getTipomovimentacionId().equals(4)){
				// Looks up the detail that holds this AIDF and folio range at the origin; with no
				// match a BusinessException goes to the error dialog.
				DetAbastoBoleto detAbasto = detAbastoService.buscarPorAidf(aidf.getAidfId(), puntoVentaOrigem.getPuntoventaId(), folioInicial, folioFinal);
				if(detAbasto == null){
					throw new BusinessException("movimentacionBilhetesController.MSG.origemNaoEncontrada");
					
				} else {
					// abastece agencia destino
					AbastoBoleto abastoNovo = abastoBoletoService.movimentaAbasto(detAbasto.getAbastoBoleto(), puntoVentaDestino);
					// The destination supply is saved first, so the new detail can point at a
					// persisted AbastoBoleto.
					abastoNovo = abastoBoletoService.suscribir(abastoNovo);
					DetAbastoBoleto detAbastoNovo = detAbastoService.movimentaDetAbasto(detAbasto, abastoNovo, folioInicial, folioFinal);
					detAbastoService.suscribir(detAbastoNovo);
					
					//quiebra original
					if(detAbastoNovo.getFolioFinal() < detAbasto.getFolioFinal()){
						DetAbastoBoleto detAbastoQuebra = detAbastoService.movimentaDetAbasto(detAbasto, detAbasto.getAbastoBoleto(), getInicioFolioNovo(), detAbasto.getNumfoliofinal());
						detAbastoService.suscribir(detAbastoQuebra);
					}
					
					//atualiza original
					detAbasto.setNumfoliofinal(getFimFolioAntigo());
					detAbastoService.actualizacion(detAbasto);					
				}
			} else {
				// A range wins only when both folio texts are filled and no quantity is given; any
				// quantity takes the quantity path, and with neither the service gets no range and
				// no count.
				if (StringUtils.isNotBlank(folioInicial) && StringUtils.isNotBlank(folioFinal) && cantidad == null) {
					movimentacionBilhetesService.realizaMovimentacionBilhetes(aidf, puntoVentaOrigem, puntoVentaDestino, folioInicial,
							folioFinal, tipoMovimentacion);
				} else {
					if (cantidad != null) {
						movimentacionBilhetesService.realizaMovimentacionBilhetes(aidf, puntoVentaOrigem, puntoVentaDestino, cantidad,
								tipoMovimentacion);
					} else {
						movimentacionBilhetesService.realizaMovimentacionBilhetes(aidf, puntoVentaOrigem, puntoVentaDestino,
								tipoMovimentacion);
					}
				}
			}

			Messagebox.show(Labels.getLabel("movimentacionBilhetesController.MSG.suscribirOK"),
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			
			// Only movement type 4 offers the receipt. With no origin selected the receipt gets no
			// origin name.
			if(tipoMovimentacion.getTipomovimentacionId().equals(4)){
				int retorno = Messagebox.show(Labels.getLabel("movimentacionBilhetesController.MSG.imprimir"),
						Labels.getLabel(TITULO), Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
				if(retorno == Messagebox.YES){
					Map<String, Object> parametros = new HashMap<String, Object>();
					// The company comes from the combo, so the receipt shows "TODAS" when that
					// entry is selected.
					final Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
					parametros.put("nombempresa", empresa.getNombempresa());
					parametros.put("usuario", UsuarioLogado.getUsuarioLogado().getClaveUsuario());
					parametros.put("agenciaDe", puntoVentaOrigem != null ? puntoVentaOrigem.getNombpuntoventa() : null);
					parametros.put("agenciaPara", puntoVentaDestino.getNombpuntoventa());
					parametros.put("serie", aidf.getSerie());
					parametros.put("aidf", aidf.toString());
					parametros.put("subserie", aidf.getSubserie());
					parametros.put("bilheteinicial", folioInicial);
					parametros.put("bilhetefinal", folioFinal);
					// The report reads through a fresh connection from the read data source.
					ReciboEntregaMovimentacao recibo = new ReciboEntregaMovimentacao(parametros, dataSourceRead.getConnection());
					Map<String, Object> args = new HashMap<String, Object>();
					args.put("relatorio", recibo);
					openWindow("/component/reportView.zul", Labels.getLabel("indexController.mnRelatorioRDI.label"), args, MODAL);
				}
			}
			
		} catch (BusinessException be) {
			// Business errors show their own message; any other failure, such as a non-number
			// folio in the split arithmetic, is logged and shown as a generic error.
			Messagebox.show(be.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			log.error(String.format("Erro salvar movimentacao. %s", TITULO), ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}

	}

	/**
	 * Shows the chosen AIDF's state name, series and subseries in the read-only labels.
	 */
	public void onChange$cmbAidf(Event evt) throws InterruptedException {
		final Comboitem aidfSeleccionada = cmbAidf.getSelectedItem();
		Aidf aidf = (Aidf) aidfSeleccionada.getValue();
		getAidfEstado().setValue(aidf.getEstado().getNombestado());
		getAidfSerie().setValue(aidf.getSerie());
		getAidfSubserie().setValue(aidf.getSubserie());
	}
	
	public void onChange$cmbEmpresa(Event evt) throws InterruptedException {
		final Comboitem empresaSelecionada = cmbEmpresa.getSelectedItem();
		final Empresa empresa = (Empresa) empresaSelecionada.getValue();
		
		try {
			// With no origin selected, the getValue call throws, and the catch falls back to AIDFs
			// by company alone.
			final Comboitem origemSelecionada = cmbPuntoVentaOrigem.getSelectedItem();
			final PuntoVenta origem = (PuntoVenta) origemSelecionada.getValue();
			// With an origin, only the AIDFs this service finds for that company and point of sale
			// are offered.
			lsAidf = detAbastoService.buscarAidfsPorEmpresaAgencia(empresa, origem);			
		} catch (Exception e) {			
			lsAidf = aidfService.buscaAidfsPorEmpresas(empresa.getEmpresaId().equals(-1) ? UsuarioLogado.getUsuarioLogado().getEmpresa() : Arrays.asList(empresa));
		}
		
		cmbAidf.setModel(new ListModelArray(lsAidf));
	}
	
	private String validarEstoqueUtilizado(Aidf aidf, String folioInicial, String folioFinal) {
		return movimentacionBilhetesService.validarEstoqueUtilizado(aidf, folioInicial, folioFinal);
	}
	
	/**
	 * Last folio kept by the original detail, one below the start text: "120" gives "119"; a
	 * non-number text throws NumberFormatException.
	 */
	private String getFimFolioAntigo(){
		String folioInicial = txtForminicial.getValue();
		return String.valueOf(Long.valueOf(folioInicial)-1);
	}
	
	/**
	 * First folio of the split that stays at the origin, one above the end text: "150" gives
	 * "151".
	 */
	private String getInicioFolioNovo(){
		String folio = txtFormfinal.getValue();
		return String.valueOf(Long.valueOf(folio)+1);
	}
	
	public List<TipoMovimentacion> getLsTipoMovimentacion() {
		return lsTipoMovimentacion;
	}

	public void setLsTipoMovimentacion(List<TipoMovimentacion> lsTipoMovimentacion) {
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

	public void setCmbPuntoVentaOrigem(MyComboboxPuntoVenta cmbPuntoVentaOrigem) {
		this.cmbPuntoVentaOrigem = cmbPuntoVentaOrigem;
	}

	public MyComboboxPuntoVenta getCmbPuntoVentaDestino() {
		return cmbPuntoVentaDestino;
	}

	public void setCmbPuntoVentaDestino(MyComboboxPuntoVenta cmbPuntoVentaDestino) {
		this.cmbPuntoVentaDestino = cmbPuntoVentaDestino;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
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
	
}
