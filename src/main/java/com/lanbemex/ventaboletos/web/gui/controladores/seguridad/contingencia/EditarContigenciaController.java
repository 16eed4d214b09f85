/*
 * Screen for viewing and switching the contingency status of a company in a state. On compose it
 * loads all states and the logged user's companies, hooks listeners and sets the environment
 * radios from the BPE_AMBIENTE constant. A change of company, state or environment calls
 * buscarHistoricoContigencia. Once both combos have a selection, it loads the paged history for
 * that pair, newest first, and queries the remote status. The queried status is kept in
 * statusContigencia. That field sets the button label and drives getNovoStatus. The contingency
 * button's listener receives this controller and reads the selections and status through its
 * getters.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad.contingencia;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.LogHistoricoContingencia;
import com.lanbemex.ventaboletos.enums.EStatusContingencia;
import com.lanbemex.ventaboletos.enums.TypeEventListener;
import com.lanbemex.ventaboletos.rest.ContingenciaClienteRest;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderHistoricoContingencia;
import com.trg.search.Filter;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

/**
 * Contingencia do sistema
 * 
 */
@Controller(value = "editarContigenciaController")
@Scope(value = "prototype")
public class EditarContigenciaController extends MyGenericForwardComposer {

	public static final String TITULO_CONTIGENCIA_CONTROLLER = "editarContigencia.window.title";

	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(EditarContigenciaController.class);

	@Autowired
	private EstadoService estadoService;

	@Autowired
	private ConstanteService constanteService;

	private List<Estado> lsEstado;

	private Combobox cmbEmpresa;

	private Combobox cmbEstado;

	private List<Empresa> lsEmpresas;

	private MyListbox historicoList;

	private Button btnContingencia;

	private Textbox txtMotivo;

	private Textbox txtStatus;

	/**
	 * Null until the first status query. getNovoStatus treats null like any non-NORMAL status.
	 */
	private EStatusContingencia statusContigencia;

	private Radiogroup rdbGroup;

	private Radio rdbProducao;

	private Radio rdbHomologacao;

	private Paging pagingHistorico;

	/**
	 * Bound to the listbox and paging on each history search through init.
	 */
	@Autowired
	private transient PagedListWrapper<LogHistoricoContingencia> plwLogContingencia;

	/**
	 * Método para inicialização
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The data lists are filled before super.doAfterCompose, so they exist when the page is
		// set up.
		this.lsEstado = this.estadoService.obtenerTodos();
		// Only companies linked to the logged-in user are offered.
		this.lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();

		super.doAfterCompose(comp);

		// Component setup comes after super.doAfterCompose; no component field is touched before
		// it.
		this.historicoList.setItemRenderer(new RenderHistoricoContingencia());

		// The status box is display-only and is filled by verificarStatus.
		this.txtStatus.setDisabled(true);

		this.cmbEmpresa.addEventListener(TypeEventListener.ON_CHANGE.getEvent(),
				new EventListenerOnChangeContingenciaComboEmpresa());

		this.cmbEstado.addEventListener(TypeEventListener.ON_CHANGE.getEvent(),
				new EventListenerOnChangeContingenciaComboEstado());

		this.rdbGroup.addEventListener(TypeEventListener.ON_CHECK.getEvent(),
				new EventListenerOnClickContingenciaRadioAmbiente());

		// Stays disabled until verificarStatus has fetched a status for a company and state pair.
		this.btnContingencia.setDisabled(true);

		// The listener gets this controller so it can read the selected company, state and new
		// status.
		this.btnContingencia.addEventListener(TypeEventListener.ON_CLICK.getEvent(),
				new EventListenerOnClickContingenciaBotaoContingencia(this));

		// Value "1" selects production and locks homologation, and "2" does the reverse. A null
		// value selects production without locking anything. Any other value leaves both radios as
		// the page declares them.
		Constante constante = this.constanteService.buscarPorNomeConstante("BPE_AMBIENTE");
		String valorConstante = constante.getValorconstante();

		if (valorConstante != null) {
			if (valorConstante.equals("1")) {
				this.rdbProducao.setSelected(true);
				this.rdbHomologacao.setDisabled(true);
			} else if (valorConstante.equals("2")) {
				this.rdbHomologacao.setSelected(true);
				this.rdbProducao.setDisabled(true);
			}
		} else {
			this.rdbProducao.setSelected(true);
		}
	}

	/**
	 * Método para consultar o status da contigencia
	 */
	private void verificarStatus(String uf, String cnpj) {
		// The base URL is reread from the constant on every query.
		Constante constante = constanteService.buscarPorNomeConstante("BPE_URL");
		final String bpeURL = constante.getValorconstante();
		// The selected radio's value is sent as the environment, together with the state code and
		// the CNPJ text passed in.
		this.setStatusContigencia(EStatusContingencia.getStatusContingencia(ContingenciaClienteRest.getInstance()
				.consultar(bpeURL, uf, this.rdbGroup.getSelectedItem().getValue(), cnpj)));
		this.txtStatus.setValue(this.statusContigencia.getDescricao());
		this.btnContingencia.setDisabled(false);
		// NORMAL gives "SETAR CONTINGENCIA"; any other status gives "RETIRAR CONTINGENCIA".
		this.btnContingencia.setLabel(
				EStatusContingencia.NORMAL.equals(this.statusContigencia) ? "SETAR CONTINGENCIA" : "RETIRAR CONTINGENCIA");

	}

	/**
	 * Busca o histórico de contigencia
	 */
	protected void buscarHistoricoContigencia() {
		// Both combos need a selection. Picking only the company first just logs and waits for the
		// state.
		if ((this.cmbEmpresa.getSelectedIndex() >= 0) && (this.cmbEstado.getSelectedIndex() >= 0)) {
			// The motive box is cleared on every reload of the history.
			this.txtMotivo.setValue("");

			// The page size is taken from the paging component.
			HibernateSearchObject<LogHistoricoContingencia> logHistoricoContingenciaBusqueda = new HibernateSearchObject<LogHistoricoContingencia>(
					LogHistoricoContingencia.class, this.pagingHistorico.getPageSize());

			Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
			Empresa empresa = (Empresa) itemEmpresa.getValue();

			logHistoricoContingenciaBusqueda.addFilter(Filter.equal("empresa", empresa));

			Comboitem itemEstado = this.cmbEstado.getSelectedItem();
			Estado estado = (Estado) itemEstado.getValue();

			logHistoricoContingenciaBusqueda.addFilter(Filter.equal("estado", estado));

			// Sorting by descending id puts the newest entries first.
			logHistoricoContingenciaBusqueda.addSortDesc("logHistoricoContingenciaId");

			this.plwLogContingencia.init(logHistoricoContingenciaBusqueda, this.historicoList, this.pagingHistorico);

			// The CNPJ is passed through StringHelper.retornaSomenteNumeros before the status
			// query.
			verificarStatus(estado.getCveestado(), StringHelper.retornaSomenteNumeros(empresa.getCnpj()));

		} else {
			log.info("Não foi selecionado empresa e/ou estado");
		}
	}

	/**
	 * Pega o estado atualmente selecionado
	 */
	protected Estado getEstadoSelecionado() {
		// Needs a state selected; otherwise getSelectedItem returns null and this call fails.
		return (Estado) this.getCmbEstado().getSelectedItem().getValue();
	}

	/**
	 * Pega a empresa atualmente selecionada
	 */
	protected Empresa getEmpresaSelecionada() {
		// Needs a company selected, for the same reason.
		return (Empresa) this.getCmbEmpresa().getSelectedItem().getValue();
	}

	/**
	 * Pega o valor do novo status
	 */
	protected String getNovoStatus() {
		// NORMAL maps to the CONTINGENCIA id, and anything else, including null, maps to the
		// NORMAL id, so the value always toggles the current status.
		if (EStatusContingencia.NORMAL.equals(this.getStatusContigencia())) {
			return EStatusContingencia.CONTINGENCIA.getId().toString();
		}
		return EStatusContingencia.NORMAL.getId().toString();
	}

	/**
	 * Evento para carregar os históricos.
	 * 
	 *
	 */
	private final class EventListenerOnClickContingenciaRadioAmbiente implements EventListener {
		@Override
		public void onEvent(Event event) throws Exception {

			// Changing the environment reruns the history and status query for the same company
			// and state.
			buscarHistoricoContigencia();

		}
	}

	/**
	 * Evento para carregar os históricos.
	 * 
	 *
	 */
	private final class EventListenerOnChangeContingenciaComboEstado implements EventListener {
		@Override
		public void onEvent(Event event) throws Exception {

			// Same reload as for the company combo, guarded by the selection check.
			buscarHistoricoContigencia();

		}
	}

	/**
	 * Evento para carregar os históricos.
	 * 
	 *
	 */
	private final class EventListenerOnChangeContingenciaComboEmpresa implements EventListener {
		@Override
		public void onEvent(Event event) throws Exception {

			// Same reload, triggered when the company changes.
			buscarHistoricoContigencia();

		}
	}

	/**
	 * @return the lsEstado
	 */
	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	/**
	 * @param lsEstado the lsEstado to set
	 */
	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	/**
	 * @return the cmbEmpresa
	 */
	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	/**
	 * @param cmbEmpresa the cmbEmpresa to set
	 */
	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	/**
	 * @return the lsEmpresas
	 */
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	/**
	 * @param lsEmpresas the lsEmpresas to set
	 */
	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	/**
	 * @return the cmbEstado
	 */
	public Combobox getCmbEstado() {
		return cmbEstado;
	}

	/**
	 * @param cmbEstado the cmbEstado to set
	 */
	public void setCmbEstado(Combobox cmbEstado) {
		this.cmbEstado = cmbEstado;
	}

	/**
	 * @return the historicoList
	 */
	public MyListbox getHistoricoList() {
		return historicoList;
	}

	/**
	 * @param historicoList the historicoList to set
	 */
	public void setHistoricoList(MyListbox historicoList) {
		this.historicoList = historicoList;
	}

	/**
	 * @return the pagingHistorico
	 */
	public Paging getPagingHistorico() {
		return pagingHistorico;
	}

	/**
	 * @param pagingHistorico the pagingHistorico to set
	 */
	public void setPagingHistorico(Paging pagingHistorico) {
		this.pagingHistorico = pagingHistorico;
	}

	/**
	 * @return the btnContingencia
	 */
	public Button getBtnContingencia() {
		return btnContingencia;
	}

	/**
	 * @param btnContingencia the btnContingencia to set
	 */
	public void setBtnContingencia(Button btnContingencia) {
		this.btnContingencia = btnContingencia;
	}

	/**
	 * @return the txtMotivo
	 */
	public Textbox getTxtMotivo() {
		return txtMotivo;
	}

	/**
	 * @param txtMotivo the txtMotivo to set
	 */
	public void setTxtMotivo(Textbox txtMotivo) {
		this.txtMotivo = txtMotivo;
	}

	/**
	 * @return the txtStatus
	 */
	public Textbox getTxtStatus() {
		return txtStatus;
	}

	/**
	 * @param txtStatus the txtStatus to set
	 */
	public void setTxtStatus(Textbox txtStatus) {
		this.txtStatus = txtStatus;
	}

	/**
	 * @return the rdbGroup
	 */
	public Radiogroup getRdbGroup() {
		return rdbGroup;
	}

	/**
	 * @param rdbGroup the rdbGroup to set
	 */
	public void setRdbGroup(Radiogroup rdbGroup) {
		this.rdbGroup = rdbGroup;
	}

	/**
	 * @return the rdbProducao
	 */
	public Radio getRdbProducao() {
		return rdbProducao;
	}

	/**
	 * @param rdbProducao the rdbProducao to set
	 */
	public void setRdbProducao(Radio rdbProducao) {
		this.rdbProducao = rdbProducao;
	}

	/**
	 * @return the rdbHomologacao
	 */
	public Radio getRdbHomologacao() {
		return rdbHomologacao;
	}

	/**
	 * @param rdbHomologacao the rdbHomologacao to set
	 */
	public void setRdbHomologacao(Radio rdbHomologacao) {
		this.rdbHomologacao = rdbHomologacao;
	}

	/**
	 * @return the statusContigencia
	 */
	public EStatusContingencia getStatusContigencia() {
		return statusContigencia;
	}

	/**
	 * @param statusContigencia the statusContigencia to set
	 */
	public void setStatusContigencia(EStatusContingencia statusContigencia) {
		this.statusContigencia = statusContigencia;
	}

}
