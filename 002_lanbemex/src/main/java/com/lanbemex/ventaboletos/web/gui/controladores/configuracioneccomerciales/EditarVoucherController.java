/*
 * Runs the ZK edit window for a single voucher that the opening page passes in, together with the
 * list that shows it. On compose it loads every carrier, takes the voucher and list from the
 * creation arguments, and reloads the voucher from the service when it has a corporate client. The
 * save and legalize handlers share the loop: copy the chosen carrier onto the voucher, validate,
 * persist, refresh the list row and close the window. Choosing a carrier fills the legalized value
 * from that carrier's agreement and locks the value box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.ConvenioTransportadora;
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

@Controller("editarVoucherController")
@Scope("prototype")
public class EditarVoucherController extends MyGenericForwardComposer {

    /**
     * Label key used as the title of every message box this window shows.
     */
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
    /**
     * Every carrier from the service, filled at compose time for the carrier combobox to list.
     */
    private List<Transportadora> lsTransportadora;

    /**
     * Page widgets, wired by the composer from components whose ids match these names, as the
     * onClick$ and onChange$ handler names also rely on.
     */
    private Datebox txtDataValidade;
    private Label txtCliente;
    private Combobox cmbTransportadora;
    private Decimalbox txtValorTransp;
    private Button btnSalvar;
    private Button btnLegalizar;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        // The carrier list is set before super.doAfterCompose runs, so it is already available
        // while the page's components are composed.
        setLsTransportadora(tranportadoraService.obtenerTodos());
        super.doAfterCompose(comp);

        // Both values come from the argument map given when the window was created; the voucher
        // must be present, because the next lines dereference it.
        voucher = (Voucher) Executions.getCurrent().getArg().get("voucher");
        voucherList = (MyListbox) Executions.getCurrent().getArg().get("voucherList");

        // Only vouchers with a corporate client are reloaded by id. The origin and destination
        // descriptions are carried over from the object that was passed in onto the reloaded
        // instance, and the client name is shown in the label.
        if (voucher.getClienteCorporativoId() != null) {
            Voucher sub = voucher;
            voucher = voucherService.obtenerID(voucher.getVoucherId());
            voucher.setDescOrigem(sub.getDescOrigem());
            voucher.setDescDestino(sub.getDescDestino());
            ClienteCorporativo cliente = clienteService.obtenerID(voucher.getClienteCorporativoId());
            txtCliente.setValue(cliente.getNomeClienteCorp());
        }

        // A cancelled voucher opens read-only, with both action buttons hidden. A null situation
        // here would throw NullPointerException from equals.
        if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.CANCELADO)) {
            btnSalvar.setVisible(false);
            btnLegalizar.setVisible(false);
        }
    }

    /**
     * The carrier is copied onto the voucher before validation, so it stays on the in-memory
     * voucher even when validation rejects the save. The returned voucher replaces the field, and
     * that saved instance is what gets pushed into the list row.
     */
    public void onClick$btnSalvar(Event ev) throws InterruptedException {
        try {
            Comboitem transp = cmbTransportadora.getSelectedItem();
            if (transp != null) {
                voucher.setTransportadora((Transportadora) transp.getValue());
            }
            validaCampos();
            voucher = voucherService.actualizacion(voucher);
            voucherList.updateItem(voucher);
            Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
            closeWindow();
        } catch (BusinessException bex) {
            Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
        } catch (Exception ex) {
            Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
        }
    }

    /**
     * Same flow as save, but it checks the legalization fields instead of the validity date and
     * marks the voucher legalized before persisting.
     */
    public void onClick$btnLegalizar(Event ev) throws InterruptedException {
        try {
            Comboitem transp = cmbTransportadora.getSelectedItem();
            if (transp != null) {
                voucher.setTransportadora((Transportadora) transp.getValue());
            }
            validaLegalizacao();
            // The status changes only after validation passes, so a rejected attempt leaves the
            // status untouched.
            voucher.setStatus(SituacaoVoucher.LEGALIZADO.getValor());
            voucher = voucherService.actualizacion(voucher);
            voucherList.updateItem(voucher);
            Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
            closeWindow();
        } catch (BusinessException bex) {
            Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
        } catch (Exception ex) {
            Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
        }
    }

    /**
     * Legalizing needs all three values: legalized value, bid value and carrier. A missing one
     * throws with a label key as the message.
     */
    private void validaLegalizacao() throws BusinessException {
        if (voucher.getValorLegalizado() == null || voucher.getValorLicitado() == null || voucher.getTransportadora() == null) {
            throw new BusinessException("editarVoucherController.MSG.camposObrigatoriosLegalizar");
        }
    }

    /**
     * Saving needs only the validity date; other fields may stay empty.
     */
    private void validaCampos() throws BusinessException {
        if (voucher.getDataValidade() == null) {
            throw new BusinessException("editarVoucherController.MSG.camposObrigatorios");
        }
    }

    public void onChange$cmbTransportadora(Event ev) {
        preencheConvenio();
    }

    /**
     * With a carrier selected, the agreement found for that carrier's id sets the voucher's
     * legalized value, and the value box is disabled so the agreement value is used. With no
     * selection, the box is enabled again for manual entry.
     */
    private void preencheConvenio() {
        ConvenioTransportadora convenio = null;
        Comboitem transp = cmbTransportadora.getSelectedItem();
        if (transp != null) {
            convenio = convenioService.buscarPelaTransportadoraId(((Transportadora) transp.getValue()).getTransportadoraId());
            voucher.setValorLegalizado(convenio.getValor());
            txtValorTransp.setDisabled(true);
        } else {
            txtValorTransp.setDisabled(false);
        }
    }

    /**
     * Plain read accessors over the fields, with no copying or checks.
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

    /**
     * Plain write accessors. Replacing the voucher after compose changes which object the save and
     * legalize handlers persist.
     */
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
