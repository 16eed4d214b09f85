/*
 * Backs a ZK window that edits or legalizes a Voucher. doAfterCompose loads the transportadoras
 * offered in the combobox and resolves the voucher from the execution arguments, by object or by
 * id. When the voucher has a corporate client it reloads it to show the client's name, and it
 * hides both action buttons for a cancelled voucher. Choosing a transportadora looks up its agreed
 * tariff for the voucher's origin and destination and, when found, fills the legalized value and
 * locks its field. Save and legalize both copy the chosen transportadora onto the voucher,
 * validate, persist through actualizacion, refresh the caller's listbox and close.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ClienteCorporativoService;
import com.lanbemex.ventaboletos.service.ConvenioTransportadoraService;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.service.VoucherService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope gives each opened window its own controller and its own voucher field.
 */
@Controller("editarVoucherController")
@Scope("prototype")
public class EditarVoucherController extends MyGenericForwardComposer {
	
	private static final String TITULO = "editarVoucherController.window.title";
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private VoucherService voucherService;
	@Autowired
	private ClienteCorporativoService clienteService;
	@Autowired
	private TransportadoraService tranportadoraService;
	@Autowired
	private ConvenioTransportadoraService convenioService;
	
	private Voucher voucher;
	private MyListbox voucherList;
	private List<Transportadora> lsTransportadora;
	
	private Datebox txtDataValidade;
	private Label txtCliente;
	private Combobox cmbTransportadora;
	private Decimalbox txtValorTransp;
	private Button btnSalvar;
	private Button btnLegalizar;

	 
	
	
	/**
	 * lsTransportadora is filled before the superclass call, so the list is in place before the
	 * window's components are wired.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		setLsTransportadora(tranportadoraService.obtenerTodos());
		super.doAfterCompose(comp);
		
		voucher = (Voucher) Executions.getCurrent().getArg().get("voucher");
		voucherList = (MyListbox) Executions.getCurrent().getArg().get("voucherList");

		// An opener that passes no voucher object must pass voucherId; the voucher is then loaded
		// by that id.
		if ( voucher == null) {
			Long voucherId = (Long) Executions.getCurrent().getArg().get("voucherId");
			voucher = (Voucher) voucherService.obtenerID(voucherId);
		}

		// A voucher with a corporate client is reloaded by its id; the passed-in origin and
		// destination descriptions are copied onto the reloaded instance so the caller's texts are
		// kept.
		if (voucher.getClienteCorporativoId() != null) {
			
			Voucher sub = voucher;
			
			voucher = (Voucher) voucherService.obtenerID(voucher.getVoucherId());
			voucher.setDescOrigem(sub.getDescOrigem());
			voucher.setDescDestino(sub.getDescDestino());
			
			// The client is looked up only to show its name in the label.
			ClienteCorporativo cliente = clienteService.obtenerID(voucher.getClienteCorporativoId());
			txtCliente.setValue(cliente.getNomeClienteCorp());
			
		}

		// A cancelled voucher can be viewed but neither saved nor legalized.
		if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.CANCELADO)) {
			
			btnSalvar.setVisible(false);
			btnLegalizar.setVisible(false);
		}
		
		
	}
	
	/**
	 * Only the transportadora is copied by code, and only the validity date is required before
	 * actualizacion.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {	
		
		try {
			
			// With no selection the voucher keeps whatever transportadora it already had.
			Comboitem transp = cmbTransportadora.getSelectedItem();
			
			if ( transp != null)
				voucher.setTransportadora( (Transportadora) transp.getValue());
			
			validaCampos();
			
			voucher = (Voucher) voucherService.actualizacion(voucher);
			voucherList.updateItem(voucher);
				
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			
			this.closeWindow();
				
		} catch (BusinessException bex) {
			Messagebox.show(bex.getMessage(), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Same flow as save, but with the legalization checks, and the status is set to the LEGALIZADO
	 * value only after they pass.
	 */
	public void onClick$btnLegalizar(Event ev) throws InterruptedException {	
		
		try {
			Comboitem transp = cmbTransportadora.getSelectedItem();
			
			if ( transp != null)
				voucher.setTransportadora( (Transportadora) transp.getValue());
			
			validaLegalizacao();
			voucher.setStatus( SituacaoVoucher.LEGALIZADO.getValor() );
			
			voucher = (Voucher) voucherService.actualizacion(voucher);
			voucherList.updateItem(voucher);
				
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			
			this.closeWindow();
				
		} catch (BusinessException bex) {
			Messagebox.show(bex.getMessage(), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Needs a legalized value and a voucher still EMITIDO; for example a voucher already
	 * LEGALIZADO fails the second check and cannot be legalized twice.
	 */
	private void validaLegalizacao() throws BusinessException {
		if (voucher.getValorLegalizado() == null)
			throw new BusinessException("editarVoucherController.MSG.camposObrigatoriosLegalizar");
			
			if (!voucher.getSituacaoVoucher().equals(SituacaoVoucher.EMITIDO))
				throw new BusinessException("editarVoucherController.MSG.statusNaoEmitido");
		}
	
	private void validaCampos() throws BusinessException {
		
		if (voucher.getDataValidade() == null)
			throw new BusinessException("editarVoucherController.MSG.camposObrigatorios");
		
	}
	
	/**
	 * Each change of transportadora recomputes the tariff for the voucher's route.
	 */
	public void onChange$cmbTransportadora(Event ev) {
		buscaValorTrecho();
	}
	
	
	/**
	 * Example: if the chosen transportadora has a tariff for the voucher's origin and destination,
	 * its value becomes valorLegalizado and the field is disabled so the agreed value is used.
	 * With no selection, or no tariff found, the field is enabled for manual entry and
	 * valorLegalizado is left as it was.
	 */
	private void buscaValorTrecho() {
		TarifaConvenioTransport tarifa = null;
		Comboitem transp = cmbTransportadora.getSelectedItem();
		
		if ( transp == null ) {
			txtValorTransp.setDisabled(false);
			return;
		}
		
		tarifa = convenioService.buscarTarifaTransportadora(((Transportadora) transp.getValue()).getTransportadoraId(), voucher.getOrigenId(), voucher.getDestinoId());
		
		if (tarifa == null) {
			txtValorTransp.setDisabled(false);
		} else {
			voucher.setValorLegalizado( tarifa.getTarifa() );
			txtValorTransp.setDisabled(true);
		}
	}
	
	/**
	 * Plain accessors for the injected services, the voucher, the caller's listbox and the
	 * components; they hold no logic.
	 */
	public VoucherService getVoucherService() {
		return voucherService;
	}

	public ClienteCorporativoService getClienteService() {
		return clienteService;
	}

	public TransportadoraService getTranportadoraService() {
		return tranportadoraService;
	}

	public ConvenioTransportadoraService getConvenioService() {
		return convenioService;
	}

	public Voucher getVoucher() {
		return voucher;
	}

	public MyListbox getVoucherList() {
		return voucherList;
	}

	public List<Transportadora> getLsTransportadora() {
		return lsTransportadora;
	}

	public Datebox getTxtDataValidade() {
		return txtDataValidade;
	}

	public Label getTxtCliente() {
		return txtCliente;
	}

	public Combobox getCmbTransportadora() {
		return cmbTransportadora;
	}

	public Decimalbox getTxtValorTransp() {
		return txtValorTransp;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public Button getBtnLegalizar() {
		return btnLegalizar;
	}

	public void setVoucherService(VoucherService voucherService) {
		this.voucherService = voucherService;
	}

	public void setClienteService(ClienteCorporativoService clienteService) {
		this.clienteService = clienteService;
	}

	public void setTranportadoraService(TransportadoraService tranportadoraService) {
		this.tranportadoraService = tranportadoraService;
	}

	public void setConvenioService(ConvenioTransportadoraService convenioService) {
		this.convenioService = convenioService;
	}

	public void setVoucher(Voucher voucher) {
		this.voucher = voucher;
	}

	public void setVoucherList(MyListbox voucherList) {
		this.voucherList = voucherList;
	}

	public void setLsTransportadora(List<Transportadora> lsTransportadora) {
		this.lsTransportadora = lsTransportadora;
	}

	public void setTxtDataValidade(Datebox txtDataValidade) {
		this.txtDataValidade = txtDataValidade;
	}

	public void setTxtCliente(Label txtCliente) {
		this.txtCliente = txtCliente;
	}

	public void setCmbTransportadora(Combobox cmbTransportadora) {
		this.cmbTransportadora = cmbTransportadora;
	}

	public void setTxtValorTransp(Decimalbox txtValorTransp) {
		this.txtValorTransp = txtValorTransp;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

	public void setBtnLegalizar(Button btnLegalizar) {
		this.btnLegalizar = btnLegalizar;
	}
	
	
	
}
