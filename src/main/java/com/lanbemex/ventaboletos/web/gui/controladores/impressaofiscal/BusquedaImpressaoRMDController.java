/*
 * Drives a screen that shows, records, cancels or inactivates fiscal folios (RMD) for a chosen
 * company, state and AIDF. Company and state lists load at compose time. Choosing both fills the
 * AIDF combo, and choosing an AIDF pre-fills the start folio. The view, execute, cancel and
 * inactivate buttons each call executarImpressao with one flag set. That method validates the
 * selection, fetches BPR or ECF records from FiscalService, records or cancels folios, and either
 * opens the report viewer modally or clears the filter.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFolioRmd;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioImpressaoRmd;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioImpressaoRmdBpr;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.FiscalService;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.ImpressaoRMD;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.lang.Objects;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;

/**
 * Prototype scope makes each lookup of this bean a new instance, so the selection lists held in
 * fields belong to one screen.
 */
@Controller("busquedaImpressaoRMDController")
@Scope("prototype")		
public class BusquedaImpressaoRMDController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = LogManager.getLogger(BusquedaImpressaoRMDController.class);

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private FiscalService fiscalService;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private EstadoService estadoService;

	@Autowired
	private AidfService aidfService;

	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	private List<Aidf> lsAidf;

	private Datebox datInicial; 
	private Datebox datFinal;
	private MyTextbox folioInicial;
	private MyTextbox folioFim;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbEstado;
	private MyComboboxEstandar cmbAidf;
	private Radio radBPR;
	private Radio radECF;
	private Checkbox tipoLayout;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are loaded before super.doAfterCompose, so they are already set while the
		// superclass composes the page.
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();
		super.doAfterCompose(comp);
	}

	public void onSelect$cmbEstado(Event ev ) {
		buscaAidf();
	}

	public void onSelect$cmbEmpresa(Event ev ) {
		buscaAidf(); 
	}

	/**
	 * Rebuilds the AIDF combo only when a company and a state are both selected; with either
	 * missing, the combo keeps whatever model it had before.
	 */
	private void buscaAidf() {
		Empresa empresa = null;
		Estado estado = null;
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		Comboitem itemEstado = cmbEstado.getSelectedItem();
		if(itemEmpresa != null){
			empresa = (Empresa) itemEmpresa.getValue();
		}
		if(itemEstado != null){
			estado = (Estado) itemEstado.getValue();
		}
		if(itemEmpresa != null && itemEstado != null){
			lsAidf = aidfService.buscaAidfEstadoEmpresa(empresa.getEmpresaId(), estado.getEstadoId(), true);

			// Each item keeps the whole Aidf as its value, which onSelect$cmbAidf and
			// executarImpressao cast back. The label is docfiscal, then first form to last form:
			// docfiscal A with forms 001 and 500 gives "A = 001-500".
			ComboitemRenderer aidfRenderer = new ComboitemRenderer() {  
				@Override
				public void render(Comboitem item, Object data) { 
					if(data instanceof Aidf){
						Aidf aidf = (Aidf) data;
						item.setLabel(aidf.getDocfiscal() + " = " + aidf.getForminicial() + "-" + aidf.getFormfinal());
					}else{
						item.setLabel(Objects.toString(data));
					}
					item.setValue(data);
				}				
			};
			cmbAidf.setItemRenderer(aidfRenderer);
			cmbAidf.setModel(new BindingListModelList(lsAidf, true));
		}
	}

	/**
	 * Acts only when company, state and AIDF are all selected; otherwise folioInicial is left
	 * unchanged. A non-blank last-used folio wins over the AIDF's first form, and a null first
	 * form becomes an empty string.
	 */
	public void onSelect$cmbAidf(Event ev ) {
		Empresa empresa = cmbEmpresa.getSelectedItem() == null ? null : (Empresa)cmbEmpresa.getSelectedItem().getValue();
		Estado estado = cmbEstado.getSelectedItem() == null ? null : (Estado)cmbEstado.getSelectedItem().getValue();
		Aidf aidf = cmbAidf.getSelectedItem() == null ? null : (Aidf)cmbAidf.getSelectedItem().getValue();
		if(aidf!=null && empresa!=null && estado!=null){
			String ultimoRmdUtilizado = aidfService.buscaUltimoAidfRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId());
			if(StringUtils.isNotBlank(ultimoRmdUtilizado)){
				folioInicial.setValue(ultimoRmdUtilizado);
			}else{
				folioInicial.setValue(aidf.getForminicial()==null?"":aidf.getForminicial());
			}
		}
	}

	/**
	 * Each action button passes exactly one true flag. The view path is the one where records are
	 * fetched and shown without gravarRMDBoleto running.
	 */
	private void executarImpressao(boolean isView, boolean isExecutarRmd, boolean isCancelarRmd, boolean isInativarRmd) throws InterruptedException {
		Empresa empresa = cmbEmpresa.getSelectedItem() == null ? null : (Empresa)cmbEmpresa.getSelectedItem().getValue();
		Estado estado = cmbEstado.getSelectedItem() == null ? null : (Estado)cmbEstado.getSelectedItem().getValue();
		Aidf aidf = cmbAidf.getSelectedItem() == null ? null : (Aidf)cmbAidf.getSelectedItem().getValue();
		// A missing company or state returns with no message, unlike a missing AIDF or start
		// folio, which both show the select-RMD box.
		if(empresa == null || estado == null)return;
		try {
			String rmd = null;
			
			if (aidf == null){
				Messagebox.show(Labels.getLabel("busquedaImpressaoRMDController.select.RMD"),Labels.getLabel("busquedaImpressaoRMDController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
			rmd = aidf.getDocfiscal();
			String inicioRmd = folioInicial.getValue();
			if(StringUtils.isBlank(inicioRmd)){
				Messagebox.show(Labels.getLabel("busquedaImpressaoRMDController.select.RMD"),Labels.getLabel("busquedaImpressaoRMDController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
			
			// Only view and execute check the start folio against folios already used; cancel and
			// inactivate skip this check.
			if(!isCancelarRmd && !isInativarRmd &&
					!aidfService.vaidaRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId(), inicioRmd)){
				Messagebox.show("Folio já utilizado.",Labels.getLabel("busquedaImpressaoRMDController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
			List <ImpressaoRMD> list = null;
			// Records are fetched only for view and execute, from BPR or ECF depending on the
			// radio. With neither radio checked, list stays null.
			if(!isCancelarRmd && !isInativarRmd && radBPR.isChecked()){
				list = fiscalService.getRegistroImpressaoRMDTipoBPR(datInicial.getValue(), datFinal.getValue(), empresa,
						estado, rmd, inicioRmd);
			}else if(!isCancelarRmd && !isInativarRmd && radECF.isChecked()){
				list = fiscalService.getRegistroImpressaoRMDTipoECF(datInicial.getValue(), datFinal.getValue(), empresa,
						estado, rmd, inicioRmd);
			}
			 
			// Recording happens only on execute, with the fetched list, the start folio and both
			// radio states, before the report is opened.
			if(isExecutarRmd){
				fiscalService.gravarRMDBoleto(list, aidf, inicioRmd, empresa, estado,  radECF.isChecked(), radBPR.isChecked());
			}
			// A blank end folio turns the range into one folio: start 150 with an empty end
			// cancels 150 through 150.
			String fimRmd = folioFim == null ? null : folioFim.getValue();
			if(isCancelarRmd || isInativarRmd){
				if(StringUtils.isBlank(fimRmd))fimRmd = inicioRmd;
				fiscalService.cancelarRMDBoleto(datInicial.getValue(), 
						datFinal.getValue(), empresa, estado, aidf, inicioRmd,
						fimRmd, isCancelarRmd, isInativarRmd, radECF.isChecked(), radBPR.isChecked());
				String msgRmd = isCancelarRmd ? Labels.getLabel("busquedaImpressaoRMDController.cancel.msg") : Labels.getLabel("busquedaImpressaoRMDController.inactivo.msg");
				Messagebox.show(msgRmd,Labels.getLabel("busquedaImpressaoRMDController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
				// Returning here means cancel and inactivate never reach the report code below.
				limparFiltro();
				return;
			}
			// isCancelarRmd is always false at this point because the branch above returned. A
			// checked tipoLayout picks RelatorioImpressaoRmd; otherwise the BPR layout is used.
			if(!isCancelarRmd){
				Map<String, Object> parametros = new HashMap<String,Object>();
				parametros.put("list", list);

				Relatorio relatorio = null;
				if(tipoLayout.isChecked()){
					relatorio = new RelatorioImpressaoRmd(parametros, dataSourceRead.getConnection());
				}
				// Layout BPR
				else{
					relatorio = new RelatorioImpressaoRmdBpr(parametros, dataSourceRead.getConnection());
				}
				
				Map args = new HashMap();
				args.put("relatorio",relatorio	);
				openWindow("/component/reportView.zul", Labels.getLabel("indexController.mnImpressaoRMD.label"), args, MODAL);
			}
			// Only execute clears the filter, so a view keeps the selections for a following
			// execute.
			if(isExecutarRmd){
				limparFiltro();
			}
		}catch (InterruptedException e) {
			log.error("", e);
		}catch (WrongValueException e) {
			log.error("", e);
		} catch (SQLException e) {
			log.error("", e);
		} catch (Exception e) {
			log.error("", e);
			Messagebox.show(e.getMessage(), Labels.getLabel("indexController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
		} 
	}

	/**
	 * Needs no selection, unlike the action buttons: a null company, state or AIDF goes into the
	 * parameter map as is, together with the date range. Exceptions propagate to the caller.
	 */
	public void onClick$btnReporte(Event ev) throws SQLException, Exception {
		Empresa empresa = cmbEmpresa.getSelectedItem() == null ? null : (Empresa)cmbEmpresa.getSelectedItem().getValue();
		Estado estado = cmbEstado.getSelectedItem() == null ? null : (Estado)cmbEstado.getSelectedItem().getValue();
		Aidf aidf = cmbAidf.getSelectedItem() == null ? null : (Aidf)cmbAidf.getSelectedItem().getValue();
		
		Map<String, Object> parametros = new HashMap<String,Object>();
		parametros.put("empresa", empresa);
		parametros.put("estado", estado);
		parametros.put("aidf", aidf);
		parametros.put("dataInicial", datInicial.getValue());
		parametros.put("dataFinal", datFinal.getValue());
		Relatorio relatorio;
		relatorio = new RelatorioFolioRmd(parametros, dataSourceRead.getConnection());
		Map args = new HashMap();
		args.put("relatorio",relatorio	);
		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mnImpressaoRMD.label"), args, MODAL);
	}

	public void onClick$btnView(Event ev)	throws InterruptedException {
		executarImpressao(true, false, false, false); 
	}

	public void onClick$btnExecutar(Event ev)	throws InterruptedException {
		executarImpressao(false, true, false, false);
	}

	public void onClick$btnCancelar(Event ev)	throws InterruptedException {
		executarImpressao(false , false, true, false);
	}

	public void onClick$btnInativar(Event ev)	throws InterruptedException {
		executarImpressao(false , false, false, true);
	}

	/**
	 * Resets both folio textboxes and the three combo selections, and replaces lsAidf with a new
	 * empty list.
	 */
	private void limparFiltro(){
		folioInicial.setValue(null); 
		folioFim.setValue(null);
		cmbEmpresa.setSelectedItem(null);
		cmbEstado.setSelectedItem(null);
		cmbAidf.setSelectedItem(null);
		lsAidf = new ArrayList<Aidf>();
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	/**
	 * Null until a company and a state have both been selected once.
	 */
	public List<Aidf> getLsAidf() {
		return lsAidf;
	}
}
