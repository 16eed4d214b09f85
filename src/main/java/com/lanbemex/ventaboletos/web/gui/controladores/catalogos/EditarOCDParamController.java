package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OCDParam;
import com.lanbemex.ventaboletos.entidad.OCDPtoVtaParam;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OCDParamService;
import com.lanbemex.ventaboletos.service.OCDPtoVtaParamService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOCDPtoVtaParam;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

/**
 * ZK composer for the window that creates or edits one OCDParam and the list of sales points
 * attached to it. It is prototype-scoped so each opened window gets its own controller and form
 * state.
 */
@Controller("editarOCDParamController")
@Scope("prototype")
public class EditarOCDParamController extends MyGenericForwardComposer {
	
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private OCDParamService ocdParamService;

	@Autowired
	private OCDPtoVtaParamService ocdPtoVtaParamService;
	
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private ConstanteService constanteService;
	
	private OCDParam ocdParamCorrente;
	private MyListbox ocdParamList;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	private List<PuntoVenta> lsPuntoVenta;
	private Textbox txtDiasPagar;
	private Textbox txtPenalizacion;
	private Textbox txtTiempoLimitePenalizacion;
	private Button btnApagar;
	
	private Button btnApagarPtoVtaOCDParam;
	private Button btnAdicionarPtoVtaOCDParam;
	
	private MyListbox ptoVtaOCDParamList;
	
	private Checkbox chkOCDDefault;
	private Checkbox chkOCDTroca;
	private Checkbox chkOCDTransferencia;
	
	private Radio rdPenalizacionOCD;
	private Radio rdPenalizacionOrgaoConcedente;
	
	private Checkbox chkIndtotalbilhete;
	private Checkbox chkIndsempregerarapagar;
	
	private Checkbox chkIndReembolsoAdmin;
	private Checkbox chkIndOCDPorFormadePagamento;
	
	private Row rowIndOCDPorFormadePagamento;
	private Row rowIndReembolsoAdmin;
	
	private Checkbox chkindEstornoPix;
	
	private Radio rdSomenteCartao;
	private Radio rdTodasFormasPagamento;
	
	private static Logger log = Logger.getLogger(EditarOCDParamController.class);
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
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
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// The company list is loaded before super.doAfterCompose so the company combobox can bind
		// to it while the window is being composed.
		this.lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);
		
		
		// The caller must pass "ocdParamCorrente" in the window arguments, because every following
		// line dereferences it. The "ocdParamList" argument is the parent listbox, which is
		// refreshed after a save.
		this.ocdParamCorrente = (OCDParam) Executions.getCurrent().getArg().get("ocdParamCorrente");
		this.ocdParamList = (MyListbox) Executions.getCurrent().getArg().get("ocdParamList");
		
		chkOCDDefault.setChecked(ocdParamCorrente.getIndOCDDefault() == null ? false : ocdParamCorrente.getIndOCDDefault());
		chkOCDTroca.setChecked(ocdParamCorrente.getIndOCDTroca() == null ? false : ocdParamCorrente.getIndOCDTroca());
		chkOCDTransferencia.setChecked(ocdParamCorrente.getIndOCDTransferencia() == null ? false : ocdParamCorrente.getIndOCDTransferencia());
		chkIndtotalbilhete.setChecked(ocdParamCorrente.getIndtotalbilhete() == null ? false : ocdParamCorrente.getIndtotalbilhete());
		chkIndsempregerarapagar.setChecked(ocdParamCorrente.getIndsempregerarapagar() == null ? false : ocdParamCorrente.getIndsempregerarapagar());
		// IndReembolsoAdmin, IndOcdDinheiro, IndPenalizacionOCD and IndEstornoPix are unboxed here
		// without a null default. They must be non-null on the entity, or opening the window
		// throws.
		chkIndReembolsoAdmin.setChecked(ocdParamCorrente.getIndReembolsoAdmin());
		// Cash mode (IndOcdDinheiro) shows the admin refund row and hides the per-payment-method
		// row. Card-only mode does the opposite, matching the radio handlers below.
		rowIndReembolsoAdmin.setVisible(ocdParamCorrente.getIndOcdDinheiro());
		
		chkIndOCDPorFormadePagamento.setChecked(ocdParamCorrente.getIndOCDPorFormadePagamento() == null ? false : ocdParamCorrente.getIndOCDPorFormadePagamento());
		rowIndOCDPorFormadePagamento.setVisible(!ocdParamCorrente.getIndOcdDinheiro());
		
		txtPenalizacion.setDisabled(!ocdParamCorrente.getIndPenalizacionOCD());
		txtTiempoLimitePenalizacion.setDisabled(!ocdParamCorrente.getIndPenalizacionOCD());
		
		ptoVtaOCDParamList.setItemRenderer(new RenderOCDPtoVtaParam());
		
		initRadios(ocdParamCorrente.getIndPenalizacionOCD());
		
		// A null id means a new record. There is nothing to delete yet, and it starts with an
		// empty sales-point list so addOCDPtoVtaParam has a list to append to.
		if (ocdParamCorrente.getOcdparamId() == null) {
							
			btnApagar.setVisible(Boolean.FALSE);
			
			ocdParamCorrente.setListOCDPtoVtaParam(new ArrayList<OCDPtoVtaParam>());
			
		} else {
			
			// Only active sales-point rows are shown. Inactive ones stay in the entity's list.
			ptoVtaOCDParamList.setData(removerOCDPtoVtaParamInativo(ocdParamCorrente.getListOCDPtoVtaParam()));

		}
		
		chkindEstornoPix.setChecked(ocdParamCorrente.getIndEstornoPix());
		
		// On open, the penalty field is stricter: empty, zero and negative values are all
		// rejected.
		if(rdPenalizacionOCD.isChecked()){
			txtPenalizacion.setConstraint("no empty, no zero, no negative ");
		}
		
	}
	
	/**
	 * Builds a new list holding only the active entries. The source list is left unchanged. Each
	 * entry's getActivo is unboxed, so it must be non-null.
	 */
	private List<OCDPtoVtaParam> removerOCDPtoVtaParamInativo(List<OCDPtoVtaParam> listOCDPtoVtaParam) {
		
		List<OCDPtoVtaParam> retorno = new ArrayList<OCDPtoVtaParam>();
		
		for (OCDPtoVtaParam ocdPtoVtaParam : listOCDPtoVtaParam) {
			
			if (ocdPtoVtaParam.getActivo()) {
				
				retorno.add(ocdPtoVtaParam);
				
			}
			
		}
		
		return retorno;
		
	}
	
	/**
	 * The two radio pairs are driven from the entity rather than the parameter. Each pair is set
	 * to complementary values, so exactly one radio per group starts checked.
	 */
	private void initRadios(Boolean indPenalizacionOCD) {
		rdPenalizacionOCD.setChecked(ocdParamCorrente.getIndPenalizacionOCD());
		rdPenalizacionOrgaoConcedente.setChecked(!ocdParamCorrente.getIndPenalizacionOCD());
		
		rdSomenteCartao.setChecked(!ocdParamCorrente.getIndOcdDinheiro());
		rdTodasFormasPagamento.setChecked(ocdParamCorrente.getIndOcdDinheiro());
		
		
	}
	
	
	/**
	 * Switching to card-only hides the admin refund row and unchecks its box, so a hidden option
	 * cannot be saved as true.
	 */
	public void onClick$rdSomenteCartao(Event ev) throws InterruptedException {
		if (this.rdSomenteCartao.isChecked()) {
			rowIndOCDPorFormadePagamento.setVisible(true);
			rowIndReembolsoAdmin.setVisible(false);
			chkIndReembolsoAdmin.setChecked(false);
		}
	}
	
	/**
	 * Switching to all payment methods hides the per-payment-method row and unchecks its box for
	 * the same reason.
	 */
	public void onClick$rdTodasFormasPagamento(Event ev) throws InterruptedException {
		if (this.rdTodasFormasPagamento.isChecked()) {
			rowIndOCDPorFormadePagamento.setVisible(false);			
			chkIndOCDPorFormadePagamento.setChecked(false);
			rowIndReembolsoAdmin.setVisible(true);
		}
	}
	
	/**
	 * Deletes only after the user answers YES. Any failure is logged and the window stays open.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {

		try {
			int resp = Messagebox.show(Labels.getLabel("editarOCDParamController.MSG.borrarPergunta"), Labels.getLabel("editarOCDParamController.window.title"), Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {

				ocdParamService.borrar(ocdParamCorrente);
				Messagebox.show(Labels.getLabel("editarOCDParamController.MSG.borrarOK"), Labels.getLabel("editarOCDParamController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				closeWindow();

			} 

		} catch (Exception ex) {
			log.error(ex);
		}

	}	
	
	public void onClick$rdPenalizacionOCD(Event ev){
		if(rdPenalizacionOCD.isChecked()){
			txtPenalizacion.setDisabled(false);
			txtTiempoLimitePenalizacion.setDisabled(false);
			
			// Calling getValue right after setting the constraint runs ZK validation immediately,
			// so an empty field is flagged as soon as the penalty option is chosen.
			txtPenalizacion.setConstraint("no empty");
			txtPenalizacion.getValue();
		}
	}
	
	public void onClick$rdPenalizacionOrgaoConcedente(Event ev){
		if(rdPenalizacionOrgaoConcedente.isChecked()){
			// The constraint is cleared before the field is blanked. Otherwise setValue("") would
			// break "no empty".
			txtPenalizacion.setConstraint("");
			txtPenalizacion.setDisabled(true);
			txtPenalizacion.setValue("");
			txtTiempoLimitePenalizacion.setDisabled(true);
			txtTiempoLimitePenalizacion.setValue("");
		}
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		// Reading the value triggers the company combobox's own constraint validation before
		// anything is saved.
		cmbEmpresa.getValue(); 
		
		boolean isSuscribir = false;
		BigDecimal penalizacao = null;
		
		// A penalty value is required only when the OCD penalty radio is selected. Otherwise
		// penalizacao stays null and the stored penalty is cleared.
		if(rdPenalizacionOCD.isChecked()){
			
			if(StringUtils.isBlank(txtPenalizacion.getValue())){
				// Re-applying the constraint and reading the value shows the validation error on
				// the field. The save is then abandoned.
				txtPenalizacion.setConstraint("no empty");
				txtPenalizacion.getValue();
				return;				
			} else {
				
				// The text is parsed as a decimal; for example "2.50" becomes 2.50 with a scale of
				// 2.
				try {
					penalizacao = new BigDecimal(txtPenalizacion.getValue());
				} catch (NumberFormatException e) {
					Messagebox.show(Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBD.EXCEPTION"), Labels.getLabel("editarOCDParamController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
					return;
				}
			}
		}
		
		try {
			
			ocdParamCorrente.setPenalizacion(penalizacao);
			ocdParamCorrente.setActivo(true);
			ocdParamCorrente.setFecmodif(Calendar.getInstance().getTime());
			ocdParamCorrente.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			ocdParamCorrente.setIndOCDDefault(chkOCDDefault.isChecked());
			ocdParamCorrente.setIndOCDTroca(chkOCDTroca.isChecked());
			ocdParamCorrente.setIndOCDTransferencia(chkOCDTransferencia.isChecked());
			ocdParamCorrente.setIndPenalizacionOCD(rdPenalizacionOCD.isChecked());
			ocdParamCorrente.setIndOcdDinheiro(rdTodasFormasPagamento.isChecked());
			ocdParamCorrente.setIndOCDPorFormadePagamento(chkIndOCDPorFormadePagamento.isChecked());
			ocdParamCorrente.setIndReembolsoAdmin(chkIndReembolsoAdmin.isChecked());
			ocdParamCorrente.setIndtotalbilhete(chkIndtotalbilhete.isChecked());
			ocdParamCorrente.setIndsempregerarapagar(chkIndsempregerarapagar.isChecked());
			ocdParamCorrente.setIndEstornoPix(chkindEstornoPix.isChecked());
			
			// Whether this is an insert is recorded before saving, because the save can assign an
			// id. The flag decides whether the parent list adds a row or updates one.
			if (ocdParamCorrente.getOcdparamId() == null) {
				
				isSuscribir = true;
				
			}

			// A null result means the service refused the record as a company already registered.
			// The window stays open and the parent list is not touched.
			if (ocdParamService.suscribirActualizar(ocdParamCorrente) == null) {

				Messagebox.show(Labels.getLabel("editarOCDParamController.MSG.empresaJaCadastrada"), Labels.getLabel("editarOCDParamController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return;

			} else {
				
				if (isSuscribir) {
					
					ocdParamList.addItemNovo(ocdParamCorrente);
					
				} else {
					
					ocdParamList.updateItem(ocdParamCorrente);
					
				}
				
				Messagebox.show(Labels.getLabel("editarOCDParamController.MSG.suscribirOK"), Labels.getLabel("editarOCDParamController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				closeWindow();

			}

		} catch (Exception ex) {

			log.error("editarOCDParamController: " + ex);

			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarOCDParamController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");

		}

	}
	
	/**
	 * Appends a new, unsaved sales-point link to the current parameter. It is persisted only when
	 * the parameter is saved. Nothing happens if no sales point is selected.
	 */
	public void onClick$btnAdicionarPtoVtaOCDParam(Event ev) {
		
		if (cmbPuntoVenta.getSelectedItem() != null) {
						
			PuntoVenta puntoVenta = (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue();
			
			OCDPtoVtaParam ocdPtoVtaParam = new OCDPtoVtaParam();
			
			ocdPtoVtaParam.setOcdParam(ocdParamCorrente);
			ocdPtoVtaParam.setPuntoventa(puntoVenta);
			
			ocdParamCorrente.addOCDPtoVtaParam(ocdPtoVtaParam);
			
			ptoVtaOCDParamList.setData(removerOCDPtoVtaParamInativo(ocdParamCorrente.getListOCDPtoVtaParam()));
			
		}
		
	}
	
	public void onClick$btnApagarPtoVtaOCDParam(Event ev) {
		
		try {
			
			if (ptoVtaOCDParamList.getSelected() != null) {
				
				int resp = Messagebox.show(
						Labels.getLabel("editarPuntoVentaController.MSG.borrarPtoVtaCheckin"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.YES | Messagebox.NO,
						"z-msgbox z-msgbox-question");
				
				if (resp == Messagebox.YES) {
					
					OCDPtoVtaParam ocdPtoVtaParam = (OCDPtoVtaParam) ptoVtaOCDParamList.getSelected();
					
					// Only links that already have an id are deleted through the service. New
					// links exist only in memory and are just removed from the entity list.
					if (ocdPtoVtaParam.getOcdPtoVtaParamId() != null) {
						
						ocdPtoVtaParamService.borrar(ocdPtoVtaParam);
												
					} 
					
					ocdParamCorrente.removePtovtaOCDParam(ocdPtoVtaParam);
					
					ptoVtaOCDParamList.setData(removerOCDPtoVtaParamInativo(ocdParamCorrente.getListOCDPtoVtaParam()));
					
					
				}
				
			}
			
		} catch (Exception ex) {
			
			log.error(ex.toString());
			
		}
		
	}
	
	
	/**
	 * Admin refund and Pix reversal are mutually exclusive. Checking one unchecks the other.
	 */
	public void onClick$chkIndReembolsoAdmin(Event ev) throws InterruptedException {
		if(this.chkIndReembolsoAdmin.isChecked()){			
			this.chkindEstornoPix.setChecked(false);
		}
	}
	
	
	public void onClick$chkindEstornoPix(Event ev) throws InterruptedException {
		if(chkindEstornoPix.isChecked()){			
			this.chkIndReembolsoAdmin.setChecked(false);
		}
	}
	

	public Textbox getTxtDiasPagar() {
		return txtDiasPagar;
	}

	public void setTxtDiasPagar(Textbox txtDiasPagar) {
		this.txtDiasPagar = txtDiasPagar;
	}

	public Textbox getTxtPenalizacion() {
		return txtPenalizacion;
	}

	public void setTxtPenalizacion(Textbox txtPenalizacion) {
		this.txtPenalizacion = txtPenalizacion;
	}

	public OCDParam getOcdParamCorrente() {
		return ocdParamCorrente;
	}

	public void setOcdParamCorrente(OCDParam ocdParamCorrente) {
		this.ocdParamCorrente = ocdParamCorrente;
	}

	public Checkbox getChkOCDDefault() {
		return chkOCDDefault;
	}

	public void setChkOCDDefault(Checkbox chkOCDDefault) {
		this.chkOCDDefault = chkOCDDefault;
	}

	public Checkbox getChkOCDTroca() {
		return chkOCDTroca;
	}

	public void setChkOCDTroca(Checkbox chkOCDTroca) {
		this.chkOCDTroca = chkOCDTroca;
	}

	public Radio getRdPenalizacionOCD() {
		return rdPenalizacionOCD;
	}

	public void setRdPenalizacionOCD(Radio rdPenalizacionOCD) {
		this.rdPenalizacionOCD = rdPenalizacionOCD;
	}

	public Radio getRdPenalizacionOrgaoConcedente() {
		return rdPenalizacionOrgaoConcedente;
	}

	public void setRdPenalizacionOrgaoConcedente(
			Radio rdPenalizacionOrgaoConcedente) {
		this.rdPenalizacionOrgaoConcedente = rdPenalizacionOrgaoConcedente;
	}
	
	/**
	 * Reads the constant TEMPO_LIMITE_PEN_PARAM_OCD. Boolean.valueOf returns true only for "true"
	 * in any letter case. Any other value, or a missing constant, gives false.
	 */
	public Boolean isTempoLimitePenalizacaoOcd(){
		
		Constante constante = constanteService.buscarPorNomeConstante("TEMPO_LIMITE_PEN_PARAM_OCD");
		if(constante != null){
			return Boolean.valueOf(constante.getValorconstante());
		}
		
		return Boolean.FALSE;
	}

	public Textbox getTxtTiempoLimitePenalizacion() {
		return txtTiempoLimitePenalizacion;
	}

	public void setTxtTiempoLimitePenalizacion(
			Textbox txtTiempoLimitePenalizacion) {
		this.txtTiempoLimitePenalizacion = txtTiempoLimitePenalizacion;
	}
	
	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}	
	

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}
	
	public Checkbox getChkIndsempregerarapagar() {
		return chkIndsempregerarapagar;
	}

	public void setChkIndsempregerarapagar(Checkbox chkIndsempregerarapagar) {
		this.chkIndsempregerarapagar = chkIndsempregerarapagar;
	}

	public Checkbox getChkindEstornoPix() {
		return chkindEstornoPix;
	}

	public void setChkindEstornoPix(Checkbox chkindEstornoPix) {
		this.chkindEstornoPix = chkindEstornoPix;
	}
	
	
	
	
}
