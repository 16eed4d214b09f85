/*
 * Searches legalized vouchers for invoicing and hands the matches to an invoicing window. Each
 * optional criterion (number range, contract number, carrier, contract group, origin, destination)
 * is turned into a value or null. Entities are reduced to their ids, and all of it goes to
 * VoucherService.buscarListaVoucher with the status fixed to LEGALIZADO. An empty result shows a
 * notice; otherwise the list opens faturarVoucher.zul as a modal. Leaving the NIT box looks up a
 * carrier by NIT and, if one is found, selects it in the carrier combobox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.service.VoucherService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.lang.Strings;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Textbox;

@Controller("busquedaFaturarVoucherController")
@Scope("prototype")
public class BusquedaFaturarVoucherController extends MyGenericForwardComposer{

	private static Logger log = Logger.getLogger(BusquedaFaturarVoucherController.class);
	private static final long serialVersionUID = 5214942034025004656L;
	
	/**
	 * Label key for the screen title, shared by the no-results notice and the NIT-not-found error.
	 */
	private static final String TITULO = "faturarVoucherController.window.title";
	
	@Autowired
	private VoucherService voucherService;
	
	@Autowired
	private ParadaService paradaService;
	
	@Autowired
	private TransportadoraService transportadoraService;
	
	@Autowired
	private GrupoContratoService grupoService;
	
	private Longbox txtNumInicial;
	private Longbox txtNumFinal;
	private Textbox txtNumContrato;
	private Textbox txtNit;
	private Textbox txtNome;
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	private Button btnPesquisar;
	private Combobox cmbTransportadora;
	private Combobox cmbGrupo;
	
	private List<Transportadora> lsTransportadora;
	private List<GrupoContrato> lsGrupo;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The carrier and group lists are set before super.doAfterCompose, so they are already in
		// place when the page's components are wired.
		this.setLsTransportadora(transportadoraService.obtenerTodos());
		this.setLsGrupo(grupoService.obtenerTodos());
		super.doAfterCompose(comp);
	}
	
	/**
	 * The method is bound by the onClick$ naming convention to the button with id btnPesquisar.
	 */
	public void onClick$btnPesquisar(Event ev) throws InterruptedException{
		String numContrato = null;
		// A blank or whitespace-only contract number becomes null rather than an empty string, so
		// the service receives either a real value or null.
		if(!Strings.isBlank(txtNumContrato.getValue())){
			numContrato = txtNumContrato.getValue();
		}
		
		Transportadora transportadora = null;
		// Each combobox item carries its entity as the value. No selection leaves the criterion
		// null.
		Comboitem transp = cmbTransportadora.getSelectedItem();
		if(transp != null){
			transportadora = (Transportadora)transp.getValue();
		}
		
		GrupoContrato grupoContrato = null;
		Comboitem grup = cmbGrupo.getSelectedItem();
		if(grup != null){
			grupoContrato = (GrupoContrato)grup.getValue();
		}
		
		Parada origem = null;
		Comboitem orig = this.cmbOrigem.getSelectedItem();
		if(orig != null){
			origem = (Parada) orig.getValue();
		}
		
		Parada destino = null;
		Comboitem dest = this.cmbDestino.getSelectedItem();
		if(dest != null){
			destino = (Parada) dest.getValue();
		}
		
		// Null entities stay null, and selected ones are replaced by their id. For example, with
		// carrier X selected and no group, the call gets X's transportadoraId and null. The
		// number-range Longbox values go through as they are, including null when empty.
		List<Voucher> listaVoucher = voucherService.buscarListaVoucher(txtNumInicial.getValue(), txtNumFinal.getValue(), numContrato, (transportadora == null ? null : transportadora.getTransportadoraId()), 
				(grupoContrato == null ? null : grupoContrato.getGrupoContratoId()), SituacaoVoucher.LEGALIZADO.getValor(), (origem == null ? null : origem.getParadaId()), (destino == null ? null : destino.getParadaId()));
		
		if (listaVoucher.isEmpty()) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel(TITULO),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				// The interruption is only logged. The method returns normally without opening the
				// invoicing window.
				log.error(ex);
			}
		}else{
			Map<String, Object> args = new HashMap<String, Object>();
	    	// The whole result list is passed under the key listaVoucher in the modal's arguments.
	    	args.put("listaVoucher", listaVoucher);
	    	openWindow(
					"/gui/configuraciones_comerciales/negcorporativos/faturarVoucher.zul", 
					Labels.getLabel("editarVoucherController.window.title"), args, MODAL);
    	}
	}

	public void onBlur$txtNit(Event ev) throws InterruptedException{
		// An empty NIT does nothing, so tabbing through the field without typing raises no error.
		if(txtNit.getValue() == null || txtNit.getValue().isEmpty()) {
			return;
		}
		Transportadora transp = transportadoraService.buscarPorNit(txtNit.getValue()); 
		if (transp != null){
			// On a match the carrier combobox is set to that carrier, and focus jumps to the
			// contract-number box as the next field to fill.
			this.selecionaCombo(transp, cmbTransportadora);
			//focus
			txtNumContrato.setFocus(true);
		}else {
			//Nao encontrou, mensagem
			Messagebox.show(Labels.getLabel("faturarVoucherController.MSG.nitNaoEncontrado"), 
					Labels.getLabel(TITULO), Messagebox.OK, 
					Messagebox.ERROR);
			return;
		}
	
	}
	
	public VoucherService getVoucherService() {
		return voucherService;
	}

	public ParadaService getParadaService() {
		return paradaService;
	}

	public TransportadoraService getTransportadoraService() {
		return transportadoraService;
	}

	public GrupoContratoService getGrupoService() {
		return grupoService;
	}

	public Longbox getTxtNumInicial() {
		return txtNumInicial;
	}

	public Longbox getTxtNumFinal() {
		return txtNumFinal;
	}

	public Textbox getTxtNumContrato() {
		return txtNumContrato;
	}

	public Textbox getTxtNit() {
		return txtNit;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public Button getBtnPesquisar() {
		return btnPesquisar;
	}

	public Combobox getCmbTransportadora() {
		return cmbTransportadora;
	}

	public Combobox getCmbGrupo() {
		return cmbGrupo;
	}

	public List<Transportadora> getLsTransportadora() {
		return lsTransportadora;
	}

	public List<GrupoContrato> getLsGrupo() {
		return lsGrupo;
	}
	
	public void setVoucherService(VoucherService voucherService) {
		this.voucherService = voucherService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	public void setTransportadoraService(TransportadoraService transportadoraService) {
		this.transportadoraService = transportadoraService;
	}

	public void setGrupoService(GrupoContratoService grupoService) {
		this.grupoService = grupoService;
	}

	public void setTxtNumInicial(Longbox txtNumInicial) {
		this.txtNumInicial = txtNumInicial;
	}

	public void setTxtNumFinal(Longbox txtNumFinal) {
		this.txtNumFinal = txtNumFinal;
	}

	public void setTxtNumContrato(Textbox txtNumContrato) {
		this.txtNumContrato = txtNumContrato;
	}

	public void setTxtNit(Textbox txtNit) {
		this.txtNit = txtNit;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public void setBtnPesquisar(Button btnPesquisar) {
		this.btnPesquisar = btnPesquisar;
	}

	public void setCmbTransportadora(Combobox cmbTransportadora) {
		this.cmbTransportadora = cmbTransportadora;
	}

	public void setCmbGrupo(Combobox cmbGrupo) {
		this.cmbGrupo = cmbGrupo;
	}

	public void setLsTransportadora(List<Transportadora> lsTransportadora) {
		this.lsTransportadora = lsTransportadora;
	}

	public void setLsGrupo(List<GrupoContrato> lsGrupo) {
		this.lsGrupo = lsGrupo;
	}
	
	
}
