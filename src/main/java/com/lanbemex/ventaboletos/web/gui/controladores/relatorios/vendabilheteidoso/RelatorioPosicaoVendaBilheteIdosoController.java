/*
 * Drives the filter screen for the elderly-ticket sales position report: on compose it loads
 * companies and granting bodies, sets renderers for the route and ticket-type lists, and wires the
 * search, clear, add and remove listeners. Each list pair works the same way: searching fills the
 * result list (linhaList, tpPassagemList), and double-clicking copies an item into the selected
 * list, where double-clicking removes it again. Changing or clearing the granting-body combo
 * resets the route search and empties the selected routes. The run button hands the whole
 * controller to EventListenerExecutarRelatorioVendaBilheteIdoso, which reads the filters back
 * through the public getters and the possui checks.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.enums.TypeEventListener;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.eventos.EventListenerBtnLimparPesquisa;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.eventos.EventListenerValidarInclusaoListBox;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRutaPersonalizado;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radiogroup;

/**
 * Prototype scope gives each screen its own instance, so the loaded lists and selected items are
 * not shared between screens.
 */
@Controller(value = "relatorioPosicaoVendaBilheteIdosoController")
@Scope(value = "prototype")
public class RelatorioPosicaoVendaBilheteIdosoController extends MyGenericForwardComposer{

	/**
	 * Used as the title argument for the information messages shown by this screen and its
	 * validator.
	 */
	public static final String TITULO_RELATORIO = "indexController.mniRelatorioPosicaoVendaBilheteIdoso.label";
	/**
	 * Passed as the only id in the exclusion array when loading granting bodies, so the entry with
	 * id -1 is left out of lsOrgaoConcedente.
	 */
	public static final Integer LISTAR_TODAS = -1;
	private static final long serialVersionUID = 1L;
	
	private Datebox dtInicial;
	private Datebox dtFinal;
	private Radiogroup tipoData;
	private Radiogroup tipoRelatorio;
	
	@Autowired
	private EmpresaService empresaService;
	private List<Empresa> lsEmpresa;
	private Combobox cmbEmpresa;
	
	private MyListbox linhaList;
	private MyListbox linhaSelList;
	private MyTextbox txtPalavraPesquisaLinha;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private Combobox cmbOrgaoConcedente;
	
	private MyListbox tpPassagemList;
	private MyListbox tpPassagemSelList;
	private MyTextbox txtPalavraPesquisaTpPassagem;
	
	private Button btnPesquisaLinha;
	private Button btnLimparLinha;
	private Button btnPesquisaTpPassagem;
	private Button btnLimparTpPassagem;
	
	private Button btnExecutarRelatorio;
	
	@Autowired
	private DataSource dataSource;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Both lists are filled before super.doAfterCompose, so they are already loaded when that
		// call runs.
		lsEmpresa = empresaService.obtenerTodos();
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodosExceto(new Integer[] {LISTAR_TODAS});
		
		super.doAfterCompose(comp);
		
		// Component fields such as linhaList and cmbOrgaoConcedente are never assigned in this
		// class, so these setup calls must come after super.doAfterCompose.
		configuraRenders();
		configuraEventosComboOrgaoConcedente();
		configuraEventosPesquisaLinha();
		configuraEventosPesquisaTipoPassagem();
		configuraEventosExecucaoRelatorio();
		
	}

	private void configuraRenders() {
		
		// The result list and the selected list share the same three columns, so a route looks the
		// same in both lists; only the selected list gets a delete button.
		List<String> colunasLinhaRender = Arrays.asList("numRuta", "prefixo", "descruta");
		linhaList.setItemRenderer(new RenderRutaPersonalizado(colunasLinhaRender));
		linhaSelList.setItemRenderer(new RenderRutaPersonalizado(colunasLinhaRender).comBotaoExcluir());
		tpPassagemList.setItemRenderer(new RenderCategoria());
		tpPassagemSelList.setItemRenderer(new RenderCategoria().comBotaoExcluir());
		
	}

	/**
	 * Ctrl-key clears the selection, and a change keeps the new value; both clear the route search
	 * and selected routes.
	 */
	private void configuraEventosComboOrgaoConcedente() {
		cmbOrgaoConcedente.addEventListener(TypeEventListener.ON_CTRL_KEY.getEvent(), new EventListenerOnCtrlKeyComboOrgao());
		cmbOrgaoConcedente.addEventListener(TypeEventListener.ON_CHANGE.getEvent(), new EventListenerOnChangeComboOrgao());
	}
	
	private void configuraEventosPesquisaLinha() {
		// Route search gets the service bean name "rutaService" and this controller, while the
		// ticket-type search below gets "categoriaService" and the report title instead.
		btnPesquisaLinha.addEventListener(TypeEventListener.ON_CLICK.getEvent(), new EventListenerBtnPesquisarLinha("rutaService", linhaList, txtPalavraPesquisaLinha, this));
		btnLimparLinha.addEventListener(TypeEventListener.ON_CLICK.getEvent(), new EventListenerBtnLimparPesquisa(getLinhaList(), txtPalavraPesquisaLinha));
		linhaSelList.addEventListener(TypeEventListener.ON_DOUBLE_CLICK.getEvent(), new EventListenerRemoverItemListBox<>(linhaSelList));
		// The inclusion listener receives the target list first and the source list second,
		// matching the argument order used for ticket types.
		linhaList.addEventListener(TypeEventListener.ON_DOUBLE_CLICK.getEvent(), new EventListenerValidarInclusaoListBox<>(linhaSelList, linhaList));
		
	}
	
	private void configuraEventosPesquisaTipoPassagem() {
		btnPesquisaTpPassagem.addEventListener(TypeEventListener.ON_CLICK.getEvent(), new EventListenerBtnPesquisarTipoPassagem("categoriaService", tpPassagemList, txtPalavraPesquisaTpPassagem, TITULO_RELATORIO));
		btnLimparTpPassagem.addEventListener(TypeEventListener.ON_CLICK.getEvent(), new EventListenerBtnLimparPesquisa(tpPassagemList, txtPalavraPesquisaTpPassagem));
		tpPassagemSelList.addEventListener(TypeEventListener.ON_DOUBLE_CLICK.getEvent(), new EventListenerRemoverItemListBox<>(tpPassagemSelList));
		tpPassagemList.addEventListener(TypeEventListener.ON_DOUBLE_CLICK.getEvent(), new EventListenerValidarInclusaoListBox<>(tpPassagemSelList, tpPassagemList));
	}
	
	private void configuraEventosExecucaoRelatorio() {
		btnExecutarRelatorio.addEventListener(TypeEventListener.ON_CLICK.getEvent(), new EventListenerExecutarRelatorioVendaBilheteIdoso(this));
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	/**
	 * Returns null when no item is selected; the validator relies on this null to block the report
	 * when no company is chosen.
	 */
	public Empresa getEmpresaSelecionada() {
		return (Empresa) (cmbEmpresa.getSelectedItem() != null ? cmbEmpresa.getSelectedItem().getValue() : null);
	}

	/**
	 * Fires on any value change of the granting-body combo and drops the route filter that was
	 * built so far.
	 */
	private final class EventListenerOnChangeComboOrgao implements EventListener {
		@Override
		public void onEvent(Event ev) throws Exception {
			limparValoresLinhasSelecionadas(ev);
		}
	}

	/**
	 * Resets the combo to no selection and closes its dropdown before clearing routes, so the
	 * combo and the route lists end up empty together.
	 */
	private final class EventListenerOnCtrlKeyComboOrgao implements EventListener {
		@Override
		public void onEvent(Event ev) throws Exception {
			
			((MyComboboxEstandar)cmbOrgaoConcedente).setSelectedItem(null);
			((MyComboboxEstandar)cmbOrgaoConcedente).close();
			limparValoresLinhasSelecionadas(ev);
			
		}
	}
	
	
	/**
	 * Calls the clear-search listener directly with the incoming event instead of duplicating its
	 * logic. The selected routes then get a fresh empty list, so after this both the route results
	 * and the route selection are empty.
	 */
	private void limparValoresLinhasSelecionadas(Event ev) throws Exception {
		new EventListenerBtnLimparPesquisa(linhaList, txtPalavraPesquisaLinha).onEvent(ev);
		linhaSelList.setData(new ArrayList<>());
	}

	public Datebox getDtInicial() {
		return dtInicial;
	}

	public Datebox getDtFinal() {
		return dtFinal;
	}

	/**
	 * True as soon as one route is in the selected list; an empty selection makes the validator
	 * refuse to run the report.
	 */
	public Boolean possuiLinhaSelecionada() {
		return linhaSelList.getSize() > 0;
	}

	/**
	 * Works like possuiLinhaSelecionada, counting selected ticket types instead of routes.
	 */
	public Boolean possuiTipoPassagemSelecionado() {
		return tpPassagemSelList.getSize() > 0;
	}

	public MyListbox getLinhaList() {
		return linhaList;
	}

	public Radiogroup getTipoData() {
		return tipoData;
	}

	public Radiogroup getTipoRelatorio() {
		return tipoRelatorio;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public MyListbox getLinhaSelList() {
		return linhaSelList;
	}

	public MyTextbox getTxtPalavraPesquisaLinha() {
		return txtPalavraPesquisaLinha;
	}

	public OrgaoConcedenteService getOrgaoConcedenteService() {
		return orgaoConcedenteService;
	}

	public MyListbox getTpPassagemList() {
		return tpPassagemList;
	}

	public MyListbox getTpPassagemSelList() {
		return tpPassagemSelList;
	}

	public MyTextbox getTxtPalavraPesquisaTpPassagem() {
		return txtPalavraPesquisaTpPassagem;
	}

	public Button getBtnPesquisaLinha() {
		return btnPesquisaLinha;
	}

	public Button getBtnLimparLinha() {
		return btnLimparLinha;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public Combobox getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}
	
	
	
}
