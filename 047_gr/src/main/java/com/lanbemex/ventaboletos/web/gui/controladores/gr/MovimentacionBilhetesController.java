/*
 * Drives a ZK page that moves ticket stock tied to an Aidf from an origin sale point to a
 * destination, and can then print a delivery receipt. Page components and injected services are
 * wired onto the fields. doAfterCompose loads the company and movement-type lists and the stock
 * flag. onChange$cmbEmpresa refills the Aidf combobox, onChange$cmbAidf shows the chosen Aidf's
 * state, series and subseries, and onClick$btnSalvar performs the move. Saving either splits
 * supply detail records directly (movement type 4 with the simplified-stock flag on) or calls one
 * of three service overloads, reporting errors only through message boxes.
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
	 * Label key used as the title of every message box this controller shows.
	 */
	private static final String TITULO = "movimentacionBilhetesController.window.title";
	private static final long serialVersionUID = -5047032264890781980L;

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
	
	private Combobox cmbAidf;
	
	private Combobox cmbEmpresa;
	
	/**
	 * Options for cmbAidf; the whole list is replaced each time the company selection changes.
	 */
	private List<Aidf> lsAidf;
	
	private Combobox cmbTipoMovimentacion;
	private List<TipoMovimentacion> lsTipoMovimentacion;
	
	private Textbox txtForminicial;
	private Textbox txtFormfinal;
	
	/**
	 * A Longbox yields null when empty, and that null is what lets the save choose the folio-range
	 * or whole-Aidf path instead of the quantity path.
	 */
	private Longbox txtCantidad;
	
	private List<PuntoVenta> lsPuntoVenta;
	
	private MyComboboxPuntoVenta cmbPuntoVentaOrigem;
	private MyComboboxPuntoVenta cmbPuntoVentaDestino;
	
	private Date fecmovimentacion;
	private Datebox dtbFecMovimentacion;
	
	private Label aidfEstado;
	private Label aidfSerie;
	private Label aidfSubserie;
	
	private List<Empresa> lsEmpresas;
	
	/**
	 * Read once in doAfterCompose from the VALIDA_ESTOQUE_SIMPLIFICADO custom setting; together
	 * with movement type 4 it selects the record-splitting path in onClick$btnSalvar.
	 */
	private boolean isEstoqueSimplificado;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// The user's company list gets an extra entry with id -1 labelled TODAS;
		// onChange$cmbEmpresa reads id -1 as every company of the logged user.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsEmpresas.add(new Empresa(-1,"TODAS"));
		
		lsTipoMovimentacion = movimentacionBilhetesService.obtenerTiposMovimetacion();
		isEstoqueSimplificado = ApplicationProperties.getInstance().isCustomHabilitado(
				CustomEnum.VALIDA_ESTOQUE_SIMPLIFICADO.getDescricao(), true);
			
		this.setLsPuntoVenta(new ArrayList<PuntoVenta>());
		
		fecmovimentacion = new Date();
		
		// The lists, flag and date are assigned before the superclass composition step runs, so
		// they are already in place when it executes.
		super.doAfterCompose(comp);
		
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		
		cmbAidf.getValue();
		cmbPuntoVentaDestino.getValue();
		cmbPuntoVentaOrigem.getValue();
		
		
		// A missing Aidf, destination or movement type selection throws a NullPointerException in
		// this block, which the generic catch shows as MSG.Error; only the origin may be left
		// empty.
		try{
			Comboitem aidfSeleccionada = this.cmbAidf.getSelectedItem();
			Aidf aidf = (Aidf) aidfSeleccionada.getValue();
			Comboitem origemSeleccionada = this.cmbPuntoVentaOrigem.getSelectedItem();
			PuntoVenta origem = origemSeleccionada !=null ? (PuntoVenta)origemSeleccionada.getValue():null;
			Comboitem destinoSeleccionado = this.cmbPuntoVentaDestino.getSelectedItem();
			PuntoVenta destino = (PuntoVenta)destinoSeleccionado.getValue();
			Comboitem tipoMovSeleccionado = this.cmbTipoMovimentacion.getSelectedItem();
			TipoMovimentacion tipoMovimentacion = (TipoMovimentacion)tipoMovSeleccionado.getValue();
			String folioInicial = this.txtForminicial.getValue();
			String folioFinal = this.txtFormfinal.getValue();
			Long cantidad = this.txtCantidad.getValue();
			
			// Example: with a supply detail found for folios 150 to 170 whose range ends at 200,
			// the found detail's supply is moved to the destination as a new supply. A detail for
			// 150-170 is created under it. Because 170 < 200, a break detail for 171-200 is
			// created under the original supply. The original detail's final folio then becomes
			// 149.
			if(isEstoqueSimplificado && tipoMovimentacion.getTipomovimentacionId().equals(4)){
				DetAbastoBoleto detAbasto = detAbastoService.buscarPorAidf(aidf.getAidfId(), folioInicial, folioFinal);
				AbastoBoleto abastoNovo = abastoBoletoService.movimentaAbasto(detAbasto.getAbastoBoleto(), destino);
				// The instance returned by suscribir is kept, and the new detail below is attached
				// to that one.
				abastoNovo = (AbastoBoleto) abastoBoletoService.suscribir(abastoNovo);
				DetAbastoBoleto detAbastoNovo = detAbastoService.movimentaDetAbasto(aidf, abastoNovo, folioInicial, folioFinal);
				detAbastoService.suscribir(detAbastoNovo);
				// the remaining folios after the moved range stay with the original supply
				if(detAbastoNovo.getFolioFinal()<detAbasto.getFolioFinal()){
					DetAbastoBoleto detAbastoQuebra = detAbastoService.movimentaDetAbasto(aidf, detAbasto.getAbastoBoleto(), getInicioFolioNovo(), detAbasto.getNumfoliofinal());
					detAbastoService.suscribir(detAbastoQuebra);
				}
				// This update must run after the break detail is built, because that detail copies
				// the original final folio as its upper bound; running it earlier would hand the
				// break the shortened value.
				detAbasto.setNumfoliofinal(getFimFolioAntigo());
				detAbastoService.actualizacion(detAbasto);
			}else{
				// The folio range is used only when both folios are filled and the quantity is
				// empty. A filled quantity takes precedence even if folios are also typed. With
				// neither, the overload without range or quantity is called.
				if(StringUtils.isNotBlank(folioInicial)&&StringUtils.isNotBlank(folioFinal)&&cantidad==null){
					movimentacionBilhetesService.realizaMovimentacionBilhetes(aidf, origem, destino, folioInicial,folioFinal,tipoMovimentacion);
				}else if(cantidad !=null){
					movimentacionBilhetesService.realizaMovimentacionBilhetes(aidf, origem, destino, cantidad,tipoMovimentacion);
				}else{
					movimentacionBilhetesService.realizaMovimentacionBilhetes(aidf, origem, destino,tipoMovimentacion);
				}
			}
		
			Messagebox.show(Labels.getLabel("movimentacionBilhetesController.MSG.suscribirOK"), 
					Labels.getLabel(TITULO),Messagebox.OK, "z-msgbox z-msgbox-information");
			
			// The receipt offer depends only on movement type 4, whether or not the
			// simplified-stock flag is on.
			if(tipoMovimentacion.getTipomovimentacionId().equals(4)){
				int retorno = Messagebox.show(Labels.getLabel("movimentacionBilhetesController.MSG.imprimir"), 
						Labels.getLabel(TITULO),Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
				// Only a reply equal to 16 builds the receipt; any other reply ends the save with
				// nothing printed.
				if(retorno == 16){
					Map<String, Object> parametros = new HashMap<String, Object>();
					// The receipt needs a company selection; without one the exception is shown as
					// MSG.Error, after the move has already been carried out and confirmed.
					Empresa empresa = (Empresa)cmbEmpresa.getSelectedItem().getValue();
					parametros.put("nombempresa",empresa.getNombempresa());
					parametros.put("usuario",UsuarioLogado.getUsuarioLogado()
							.getClaveUsuario());
					
					parametros.put("agenciaDe", origem != null ? origem.getNombpuntoventa() : "");
					parametros.put("agenciaPara", destino.getNombpuntoventa());
					
					parametros.put("serie",aidf.getSerie());
					parametros.put("aidf",aidf.toString());
					parametros.put("subserie",aidf.getSubserie());
					parametros.put("bilheteinicial",folioInicial);
					parametros.put("bilhetefinal",folioFinal);
		
					// The report is built on a fresh connection taken from dataSourceRead and
					// handed to the modal report window under the key relatorio.
					ReciboEntregaMovimentacao recibo = 
							new ReciboEntregaMovimentacao(parametros,
									dataSourceRead.getConnection());
					Map<String, Object> args = new HashMap<String, Object>();
					args.put("relatorio", recibo);
					openWindow("/component/reportView.zul", Labels.getLabel(
							"indexController.mnRelatorioRDI.label"), args, MODAL);
				}
			}
		}catch (BusinessException be) {
			// The business exception's message is treated as a label key and resolved before
			// display.
			Messagebox.show(Labels.getLabel(be.getMessage()), Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-error");
		}catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}
	
	/**
	 * Final folio left in the original detail: one below the first folio of the moved range, so
	 * 150 gives 149. A non-numeric entry throws NumberFormatException, which the save's generic
	 * catch reports.
	 */
	private String getFimFolioAntigo() {
		String folioInicial = txtForminicial.getValue();
		return String.valueOf(Long.valueOf(folioInicial) - 1);
	}

	/**
	 * First folio of the break detail: one above the last folio of the moved range, so 170 gives
	 * 171. The same numeric rule applies.
	 */
	private String getInicioFolioNovo() {
		String folio = txtFormfinal.getValue();
		return String.valueOf(Long.valueOf(folio) + 1);
	}

	
	/**
	 * Copies the selected Aidf's state name, series and subseries into the three labels; it
	 * expects an item to be selected.
	 */
	public void onChange$cmbAidf(Event evt) throws InterruptedException{
		Comboitem aidfSeleccionada = this.cmbAidf.getSelectedItem();
		Aidf aidf = (Aidf) aidfSeleccionada.getValue();
		
		getAidfEstado().setValue(aidf.getEstado().getNombestado());
		getAidfSerie().setValue(aidf.getSerie());
		getAidfSubserie().setValue(aidf.getSubserie());
	}
	
	/**
	 * First tries the lookup by company and origin sale point. When no origin is selected, or that
	 * lookup throws, it falls back to the Aidfs of the chosen company, or of every user company
	 * when the TODAS entry (id -1) is chosen. The result becomes the Aidf combobox model.
	 */
	public void onChange$cmbEmpresa(Event evt) throws InterruptedException{
		Comboitem empresaSelecionada = this.cmbEmpresa.getSelectedItem();
		Empresa empresa = (Empresa) empresaSelecionada.getValue();
		
		try{
			Comboitem origemSelecionada = this.cmbPuntoVentaOrigem.getSelectedItem();
			PuntoVenta origem = (PuntoVenta)origemSelecionada.getValue();
			lsAidf = detAbastoService.buscarAidfsPorEmpresaAgencia(empresa, origem);
		}catch (Exception e) {
			lsAidf = aidfService.buscaAidfsPorEmpresas(empresa.getEmpresaId().equals(-1)?
					UsuarioLogado.getUsuarioLogado().getEmpresa(): 
						Arrays.asList(empresa));
		}
		this.cmbAidf.setModel(new ListModelArray(lsAidf));
	}
	
	
	/**
	 * The getters and setters below expose the lists, components and service by property name.
	 */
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

	/**
	 * Starts as the moment doAfterCompose ran.
	 */
	public Date getFecmovimentacion() {
		return fecmovimentacion;
	}

	public void setFecmovimentacion(Date fecmovimentacion) {
		this.fecmovimentacion = fecmovimentacion;
	}
}
