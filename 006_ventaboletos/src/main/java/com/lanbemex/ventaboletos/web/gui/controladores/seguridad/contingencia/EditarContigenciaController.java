/*
 * Runs a screen that shows and toggles contingency status for one company and state pair in a
 * chosen environment. Composition loads all states and the logged user's companies, installs the
 * history renderer and the listeners, locks the status box and the toggle button, and preselects
 * an environment from the BPE_AMBIENTE constant. Any change of company, state or environment runs
 * buscarHistoricoContigencia. Once both combos have a selection, it loads a paged history for the
 * pair and then asks the REST client for the current status. That status, kept in
 * statusContigencia, drives the button label and getNovoStatus, and the confirmation dialog reads
 * it back through the getters.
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

import org.apache.log4j.Logger;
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

@Controller("editarContigenciaController")
@Scope("prototype")
public class EditarContigenciaController extends MyGenericForwardComposer {

	public static final String TITULO_CONTIGENCIA_CONTROLLER = "editarContigencia.window.title";
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarContigenciaController.class);
	@Autowired
	private EstadoService estadoService;
	@Autowired
	private ConstanteService constanteService;
	
	/**
	 * Both lists are filled before super.doAfterCompose, so they are already set when composition
	 * runs and reads them through their getters.
	 */
	private List<Estado> lsEstado;
	private Combobox cmbEmpresa;
	private Combobox cmbEstado;
	private List<Empresa> lsEmpresas;
	private MyListbox historicoList;
	private Button btnContingencia;
	private Textbox txtMotivo;
	private Textbox txtStatus;
	/**
	 * Stays null until verificarStatus has run for a selected pair, and it is replaced on every
	 * later search.
	 */
	private EStatusContingencia statusContigencia;
	private Radiogroup rdbGroup;
	private Radio rdbProducao;
	private Radio rdbHomologacao;

	private Paging pagingHistorico;
	@Autowired
	private transient PagedListWrapper<LogHistoricoContingencia> plwLogContingencia;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		lsEstado = estadoService.obtenerTodos();
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		super.doAfterCompose(comp);

		// COLOCA O ITEM RENDER NA LSTA
		historicoList.setItemRenderer(new RenderHistoricoContingencia());
		
		txtStatus.setDisabled(true);
		
		cmbEmpresa.addEventListener(TypeEventListener.ON_CHANGE.getEvent(), 
				new EventListenerOnChangeContingenciaComboEmpresa());
		
		cmbEstado.addEventListener(TypeEventListener.ON_CHANGE.getEvent(), 
				new EventListenerOnChangeContingenciaComboEstado());
		
		rdbGroup.addEventListener(TypeEventListener.ON_CHECK.getEvent(), 
				new EventListenerOnClickContingenciaRadioAmbiente());
		
		// The button stays disabled until verificarStatus has fetched a status, so it cannot act
		// before a company and a state are chosen.
		btnContingencia.setDisabled(true);
		
		btnContingencia.addEventListener(TypeEventListener.ON_CLICK.getEvent(), 
				new EventListenerOnClickContingenciaBotaoContingencia(this));
		
		// The constant must exist, since its value is read without a null check.
		Constante constante = constanteService.buscarPorNomeConstante("BPE_AMBIENTE");
		String valorConstante = constante.getValorconstante();
		
		if(valorConstante != null) {
			// A value of "1" selects production and locks homologation, and "2" does the reverse.
			// Any other non-null value leaves both radios untouched and unselected.
			if (valorConstante.equals("1")) {
				
				rdbProducao.setSelected(true);
				rdbHomologacao.setDisabled(true);
				
			} else if (valorConstante.equals("2")) {
				
				rdbHomologacao.setSelected(true);
				rdbProducao.setDisabled(true);
			}
		} else {
			// With no value, production is preselected but homologation stays selectable.
			rdbProducao.setSelected(true);
		}
	}

	/**
	 * Looks up the service address in the BPE_URL constant, queries it with the state code, the
	 * selected environment radio's value and the company cnpj, and maps the reply through
	 * EStatusContingencia.getStatusContingencia. A radio must be selected, because
	 * getSelectedItem() is dereferenced.
	 */
	private void verificarStatus(String uf, String cnpj) {
		Constante constante = constanteService.buscarPorNomeConstante("BPE_URL");
		String bpeURL = constante.getValorconstante();
		
		setStatusContigencia(EStatusContingencia.getStatusContingencia(ContingenciaClienteRest.getInstance().consultar(bpeURL, uf, rdbGroup.getSelectedItem().getValue(), cnpj)));
		txtStatus.setValue(statusContigencia.getDescricao());
		btnContingencia.setDisabled(false);
		// A NORMAL status offers "SETAR CONTINGENCIA"; every other status, including one the
		// mapping did not recognise, offers "RETIRAR CONTINGENCIA".
		btnContingencia.setLabel((EStatusContingencia.NORMAL.equals(statusContigencia) ? "SETAR CONTINGENCIA" : "RETIRAR CONTINGENCIA"));
	}

	protected void buscarHistoricoContigencia() {

		// getSelectedIndex is -1 when nothing is chosen, so the search runs only when both a
		// company and a state are selected. Otherwise it only logs, and the previous history and
		// status remain on screen.
		if (cmbEmpresa.getSelectedIndex() >= 0 && cmbEstado.getSelectedIndex() >= 0) {

			// The motive box is cleared whenever the pair or the environment changes.
			txtMotivo.setValue("");
			// Cria a busca
			HibernateSearchObject<LogHistoricoContingencia> sistemaBusqueda = new HibernateSearchObject<>(LogHistoricoContingencia.class,
					pagingHistorico.getPageSize());

			// Filtro de Empresa
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			sistemaBusqueda.addFilter(Filter.equal("empresa", empresa));
			// Filtro de Estado
			Comboitem itemEstado = cmbEstado.getSelectedItem();
			Estado estado = (Estado) itemEstado.getValue();
			sistemaBusqueda.addFilter(Filter.equal("estado", estado));
			
			// Sorting by id in descending order puts the newest history entries first.
			sistemaBusqueda.addSortDesc("logHistoricoContingenciaId");
			
			// informa a lista que efetuara a paginacao
			plwLogContingencia.init(sistemaBusqueda, historicoList, pagingHistorico);
			
			// The status check runs after the history is bound, using the cnpj passed through
			// StringHelper.retornaSomenteNumeros.
			verificarStatus(estado.getCveestado(), StringHelper.retornaSomenteNumeros(empresa.getCnpj()));
			
		} else {
			log.info("N\ufffdo foi selecionado empresa e/ou estado");
		}
	}
	
	/**
	 * Both selection getters assume an item is selected, since getSelectedItem() is dereferenced
	 * without a check.
	 */
	protected Estado getEstadoSelecionado() {
		return ((Estado) getCmbEstado().getSelectedItem().getValue());
	}
	
	protected Empresa getEmpresaSelecionada() {
		return ((Empresa) getCmbEmpresa().getSelectedItem().getValue());
	}
	
	/**
	 * Returns the id of the opposite status as a string. NORMAL yields the CONTINGENCIA id. Any
	 * other value, including a null status before any check, yields the NORMAL id.
	 */
	protected String getNovoStatus() {
		
		if (EStatusContingencia.NORMAL.equals(getStatusContigencia())) {
			return EStatusContingencia.CONTINGENCIA.getId().toString();
		}
		
		return EStatusContingencia.NORMAL.getId().toString();
	}
	
	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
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

	public Combobox getCmbEstado() {
		return cmbEstado;
	}

	public void setCmbEstado(Combobox cmbEstado) {
		this.cmbEstado = cmbEstado;
	}

	public MyListbox getHistoricoList() {
		return historicoList;
	}

	public void setHistoricoList(MyListbox historicoList) {
		this.historicoList = historicoList;
	}

	public Paging getPagingHistorico() {
		return pagingHistorico;
	}

	public void setPagingHistorico(Paging pagingHistorico) {
		this.pagingHistorico = pagingHistorico;
	}

	public Button getBtnContingencia() {
		return btnContingencia;
	}

	public void setBtnContingencia(Button btnContingencia) {
		this.btnContingencia = btnContingencia;
	}
	
	public Textbox getTxtMotivo() {
		return txtMotivo;
	}

	public void setTxtMotivo(Textbox txtMotivo) {
		this.txtMotivo = txtMotivo;
	}

	public Textbox getTxtStatus() {
		return txtStatus;
	}

	public void setTxtStatus(Textbox txtStatus) {
		this.txtStatus = txtStatus;
	}
	
	public Radiogroup getRdbGroup() {
		return rdbGroup;
	}

	public void setRdbGroup(Radiogroup rdbGroup) {
		this.rdbGroup = rdbGroup;
	}
	
	public Radio getRdbProducao() {
		return rdbProducao;
	}

	public void setRdbProducao(Radio rdbProducao) {
		this.rdbProducao = rdbProducao;
	}

	public Radio getRdbHomologacao() {
		return rdbHomologacao;
	}

	public void setRdbHomologacao(Radio rdbHomologacao) {
		this.rdbHomologacao = rdbHomologacao;
	}
	
	public EStatusContingencia getStatusContigencia() {
		return statusContigencia;
	}

	public void setStatusContigencia(EStatusContingencia statusContigencia) {
		this.statusContigencia = statusContigencia;
	}

	/**
	 * The environment radios, the state combo and the company combo all rerun the same search, so
	 * each change also refreshes the history and the status.
	 */
	private final class EventListenerOnClickContingenciaRadioAmbiente implements EventListener {

		@Override
		public void onEvent(Event event) throws Exception {
			
			buscarHistoricoContigencia();
			
		}

	}

	private final class EventListenerOnChangeContingenciaComboEstado implements EventListener {

		@Override
		public void onEvent(Event event) throws Exception {

			buscarHistoricoContigencia();
		}

	}

	private final class EventListenerOnChangeContingenciaComboEmpresa implements EventListener {

		@Override
		public void onEvent(Event event) throws Exception {

			buscarHistoricoContigencia();
		}

	}
}
