/*
 * Searches the audit log by date range, text fragments, company, screen, change type and user,
 * shows the results in a paged list and can turn them into a report. doAfterCompose builds the
 * company and screen choice lists and the screen key-to-label map nomeTelas. refreshLista turns
 * the filters into one HibernateSearchObject and loads it through plwLogAuditoria. The report
 * button reruns that search and passes the rows now held by logAuditoriaList to
 * RelatorioLogAuditoria. Screens are stored under keys but shown by label, so nomeTelas is used to
 * map in both directions.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import br.com.lanbemex.auditador.enums.AuditadorTipoAlteracao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogAuditoria;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLogAuditoria;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderLogAuditoria;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

@Controller("busquedaLogAuditoriaController")
@Scope("prototype")
public class BusquedaLogAuditoriaController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(BusquedaLogAuditoriaController.class);

	@Autowired
	private LogAuditoriaService logAuditoriaService;

	@Autowired
	private transient PagedListWrapper<LogAuditoria> plwLogAuditoria;

	
	private MyListbox logAuditoriaList;
	private Paging pagingLogAuditoria;
	private List<Empresa> lsEmpresa;
	private List<String> lsTela;
	
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbTela;
	private MyComboboxEstandar cmbTipoAlteracao;
	
	private Datebox dtInicio;
	private Datebox dtFim;

	private MyTextbox txtCampoAlterado;
	private MyTextbox txtCveUsuario;
	private MyTextbox txtValorNovo;
	private MyTextbox txtValorAnterior;
	
	private MyTextbox txtIdAuditado;
	
	@Autowired
	private DataSource dataSourceRead;
	
	/**
	 * Maps each screen key returned by the service to its display label. It is filled once by
	 * recuperarChavesClasse and read by recuperarChaveNomeTela and configurarNomesTelas.
	 */
	private Map<String, String> nomeTelas;


	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = new ArrayList<Empresa>();
		// The placeholder with id -1 stands for all companies. refreshLista treats any id below
		// zero as "no single company chosen".
		lsEmpresa.add(new Empresa(-1, "TODAS"));
		lsEmpresa.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());
		
		// Both choice lists are built before super.doAfterCompose, which wires the component
		// fields. logAuditoriaList is used only after that call, because it is unset until then.
		lsTela = recuperarChavesClasse(logAuditoriaService.listarTodasAsTelas());
		
		super.doAfterCompose(comp);
		logAuditoriaList.setItemRenderer(new RenderLogAuditoria());
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}


	/**
	 * When the search finds nothing, a report request (isGerarRelatorio true) throws an Exception
	 * carrying the label text for the caller to show. A plain search shows an information box
	 * instead.
	 */
	private void refreshLista(boolean isGerarRelatorio) throws Exception{
		HibernateSearchObject<LogAuditoria> logAuditoriaBusqueda = new HibernateSearchObject<LogAuditoria>(LogAuditoria.class, pagingLogAuditoria.getPageSize());

		Date dataInicio = dtInicio.getValue();
		Date dataFim = dtFim.getValue();
		
		// The dates are widened by DateUtil to the start of the first day and the end of the last
		// day, so both end days are fully included.
		logAuditoriaBusqueda.addFilterGreaterOrEqual("fecmodif", DateUtil.inicioFecha(dataInicio));
		logAuditoriaBusqueda.addFilterLessOrEqual("fecmodif", DateUtil.fimFecha(dataFim));
		
		// Filtro por CAMPO_ALTERADO
		String campoAlterado = txtCampoAlterado.getText();
		if(StringUtils.isNotBlank(campoAlterado))
			logAuditoriaBusqueda.addFilterLike("campoAlterado", "%" + campoAlterado.trim().concat("%"));

		// Filtro por VALOR_NOVO
		String valorNovo = txtValorNovo.getText();
		if(StringUtils.isNotBlank(valorNovo))
			logAuditoriaBusqueda.addFilterLike("valorNovo", "%" + valorNovo.trim().concat("%"));
		
		// Filtro por VALOR_ANTIGO
		String valorAnterior = txtValorAnterior.getText();
		if(StringUtils.isNotBlank(valorAnterior))
			logAuditoriaBusqueda.addFilterLike("valorAnterior", "%" + valorAnterior.trim().concat("%"));
	
		// Filtro por ID_AUDITADO
		String idAuditado = txtIdAuditado.getValue();
		if(StringUtils.isNotBlank(idAuditado))
			logAuditoriaBusqueda.addFilterLike("idAuditado", idAuditado + "%");
		
		// Filtro por CVE_USUARIO
		String cveUsuario = txtCveUsuario.getText();
		if(StringUtils.isNotBlank(cveUsuario))
			logAuditoriaBusqueda.addFilterLike("usuario.claveUsuario", "%" + cveUsuario.trim().concat("%"));
				
		// Filtro por EMPRESA
		Empresa empresa = cmbEmpresa.getSelectedItem() != null ? (Empresa) cmbEmpresa.getSelectedItem().getValue() : null;
		if(empresa != null && empresa.getEmpresaId() > -1)
			logAuditoriaBusqueda.addFilterEqual("empresa.empresaId", empresa.getEmpresaId());
		else{
			// When no single company is chosen, rows are limited to the user's own companies plus
			// rows that have no company. lsEmpresa also holds the -1 placeholder.
			logAuditoriaBusqueda.addFilterOr(Filter.in("empresa", lsEmpresa), Filter.isNull("empresa"));
		}
		
		// Filtro por TELA
		String tela = cmbTela.getSelectedItem() != null ? cmbTela.getSelectedItem().getValue().toString() : null;
		if(tela != null)
			logAuditoriaBusqueda.addFilterEqual("tela", recuperarChaveNomeTela(tela));
	
		// Filtro por TIPO_ALTERACAO
		AuditadorTipoAlteracao tipoAlteracao = cmbTipoAlteracao.getSelectedItem() != null ? (AuditadorTipoAlteracao) cmbTipoAlteracao.getSelectedItem().getValue() : null;
		if(tipoAlteracao != null)
			logAuditoriaBusqueda.addFilterEqual("tipoAlteracao", tipoAlteracao.toString());
	
		logAuditoriaBusqueda.addSortAsc("fecmodif");
		logAuditoriaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// init runs the query and fills both the list and the paging control. The emptiness check
		// below reads the data it loaded.
		plwLogAuditoria.init(logAuditoriaBusqueda, logAuditoriaList, pagingLogAuditoria);

		if (logAuditoriaList.getData().length == 0){
			if(isGerarRelatorio){
				throw new Exception(Labels.getLabel("MSG.ningunRegistroRelatorio"));
			}
			else{
				try {
					Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaLogAuditoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				} catch (InterruptedException ex) {
					log.error("", ex);
				}
			}
		}else{
			// Only a non-empty result has its screen keys rewritten to labels.
			configurarNomesTelas();
		}
	}

	public void onClick$btnPesquisa(Event ev) throws Exception {
		refreshLista(false);
	}

	/**
	 * refreshLista(true) is run first so that the report uses the current filters. An empty result
	 * surfaces as the caught exception, whose message is shown before returning.
	 */
	public void onClick$btnGerarRelatorio(Event ev) throws Exception {
		try {
			refreshLista(true);
		} catch (Exception e) {
			Messagebox.show(e.getMessage(), Labels.getLabel("busquedaLogAuditoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
				
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		
		parametros.put("DATA_INICIAL",  dtInicio.getValue());
		parametros.put("DATA_FINAL",  dtFim.getValue());
		
		parametros.put("NOME_RELATORIO",  Labels.getLabel("busquedaLogAuditoriaController.window.title"));
		parametros.put("USUARIO_ID",  UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("NOME_USUARIO",  UsuarioLogado.getUsuarioLogado().getNombusuario());
		
		
		// Builds a readable summary of the combo filters. For example, with no company chosen,
		// screen "X" and no change type, it becomes "Empresa:  Todas; X; Todas; ".
		filtro.append("Empresa: ");
		Comboitem item = null;
		if(cmbEmpresa.getSelectedItem() != null){
			item = cmbEmpresa.getSelectedItem();
			if(item != null){
				Empresa empresa = ((Empresa)item.getValue());
				filtro.append(empresa.getNombempresa()).append(";");
			}
		}
		else
			filtro.append(" Todas; ");
		
		if(cmbTela.getSelectedItem() != null){
			item = cmbTela.getSelectedItem();
			if(item != null){
				filtro.append(cmbTela.getValue()).append(";");
			}
		}
		else
			filtro.append(" Todas; ");
		
		if(cmbTipoAlteracao.getSelectedItem() != null){
			item = cmbTipoAlteracao.getSelectedItem();
			if(item != null){
				filtro.append(cmbTipoAlteracao.getValue()).append(";");
			}
		}
		else
			filtro.append(" Todas; ");

		parametros.put("FILTROS",  filtro.toString());

		Relatorio relatorio = null;

		// The report is fed the entities the last search loaded into logAuditoriaList. Their
		// screen fields already hold labels at this point.
		relatorio = new RelatorioLogAuditoria(parametros, dataSourceRead.getConnection(), logAuditoriaList.getListData());
				
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("busquedaLogAuditoriaController.window.title"), args, MODAL);
	}

	public List<AuditadorTipoAlteracao> getTipoAlteracaoList() {
		return AuditadorTipoAlteracao.getList();
	}

	public List<String> getLsTela() {
		return lsTela;
	}
	
	/**
	 * Labels.getLabel(tela, tela) falls back to the key itself when no label exists. Each key
	 * therefore appears at least under its own name. Only the label list is sorted; the map keeps
	 * every key.
	 */
	private List<String> recuperarChavesClasse(List<String> lsTela) {
		nomeTelas = new HashMap<String, String>();
		List<String> lsTelasAux = new ArrayList<String>();
		
		for (String tela : lsTela) {
			lsTelasAux.add(Labels.getLabel(tela, tela));			
			nomeTelas.put(tela, Labels.getLabel(tela, tela));
		}
		Collections.sort(lsTelasAux);
		
		return lsTelasAux;
	}
	
	/**
	 * Reverse lookup by a linear scan of nomeTelas. The loop does not stop at the first match, and
	 * it returns null when no label equals tela.
	 */
	private String recuperarChaveNomeTela(String tela){
		String chave = null;
		
		for (Map.Entry<String, String> entry : nomeTelas.entrySet()) {
			if(entry.getValue().equals(tela)){
				chave = entry.getKey();
			}				
		}
		
		return chave;
	}
	
	/**
	 * Replaces each loaded entity's screen key with its label in memory. A key absent from
	 * nomeTelas becomes null.
	 */
	private void configurarNomesTelas(){
		List<LogAuditoria> lista = logAuditoriaList.getListData();
		for (LogAuditoria logAuditoria : lista) {
			logAuditoria.setTela(nomeTelas.get(logAuditoria.getTela()));
		}
	}
}
