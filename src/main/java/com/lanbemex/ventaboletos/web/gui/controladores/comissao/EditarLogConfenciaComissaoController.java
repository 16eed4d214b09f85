/*
 * Records a manual conference log entry for one commission row (a ticket, a financial event or an
 * OCD) from a dialog. doAfterCompose reads the row, its conference, the log listbox, the source
 * listbox and the tab from the opening arguments, and it loads the combobox lists. The radio
 * handlers toggle whether an informative type is required. On save, validarCamposObservacao must
 * pass first. A LogConferencia is then built, stored through ConferenciaComissaoService and copied
 * back onto the source row, and the tab's style is recomputed from whether unconferred rows
 * remain.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.entidad.ConferenciaPendencia;
import com.lanbemex.ventaboletos.entidad.LogConferencia;
import com.lanbemex.ventaboletos.entidad.TipoInformativoComissao;
import com.lanbemex.ventaboletos.enums.comissao.StatusLogConferencia;
import com.lanbemex.ventaboletos.enums.comissao.TipoLogConferencia;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.service.ConferenciaPendenciaService;
import com.lanbemex.ventaboletos.service.TipoInformativoComissaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.BoletoComissao;
import com.lanbemex.ventaboletos.vo.comissao.EventosFinanceirosVO;
import com.lanbemex.ventaboletos.vo.comissao.LogConferenciaVO;
import com.lanbemex.ventaboletos.vo.comissao.OcdVO;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Tab;

@Scope("prototype")
@Controller("editarLogConferenciaComissaoController")
public class EditarLogConfenciaComissaoController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger
			.getLogger(EditarLogConfenciaComissaoController.class);
	@Autowired
	private ConferenciaComissaoService conferenciaComissaoService;
	@Autowired
	private TipoInformativoComissaoService tipoInformativoComissaoService;

	@Autowired
	private ConferenciaPendenciaService conferenciaPendenciaService;
	
	/**
	 * Listbox of log entries in the opening window; each saved entry is pushed into it as a
	 * LogConferenciaVO.
	 */
	private MyListbox logsConferenciaList;
	/**
	 * Listbox holding the source rows. It comes from whichever of the ocdsList,
	 * eventosFinanceirosList or bilhetesList arguments is present, checked in that order, and it
	 * stays null when none is passed.
	 */
	private MyListbox atualizarList;	
	private MyTextboxDecimal txtPrecoLog;	
	private MyTextbox txtObservacaoLog;

	private Conferencia conferencia;
	/**
	 * boletoComissao, eventosFinanceiros and ocd hold the row being conferred. Each may be null,
	 * and the save and refresh steps branch on which ones are set.
	 */
	private BoletoComissao boletoComissao;
	private EventosFinanceirosVO eventosFinanceiros;
	private OcdVO ocd;
	/**
	 * Debit, credit and informative radios; their state becomes the indcredito code through
	 * getDebitoCreditoInfo.
	 */
	private Radio rDebito;
	private Radio rCredito;
	private Radio rInformativo;
	/**
	 * Choice between same day and a later day, stored as indmesmodia.
	 */
	private Radio rMsmDia;
	private Radio rDiaPosterior;
	
	private Combobox cmbTipoInformativo;
	private List<TipoInformativoComissao> lsTipoInformativo;
	
	private MyComboboxEstandar cmbConferenciaPendencia;
	private List<ConferenciaPendencia> lsConferenciaPendencia;
	/**
	 * Tab whose style class signals whether rows still need conferring.
	 */
	private Tab tab;
	
	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// The data lists are filled before super.doAfterCompose. The radio buttons are set only
		// after it, since those fields are assigned by the superclass wiring.
		lsTipoInformativo = tipoInformativoComissaoService.obtenerTodos();
		
		boletoComissao = (BoletoComissao) Executions.getCurrent().getArg().get("boletoComissao");
		eventosFinanceiros = (EventosFinanceirosVO) Executions.getCurrent().getArg().get("eventosFinanceiros");
		ocd = (OcdVO) Executions.getCurrent().getArg().get("ocd");
		// Must follow the three reads above, because getConferencia falls back on the conference
		// of whichever row was passed.
		conferencia = getConferencia(comp);
		logsConferenciaList = (MyListbox) Executions.getCurrent().getArg().get("logsConferenciaList");
		tab = (Tab) Executions.getCurrent().getArg().get("tab");
		
		if(Executions.getCurrent().getArg().containsKey("ocdsList")){
			atualizarList = (MyListbox) Executions.getCurrent().getArg().get("ocdsList");			
		}else if(Executions.getCurrent().getArg().containsKey("eventosFinanceirosList")){
			atualizarList = (MyListbox) Executions.getCurrent().getArg().get("eventosFinanceirosList");
		}else if(Executions.getCurrent().getArg().containsKey("bilhetesList")){
			atualizarList = (MyListbox) Executions.getCurrent().getArg().get("bilhetesList");
		}
		
		
		/** conferencia pendencia **/
		lsConferenciaPendencia = new ArrayList<ConferenciaPendencia>();
		// Placeholder entry with id -1 and a blank label, meaning no pendency. The save and
		// validation steps treat id -1 as nothing chosen.
		lsConferenciaPendencia.add(new ConferenciaPendencia(-1, " "));
		lsConferenciaPendencia.addAll(conferenciaPendenciaService.obtenerTodos());		
		super.doAfterCompose(comp);
		// Default selection: debit, same day.
		rDebito.setChecked(true);
		rMsmDia.setChecked(true);
	}

	/**
	 * Prefers an explicit conferencia argument. Otherwise it takes the conference of the ticket,
	 * then the OCD, then the financial event, and the first non-null one wins. Returns null if
	 * none of them has one.
	 */
	private Conferencia getConferencia(Component comp) {
		Conferencia c = (Conferencia) Executions.getCurrent().getArg()
				.get("conferencia");
		if (c == null) {
			if (boletoComissao != null && boletoComissao.getConferencia() != null) {
				c = boletoComissao.getConferencia();
			} else if (ocd != null && ocd.getConferencia() != null) {
				c = ocd.getConferencia();
			} else if (eventosFinanceiros != null && eventosFinanceiros.getConferencia() != null) {
				c = eventosFinanceiros.getConferencia();
			}
		}

		return c;
	}
	
	/**
	 * Maps the radios to the stored code: 1 for credit, 0 for debit, and 2 when neither is
	 * selected, which is the informative case. Credit is tested first.
	 */
	private Short getDebitoCreditoInfo(){
		if (rCredito.isSelected()){
			return 1;
		}else if(rDebito.isSelected()){
			return 0;
		}else{
			return 2;
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {						
			
			if(validarCamposObservacao()){
				// Starts with status PENDENCIA and type AVULSO; the type is overwritten below when
				// a source row is set.
				LogConferencia logConferencia = new LogConferencia();
				logConferencia.setPreco(txtPrecoLog.getValueDecimal());
				logConferencia.setObservacao(txtObservacaoLog.getValue());
				logConferencia.setConferencia(conferencia);
				logConferencia.setStatus(StatusLogConferencia.PENDENCIA);
				logConferencia.setTipo(TipoLogConferencia.AVULSO);
				logConferencia.setIndcredito(this.getDebitoCreditoInfo());
				logConferencia.setIndmesmodia(rMsmDia.isSelected());
				
				// The informative type is stored only for code 2. For debit and credit,
				// hideShowTipoInformativo has already cleared the combobox.
				if(logConferencia.isIndcredito() == 2){
					logConferencia.setTipoInformativoComissao((TipoInformativoComissao) cmbTipoInformativo.getSelectedItem().getValue());
				}	
				
				// Each present row sets its id and type in turn. If more than one were set, the
				// last one (OCD) would decide the type.
				if(boletoComissao != null){
					logConferencia.setCajaId(boletoComissao.getCajaId());
					logConferencia.setTipo(TipoLogConferencia.BOLETO);					
				}
				if(eventosFinanceiros != null){
					logConferencia.setEventoextraId(eventosFinanceiros.getEventoextraId());
					logConferencia.setTipo(TipoLogConferencia.EVENTO_FINANCEIRO);
				}
				if(ocd != null){
					logConferencia.setOcdId(ocd.getOcdId());
					logConferencia.setTipo(TipoLogConferencia.OCD);					
				}
				if (cmbConferenciaPendencia.getSelectedItem() != null) {
					ConferenciaPendencia conferenciaPendencia = (ConferenciaPendencia) cmbConferenciaPendencia.getSelectedItem().getValue();
					// Requiring an id above -1 excludes the blank placeholder, so choosing it
					// saves no pendency.
					if(conferenciaPendencia.getConferenciapendenciaId() > -1){
						logConferencia.setConferenciaPendencia(conferenciaPendencia);
					}
				}			
				
				// The returned instance replaces the local one, so its generated id and status are
				// used for the row and the log list.
				logConferencia = conferenciaComissaoService.suscribirLogConferencia(logConferencia);
				// The source row is marked as conferred with the new status and log id, so its
				// listbox row reflects the save.
				if(boletoComissao != null){
					boletoComissao.setStatus(logConferencia.getStatus().getValue());
					boletoComissao.setConferido(true);
					boletoComissao.setLogconferenciaId(logConferencia.getLogconferenciaId());
				}
				
				if(eventosFinanceiros != null){
					eventosFinanceiros.setStatus(logConferencia.getStatus().getValue());
					eventosFinanceiros.setConferido(true);
					eventosFinanceiros.setLogconferenciaId(logConferencia.getLogconferenciaId());
				}
				
				if(ocd != null){
					ocd.setStatus(logConferencia.getStatus().getValue());
					ocd.setConferido(true);
					ocd.setLogconferenciaId(logConferencia.getLogconferenciaId());
				}
				
				// The log list is refreshed before the source list, and atualizarList also
				// recomputes the tab style.
				atualizarLogConferenciaList(logConferencia);
				atualizarList();
				
				
				Messagebox.show(Labels.getLabel("conferenciaController.msg.adicionarLogConferencia"),
						Labels.getLabel("conferenciaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				
				closeWindow();
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("conferenciaController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Returns false after showing a message when the input is incomplete; the save goes ahead only
	 * on true.
	 */
	private boolean validarCamposObservacao() throws InterruptedException{
		try {
			// When informative is selected, reading the combobox lets the "no empty" constraint
			// set by hideShowTipoInformativo throw. Any exception in this block is reported as a
			// missing informative type.
			if (rInformativo.isSelected() && cmbTipoInformativo.getValue() == null) {
				cmbTipoInformativo.getValue();
				return false;
			}				
		} catch (Exception e) {
			Messagebox.show(Labels.getLabel("conferenciaController.MSG.tipoInfomativoObrigatorio"),
					Labels.getLabel("conferenciaController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return false;
		}
		try {
			// An observation is mandatory unless a real pendency (id other than -1) is chosen. If
			// no pendency item is selected at all, getSelectedItem returns null, and the resulting
			// exception is caught and reported with the same message.
			ConferenciaPendencia conferenciaPendencia = (ConferenciaPendencia) cmbConferenciaPendencia.getSelectedItem().getValue();			
			if ( (conferenciaPendencia == null || conferenciaPendencia.getConferenciapendenciaId() == -1) &&
				StringUtils.isBlank(txtObservacaoLog.getValue() )){
				Messagebox.show(Labels.getLabel("conferenciaController.MSG.observacaoObrigatorio"),
						Labels.getLabel("conferenciaController.window.title"),
						Messagebox.OK, Messagebox.ERROR);
				return false;
			}
		} catch (Exception e) {
			Messagebox.show(Labels.getLabel("conferenciaController.MSG.observacaoObrigatorio"),
					Labels.getLabel("conferenciaController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private void atualizarList() throws BusinessException {
		if(boletoComissao != null){
			atualizarList.updateItem(boletoComissao);
			this.verificarBilhetesSemConferencia(atualizarList.getListData(), tab);			
		}else if(eventosFinanceiros != null){
			atualizarList.updateItem(eventosFinanceiros);
			this.verificarEventosFinanceirosSemConferencia(atualizarList.getListData(), tab);
		}else if(ocd != null){
			atualizarList.updateItem(ocd);
			this.verificarOcdsSemConferencia(atualizarList.getListData(), tab);
		}		
	}
	
	/**
	 * Builds the display row from the saved entity. The user name comes from the logged-in user,
	 * not from the entity.
	 */
	private void atualizarLogConferenciaList(LogConferencia logConferencia){
		LogConferenciaVO logConferenciaVO = new LogConferenciaVO();
		logConferenciaVO.setLogconferenciaId(logConferencia.getLogconferenciaId());
		logConferenciaVO.setConferencia(conferencia);
		logConferenciaVO.setCajaId(logConferencia.getCajaId());
		logConferenciaVO.setEventoextraId(logConferencia.getEventoextraId());
		logConferenciaVO.setOcdId(logConferencia.getOcdId());
		logConferenciaVO.setFecmodif(logConferencia.getFecmodif());
		logConferenciaVO.setNombusuario(UsuarioLogado.getUsuarioLogado().getNombusuario());
		// The same-day flag is rendered as "1" or "0".
		logConferenciaVO.setDescComportamentoData(logConferencia.getIndmesmodia() ? "1" : "0");
		if(boletoComissao != null){
			logConferenciaVO.setNumfoliosistema(boletoComissao.getNumFolioSistema());
		}		
		// A missing informative type gives null, while a missing pendency (below) gives an empty
		// description.
		logConferenciaVO.setDesctipoinformativo(logConferencia.getTipoInformativoComissao() != null ? logConferencia.getTipoInformativoComissao().getDesctipo() : null);
		logConferenciaVO.setObservacao(logConferencia.getObservacao());		
		logConferenciaVO.setPreco(logConferencia.getPreco());
		logConferenciaVO.setStatus(logConferencia.getStatus().getValue());
		logConferenciaVO.setTipo(logConferencia.getTipo().getValue());
		logConferenciaVO.setIndcredito(logConferencia.isIndcredito());
		logConferenciaVO.setDescpendencia(logConferencia.getConferenciaPendencia() != null ? logConferencia.getConferenciaPendencia().getDescpendencia() : "");		
		logsConferenciaList.updateItem(logConferenciaVO);
	}
	
	public List<TipoInformativoComissao> getLsTipoInformativo() {
		return lsTipoInformativo;
	}
	
	public void setLsTipoInformativo(List<TipoInformativoComissao> lsTipoInformativo) {
		this.lsTipoInformativo = lsTipoInformativo;
	}
	
	public void onClick$rInformativo(){
		hideShowTipoInformativo(false);
	}
	
	public void onClick$rDebito(){
		hideShowTipoInformativo(true);
	}
	
	public void onClick$rCredito(){
		hideShowTipoInformativo(true);
	}
	
	/**
	 * True disables the combobox for debit or credit and drops its constraint, error and value.
	 * False enables it with a "no empty" constraint for the informative case.
	 */
	private void hideShowTipoInformativo(Boolean disable){
		cmbTipoInformativo.setDisabled(disable);
		if(!disable){
			cmbTipoInformativo.setConstraint("no empty");
		}else{
			cmbTipoInformativo.setConstraint("");
			cmbTipoInformativo.clearErrorMessage();
			cmbTipoInformativo.setValue(null);
		}
	}

	public List<ConferenciaPendencia> getLsConferenciaPendencia() {
		return lsConferenciaPendencia;
	}

	public void setLsConferenciaPendencia(
			List<ConferenciaPendencia> lsConferenciaPendencia) {
		this.lsConferenciaPendencia = lsConferenciaPendencia;
	}
	
	/**
	 * The service decides whether any ticket in the list still lacks conferring, and the tab is
	 * styled to match; the OCD and financial-event variants below follow the same rule.
	 */
	private void verificarBilhetesSemConferencia(List<BoletoComissao> lsBilhetes, Tab tab) throws BusinessException{
		if(conferenciaComissaoService.isBilhetesSemConferencia(lsBilhetes)){
			setTabExigeConferencia(tab);
		}else{
			setTabNaoExigeConferencia(tab);			
		}
	}	
	
	private void verificarOcdsSemConferencia(List<OcdVO> lsOcds, Tab tab) throws BusinessException {
		if(conferenciaComissaoService.isOcdSemConferencia(lsOcds)){
			setTabExigeConferencia(tab);
		}else{
			setTabNaoExigeConferencia(tab);
		}
	}		
	
	private void verificarEventosFinanceirosSemConferencia(List<EventosFinanceirosVO> lsEventosFinanceiros, Tab tab) throws BusinessException {
		if(conferenciaComissaoService.isEventosFinanceirosSemConferencia(lsEventosFinanceiros)){
			setTabExigeConferencia(tab);
		}else{
			setTabNaoExigeConferencia(tab);
		}
	}	

	/**
	 * invalidate forces the tab to redraw with the new style class.
	 */
	private void setTabNaoExigeConferencia(Tab tab){
		tab.setSclass("semConferencia");
		tab.invalidate();
	}
	
	private void setTabExigeConferencia(Tab tab){
		tab.setSclass("existeConferencia");
		tab.invalidate();
	}
}
