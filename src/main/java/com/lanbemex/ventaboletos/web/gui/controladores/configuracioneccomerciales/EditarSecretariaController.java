/*
 * Backs a ZK dialog that creates, edits or deletes one Secretaria record along with its linked
 * companies and its discount coupons. doAfterCompose takes the record and the caller's listbox
 * from the dialog arguments, reloads saved records, prepares the lists, and then fills the
 * widgets. The button handlers change two shared pieces of state: the secretaria entity and
 * lsCuponSecretaria, which is both the coupon listbox model and the list written back on save.
 * Coupon checks run in a fixed order: validaCuponExistente first, then
 * registroDuplicadoIntersecao. The validation checkboxes decide which ZK constraints
 * insereConstrants and the click handlers put on the input fields.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.CuponSecretaria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.entidad.SecretariaEmpresa;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CuponSecretariaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.SecretariaEmpresaService;
import com.lanbemex.ventaboletos.service.SecretariaService;
import com.lanbemex.ventaboletos.utilerias.TraslaparUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCuponSecretaria;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSecretariaEmpresa;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.brazilutils.br.cpfcnpj.Cnpj;
import org.brazilutils.validation.ValidationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

/**
 * A new instance is created for each dialog, so each window has its own secretaria and coupon
 * list.
 */
@Controller("editarSecretariaController")
@Scope("prototype")
public class EditarSecretariaController extends MyGenericForwardComposer {

    private static final long
                    serialVersionUID = 1L;
    @Autowired
    private SecretariaService secretariaService;
    @Autowired
    private SecretariaEmpresaService secretariaEmpresaService;
    @Autowired
    private EmpresaService empresaService;
    /**
     * Used only when removing a coupon that already has an id.
     */
    private CuponSecretariaService cuponSecretariaService;
    /**
     * The record being edited. For an existing id, doAfterCompose replaces the argument object
     * with a fresh copy from secretariaService.obtenerID.
     */
    private Secretaria secretaria;
    /**
     * The coupon listbox model. Coupons added here reach the service only through the save in
     * onClick$btnSalvar, while removed saved coupons are deleted at once.
     */
    private List<CuponSecretaria> lsCuponSecretaria;
    private List<SecretariaEmpresa> lsSecretariaEmpresa;
    private List<Empresa> lsEmpresas;
    /**
     * The caller's listbox. It receives addItem, updateItem or removeItem after a save or delete
     * so the parent screen stays in step.
     */
    private MyListbox secretariaList;
    private MyListbox cuponSecretariaList;
    private MyListbox empresasList;
    private Textbox txtDescSecretaria;
    private Textbox txtCveSecretaria;
    private MyTextboxDecimal txtPorcdescuento;
    private MyTextboxDecimal txtPorcdescuentoOutros;
    private MyTextboxDecimal txtPorcdescuentoPedagio;
    private MyTextboxDecimal txtPorcdescuentoSeguro;
    private MyTextboxDecimal txtPorcdescuentoTaxaEmbarque;
    private MyTextboxDecimal txtPorcdescuentoSeguroOpcional;
    /**
     * Folio range bounds. They are enabled and constrained only while chkValidaFolio is checked.
     */
    private Longbox txtNumfolioinicio;
    private Longbox txtNumfoliofinal;
    private Textbox txtSerie;
    private Textbox txtSubserie;
    private Longbox txtRUT;
    private Textbox txtDirSecretaria;
    private Textbox txtCiudad;
    private MyTextbox txtCNPJ;
    private Button btnApagar;
    private Button btnAdicionarCuponSecretaria;
    private Radio rdPrecioTotal;
    private Radio rdPrecioDescuento;
    private Radio rdDescuento;
    private Checkbox chkValidaFolio;
    private Checkbox chkValidaSerieSubserie;
    private Checkbox chkVoucherRod;
    /**
     * Company picker feeding onClick$btnAdicionarEmpresa.
     */
    private MyComboboxEstandar cmbEmpresa;

    /**
     * Used to look up the CNPJ_OBRIGATORIO_ORDEN_SERVICO setting on every save.
     */
    @Autowired
    private ConstanteService constanteService;
    private static Logger
                    log    = Logger.getLogger(EditarSecretariaController.class);
    // combo tipo de pagamento
    private Row rowComboFormaPago;
    /**
     * Payment-form picker, shown only while chkVoucherRod is checked.
     */
    private Combobox cmbFormaPago;
    /**
     * Holds only payment forms flagged for road vouchers, or null if loading them failed.
     */
    private List<FormaPago> lsFormaPago;

    @Autowired
    private FormaPagoService formaPagoService;

    public Button getBtnApagar() {
        return btnApagar;
    }

    public void setBtnApagar(Button btnApagar) {
        this.btnApagar = btnApagar;
    }

    public Checkbox getChkValidaFolio() {
        return chkValidaFolio;
    }

    public void setChkValidaFolio(Checkbox chkValidaFolio) {
        this.chkValidaFolio = chkValidaFolio;
    }

    public MyListbox getCuponSecretariaList() {
        return cuponSecretariaList;
    }

    public void setCuponSecretariaList(MyListbox cuponSecretariaList) {
        this.cuponSecretariaList = cuponSecretariaList;
    }

    public Radio getRdDescuento() {
        return rdDescuento;
    }

    public void setRdDescuento(Radio rdDescuento) {
        this.rdDescuento = rdDescuento;
    }

    public Radio getRdPrecioDescuento() {
        return rdPrecioDescuento;
    }

    public void setRdPrecioDescuento(Radio rdPrecioDescuento) {
        this.rdPrecioDescuento = rdPrecioDescuento;
    }

    public Radio getRdPrecioTotal() {
        return rdPrecioTotal;
    }

    public void setRdPrecioTotal(Radio rdPrecioTotal) {
        this.rdPrecioTotal = rdPrecioTotal;
    }

    public Secretaria getSecretaria() {
        return secretaria;
    }

    public void setSecretaria(Secretaria secretaria) {
        this.secretaria = secretaria;
    }

    public Textbox getTxtCveSecretaria() {
        return txtCveSecretaria;
    }

    public void setTxtCveSecretaria(Textbox txtCodesecretaria) {
        this.txtCveSecretaria = txtCodesecretaria;
    }

    public Textbox getTxtDescSecretaria() {
        return txtDescSecretaria;
    }

    public void setTxtDescSecretaria(Textbox txtDescsecretaria) {
        this.txtDescSecretaria = txtDescsecretaria;
    }

    public Longbox getTxtNumfoliofinal() {
        return txtNumfoliofinal;
    }

    public void setTxtNumfoliofinal(Longbox txtNumfoliofinal) {
        this.txtNumfoliofinal = txtNumfoliofinal;
    }

    public Longbox getTxtNumfolioinicio() {
        return txtNumfolioinicio;
    }

    public void setTxtNumfolioinicio(Longbox txtNumfolioinicio) {
        this.txtNumfolioinicio = txtNumfolioinicio;
    }

    public MyTextboxDecimal getTxtPorcdescuentoOutros() {
        return txtPorcdescuentoOutros;
    }

    public void setTxtPorcdescuentoOutros(
            MyTextboxDecimal txtPorcdescuentoOutros) {
        this.txtPorcdescuentoOutros = txtPorcdescuentoOutros;
    }

    public MyTextboxDecimal getTxtPorcdescuentoPedagio() {
        return txtPorcdescuentoPedagio;
    }

    public void setTxtPorcdescuentoPedagio(
            MyTextboxDecimal txtPorcdescuentoPedagio) {
        this.txtPorcdescuentoPedagio = txtPorcdescuentoPedagio;
    }

    public MyTextboxDecimal getTxtPorcdescuentoSeguro() {
        return txtPorcdescuentoSeguro;
    }

    public void setTxtPorcdescuentoSeguro(
            MyTextboxDecimal txtPorcdescuentoSeguro) {
        this.txtPorcdescuentoSeguro = txtPorcdescuentoSeguro;
    }

    public MyTextboxDecimal getTxtPorcdescuentoTaxaEmbarque() {
        return txtPorcdescuentoTaxaEmbarque;
    }

    public void setTxtPorcdescuentoTaxaEmbarque(
            MyTextboxDecimal txtPorcdescuentoTaxaEmbarque) {
        this.txtPorcdescuentoTaxaEmbarque = txtPorcdescuentoTaxaEmbarque;
    }

    public MyTextboxDecimal getTxtPorcdescuentoSeguroOpcional() {
        return txtPorcdescuentoSeguroOpcional;
    }

    public void setTxtPorcdescuentoSeguroOpcional(
            MyTextboxDecimal txtPorcdescuentoSeguroOpcional) {
        this.txtPorcdescuentoSeguroOpcional =
                txtPorcdescuentoSeguroOpcional;
    }

    public Button getBtnAdicionarCuponSecretaria() {
        return btnAdicionarCuponSecretaria;
    }

    public void setBtnAdicionarCuponSecretaria(
            Button btnAdicionarCuponSecretaria) {
        this.btnAdicionarCuponSecretaria = btnAdicionarCuponSecretaria;
    }

    public Checkbox getChkVoucherRod() {
        return chkVoucherRod;
    }

    public void setChkVoucherRod(Checkbox chkVoucherRod) {
        this.chkVoucherRod = chkVoucherRod;
    }

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        // Both arguments come from whoever opened the window. The record must not be null, because
        // its id is read right away.
        secretaria = (Secretaria) Executions.getCurrent().getArg().get("secretaria");
        secretariaList = (MyListbox) Executions.getCurrent().getArg().get("secretariaList");
        // A record with no id is new and has no stored company links, so it starts with an empty
        // list instead of querying the service.
        if (secretaria.getSecretariaId() != null) {
            lsSecretariaEmpresa = secretariaEmpresaService.buscarPorSecretaria(secretaria);
        } else {
            lsSecretariaEmpresa = new ArrayList<SecretariaEmpresa>();
        }
        lsEmpresas = empresaService.obtenerTodosIncluindoEmpresaTodas();
        lsFormaPago = bucarFormasPagoVoucherRodoviaria();
        // The lists are prepared before this call, and widget fields such as empresasList are used
        // only after it returns.
        super.doAfterCompose(comp);
        empresasList.setItemRenderer(new RenderSecretariaEmpresa());
        empresasList.setData(lsSecretariaEmpresa);
        cuponSecretariaList.setItemRenderer(new RenderCuponSecretaria());
        // Starts empty. For an existing record it is replaced further down by the reloaded
        // entity's coupon list.
        lsCuponSecretaria = new ArrayList<CuponSecretaria>();
        cuponSecretariaList.setData(lsCuponSecretaria);
        if (secretaria.getSecretariaId() == null) {
            // There is nothing stored to delete yet. The checkbox handlers are called with null
            // because they ignore the event and only sync the fields to the checkbox state.
            btnApagar.setVisible(Boolean.FALSE);
            chkValidaSerieSubserie.setChecked(secretaria.getValidaSerieSubSerie() != null ? secretaria.getValidaSerieSubSerie() : Boolean.FALSE);
            onClick$chkValidaSerieSubserie(null);
            txtDirSecretaria.setText("");
        } else {
            // Reloads the record so the form shows stored values and not whatever the caller
            // passed in.
            secretaria = secretariaService
                    .obtenerID(secretaria.getSecretariaId());

            // Maps the stored print mode to one of the three radios. If the value matches none of
            // the constants, no radio is checked.
            if (secretaria.getImprimeprecio().equals(
                    Secretaria.DESCUENTO_COBRAR)) {
                rdDescuento.setChecked(Boolean.TRUE);
            } else if (secretaria.getImprimeprecio().equals(
                    Secretaria.PRECIO_MENOS_DESCUENTO)) {
                rdPrecioDescuento.setChecked(Boolean.TRUE);
            } else if (secretaria.getImprimeprecio().equals(
                    Secretaria.PRECIO_TOTAL)) {
                rdPrecioTotal.setChecked(Boolean.TRUE);
            }
            chkValidaFolio.setChecked(secretaria.getValidafolio());
            chkValidaFolio.setDisabled(Boolean.FALSE);
            chkVoucherRod.setChecked(secretaria.getIndVoucherRod());
            // The combo text is set from the payment form's toString, not by selecting an item.
            if(secretaria.getFormaPago() != null)
            	cmbFormaPago.setValue(secretaria.getFormaPago().toString());
            // Enables or disables the folio boxes and their constraints to match the value just
            // loaded.
            onClick$chkValidaFolio(null);
            chkValidaSerieSubserie.setChecked(secretaria.getValidaSerieSubSerie() == null ? false : secretaria.getValidaSerieSubSerie());
            chkValidaSerieSubserie.setDisabled(Boolean.FALSE);
            onClick$chkValidaSerieSubserie(null);
            // From here on, the listbox model and the entity share the same list object.
            lsCuponSecretaria = secretaria.getLsCuponSecretaria();
            cuponSecretariaList.setData(lsCuponSecretaria);
            txtRUT.setValue(secretaria.getRut());
            txtDirSecretaria.setText(secretaria.getDireccion());
            txtCiudad.setText(secretaria.getCiudad());
            txtCNPJ.setText(secretaria.getCnpj());
        }
        // Shows the payment-form row only for voucher records, the same rule onCheck$chkVoucherRod
        // applies on later clicks.
        rowComboFormaPago.setVisible(chkVoucherRod.isChecked());
        // Sets the constraints after the checkbox states are final, so the folio and serie rules
        // match the loaded record.
        insereConstrants();
        txtDescSecretaria.focus();
    }
    
    /**
     * Filters all payment forms down to those flagged as road-voucher forms. On any exception it
     * logs and returns null, so lsFormaPago ends up null instead of empty.
     */
    private List<FormaPago> bucarFormasPagoVoucherRodoviaria() {
    	try {
			List<FormaPago> listaTodasFormasPago= formaPagoService.obtenerTodos();
			List<FormaPago> formaPagoVoucher = new ArrayList<FormaPago>();
			for (FormaPago fp : listaTodasFormasPago) {
				if(fp.getIndVoucherRodoviaria())
					formaPagoVoucher.add(fp);
			}
			return formaPagoVoucher;
		} catch (Exception e) {
			log.error("Erro ao buscar formas de pagamento: ", e);
			return null;
		}
    }

    /**
     * Deletes the selected company link through the service right away, not at save time. It then
     * removes the link from the entity and redraws the list from secretaria.getEmpresas().
     */
    public void onClick$btnRemoverEmpresa(Event ev) throws InterruptedException {
        if (empresasList.getSelectedItem() == null) {
            Messagebox.show(
                    Labels.getLabel("editarTipoEventoExtraController.MSG.selecionarEmpresa"),
                    Labels.getLabel("editarTipoEventoExtraController.window.title"),
                    Messagebox.OK, Messagebox.INFORMATION);
            return;
        }

        SecretariaEmpresa se = (SecretariaEmpresa) empresasList.getSelected();
        secretariaEmpresaService.borrar(se);
        secretaria.removeEmpresa(se);
        // The listbox is redrawn from the entity's company list, not from lsSecretariaEmpresa, so
        // later edits show the entity's view.
        empresasList.setData(secretaria.getEmpresas());
    }

    /**
     * Adds the chosen company to the entity in memory only. Nothing goes to a service here, and
     * with no selection it shows a message and stops.
     */
    public void onClick$btnAdicionarEmpresa(Event ev)
            throws InterruptedException {
        if (cmbEmpresa.getSelectedItem() == null) {
            Messagebox.show(
                    Labels.getLabel("editarTipoEventoExtraController.MSG.selecionarEmpresa"),
                    Labels.getLabel("editarTipoEventoExtraController.window.title"),
                    Messagebox.OK, Messagebox.INFORMATION);
            return;
        }
        Empresa e = (Empresa) cmbEmpresa.getSelectedItem().getValue();
        secretaria.addEmpresa(e);
        empresasList.setData(secretaria.getEmpresas());
    }

    /**
     * When checked, both folio bounds become required positive numbers. When unchecked, they are
     * cleared and disabled.
     */
    public void onClick$chkValidaFolio(Event ev) {
        if (chkValidaFolio.isChecked()) {
            txtNumfolioinicio.setDisabled(Boolean.FALSE);
            txtNumfoliofinal.setDisabled(Boolean.FALSE);
            txtNumfolioinicio
                    .setConstraint("no empty, no negative, no zero");
            txtNumfoliofinal
                    .setConstraint("no empty, no negative, no zero");
        } else {
            // Constraints are removed before the values are set to null, because ZK checks a value
            // against a "no empty" constraint when it is assigned.
            txtNumfolioinicio.setConstraint("");
            txtNumfoliofinal.setConstraint("");
            txtNumfolioinicio.setValue(null);
            txtNumfoliofinal.setValue(null);
            txtNumfolioinicio.setDisabled(Boolean.TRUE);
            txtNumfoliofinal.setDisabled(Boolean.TRUE);
        }
    }

    /**
     * Same pattern as the folio handler, but for serie and subserie: required when checked,
     * cleared and disabled otherwise.
     */
    public void onClick$chkValidaSerieSubserie(Event ev) {
        if (chkValidaSerieSubserie.isChecked()) {
            txtSerie.setConstraint("no empty");
            txtSubserie.setConstraint("no empty");
            txtSerie.setDisabled(Boolean.FALSE);
            txtSubserie.setDisabled(Boolean.FALSE);
        } else {
            // The constraints are cleared first so the null assignments below are not rejected.
            txtSerie.setConstraint("");
            txtSubserie.setConstraint("");
            txtSerie.setValue(null);
            txtSubserie.setValue(null);
            txtSerie.setDisabled(Boolean.TRUE);
            txtSubserie.setDisabled(Boolean.TRUE);
        }
    }

    public void onClick$btnSalvar(Event ev) throws InterruptedException {
        // reading the values triggers the field constraints
        txtDescSecretaria.getValue();
        // These reads sit outside the try, so a failed constraint propagates as a
        // WrongValueException and marks the field instead of opening the generic error dialog.
        txtCveSecretaria.getValue();
        cmbFormaPago.getValue();
        try {
            // The CNPJ is required when the system constant says so. If it is not required, a
            // value is still checked whenever one was typed. A blank, optional CNPJ leaves the
            // entity's stored value unchanged.
            if (isCnpjObrigatorioOrdemDeSevico() && StringUtils.isBlank(txtCNPJ.getText())) {
                String msg = "editarSecretariaController.cnjp.CNPJincorreto";
                Messagebox.show(Labels.getLabel(msg),
                        Labels.getLabel("editarSecretariaController.window.title"),
                        Messagebox.OK, Messagebox.EXCLAMATION);
                return;
            } else if (isCnpjObrigatorioOrdemDeSevico() || !StringUtils.isBlank(txtCNPJ.getText())){
                // validarCPFCNPJ has already shown its own message when it returns false, so here
                // the handler only moves focus and stops.
                if (!validarCPFCNPJ(txtCNPJ.getText())){
                    txtCNPJ.focus();
                    return;
                } else {
                    secretaria.setCnpj(txtCNPJ.getText());
                }
            }
            FormaPago formaPago = cmbFormaPago.getSelectedItem() != null ? (FormaPago)cmbFormaPago.getSelectedItem().getValue() : null;
            // A voucher record must name a payment form. Each payment form may belong to at most
            // one voucher record, checked next.
            if(chkVoucherRod.isChecked() && formaPago == null){
                Messagebox
                .show(Labels
                		.getLabel("editarSecretariaController.MSG.voucherRodSemFormaPago.value"),
                	 Labels
                		.getLabel("editarSecretariaController.window.title"),
                        Messagebox.OK, Messagebox.EXCLAMATION);
            	return;
            	
            }
            if(chkVoucherRod.isChecked() && formaPago != null){
            	Secretaria voucher = secretariaService.buscarSecretariaVoucherRod(formaPago.getFormapagoId());
            	// A voucher record already stored for the same payment form blocks the save unless
            	// it equals the record being edited.
            	if(voucher != null 
            			&& !secretaria.equals(voucher)
            			&& chkVoucherRod.isChecked()){
            		 Messagebox
                     .show(Labels
                     		.getLabel("editarSecretariaController.MSG.voucherRodDuplicado.value"),
                     	 Labels
                     		.getLabel("editarSecretariaController.window.title"),
                             Messagebox.OK, Messagebox.EXCLAMATION);
            		return;
            	}
            }
            
            // At least one coupon is required before saving.
            if (lsCuponSecretaria.isEmpty()) {
                Messagebox
                        .show(Labels
                                .getLabel("editarSecretariaController.MSG.necessaitaPorcentaje.value"),
                                Labels
                                        .getLabel("editarSecretariaController.window.title"),
                                Messagebox.OK, Messagebox.EXCLAMATION);
                return;
            }
            secretaria.setActivo(true);
            secretaria.setFecmodif(Calendar.getInstance().getTime());
            secretaria.setUsuarioId(UsuarioLogado.getUsuarioLogado()
                    .getUsuarioId());
            secretaria.setLsCuponSecretaria(lsCuponSecretaria);
            secretaria.setValidafolio(chkValidaFolio.isChecked());
            secretaria.setValidaSerieSubSerie(chkValidaSerieSubserie.isChecked());
            secretaria.setIndVoucherRod(chkVoucherRod.isChecked());
            // The payment form is written only for voucher records. Unchecking the voucher box
            // keeps whatever form the entity already had.
            if(chkVoucherRod.isChecked() && formaPago != null){
            	secretaria.setFormaPago(formaPago);
            }
            secretaria.setRut(txtRUT.getValue());
            secretaria.setCiudad(txtCiudad.getText());
            secretaria.setDireccion(txtDirSecretaria.getText());

            // If no radio is checked, the entity keeps its previous print mode.
            if (rdDescuento.isChecked()) {
                secretaria.setImprimeprecio(Secretaria.DESCUENTO_COBRAR);
            } else if (rdPrecioDescuento.isChecked()) {
                secretaria.setImprimeprecio(Secretaria.PRECIO_MENOS_DESCUENTO);
            } else if (rdPrecioTotal.isChecked()) {
                secretaria.setImprimeprecio(Secretaria.PRECIO_TOTAL);
            }

            boolean podeSalvar = false;
            // The lookup uses the entity's description, not the textbox directly. A save is
            // allowed when no record matches, or when one match has this record's id. For a new
            // record (id null), any match blocks it, because equals(null) is false.
            List<Secretaria> lsSecretaria = secretariaService
                    .buscar(secretaria.getDescsecretaria());
            if (lsSecretaria.isEmpty()) {
                podeSalvar = true;
            } else {
                for (Secretaria s : lsSecretaria) {
                    if (s.getSecretariaId().equals(secretaria.getSecretariaId())) {
                        podeSalvar = true;
                    }
                }
            }
            if (podeSalvar) {
                // The id decides between insert and update, and the caller's listbox gets the
                // matching add or update.
                if (secretaria.getSecretariaId() == null) {
                    secretariaService.suscribir(secretaria);
                    secretariaList.addItem(secretaria);
                }
                else {
                	secretariaService.actualizacion(secretaria);
                	secretariaList.updateItem(secretaria);
                }
                Messagebox
                        .show(Labels
                                .getLabel("editarSecretariaController.MSG.suscribirOK"),
                                Labels
                                        .getLabel("editarSecretariaController.window.title"),
                                Messagebox.OK, Messagebox.INFORMATION);

                closeWindow();
            } else {
                mostraMensagemRegistroExistente();
            }
        } catch (Exception ex) {
            log.error("", ex);
            Messagebox.show(Labels.getLabel("MSG.Error"),
                    Labels.getLabel("editarSecretariaController.window.title"),
                    Messagebox.OK, Messagebox.ERROR);
        }
    }

    /**
     * Asks for confirmation. On YES it deletes the record, removes it from the caller's list and
     * closes the window. This button is hidden for new records, so it only runs for stored ones.
     */
    public void onClick$btnApagar(Event ev) throws InterruptedException {
        try {
            int resp = Messagebox
                    .show(Labels
                            .getLabel("editarSecretariaController.MSG.borrarPergunta"),
                            Labels
                                    .getLabel("editarSecretariaController.window.title"),
                            Messagebox.NO | Messagebox.YES,
                            Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                secretariaService.borrar(secretaria);
                Messagebox
                        .show(Labels
                                .getLabel("editarSecretariaController.MSG.borrarOK"),
                                Labels
                                        .getLabel("editarSecretariaController.window.title"),
                                Messagebox.OK, Messagebox.INFORMATION);
                secretariaList.removeItem(secretaria);
                closeWindow();
            }
        } catch (Exception ex) {
            log.error("", ex);
            Messagebox.show(Labels.getLabel("MSG.Error"),
                    Labels.getLabel("editarSecretariaController.window.title"),
                    Messagebox.OK, Messagebox.ERROR);
        }
    }


    /**
     * Builds a coupon from the input fields after checking its range, duplicates and folio
     * overlaps, then appends it to lsCuponSecretaria. Every failure shows a message and leaves the
     * list unchanged.
     */
    public void onClick$btnAdicionarCuponSecretaria(Event ev)
            throws InterruptedException {

        // reading the value triggers the field constraint
        txtPorcdescuento.getValue();
        // The main percentage is capped at 100. For example, 100 passes and 100.5 is rejected with
        // a field error.
        if (txtPorcdescuento.getValueDecimal().compareTo(new BigDecimal(100)) > 0) {
            Clients.wrongValue(txtPorcdescuento, Labels
                    .getLabel("MSG.Porcentaje"));
            return;
        }

        try {

            // These reads run inside the try, so a folio constraint failure lands in the catch
            // below and shows the generic error.
            txtNumfolioinicio.getValue();
            txtNumfoliofinal.getValue();

            // Each percentage text goes through Double.parseDouble. A blank secondary field throws
            // NumberFormatException and ends in the generic error, which is why
            // reiniciaCamposTexto resets those fields to "0". For example, "12.5" becomes
            // BigDecimal 12.5.
            BigDecimal porcdescuento = BigDecimal.valueOf(Double.parseDouble(txtPorcdescuento
                    .getValue()));
            BigDecimal porcdescuentoOutros = BigDecimal.valueOf(Double.parseDouble(txtPorcdescuentoOutros
                    .getValue()));
            BigDecimal porcdescuentoPedagio = BigDecimal.valueOf(Double.parseDouble(txtPorcdescuentoPedagio
                    .getValue()));
            BigDecimal porcdescuentoSeguro = BigDecimal.valueOf(Double.parseDouble(txtPorcdescuentoSeguro
                    .getValue()));
            BigDecimal porcdescuentoTaxaEmbarque = BigDecimal.valueOf(Double.parseDouble(txtPorcdescuentoTaxaEmbarque
                    .getValue()));
            BigDecimal porcdescuentoSeguroOpcional = BigDecimal.valueOf(Double.parseDouble(txtPorcdescuentoSeguroOpcional
                    .getValue()));
            Long numfolioinicio = txtNumfolioinicio.getValue();
            Long numfoliofinal = txtNumfoliofinal.getValue();

            String serie = null;
            String subserie = null;


            // Serie is trimmed, while subserie further down is stored exactly as typed. Validation
            // messages are shown with a field prefix.
            try {
                serie = txtSerie.getValue() != null ? txtSerie.getValue().trim() : null;
            } catch (WrongValueException wve) {
                Messagebox.show("Serie: " + wve.getMessage(),
                        Labels.getLabel("editarSecretariaController.window.title"),
                        Messagebox.OK, Messagebox.EXCLAMATION);
                return;
            }

            try {
                subserie = txtSubserie.getValue() != null ? txtSubserie.getValue() : null;
            } catch (WrongValueException wve) {
                Messagebox.show("Sub Serie: " + wve.getMessage(),
                        Labels.getLabel("editarSecretariaController.window.title"),
                        Messagebox.OK, Messagebox.EXCLAMATION);
                return;
            }

            // Both bounds are non-null here, because the checked box puts "no empty" constraints
            // on them. Example: start 500 and end 100 is rejected.
            if (chkValidaFolio.isChecked()
                    && numfolioinicio > numfoliofinal) {
                Messagebox
                        .show(Labels
                                .getLabel("MSG.Folios"),
                                Labels
                                        .getLabel("editarSecretariaController.window.title"),
                                Messagebox.OK, Messagebox.EXCLAMATION);
                return;
            }

            // The serie/subserie check reuses the folio message label.
            if (chkValidaSerieSubserie.isChecked()
                    && (StringUtils.isEmpty(txtSerie.getValue()) || StringUtils.isEmpty(txtSubserie.getValue()))) {
                Messagebox
                        .show(Labels
                                .getLabel("MSG.Folios"),
                                Labels
                                        .getLabel("editarSecretariaController.window.title"),
                                Messagebox.OK, Messagebox.EXCLAMATION);
                return;
            }

            Boolean achouCupon = false;
            // Duplicate and overlap checks run only when a folio or serie rule is active. With
            // both boxes unchecked, achouCupon stays false and the coupon is always added.
            if (chkValidaFolio.isChecked() || chkValidaSerieSubserie.isChecked()) {
                achouCupon = validaCuponExistente(porcdescuento, numfolioinicio, numfoliofinal, serie, subserie);
                // A null result means validaFolioCuponSecretaria has already shown a message, so
                // the handler just stops.
                if (achouCupon == null) {
                    return;
                }
                if (chkValidaFolio.isChecked()) {
                    int resp = registroDuplicadoIntersecao(numfolioinicio, numfoliofinal);
                    // registroDuplicadoIntersecao returns 0 or 2. The label is chosen by that
                    // value, and constraints are re-applied before returning.
                    if (resp != 0) {
                        Messagebox
                        .show(resp == 1 ? Labels.getLabel("MSG.Registro.Existe")
                                        : Labels
                                                .getLabel("editarSecretariaController.MSG.registroTraslapado"),
                                Labels
                                        .getLabel("editarSecretariaController.window.title"),
                                Messagebox.OK, Messagebox.EXCLAMATION);
                        insereConstrants();
                        return ;
                    }
                }
            }

            if (!achouCupon) {

                CuponSecretaria cd = new CuponSecretaria();
                cd.setActivo(Boolean.TRUE);
                cd.setUsuarioId(UsuarioLogado.getUsuarioLogado()
                        .getUsuarioId());
                cd.setFecmodif(Calendar.getInstance().getTime());
                cd.setPorcdescuento(porcdescuento);
                cd.setPorcdescuentooutros(porcdescuentoOutros);
                cd.setPorcdescuentopedagio(porcdescuentoPedagio);
                cd.setPorcdescuentoseguro(porcdescuentoSeguro);
                cd.setPorcdescuentotaxaembarque(porcdescuentoTaxaEmbarque);
                cd.setPorcdescuentoseguroopcional(porcdescuentoSeguroOpcional);
                cd.setNumfolioinicio(numfolioinicio);
                cd.setNumfoliofinal(numfoliofinal);
                cd.setSerie(serie);
                cd.setSubserie(subserie);
                lsCuponSecretaria.add(cd);
                cuponSecretariaList.setData(lsCuponSecretaria);
                // The entity is pointed at the same list so that validaCuponExistente sees the new
                // coupon on the next add.
                secretaria.setLsCuponSecretaria(lsCuponSecretaria);
                // Constraints are dropped before the fields are cleared so the null assignments
                // are accepted, then restored for the next entry.
                removeConstrants();
                reiniciaCamposTexto();
                insereConstrants();
            }else {
            	mostraMensagemRegistroExistente();
            }
        } catch (Exception ex) {
            log.error("", ex);
            Messagebox.show(Labels.getLabel("MSG.Error"),
                    Labels.getLabel("editarSecretariaController.window.title"),
                    Messagebox.OK, Messagebox.ERROR);
        }
    }

	/**
	 * Clears the coupon input fields. The main percentage is left blank to force new input, while
	 * the secondary percentages reset to "0" so Double.parseDouble can read them.
	 */
	private void reiniciaCamposTexto() {
		txtPorcdescuento.setText(null);
		txtPorcdescuentoOutros.setText("0");
		txtPorcdescuentoPedagio.setText("0");
		txtPorcdescuentoSeguro.setText("0");
		txtPorcdescuentoTaxaEmbarque.setText("0");
		txtPorcdescuentoSeguroOpcional.setText("0");
		txtNumfolioinicio.setValue(null);
		txtNumfoliofinal.setValue(null);
		txtSerie.setValue(null);
		txtSubserie.setValue(null);
	}

	private void removeConstrants() {
		txtSerie.setConstraint("");
        txtSubserie.setConstraint("");
        txtPorcdescuento.setConstraint("");
        txtNumfolioinicio.setConstraint("");
        txtNumfoliofinal.setConstraint("");
	}

	/**
	 * The percentage is always required. Folio and serie constraints are added only when their
	 * checkbox is checked, so disabled fields are never validated.
	 */
	private void insereConstrants() {
		txtPorcdescuento.setConstraint("no empty");
        if (chkValidaFolio.isChecked()) {
            txtNumfolioinicio
                    .setConstraint("no empty, no negative, no zero");
            txtNumfoliofinal
                    .setConstraint("no empty, no negative, no zero");
        }
        if (chkValidaSerieSubserie.isChecked()) {
            txtSerie.setConstraint("no empty");
            txtSubserie.setConstraint("no empty");
        }
	}

	private void mostraMensagemRegistroExistente()
			throws InterruptedException {
		Messagebox
		        .show(Labels
		                .getLabel("MSG.Registro.Existe"),
		                Labels
		                        .getLabel("editarSecretariaController.window.title"),
		                        Messagebox.OK, Messagebox.EXCLAMATION);
	}

	/**
	 * Returns TRUE when the stored coupon has the same folio start, folio end and percentage.
	 * Percentages are compared with BigDecimal.equals, so scale matters: 10.0 does not equal
	 * 10.00. A stored coupon with neither bound triggers a message and returns null. In every
	 * other case the incoming achouFolio is returned unchanged.
	 */
	private Boolean validaFolioCuponSecretaria(BigDecimal porcdescuento,
			Long numfolioinicio, Long numfoliofinal, Boolean achouFolio,
			CuponSecretaria cds) throws InterruptedException {
		// A stored coupon with exactly one bound set matches neither branch and falls through to
		// the final return.
		if(cds.getNumfoliofinal() != null && cds.getNumfolioinicio() != null){
		    if (cds.getNumfoliofinal().equals(numfoliofinal)
		    		&& cds.getNumfolioinicio().equals(numfolioinicio)
		            && cds.getPorcdescuento().equals(porcdescuento)) {
		         return achouFolio = Boolean.TRUE;
		    }
		}else if(cds.getNumfolioinicio() == null && cds.getNumfoliofinal() == null){
			Messagebox
	        .show(Labels
	                .getLabel("editarSecretariaController.MSG.necessarioRemoverCupon.value"),
	                 Labels
	                		.getLabel("editarSecretariaController.window.title"),
	                        Messagebox.OK, Messagebox.EXCLAMATION);
			return null;
		}
		return achouFolio;
	}

	/**
	 * Walks the entity's coupon list and returns TRUE if a duplicate is found, FALSE if not, and
	 * null after a message was shown. With serie validation on, the first coupon whose trimmed
	 * serie and subserie equal the input decides. In that case, if folio validation is also on,
	 * the folio and percentage comparison gives the answer; otherwise the serie match alone counts
	 * as a duplicate.
	 */
	private Boolean validaCuponExistente(BigDecimal porcdescuento,
			Long numfolioinicio, Long numfoliofinal, String serie, String subserie)
			throws InterruptedException {
		Boolean achouFolio = Boolean.FALSE;
		for (CuponSecretaria cds : secretaria.getLsCuponSecretaria()) {
			if (chkValidaSerieSubserie.isChecked()) {
				if (StringUtils.isNotEmpty(cds.getSerie()) && StringUtils.isNotEmpty(cds.getSubserie())
						&& cds.getSerie().trim().equals(serie) && cds.getSubserie().trim().equals(subserie)) {
	            	if(getChkValidaFolio().isChecked()){
	            		Boolean isValidaCupon = validaFolioCuponSecretaria(porcdescuento, numfolioinicio, numfoliofinal, achouFolio, cds);
	            		if (isValidaCupon == null) {
							return null;
						}else{
							return isValidaCupon;
						}
	            	}else{
	            		return Boolean.TRUE;
	            	}
				}
			} else {
				achouFolio = validaFolioCuponSecretaria(porcdescuento, numfolioinicio, numfoliofinal, achouFolio, cds);
				if (achouFolio == null) {
					return null;
				}else{
					return achouFolio;
				}
			}
		}

		return Boolean.FALSE;
	}

	/**
	 * Sorts lsCuponSecretaria in place, which also reorders the listbox model, and then tests the
	 * new folio range against each active coupon that has a bound. Returns 2 as soon as
	 * TraslaparUtil.intersectNum is true for a stored range, and 0 if it is true for none.
	 */
	private int registroDuplicadoIntersecao(Long folioIni, Long folioFin) throws InterruptedException {

        Collections.sort(lsCuponSecretaria, new Comparator<CuponSecretaria>() {
            @Override
            public int compare(CuponSecretaria o1, CuponSecretaria o2) {
                // Compares one coupon's start with the other's end. Coupons with a null start
                // always compare as smaller.
                if (o1.getNumfolioinicio() != null) {
                    return o1.getNumfolioinicio().compareTo(o2.getNumfoliofinal());
                }
                return -1;
            }
        });
        for (CuponSecretaria pv : lsCuponSecretaria) {
            if (pv.getActivo()
                    && (pv.getNumfolioinicio() != null || pv.getNumfoliofinal() != null)
                    && TraslaparUtil.intersectNum(Long.valueOf(pv.getNumfolioinicio().longValue()),
                            Long.valueOf(pv.getNumfoliofinal().longValue()), folioIni, folioFin)) {
                return 2; //registro traslapado.
            }
        }
        return 0;
    }

    /**
     * With no selection this does nothing. A selected coupon is marked inactive and stamped with
     * user and time. A saved one (with an id) is deleted through the service at once, while an
     * unsaved one is only dropped from the list.
     */
    public void onClick$btnRemoverCuponSecretaria(Event ev) {

        CuponSecretaria cd = (CuponSecretaria) cuponSecretariaList.getSelected();
        if (cd != null) {
            cd.setActivo(Boolean.FALSE);
            cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            cd.setFecmodif(Calendar.getInstance().getTime());
            if (cd.getCuponsecretariaId() != null) {
                cuponSecretariaService.borrar(cd);
            }
            lsCuponSecretaria.remove(cd);
            // An empty list re-enables adding and the folio checkbox.
            if (lsCuponSecretaria.isEmpty()) {
                btnAdicionarCuponSecretaria.setDisabled(Boolean.FALSE);
                chkValidaFolio.setDisabled(Boolean.FALSE);
            }
            cuponSecretariaList.setData(lsCuponSecretaria);
            secretaria.setLsCuponSecretaria(lsCuponSecretaria);
        }
    }

    /**
     * Accepts only a value exactly 14 characters long that the Cnpj check passes. The length is
     * tested before trimming, and a formatted value with dots, slash and dash is longer than 14,
     * so it is rejected. On rejection it shows the incorrect-CNPJ message and returns false. Any
     * exception is logged and returns false without a message.
     */
    private boolean validarCPFCNPJ(String numDoc){
        try {
            String msg = "";
            if (numDoc != null && !StringUtils.isBlank(numDoc) && numDoc.length() == 14) {
                numDoc = numDoc.trim();
                if(!isCNPJValido(numDoc)){
                    msg = "editarSecretariaController.cnjp.CNPJincorreto";
                }
            } else {
                msg = "editarSecretariaController.cnjp.CNPJincorreto";
            }

            if (StringUtils.isNotBlank(msg)) {
                Messagebox.show(Labels.getLabel(msg),
                        Labels.getLabel("editarSecretariaController.window.title"),
                        Messagebox.OK, Messagebox.EXCLAMATION);
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            log.error("Erro ao validar CPF/CNPJ: ",e);
            return false;
        }
    }
    
    /**
     * Returns false when brazilutils reports the number invalid or throws ValidationException.
     * Other exceptions reach validarCPFCNPJ's catch.
     */
    private Boolean isCNPJValido(String numDoc) {
        try {
            Cnpj cnpj = new Cnpj(numDoc);
            if (!cnpj.isValid())
                return false;// inválido, exibir error
        } catch (ValidationException e) {
            return false;// inválido, exibir error
        }

        return true;
    }

    /**
     * Reads the setting on every call. Boolean.valueOf gives true only for "true" in any letter
     * case, so "TRUE" means required while "1" or a missing constant means optional.
     */
    public Boolean isCnpjObrigatorioOrdemDeSevico() {
        Constante constante = constanteService.buscarPorNomeConstante("CNPJ_OBRIGATORIO_ORDEN_SERVICO");
        if (constante != null) {
            return Boolean.valueOf(constante.getValorconstante());
        } else {
            return false;
        }
    }
    
    /**
     * Keeps the payment-form row visible only while the voucher box is checked. A hidden selection
     * is still read at save time but used only for voucher records.
     */
    public void onCheck$chkVoucherRod(Event event){
    	rowComboFormaPago.setVisible(chkVoucherRod.isChecked());
    }

    public List<SecretariaEmpresa> getLsSecretariaEmpresa() {
        return lsSecretariaEmpresa;
    }

    public void setLsSecretariaEmpresa(List<SecretariaEmpresa> lsSecretariaEmpresa) {
        this.lsSecretariaEmpresa = lsSecretariaEmpresa;
    }

    public List<Empresa> getLsEmpresas() {
        return lsEmpresas;
    }

    public void setLsEmpresas(List<Empresa> lsEmpresas) {
        this.lsEmpresas = lsEmpresas;
    }

    public Checkbox getChkValidaSerieSubserie() {
        return chkValidaSerieSubserie;
    }

    public void setChkValidaSerieSubserie(Checkbox chkValidaSerieSubserie) {
        this.chkValidaSerieSubserie = chkValidaSerieSubserie;
    }

    public Textbox getTxtSerie() {
        return txtSerie;
    }

    public void setTxtSerie(Textbox txtSerie) {
        this.txtSerie = txtSerie;
    }

    public Textbox getTxtSubserie() {
        return txtSubserie;
    }

    public void setTxtSubserie(Textbox txtSubserie) {
        this.txtSubserie = txtSubserie;
    }

    public Longbox getTxtRUT() {
        return txtRUT;
    }

    public void setTxtRUT(Longbox txtRut) {
        this.txtRUT = txtRut;
    }

    public Textbox getTxtDirSecretaria() {
        return txtDirSecretaria;
    }

    public void setTxtDirSecretaria(Textbox txtDirSecretaria) {
        this.txtDirSecretaria = txtDirSecretaria;
    }

    public Textbox getTxtCiudad() {
        return txtCiudad;
    }

    public void setTxtCiudad(Textbox txtCiudad) {
        this.txtCiudad = txtCiudad;
    }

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
    
}
