/*
 * Drives a screen for RMD fiscal prints. Picking both a company and a state loads the matching
 * Aidf entries into cmbAidf, and picking an Aidf prefills the starting folio. The view, execute,
 * cancel and inactivate buttons all call executarImpressao with one flag set. It checks the
 * selection and folio, fetches BPR or ECF rows from FiscalService, records them or
 * cancels/inactivates a folio range, and shows a report in a modal window. btnReporte builds a
 * separate folio report from the current filters. Company and state lists load once at
 * composition; lsAidf follows each selection and is reset by limparFiltro.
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
import org.apache.log4j.Logger;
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

@Controller("busquedaImpressaoRMDController")
@Scope("prototype")
public class BusquedaImpressaoRMDController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(BusquedaImpressaoRMDController.class);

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
	public void doAfterCompose(Component comp) throws Exception{

		// Loaded before super.doAfterCompose so the company and state lists exist when the page is
		// composed.
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();

		super.doAfterCompose(comp);
	}

	public void onSelect$cmbEstado (Event ev){
		buscaAidf();
	}

	public void onSelect$cmbEmpresa (Event ev){
		buscaAidf();
	}

	private void buscaAidf(){

		Empresa empresa = null;
		Estado estado = null;

		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		Comboitem itemEstado = cmbEstado.getSelectedItem();

		if(itemEmpresa != null)
			empresa = (Empresa) itemEmpresa.getValue();
		
		if(itemEstado != null)
			estado = (Estado) itemEstado.getValue();
		
		// The Aidf list is reloaded only when both combos have a selection. With just one of them
		// chosen, cmbAidf keeps whatever model it had before.
		if(itemEmpresa != null && itemEstado != null){
			lsAidf = aidfService.buscaAidfEstadoEmpresa(empresa.getEmpresaId(), estado.getEstadoId(), true);
			ComboitemRenderer aidfRenderer = new ComboitemRenderer() {
				
				// Aidf items are labelled "docfiscal = forminicial-formfinal", so docfiscal "A"
				// with forms "1" and "100" shows "A = 1-100". Any other data shows its toString.
				// The item value is always the data object, which is what the later getValue casts
				// read back.
				public void render(Comboitem item, Object data) {
					if(data instanceof Aidf) {
						Aidf aidf = (Aidf) data;
						item.setLabel(aidf.getDocfiscal() + " = " + aidf.getForminicial() + "-" + aidf.getFormfinal());
					} else {
						item.setLabel(Objects.toString(data));
					}
					item.setValue(data);
				}
			};
			
			cmbAidf.setItemRenderer(aidfRenderer);
			cmbAidf.setModel(new BindingListModelList(lsAidf, true));
		}
	}

	public void onSelect$cmbAidf (Event ev){
		
		Empresa empresa = cmbEmpresa.getSelectedItem() == null ? null : (Empresa) cmbEmpresa.getSelectedItem().getValue();
		Estado estado = cmbEstado.getSelectedItem() == null ? null : (Estado) cmbEstado.getSelectedItem().getValue();
		Aidf aidf = cmbAidf.getSelectedItem() == null ? null : (Aidf) cmbAidf.getSelectedItem().getValue();
		
		if(aidf != null && empresa != null && estado != null){
			// The last folio is looked up only when company and state are also chosen.
			String ultimoRmdUtilizado = aidfService.buscaUltimoAidfRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId());
			
			// A non-blank last-used folio becomes the starting folio. Otherwise the Aidf's first
			// form number is used, or an empty string when that is null.
			if(StringUtils.isNotBlank(ultimoRmdUtilizado))
				folioInicial.setValue(ultimoRmdUtilizado);
			else
				folioInicial.setValue(aidf.getForminicial() == null? "":aidf.getForminicial());
		}
	}

	/**
	 * Exactly one of the last three flags is true per button. Execute records rows and then
	 * reports; cancel and inactivate change a folio range with no report; with all three false
	 * (view) the report is only shown.
	 */
	private void executarImpressao(boolean isView, boolean isExecutarRmd, boolean isCancelarRmd, boolean isInativarRmd) throws InterruptedException{
		Empresa empresa = cmbEmpresa.getSelectedItem() == null ? null : (Empresa) cmbEmpresa.getSelectedItem().getValue();
		Estado estado = cmbEstado.getSelectedItem() == null ? null : (Estado) cmbEstado.getSelectedItem().getValue();
		Aidf aidf = cmbAidf.getSelectedItem() == null ? null : (Aidf) cmbAidf.getSelectedItem().getValue();

		// Without both a company and a state, the method returns without any message.
		if(empresa != null && estado != null){
			try {

				String rmd = null;

				if (aidf == null) {
					Messagebox.show(Labels.getLabel("busquedaImpressaoRMDController.select.RMD"), Labels.getLabel("busquedaImpressaoRMDController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
					return;
				}

				rmd = aidf.getDocfiscal();

				String inicioRmd = folioInicial.getValue();

				// A blank starting folio stops the run with the same prompt used for a missing
				// Aidf.
				if(StringUtils.isBlank(inicioRmd)){
					Messagebox.show(Labels.getLabel("busquedaImpressaoRMDController.select.RMD"), Labels.getLabel("busquedaImpressaoRMDController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
					return;
				}

				// The folio-in-use check applies only to view and execute. Cancel and inactivate
				// skip it because they work on folios already issued.
				if(!isCancelarRmd && !isInativarRmd && !aidfService.vaidaRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId(), inicioRmd)) {
					Messagebox.show("Folio j\ufffd utilizado.", Labels.getLabel("busquedaImpressaoRMDController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
					return;
				}

				List<ImpressaoRMD> list = null;
				
				// The BPR or ECF radio picks the service query. If neither is checked, list stays
				// null for view and execute.
				if(!isCancelarRmd && !isInativarRmd && radBPR.isChecked())
					list = fiscalService.getRegistroImpressaoRMDTipoBPR(datInicial.getValue(), datFinal.getValue(), empresa, estado, rmd, inicioRmd);
				else if(!isCancelarRmd && !isInativarRmd && radECF.isChecked())
					list = fiscalService.getRegistroImpressaoRMDTipoECF(datInicial.getValue(), datFinal.getValue(), empresa, estado, rmd, inicioRmd);

				// Grava dados do RMD do periodo
				if(isExecutarRmd)
					fiscalService.gravarRMDBoleto(list, aidf, inicioRmd, empresa, estado, radECF.isChecked(), radBPR.isChecked());

				String fimRmd = folioFim == null ? null : folioFim.getValue();
				
				// For cancel or inactivate, a blank end folio makes a one-folio range: start "250"
				// with no end becomes 250 to 250. Both paths show their own message, clear the
				// filters and return before any report is built.
				if(isCancelarRmd || isInativarRmd) {
					
					if(StringUtils.isBlank(fimRmd)){
						fimRmd = inicioRmd;
					}
					
					fiscalService.cancelarRMDBoleto(datInicial.getValue(), datFinal.getValue(), empresa, estado, aidf, inicioRmd, fimRmd, isCancelarRmd, isInativarRmd, radECF.isChecked(), radBPR.isChecked());
					
					String msgRmd = isCancelarRmd ? Labels.getLabel("busquedaImpressaoRMDController.cancel.msg") :
							Labels.getLabel("busquedaImpressaoRMDController.inactivo.msg");
							
							Messagebox.show(msgRmd, Labels.getLabel("busquedaImpressaoRMDController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
							limparFiltro();
							
							return;
				}

				if(!isCancelarRmd) {

					Map<String, Object> parametros = new HashMap<String, Object>();
					parametros.put("list", list);

					// The tipoLayout checkbox picks RelatorioImpressaoRmd; otherwise the BPR
					// layout is used. Each gets the fetched rows under "list" and a new connection
					// from dataSourceRead.
					Relatorio relatorio = null;

					if(tipoLayout.isChecked())
						relatorio = new RelatorioImpressaoRmd(parametros, dataSourceRead.getConnection());
					else
						relatorio = new RelatorioImpressaoRmdBpr(parametros, dataSourceRead.getConnection());

					Map<String, Object> args = new HashMap<String, Object>();
					args.put("relatorio", relatorio);
					openWindow("/component/reportView.zul", Labels.getLabel("indexController.mnImpressaoRMD.label"), args, MODAL);
				}

				// Only execute clears the filters after the report; view keeps the selections so
				// the same folio can be previewed again.
				if(isExecutarRmd)
					limparFiltro();

			} catch (InterruptedException e) {
				log.error("",e);
			} catch (WrongValueException e) {
				log.error("",e);
			} catch (SQLException e) {
				log.error("",e);
			} catch (Exception e) {
				// Only exceptions not caught above reach the user, with their message in a box;
				// InterruptedException, WrongValueException and SQLException are only logged.
				log.error("",e);
				Messagebox.show(e.getMessage(), Labels.getLabel("indexController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
			}

		}
	}


	/**
	 * No selection is required here. Missing company, state or Aidf go into the report parameters
	 * as null, along with the two dates as entered.
	 */
	public void onClick$btnReporte(Event ev) throws SQLException, Exception {

			Empresa empresa = cmbEmpresa.getSelectedItem() == null ? null : (Empresa) cmbEmpresa.getSelectedItem().getValue();
			Estado estado = cmbEstado.getSelectedItem() == null ? null : (Estado) cmbEstado.getSelectedItem().getValue();
			Aidf aidf = cmbAidf.getSelectedItem() == null ? null : (Aidf) cmbAidf.getSelectedItem().getValue();
			
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("empresa", empresa);
			parametros.put("estado", estado);
			parametros.put("aidf", aidf);
			parametros.put("dataInicial", datInicial.getValue());
			parametros.put("dataFinal", datFinal.getValue());

			Relatorio relatorio = null;

			relatorio = new RelatorioFolioRmd(parametros, dataSourceRead.getConnection());

			Map<String, Object> args = new HashMap<String, Object>();
			args.put("relatorio", relatorio);
			openWindow("/component/reportView.zul", Labels.getLabel("indexController.mnImpressaoRMD.label"), args, MODAL);

	}

	public void onClick$btnView(Event ev) throws InterruptedException {

		executarImpressao(true, false, false, false);

	}

	public void onClick$btnExecutar(Event ev) throws InterruptedException {

		// The execute button runs the recording path, which saves the fetched RMD rows before
		// showing the report.
		executarImpressao(false, true, false, false);

	}

	public void onClick$btnCancelar(Event ev) throws InterruptedException {

		executarImpressao(false, false, true, false);

	}
	
	public void onClick$btnInativar(Event ev) throws InterruptedException {
		
		executarImpressao(false, false, false, true);
		
	}

	/**
	 * Clears both folio boxes and all three combo selections, and points lsAidf at a new empty
	 * list.
	 */
	private void limparFiltro() {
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

	public List<Aidf> getLsAidf() {
		return lsAidf;
	}

}
