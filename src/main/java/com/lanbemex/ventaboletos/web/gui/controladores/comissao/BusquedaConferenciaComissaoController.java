/*
 * Drives a commission-check search screen. The user chooses either a month/year competence or a
 * start and end date within one month, plus a sales point. The controller validates that input and
 * opens a modal result window. doAfterCompose masks the competence box, loads the logged user's
 * companies and pre-fills the current month, and the radio handlers switch which inputs are shown
 * and required. onClick$btnPesquisa stores the chosen sales point in the shared puntoVenta field
 * and calls verificarCampos. A competence then opens conferenciaComissao.zul directly, while a
 * period is first checked against the sales point's closing interval by
 * validarEmpresaPuntoVentaPeriodo, then loaded and opened in conferencia.zul.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.service.FechamentoParamptovtaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.ConferenciaComissaoVO;
import com.lanbemex.ventaboletos.web.utilerias.MaskUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Datebox;

@Scope("prototype")
@Controller("busquedaConferenciaComissaoController")
public class BusquedaConferenciaComissaoController extends MyGenericForwardComposer {
	
	private static final String TITULO = "conferenciaComissaoController.window.title";

	private static Logger log = LogManager.getLogger(BusquedaConferenciaComissaoController.class);

	private static final long serialVersionUID = 1L;

	//TELA
	private Textbox txtCompetencia;
	private Datebox datInicial;
	private Datebox datFinal;
	
	private MyComboboxPuntoVenta cmbPuntoVenta;
		
	private PuntoVenta puntoVenta;
	
	private Empresa empresa;
	private List<Empresa> lsEmpresas;
	
	private Row rowCompetencia;
	private Row rowDatas;
	
	private Radio rdTipoMesAno;
	private Radio rdTipoDataInicialFinal;
	
	/**
	 * Closing interval left by validarEmpresaPuntoVentaPeriodo when a period is rejected: 0 before
	 * any check, null when the sales point has no closing parameters for the company, otherwise
	 * the expected number of days. onClick$btnPesquisa picks its error message from this value.
	 */
	private Integer intervalo = 0;

	private Checkbox chkDesconsideraPtVendaFechados;	

	@Autowired
	private ConferenciaComissaoService conferenciaComissaoService;
	
	@Autowired
	private FechamentoParamptovtaService fechamentoParamptovtaService;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		aplicarMascara();
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		initCompetencia();
	}


	private void initCompetencia() {
		// Same month/year layout as the 99/9999 mask, so the pre-filled text passes the mask; any
		// day of March gives "03/" followed by the four-digit year.
		DateFormat format = new SimpleDateFormat("MM/yyyy");
		txtCompetencia.setText(format.format(new Date()));
		txtCompetencia.focus();
	}



	public void onClick$btnPesquisa(Event ev) {
		String competencia = null;
		Date dataInicial = null;
		Date dataFinal = null;
		// Only the inputs of the selected mode are read; the other mode's locals stay null.
		if (rdTipoMesAno.isChecked()) {
			competencia = txtCompetencia.getValue();
		} else {
			dataInicial = this.datInicial.getValue();
			dataFinal = this.datFinal.getValue();
		}
		// With no sales point selected, an error box is shown and the search stops before any
		// validation.
		if (cmbPuntoVenta.getSelectedItem() != null) {
			puntoVenta = (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue();
		} else {
			try {
				Messagebox.show(Labels.getLabel("busquedaConferenciaComissaoController.lbPuntoVentaInvalido.value"), 
								Labels.getLabel(TITULO),
								Messagebox.OK, Messagebox.ERROR);
			} catch (InterruptedException e) {
				log.error("Erro: ", e);
			}
			return;
		}
		Comboitem cbiPuntoVenta = this.cmbPuntoVenta.getSelectedItem();
		this.setPuntoVenta((PuntoVenta) cbiPuntoVenta.getValue());
		try {
			// Only runs when a start date is set; in competence mode controlRowVisibility has
			// cleared both date boxes, so this is skipped. The start gets hour, minute and second
			// set to 0 and the end gets 23, 59 and 59, while milliseconds are left unchanged.
			if (datInicial.getValue() != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(datInicial.getValue());
				cal.set(Calendar.HOUR, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				dataInicial = cal.getTime();
				
				
				cal.setTime(datFinal.getValue());
				cal.set(Calendar.HOUR, 23);
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);
				dataFinal = cal.getTime();
			}
			// verificarCampos shows its own message box and returns false on any rule it rejects.
			if(verificarCampos()) {
				//REALIZA A BUSCA E MANDA PARA A PRÓXIMA TELA
				Map<String, Object> args = new HashMap<String, Object>();
				// The competence text is always sent, even in period mode, where
				// controlRowVisibility has cleared it.
				args.put("competencia", this.txtCompetencia.getValue());
				args.put("dataInicial", dataInicial);
				args.put("dataFinal", dataFinal);
				args.put("empresa", this.empresa);
				args.put("isPeriodo", this.rdTipoDataInicialFinal.isChecked());
				args.put("isDesconsideraPtVendaFechados", this.chkDesconsideraPtVendaFechados.isChecked());

				if (StringUtils.isNotBlank(cmbPuntoVenta.getValue())) {
					if (!((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue()).getNombpuntoventa().equals("TODOS")) {
						args.put("puntoVenta", this.puntoVenta);
					} else {
						args.put("puntoVenta", null);
					}
				} else {
					args.put("puntoVenta", null);
				}
			
				// Competence mode does no query here; the opened window receives the args and
				// works from them.
				if (rdTipoMesAno.isChecked()) {
					//pesquisar por competencia
					openWindow("/gui/comissao/conferenciaComissao.zul", Labels.getLabel("conferenciaComissaoController.window.title"), args, MODAL);
				} else {
					// Period mode needs the period length to match the closing interval configured
					// for this sales point and company before any data is loaded.
					if (validarEmpresaPuntoVentaPeriodo()) {
						List<ConferenciaComissaoVO> lsConferenciaComissao = conferenciaComissaoService.carregarConferenciaComissao(dataInicial, dataFinal, this.empresa, this.puntoVenta, null, this.chkDesconsideraPtVendaFechados.isChecked());
						// These lines dereference puntoVenta and empresa directly, so both must be
						// set by this point; only the first loaded record is passed on.
						args.put("puntoventaId", this.puntoVenta.getPuntoventaId());
						args.put("nombpuntoventa", this.puntoVenta.getNombpuntoventa());
						args.put("numPuntoVenta", this.puntoVenta.getNumPuntoVenta());
						args.put("empresaId", this.empresa.getEmpresaId());
						args.put("nombempresa", this.empresa.getNombempresa());
						args.put("puntovendaFiltro", (this.puntoVenta != null ? this.puntoVenta : null));
						args.put("conferenciaComissao", lsConferenciaComissao.get(0));
						
						//é um periodo intra-mensal, manda para a tela conferencia.zul
						openWindow("/gui/comissao/conferencia.zul", Labels.getLabel("conferenciaController.window.title"), args, MODAL);
					} else if(intervalo!=null && intervalo!=0){
						Messagebox.show(Labels.getLabel("MSG.Error.invalida.intervaloInvalido") + " " + intervalo + " " + Labels.getLabel("MSG.Error.invalida.intervaloInvalidoDias"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
					} else{
						Messagebox.show(Labels.getLabel("MSG.Error.invalida.puntoVentaSemFechamentoParaEmpresa"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
					}
				}
			}
		} catch (Exception e) {
			// Any exception in the search, including one from Messagebox.show, is only logged and
			// the user gets no message.
			log.error(e.getMessage(), e);
		}
		return;
	}

/**
 * Looks up the closing parameters for the current puntoVenta and empresa and compares their
 * interval with the raw picker dates' elapsed days plus one. For example, an interval of 7 matches
 * when getElapsedDias returns 6. The local intervalo shadows the field, and the field is written
 * only on the two false paths.
 */
private boolean validarEmpresaPuntoVentaPeriodo() {
		
		FechamentoParamptovta f = fechamentoParamptovtaService.buscaParametrosPorPuntoventaEmpresa(puntoVenta, empresa);
		
		int intervalo = DateUtil.getElapsedDias(datInicial.getValue(),datFinal.getValue());
		if(f!=null && f.getIntervalofechamento().equals(intervalo+1)){
			return true;
		}else if(f==null) {
			this.intervalo = null;
			return false;
		}else {
			this.intervalo = f.getIntervalofechamento();
			return false;
		}
	}


	/**
	 * In competence mode only the competence text is checked, through
	 * DateUtil.isCompetenciaValida. In period mode the start must not follow the end, both dates
	 * must be in the same month and year, and a sales point with id -1 is refused.
	 */
	private boolean verificarCampos() throws Exception {
		if (rdTipoMesAno.isChecked() && !DateUtil.isCompetenciaValida(txtCompetencia.getValue())) {
			Messagebox.show(Labels.getLabel("MSG.Error.invalida.competencia"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
			return false;
		}
		if (rdTipoDataInicialFinal.isChecked()) {
			// Compares the raw picker values, before the time adjustment made in
			// onClick$btnPesquisa.
			if(datInicial.getValue().after(datFinal.getValue())) {
				Messagebox.show(Labels.getLabel("MSG.Error.invalida.dataInicialDepoisDataFinal"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
				return false;
			}
			Calendar cal = Calendar.getInstance();
			cal.setTime(datInicial.getValue());
			int monthInicial = cal.get(Calendar.MONTH);
			int yearInicial = cal.get(Calendar.YEAR);
			cal.setTime(datFinal.getValue());
			int monthFinal = cal.get(Calendar.MONTH);
			int yearFinal = cal.get(Calendar.YEAR);
			
			// Both month and year must match, so a period from 30 January to 2 February fails on
			// the month, and the same month in two different years fails on the year.
			if (monthInicial != monthFinal || yearFinal != yearInicial) {
				Messagebox.show(Labels.getLabel("MSG.Error.invalida.dataInicialFinalMesDiferente"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
				return false;
			}
			// In period mode a sales point whose id is -1 is refused, so a single sales point must
			// be chosen.
			if (puntoVenta.getPuntoventaId().equals(new Integer(-1))) {
				Messagebox.show(Labels.getLabel("MSG.Error.invalida.puntoVendaTodosNaoPermitido"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
				return false;
			}
		}
		return true;
	}
	
	public void aplicarMascara() {
		// The mask is applied on the client through the component's uuid, so txtCompetencia must
		// already be wired, as it is after super.doAfterCompose.
		MaskUtil.aplicarMascara(this.txtCompetencia.getUuid(), "99/9999");
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Textbox getTxtCompetencia() {
		return txtCompetencia;
	}

	public void setTxtCompetencia(Textbox txtCompetencia) {
		this.txtCompetencia = txtCompetencia;
	}
	
	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}
	
	/**
	 * Each radio handler acts only when its own radio becomes checked.
	 */
	public void onCheck$rdTipoMesAno() {
		if (this.rdTipoMesAno.isChecked()) {
			controlRowVisibility(false, true);
		}
	}
	
	public void onCheck$rdTipoDataInicialFinal() {
		if (rdTipoDataInicialFinal.isChecked()) {
			controlRowVisibility(true, false);
		}
	}

	/**
	 * Shows one input row and hides the other, moves the "no empty" constraint to the visible
	 * inputs and clears the hidden inputs' values. Clearing the dates is what keeps the
	 * date-adjustment branch in onClick$btnPesquisa off in competence mode.
	 */
	private void controlRowVisibility(Boolean dataInicialFinal, Boolean mesAno) {
		rowDatas.setVisible(dataInicialFinal);
		rowCompetencia.setVisible(mesAno);
		
		if (mesAno) { //Mes Ano liberado
			txtCompetencia.setConstraint("no empty");
			datInicial.setConstraint("");
			datFinal.setConstraint("");
			datInicial.setValue(null);
			datFinal.setValue(null);
		} else { //Data Inicial Final liberado
			txtCompetencia.setConstraint("");
			datInicial.setConstraint("no empty");
			datFinal.setConstraint("no empty");
			txtCompetencia.setValue(null);
		}
	}
}
